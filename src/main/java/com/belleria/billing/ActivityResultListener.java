/*
 * Receives an activity's request code, result code and returned intent.
 */
package com.belleria.billing;

import android.content.Intent;

public interface ActivityResultListener {
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}

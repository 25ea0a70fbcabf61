/*
 * A confirm dialog for CityUnloadTask: confirming sends request 5023 with the task as listener, so
 * the task's handler carries on the unload chain.
 */
package com.belleria.war2victory.game.server.task;

import android.content.Context;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;

final class CityUnloadDialog extends BaseDialog {
    final CityUnloadTask task;
    
    CityUnloadDialog(CityUnloadTask task, final Context context) {
        super(context);
        this.task = task;
    }
    
    @Override
    public final void onConfirm() {
        this.task.dataCenter.request(false, this.task, new int[] { 
                5023 });
        super.onConfirm();
    }
}

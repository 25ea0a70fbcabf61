/*
 * Caches a message row's TextView so MessageAdapter skips the lookup on reuse.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.widget.TextView;

final class MessageHolder {
    final MessageAdapter adapter;
    TextView text;

    MessageHolder(final MessageAdapter adapter) { this.adapter = adapter; }
}

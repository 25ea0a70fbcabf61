/*
 * Holds one item row's cached child views between getView calls. As an ImageCallback, it puts a
 * loaded bitmap straight into the row's icon.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.data.ImageCallback;

final class ItemHolder implements ImageCallback {
    final ItemAdapter adapter;
    ImageView icon;
    ImageView actionButton;
    TextView name;
    TextView type;
    TextView value1;
    TextView value2;
    TextView value3;
    TextView value4;
    TextView value5;
    TextView cost;
    LinearLayout row1;
    LinearLayout row2;
    LinearLayout row3;
    LinearLayout row4;
    LinearLayout row5;
    TextView note;

    ItemHolder(ItemAdapter adapter) { this.adapter = adapter; }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.icon.setImageBitmap(bitmap);
    }
}

/*
 * Wraps one slot image in a CityInfoView header. When the panel's level is 10001 it wires the
 * image to SlotClickListener; at any other level it disables the image. select() marks the slot
 * filled and swaps its picture, which turns later taps into a tip instead of a request.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.widget.ImageView;

import com.belleria.war2victory.DrawableIds;

final class SlotHolder {
    final CityInfoView panel;
    ImageView image;
    int slotId;
    boolean selected;

    public SlotHolder(final CityInfoView panel,
                      final int slotId, int imageId) {
        this.panel = panel;
        this.selected = false;
        this.slotId = slotId;

        image = (ImageView) panel.headerView.findViewById(imageId);
        // only this level may pick items for a slot
        if (panel.level == 10001) {
            image.setOnClickListener(new SlotClickListener(this, panel,
                    slotId));
        } else {
            image.setEnabled(false);
        }
    }

    public final void select() {
        selected = true;
        image.setImageResource(DrawableIds.slotSelected);
    }
}

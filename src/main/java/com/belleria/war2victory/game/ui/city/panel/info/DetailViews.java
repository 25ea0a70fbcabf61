/*
 * Collects the views of one detail block inside a CityInfoView body by looking up the ids from an
 * array, in the order the constructor's Javadoc gives. The references are kept in package fields
 * so other classes in this package can fill them in. hide() takes the whole block out of the
 * layout.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DetailViews {
    final CityInfoView panel;
    private final int slot;
    LinearLayout root;
    TextView nameText;
    TextView attackText;
    TextView defenseText;
    TextView speedText;
    TextView rangeText;
    TextView moraleText;
    TextView noteText;
    LinearLayout attackRow;
    LinearLayout defenseRow;
    LinearLayout speedRow;
    LinearLayout rangeRow;
    LinearLayout moraleRow;
    TextView footer;

    /**
     * The elements array needs at least 14 view ids in this fixed order: root, name, attack,
     * defense, speed, range and morale texts, note, their rows 1 to 5, footer. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public DetailViews(final CityInfoView panel, int slot,
                       int[] elements) {
        this.panel = panel;
        this.slot = slot;
        // Each lookup is cast to a fixed widget type, so an id that points at a different widget
        // class throws ClassCastException here. An id that is not found in bodyView yields null,
        // which fails later when the field is used.
        root = (LinearLayout) panel.bodyView.findViewById(elements[0]);
        nameText = (TextView) panel.bodyView.findViewById(elements[1]);
        attackText = (TextView) panel.bodyView.findViewById(elements[2]);
        defenseText = (TextView) panel.bodyView.findViewById(elements[3]);
        speedText = (TextView) panel.bodyView.findViewById(elements[4]);
        rangeText = (TextView) panel.bodyView.findViewById(elements[5]);
        moraleText = (TextView) panel.bodyView.findViewById(elements[6]);
        noteText = (TextView) panel.bodyView.findViewById(elements[7]);
        attackRow = (LinearLayout) panel.bodyView.findViewById(elements[8]);
        defenseRow = (LinearLayout) panel.bodyView.findViewById(elements[9]);
        speedRow = (LinearLayout) panel.bodyView.findViewById(elements[10]);
        rangeRow = (LinearLayout) panel.bodyView.findViewById(elements[11]);
        moraleRow = (LinearLayout) panel.bodyView.findViewById(elements[12]);
        footer = (TextView) panel.bodyView.findViewById(elements[13]);
    }

    /**
     * GONE rather than INVISIBLE, so the block gives up its space and the rows below it move up.
     */
    public final void hide() { root.setVisibility(View.GONE); }
}

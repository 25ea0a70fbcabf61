package com.belleria.war2victory.game.ui.city.panel.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Looks up one detail block's views in the panel body.
 */
final class DetailViews {
    final CityInfoView panel;
    private final int layoutId;
    LinearLayout container;
    TextView title;
    TextView subtitle;
    TextView cost;
    TextView value;
    TextView bonus;
    TextView hint;
    TextView note;
    LinearLayout row1;
    LinearLayout row2;
    LinearLayout row3;
    LinearLayout row4;
    LinearLayout row5;
    TextView footer;

    /**
     * The elements array needs at least 14 view ids in this fixed order: container, title,
     * subtitle, cost, value, bonus, hint, note, rows 1 to 5, footer. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public DetailViews(final CityInfoView panel, int layoutId,
                       int[] elements) {
        this.panel = panel;
        this.layoutId = layoutId;
        container = (LinearLayout) panel.bodyView.findViewById(elements[0]);
        title = (TextView) panel.bodyView.findViewById(elements[1]);
        subtitle = (TextView) panel.bodyView.findViewById(elements[2]);
        cost = (TextView) panel.bodyView.findViewById(elements[3]);
        value = (TextView) panel.bodyView.findViewById(elements[4]);
        bonus = (TextView) panel.bodyView.findViewById(elements[5]);
        hint = (TextView) panel.bodyView.findViewById(elements[6]);
        note = (TextView) panel.bodyView.findViewById(elements[7]);
        row1 = (LinearLayout) panel.bodyView.findViewById(elements[8]);
        row2 = (LinearLayout) panel.bodyView.findViewById(elements[9]);
        row3 = (LinearLayout) panel.bodyView.findViewById(elements[10]);
        row4 = (LinearLayout) panel.bodyView.findViewById(elements[11]);
        row5 = (LinearLayout) panel.bodyView.findViewById(elements[12]);
        footer = (TextView) panel.bodyView.findViewById(elements[13]);
    }

    /**
     * Only the container is hidden, and GONE also removes its space. The child views keep their
     * contents.
     */
    public final void hide() { container.setVisibility(View.GONE); }
}

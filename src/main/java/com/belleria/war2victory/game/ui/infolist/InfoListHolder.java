package com.belleria.war2victory.game.ui.infolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * the Class InfoListHolder.
 */
final class InfoListHolder
{

    /** The icon. */
    ImageView icon;

    /** The name text. */
    TextView nameText;

    /** The value text. */
    TextView valueText;

    /** The badge icon. */
    ImageView badgeIcon;

    /** The owner name. */
    TextView ownerName;

    /** The coord text. */
    TextView coordText;

    /** The time text. */
    TextView timeText;

    /** The owner panel. */
    View ownerPanel;

    /** The extra panel. */
    public View extraPanel;

    /** The owning adapter. */
    final InfoListAdapter owner;

    /**
     * Instantiates a new info list holder.
     */
    InfoListHolder(final InfoListAdapter owner)
    {
        // The view fields are filled by InfoListAdapter.getView after construction.
        this.owner = owner;
    }
}

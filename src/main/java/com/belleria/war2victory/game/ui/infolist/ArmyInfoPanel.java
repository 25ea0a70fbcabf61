/*
 * Shows a popup panel listing army information, or an empty-state message when there is nothing to
 * list. The constructor subscribes the panel to the shared DataManager before calling onLoad. Each
 * data update then reaches onDataUpdated, which, like refresh, goes through onResume to reload the
 * ArmyInfoAdapter and redraw the list. onPause removes the subscription. createContent must run
 * before any of these reloads, because it is the only method that assigns the list they read the
 * adapter from.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.server.march.DataListener;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;

import java.util.ArrayList;

/**
 * the Class ArmyInfoPanel.
 */
public final class ArmyInfoPanel extends ContentPanel implements DataListener
{

    /** The state. */
    CommandData state = new CommandData();

    /** The event hub. */
    private DataManager eventHub;

    /** The list. */
    private ListView list;

    /** The flag. */
    boolean flag;

    /** The entries. */
    ArrayList entries;

    /**
     * Instantiates a new army info panel.
     *
     * @param popup the popup
     */
    public ArmyInfoPanel(final Context context, final BasePopup popup, final boolean flag)
    {
        super(context, popup, false);

        this.flag = flag;

        this.setTitleRes(StringIds.armyInfoTitle);

        // Get the event hub
        eventHub = DataManager.getInstance();

        // Subscribe to data updates
        eventHub.addListener(this);
        this.onLoad();
    }

    @Override
    public final void onDataUpdated()
    {
        this.onResume();
    }

    @Override
    public final View createView()
    {
        return null;
    }

    @Override
    public final void onResume()
    {
        // Reload the adapter data
        final ArmyInfoAdapter adapter = (ArmyInfoAdapter) this.list.getAdapter();
        // reload refreshes the adapter's data, and notifyDataSetChanged makes the ListView rebind
        // its visible rows; without the second call the list would keep showing the old rows.
        adapter.reload();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void refresh()
    {
        this.onResume();
    }

    @Override
    public final View createContent()
    {
        final Context context = this.getContext();

        final ArmyInfoAdapter adapter = new ArmyInfoAdapter(this);
        this.list = new ListView(context);
        this.list.setAdapter(adapter);
        // A divider height of zero draws the rows with no gap between them.
        this.list.setDividerHeight(0);

        View view = null;

        // entries must be non-null here. A non-empty entries list shows the list; otherwise an
        // inflated empty view carries the no-army-info message in the normal text colour.
        if (entries.size() > 0)
        {
            view = this.list;
        }
        else
        {
            view = View.inflate(context, LayoutIds.emptyView, null);
            final TextView text = (TextView) view.findViewById(ViewIds.emptyText);

            text.setText(context.getText(StringIds.noArmyInfo));
            text.setTextColor(context.getResources().getColor(ColorIds.normalText));
        }

        return view;
    }

    @Override
    public final void onPause()
    {
        // Unsubscribe army info
        eventHub.removeListener(this);
    }
}

/*
 * Lists march entries from the march data manager in a scrolling list, or shows a hint layout when
 * there are none. createContent makes that choice once. After that, refresh, onDataUpdated and
 * onResume all reload the existing adapter and notify it, and onResume also re-registers the panel
 * as a listener, which onPause undoes.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.server.march.DataListener;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;

public final class ListPanel extends ContentPanel implements DataListener {

    DataManager dataManager;
    int commandType;
    final CommandData commandData;
    /**
     * Null until createContent finds entries; onResume checks it before touching the adapter.
     */
    private ListView listView;

    public ListPanel(final Context context, final BasePopup parent) {
        super(context, parent, false);
        setTitleRes(StringIds.intelListTitle);
        setMenuId(1007);
        dataManager = DataManager.getInstance();
        dataManager.addListener(this);
        commandData = new CommandData();
        onLoad();
    }

    @Override
    public final void refresh() {
        this.onResume();
    }

    /**
     * Returns no view; the panel's content comes from createContent.
     */
    @Override
    public final View createView() {
        return null;
    }

    @Override
    public final void onResume() {
        // Listens again after a pause; adding it twice keeps one.
        dataManager.addListener(this);
        if (listView != null) {
            // The cast relies on createContent having set an ArmyInfoAdapter, the only adapter
            // this class puts on the list.
            final ArmyInfoAdapter adapter = (ArmyInfoAdapter) listView.getAdapter();
            adapter.reload();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDataUpdated() {
        this.onResume();
    }

    @Override
    public final View createContent() {
        final View contentView;
        // The choice is made when content is built; if the list is empty, the hint layout is used
        // and listView is not set.
        if (dataManager.getMarchList().size() > 0) {
            listView = new ListView(getContext());
            listView.setAdapter(new ArmyInfoAdapter(this));
            listView.setDividerHeight(0);
            contentView = listView;
        } else {
            contentView = View.inflate(getContext(), LayoutIds.emptyList, null);
            final TextView summaryText = (TextView) contentView.findViewById(ViewIds.emptyHint);
            summaryText.setText(getContext().getText(StringIds.intelListEmpty));
        }
        return contentView;
    }

    @Override
    public final void onPause() {
        dataManager.removeListener(this);
    }
}

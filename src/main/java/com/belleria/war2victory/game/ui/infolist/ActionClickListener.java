package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.server.march.command.CommandTask;

final class ActionClickListener implements View.OnClickListener {

    ActionClickListener(final DetailPanel panel) {
        this.panel = panel;
    }

    private final DetailPanel panel;

    @Override
    public final void onClick(View v) {
        // Each click creates a new CommandData with command 94, this intel id, the panel as
        // callback and its index. It replaces the panel's previous one.
        panel.commandData = new CommandData();
        panel.commandData.command = 94;
        panel.commandData.targetId = panel.intelId;
        panel.commandData.callback = panel;
        panel.commandData.index = panel.index;
        new CommandTask(panel.commandData).execute();
    }
}

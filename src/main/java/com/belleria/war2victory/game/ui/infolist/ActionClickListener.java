package com.belleria.war2victory.game.ui.infolist;

import android.view.View;

import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.model.command.CommandExecutor;

final class ActionClickListener implements View.OnClickListener {

    ActionClickListener(final DetailPanel panel) {
        this.panel = panel;
    }

    private final DetailPanel panel;

    @Override
    public final void onClick(View v) {
        // Each click creates a new CommandData with command 94, this intel id, the panel as
        // owner and its index as option. It replaces the panel's previous one.
        panel.commandData = new CommandData();
        panel.commandData.commandType = 94;
        panel.commandData.targetId = panel.intelId;
        panel.commandData.owner = panel;
        panel.commandData.option = panel.index;
        new CommandExecutor(panel.commandData, true).execute();
    }
}

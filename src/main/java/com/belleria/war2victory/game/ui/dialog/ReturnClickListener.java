/*
 * On click, fills ActionConfirmView's static shared command with type 94, the march id, no payload
 * and option 0, and sends it through CommandExecutor. It then asks the world map of the main scene
 * to refresh its marches and closes the view. The command object is shared, so each click
 * overwrites what the previous one set.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.model.command.CommandExecutor;

final class ReturnClickListener implements View.OnClickListener {

    ReturnClickListener(ActionConfirmView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ActionConfirmView.sharedCommand.commandType = 94;
        ActionConfirmView.sharedCommand.targetId = owner.order.id;
        ActionConfirmView.sharedCommand.payload = null;
        ActionConfirmView.sharedCommand.option = 0;
        (new CommandExecutor(
                ActionConfirmView.sharedCommand, false)).execute();
        GameActivity.instance.getMainScene().getWorldMap()
                .refreshMarches();
        owner.close();
    }

    final ActionConfirmView owner;
}

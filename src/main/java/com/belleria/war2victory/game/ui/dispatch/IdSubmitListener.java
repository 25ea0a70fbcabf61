/*
 * Submit-button handler for IdInputPanel. It reads the trimmed input, rejects text of the form
 * "ID" plus digits with an id_invalid tip, and ignores empty text. Otherwise it stores the text in
 * packet 1006, shows loading, and requests 1006 with the panel as the listener.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.ChangeIdMessage;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.StringIds;

/**
 * 提交的监听器
 */
final class IdSubmitListener implements View.OnClickListener {

    /**
     * 父面板
     */
    final IdInputPanel panel;

    /**
     * 构造函数
     * @param myPanel 输入ID的面板
     */
    IdSubmitListener(IdInputPanel myPanel) {
        panel = myPanel;
    }

    @Override
    public void onClick(View v) {
        if (null != panel.idInput) {
            String idString = panel.idInput.getText().toString().trim();
            if (idString.length() > 2) {
                String prefix = idString.substring(0, 2);
                // As in IdInputPanel, index 2 is skipped: "ID-42" yields idContent "42" and is
                // rejected. Only uppercase "ID" is tested, so "id-42" is sent, and inputs of one
                // or two characters skip the check entirely.
                String idContent = idString.substring(3);
                if (prefix.equals("ID")) {
                    if (IdInputPanel.isNumeric(idContent)) {
                        MainInterface.getInstance().tipView.show(StringIds.id_invalid);
                        return;
                    }
                }
            } else if (idString.length() <= 0) {
                return;
            }

            // Loading is shown before the request and is hidden in IdInputPanel.onMessage when the
            // reply arrives.
            GameActivity.instance.showLoading();
            ((ChangeIdMessage)
                    DataCenter.getInstance().getPacket(1006)).setNewId(idString);
            DataCenter.getInstance().request(false, panel, new int[]{1006});
        }
    }
}

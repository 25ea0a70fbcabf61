/*
 * Network task that renames the target id. sendRequest fills packet 2021 with the id and the new
 * name and requests it. The 2021 reply triggers a request for 2001. The 2001 reply resumes the
 * current popup, hides loading and shows a tip read from packet 2021.
 */
package com.belleria.war2victory.game.ui.release.request;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.role.NameChangeData;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 改名任务对象.
 */
public final class RenameRequest extends NetTask {
    public long targetId;
    public String targetName;

    /**
     * 构造函数, 保存参数, 创建对象.
     *
     * @param id   目标ID
     * @param name 新名字
     */
    public RenameRequest(final long id, final String name) {
        this.targetId = id;
        this.targetName = name;
    }


    /**
     * 数据请求的逻辑入口.
     */
    @Override
    public void sendRequest() {
        ((NameChangeData) DataCenter.getInstance().getPacket(2021)).prepare(this.targetId, this.targetName);
        dataCenter.request(false, this, new int[]{2021});
    }


    /**
     * 响应数据请求的回调.
     *
     * @param msg 请求的响应对象
     */
    @Override
    public void handleResponse(final NetMessage msg) {
        switch (msg.type) {
            case 2021: {
                // 2001 is requested only after the 2021 reply, so the tip is shown only once both
                // replies are in.
                dataCenter.request(false, this, new int[]{2001});
                break;
            }


            case 2001: {
                // The popup is resumed and loading hidden before the tip is built, whether the
                // rename succeeded or failed.
                BasePopup.resumeCurrent();
                activity.hideLoading();
                final NameChangeData nameChange = (NameChangeData) DataCenter.getInstance().getPacket(2021);
                String text = "";
                // -1 means failure and shows errorText. Any other value formats the success text
                // with nameChange.newName from the response, not with targetName.
                if (nameChange.result != -1) {
                    text = String.format(activity.getString(StringIds.jQ), nameChange.newName);
                } else {
                    text = nameChange.message;
                }
                MainInterface.getInstance().tipView.show(text);
                break;
            }


            default: {
                break;
            }
        }
    }
}

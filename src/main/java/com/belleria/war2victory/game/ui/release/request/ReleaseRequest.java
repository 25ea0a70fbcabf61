/*
 * Network task that releases the given ids with a type. It fills packet 15010 and requests it, and
 * when that reply arrives it requests 15006. When 15006 answers, it resets BatchDialog.timeOffset,
 * refreshes the panel, shows a tip read from packet 15010 and hides loading.
 */
package com.belleria.war2victory.game.ui.release.request;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.world.ReleaseResult;
import com.belleria.war2victory.game.server.task.NetTask;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.release.BatchDialog;

import java.util.ArrayList;

/**
 * 选择放生逻辑单元工具类.
 *
 */
public final class ReleaseRequest extends NetTask {
    byte type;
    ArrayList ids;

    BatchDialog panel;

    /**
     * 构造函数, 用于生成任务.
     * @param type  放生的类型
     * @param ids   id
     * @param panel 面板
     */
    public ReleaseRequest(final byte type, final ArrayList ids, final BatchDialog panel) {
        this.ids = ids;
        this.type = type;
        this.panel = panel;
    }


    /**
     * 数据请求的逻辑入口.
     */
    @Override
    public void sendRequest() {
        final ReleaseResult releaseResult = (ReleaseResult) DataCenter.getInstance().getPacket(15010);
        releaseResult.prepare(this.type, this.ids);

        dataCenter.request(true, this, new int[]{15010});
    }


    /**
     * 响应数据请求的回调.
     * @param msg 网络消息对象
     */
    @Override
    public void handleResponse(final NetMessage msg) {
        switch (msg.type) {
        case 15010: {
            // 15006 is requested only after 15010 answers. The refresh and the tip below therefore
            // run only after both replies.
            dataCenter.request(true, this, new int[]{15006});
            break;
        }


        case 15006: {
            BatchDialog.timeOffset = 0;
            // panel must be non-null here, since refresh is called on it.
            this.panel.refresh();
            final ReleaseResult releaseResult = (ReleaseResult) DataCenter.getInstance().getPacket(15010);
            // Result 1 with resultType 0 shows the fixed jS text, and with resultType 1 it shows
            // the server's resultText; any other resultType shows no tip. Any result other than 1
            // shows message.
            if (releaseResult.result == 1) {
                if (releaseResult.resultType == 0) {
                    MainInterface.getInstance().tipView.show(StringIds.jS);
                } else if (releaseResult.resultType == 1) {
                    MainInterface.getInstance().tipView.show(releaseResult.resultText);
                }
            } else {
                MainInterface.getInstance().tipView.show(releaseResult.message);
            }

            GameActivity.instance.hideLoading();
            break;
        }


        default: {
            break;
        }
        }
    }
}

package com.belleria.war2victory.game.ui.battle;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.net.message.CollectData;
import com.belleria.war2victory.game.net.message.CommandMessages;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;

public final class CollectRewardDialog extends BaseDialog
{
    public CollectRewardDialog(Context context, long heroId, byte mode, int amount)
    {
        super(context);
        targetId = heroId;
        this.mode = mode;
        this.amount = amount;
        String content = null;
        // Mode 0 picks the first confirm text and any other mode the second; both are formatted
        // with the amount.
        if(mode == 0)
            content = GameActivity.instance.getResources().getString(StringIds.cityActionConfirmMode0);
        else
            content = GameActivity.instance.getResources().getString(StringIds.cityActionConfirmMode1);
        setMessage(String.format(content, new Object[] {
            Integer.valueOf(amount)
        }));
    }

    @Override
    public final void onConfirm()
    {
        // A new request is built on every confirm and sent through CommandMessages entry 101.
        request = new CollectData();
        request.id = targetId;
        request.mode = mode;
        request.amount = amount;
        CommandMessages.getInstance().get(101).send(request);
    }

    private long targetId;
    private byte mode;
    private int amount;
    private CollectData request;
}

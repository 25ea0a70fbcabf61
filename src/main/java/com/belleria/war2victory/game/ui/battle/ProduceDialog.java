package com.belleria.war2victory.game.ui.battle;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.NameTable;
import com.belleria.war2victory.data.net.city.ProduceStats;
import com.belleria.war2victory.game.net.message.ProduceData;
import com.belleria.war2victory.game.net.message.CommandMessages;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;

public final class ProduceDialog extends BaseDialog
{
    public ProduceDialog(Context context, byte mode, int count)
    {
        super(context);
        cost = 0.0D;
        this.mode = mode;
        this.count = count;
        stats = (ProduceStats)DataCenter.getInstance().getPacket(3011);
        String s = null;
        int j = 0;
        if(this.mode == 0)
        {
            s = context.getString(StringIds.produceConfirmMode0);
            // Mode 0 cost is 100 + ceil(basePrice × count × firstRate / rateDivisor / 15).
            // Example: basePrice 30, count 100, firstRate 5, rateDivisor 10 gives 100 + 100 = 200.
            cost = 100D + Math.ceil(stats.basePrice * count * (stats.firstRate * 1.0D / stats.rateDivisor) / 15D);
            j = stats.firstLimit;
        } else
        {
            s = context.getString(StringIds.produceConfirmMode1);
            // Other modes cost 10 + ceil((basePrice × count / 2500)^0.45 × secondRate /
            // rateDivisor). Example: basePrice 25, count 100, secondRate 20, rateDivisor 10 gives
            // 10 + 2 = 12.
            cost = 10D + Math.ceil(Math.pow(stats.basePrice * count / 2500D, 0.45D) * (stats.secondRate * 1.0D / stats.rateDivisor));
            j = stats.secondLimit;
        }
        s = String.format(s, new Object[] {
            Integer.valueOf((int)cost), Integer.valueOf(count), NameTable.getName(AccountData.faction, stats.unitId), Integer.valueOf(j)
        });
        String s1 = context.getString(StringIds.produceLimitInfo);
        s1 = String.format(s1, new Object[] {
            Integer.valueOf(stats.currentCount), Integer.valueOf(stats.maxCount)
        });
        setMessage(s + "\n" + s1);
    }

    @Override
    public final void onConfirm()
    {
        request = new ProduceData();
        request.id = stats.id;
        request.mode = mode;
        // The cost sent is the same truncated value shown in the message.
        request.cost = (int)cost;
        request.count = count;
        CommandMessages.getInstance().get(98).send(request);
    }

    private final ProduceStats stats;
    private final int count;
    private final byte mode;
    private ProduceData request;
    private double cost;
}

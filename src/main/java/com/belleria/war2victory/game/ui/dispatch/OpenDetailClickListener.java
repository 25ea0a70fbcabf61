/*
 * On a marching row's detail button, shows loading, writes the row's coordinates into the shared
 * 25002 packet and requests it with DispatchPanel as listener. The panel's 25002 branch hides
 * loading and opens DispatchDetailPage, which reads that same packet.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.dispatch.DispatchDetailMessage;
import com.belleria.war2victory.data.net.dispatch.DispatchItem;

final class OpenDetailClickListener implements View.OnClickListener {
    
    final DispatchListAdapter adapter;
    final DispatchItem item;
    
    OpenDetailClickListener(DispatchListAdapter adapter, DispatchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoading();
        DispatchDetailMessage msg = (DispatchDetailMessage) DataCenter.getInstance().getPacket(25002);
        msg.setTarget(this.item.x, this.item.y);
        DataCenter.getInstance().request(false, this.adapter.panel, new int[] { 25002 });
    }
}

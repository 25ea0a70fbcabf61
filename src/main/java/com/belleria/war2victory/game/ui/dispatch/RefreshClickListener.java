/*
 * Shows loading and requests the 25001 list, with DispatchPanel as listener. The panel gives this
 * listener to the result message after a withdraw or return reply, so the reload arrives under
 * requestState 1.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;

final class RefreshClickListener implements View.OnClickListener {
    
    /**
     * 点击所在的面板。
     */
    final DispatchPanel panel;
    
    /**
     * 
     * @param panel 点击所在的面板。
     */
    RefreshClickListener(DispatchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoading();
        DataCenter.getInstance().request(false, this.panel, new int[] { 25001 });
    }
}

/*
 * Sends packet 11024 with the shown city's id when its submit view is tapped. It shows loading
 * first, and the CityInfoView panel is passed as the listener for the reply.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.message.CityRequest;

final class SubmitClickListener implements View.OnClickListener {
    final CityInfoView panel;

    SubmitClickListener(CityInfoView panel) { this.panel = panel; }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoading();

        CityRequest request = (CityRequest) DataCenter.getInstance().getPacket(11024);
        // The shared packet is filled before request is called, since the request sends whatever
        // the packet holds at that point.
        request.cityId = panel.city.id;

        DataCenter.getInstance().request(false, panel,
                new int[] { 11024 });
    }
}

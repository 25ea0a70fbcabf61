package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.ApplyRequest;

/** 任命武将对话框 - 发送请求的点击监听器 */
final class RequestClickListener implements OnClickListener{
     /**
      * The owning dialog supplies the target id and receives the response.
      */
     final OfficerDetailDialog owner;
     
     RequestClickListener(OfficerDetailDialog owner) {
          this.owner = owner;
     }
     
     @Override
     public final void onClick(View v) {
          // The loading view is shown before sending. pendingAppointment must be non-null here or the
          // next line throws.
          GameActivity.instance.showLoading();
          ((ApplyRequest) DataCenter.getInstance().getPacket(11041)).setTarget(owner.pendingAppointment.firstOfficer.id);
          // This uses the same request id as the getPacket(11041) call above, so the target just set
          // goes out.
          DataCenter.getInstance().request(false, owner, new int[] { 11041 });
     }
}

/*
 * Popup content panel that lists the items the army can buy or use for one slot. It receives the
 * network replies triggered from its rows. The list itself lives in the response field, which
 * ItemAdapter reads directly. The constructor starts from the packet object registered for 11044,
 * which SlotClickListener requested before this panel was built. A reply to 11044 replaces the
 * list and refreshes the adapter. A successful use (11023) or any buy reply (11022) asks for
 * 11027, 11002 and 11044 again, so the list redraws with updated funds and ownership.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.message.ItemListMessage;
import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

public final class ListPanel extends ContentPanel implements MessageListener {

    private ItemAdapter adapter;
    final Context context;
    final ArmyInfo data;
    /**
     * Slot number taken from the slot that was tapped. ItemAdapter turns it into the type label
     * shown on each row.
     */
    byte mode;
    ItemListMessage response;

    public ListPanel(final Context context, final ArmyInfo data, byte mode,
                     final BasePopup popup) {
        super(context, popup, false);
        this.context = context;
        this.data = data;
        this.mode = mode;
        // Taken from DataCenter so getCount has a list to read before any new reply arrives.
        this.response = (ItemListMessage) DataCenter.getInstance().getPacket(11044);
        setTitleRes(StringIds.itemListTitle);
        setTypeId(10);
        onLoad();
    }

    @Override
    public final View createContent() {
        // The adapter is created here and not in the constructor. onMessage depends on this having
        // run before an 11044 reply comes in, because it calls notifyDataSetChanged on it.
        this.adapter = new ItemAdapter(this);
        PopupDialog dialog = PopupDialog.create(DialogPosition.MIDDLE);
        dialog.setTitle(StringIds.itemListHeader);
        dialog.setAdapter(this.adapter);
        return dialog.build();
    }

    @Override
    public final View createView() {
        // Returns null; the panel's view comes from createContent.
        return null;
    }

    @Override
    public final void onMessage(NetMessage message) {
        switch (message.type) {
            case 11044:
                GameActivity.instance.hideLoading();
                // The whole response is replaced, and getCount and getView read from the new one
                // after the refresh call.
                this.response = (ItemListMessage) message;
                this.adapter.notifyDataSetChanged();
                break;

            case 11023:
                // Result 1 reloads the three packets, and loading stays shown until the 11044
                // reply hides it. Result 0 hides loading and shows a failure tip. Any other result
                // does nothing.
                if (message.result == 1) {
                    // reload the related data after a successful request
                    DataCenter.getInstance().request(false, this,
                            new int[]{11027,
                                    11002,
                                    11044});
                } else if (message.result == 0) {
                    GameActivity.instance.hideLoading();
                    MainInterface.getInstance().tipView.show(StringIds.itemUseFailed);
                }
                break;

            case 11022:
                // Reloads on every buy reply, whatever its result value.
                DataCenter.getInstance().request(false, this,
                        new int[]{11027,
                                11002,
                                11044});
                break;
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }
}

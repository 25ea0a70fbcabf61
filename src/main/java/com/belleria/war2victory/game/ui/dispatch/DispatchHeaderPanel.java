/*
 * First page of the dispatch dialog. createBody inflates the layout and keeps its views. refresh
 * fills them from the cached packets 1017 (head, name, description) and 1005 (balance, count). The
 * seek icon opens AmountPanel, and rename opens IdInputPanel with this panel as callback. A
 * successful rename updates the cached name and refreshes.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * The dispatch dialog's first page: the player (1017) with the diamonds and the dispatch troops
 * (1005). Rename opens IdInputPanel, the seek icon opens AmountPanel to buy troops.
 */
final class DispatchHeaderPanel extends BaseDialog
		implements IdResultCallback, View.OnClickListener {
	/**
	 * Set only in createBody, so refresh and getSeekIcon must not run before it.
	 */
	private ImageView headIcon;
	private ImageView seekIcon;
	private TextView nameText;
	private TextView descText;
	private TextView balanceText;
	private TextView countText;

	DispatchHeaderPanel(GameActivity activity) {
		super(activity, StringIds.dispatchHeaderTitle);
	}

	@Override
	public View createBody() {
		final View view = View.inflate(this.context, LayoutIds.dispatch_header, null);
		this.headIcon = (ImageView) view.findViewById(ViewIds.dispatchHeadIcon);
		this.nameText = (TextView) view.findViewById(ViewIds.dispatchHeadName);
		this.descText = (TextView) view.findViewById(ViewIds.dispatchHeadDesc);
		this.balanceText = (TextView) view.findViewById(ViewIds.dispatchHeadBalance);
		this.countText = (TextView) view.findViewById(ViewIds.dispatchHeadCount);
		this.seekIcon = (ImageView) view.findViewById(ViewIds.dispatchSeekIcon);
		this.seekIcon.setOnClickListener(this);
		view.findViewById(ViewIds.dispatchRename).setOnClickListener(this);
		return view;
	}

	final ImageView getSeekIcon() {
		return this.seekIcon;
	}

	@Override
	public void refresh() {
		// Both packets come from the cache with no request, so they must be present before
		// refresh.
		final PlayerData profile = (PlayerData) DataCenter.getInstance().getPacket(1017);
		final PlayerInfo player = (PlayerInfo) DataCenter.getInstance().getPacket(1005);
		ImageLoader.load(profile.headId, GameConfig.head, this.headIcon);
		this.nameText.setText(profile.nickName);
		this.descText.setText(profile.desc);
		this.balanceText.setText(BitmapRecycler.formatNumber(player.balance));
		this.countText.setText(String.valueOf(player.count));
	}

	@Override
	public void onIdChanged(String newName) {
		((PlayerData) DataCenter.getInstance().getPacket(1017)).nickName = newName;
		this.refresh();
	}

	@Override
	public void onClick(View view) {
		// Only the seek icon and the rename view use this listener, so any other view is the
		// rename button.
		if (view == this.seekIcon) {
			new AmountPanel(this.context, this.getPanel()).showPanel();
		} else {
			new IdInputPanel(this.context, this.getPanel(), this).showPanel();
		}
	}
}

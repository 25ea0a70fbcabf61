/*
 * Inflates the role form and handles its create button. A click checks the trimmed name, fills the
 * shared 1004 packet from DataCenter and sends it with the game controller as the reply listener.
 * The constructor is private, so show is the only way to open one.
 */
package com.belleria.war2victory.game.ui.role;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.role.AccountBindPacket;
import com.belleria.war2victory.game.GameController;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.layout.panel.TipPanel;

/**
 * 创建角色：角色名与国家，经绑定登录（1004）发送
 */
public final class RoleCreateView extends BasePopup implements View.OnClickListener {
	private final GameController controller;
	private final EditText nameField;
	private final RadioGroup nationGroup;

	private RoleCreateView(GameActivity activity, GameController controller) {
		super(activity, null);
		this.controller = controller;
		setTitleRes(StringIds.roleCreateTitle);
		final View view = View.inflate(activity, LayoutIds.role_create_view, null);
		nameField = (EditText) view.findViewById(ViewIds.role_name);
		nationGroup = (RadioGroup) view.findViewById(ViewIds.role_nation);
		view.findViewById(ViewIds.role_create).setOnClickListener(this);
		setPanelView(view);
	}

	public static void show(GameActivity activity, GameController controller) {
		new RoleCreateView(activity, controller).showPanel();
	}

	@Override
	public void onClick(View view) {
		// Trimmed, so a name made only of spaces counts as empty.
		final String name = nameField.getText().toString().trim();
		if (name.length() == 0) {
			DialogHelper.show(new TipPanel(StringIds.roleNameEmpty));
			// An empty name sends nothing and leaves the form open for another try.
			return;
		}
		final AccountBindPacket packet = (AccountBindPacket) DataCenter.getInstance().getPacket(1004);
		// The cached 1004 packet is filled in place before the request, so the send carries this
		// name. The role_nation2 button gives nation 1; any other choice, or none, gives 0.
		packet.roleName = name;
		// 国家从 0 起
		packet.nation = nationGroup.getCheckedRadioButtonId() == ViewIds.role_nation2 ? 1 : 0;
		// The view stays for another name if the server refuses this one; entering the game closes it.
		DataCenter.getInstance().request(true, controller, new int[] {
			1004
		});
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}
}

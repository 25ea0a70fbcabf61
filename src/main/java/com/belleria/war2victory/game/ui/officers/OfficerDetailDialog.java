/*
 * Editor for an appointment of three officers. The constructor resolves the edited army's
 * reinforcement officer ids through the 11027 data and fills the slots. Every slot change goes
 * through refreshOfficers, which disables Apply. confirmSelection writes the deputies into the
 * 11041 packet and enables Apply. After a successful 11041 reply, the dialog requests 11001 and
 * 11027 again and returns to its parent when 11027 arrives.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.officer.ApplyRequest;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;

import java.util.ArrayList;

/**
 * 任命武将对话框: 主将 (第一位) 与两位副将, 选择、清除、提交, 再申请 (11041)。
 * firstOfficer/secondOfficer/thirdOfficer 与 selected/primary/secondary 是同样三位, 由 refreshOfficers 一起设置
 */
public final class OfficerDetailDialog extends ContentPanel implements MessageListener {
	/** 编辑的武将 (从列表行打开时), 否则为null */
	private final ArmyInfo army;
	/**
	 * Slot fields read by the pick, portrait and clear listeners. They are normally set through
	 * refreshOfficers; SecondPortraitCallback writes secondOfficer first and then calls it.
	 */
	ArmyInfo firstOfficer;
	ArmyInfo secondOfficer;
	ArmyInfo thirdOfficer;
	ArmyInfo selected;
	ArmyInfo primary;
	ArmyInfo secondary;
	/** 选择时另外可选的武将 (编辑时它现在的副将) */
	ArrayList officers = new ArrayList();
	/** 选择时排除的武将 (已选的) */
	ArrayList others = new ArrayList();
	/** 提交确认后待申请的任命; 选择改变后为null, 申请按钮不可用 */
	Appointment pendingAppointment;
	/**
	 * Set in createContent; every method that draws reads it.
	 */
	private View view;

	public OfficerDetailDialog(Context context, BasePopup parent, ArmyInfo army, ReinforceDialog page) {
		super(context, parent);
		this.army = army;
		setTitleRes(StringIds.officer_appoint_title);
		// Called before refresh, which draws into the view.
		onLoad();
		if (army != null) {
			// The ids are cast to Long, so the list must hold Long values; each one is resolved to
			// an army through the 11027 packet.
			for (int i = 0; i < army.reinforce.officerIds.size(); i++) {
				officers.add(findOfficer((Long) army.reinforce.officerIds.get(i)));
			}
		}
		// Fills the slots with the army and its first two officers, or leaves all three empty when
		// army is null.
		refresh(this);
	}

	private static ArmyInfo findOfficer(long id) {
		return ((CityManager) DataCenter.getInstance().getPacket(11027)).findArmy(id);
	}

	@Override
	public View createContent() {
		// Inflated with no root. Each of the twelve ids wired below must exist in this layout, or
		// findViewById returns null.
		view = LayoutInflater.from(getContext()).inflate(LayoutIds.officer_appoint, null);
		listen(ViewIds.appoint_first_pick, new PickFirstListener(this));
		listen(ViewIds.appoint_first_portrait, new FirstPortraitListener(this));
		listen(ViewIds.appoint_first_clear, new ClearFirstListener(this));
		listen(ViewIds.appoint_second_pick, new PickSecondListener(this));
		listen(ViewIds.appoint_second_portrait, new SecondPortraitListener(this));
		listen(ViewIds.appoint_second_clear, new ClearSecondListener(this));
		listen(ViewIds.appoint_third_pick, new PickThirdListener(this));
		listen(ViewIds.appoint_third_portrait, new ThirdPortraitListener(this));
		listen(ViewIds.appoint_third_clear, new ClearThirdListener(this));
		listen(ViewIds.appoint_reset, new RefreshClickListener(this));
		listen(ViewIds.appoint_submit, new SubmitClickListener(this));
		listen(ViewIds.appoint_apply, new RequestClickListener(this));
		return view;
	}

	private void listen(int id, View.OnClickListener listener) {
		view.findViewById(id).setOnClickListener(listener);
	}

	@Override
	public View createView() {
		return null;
	}

	/** 设置三位并重画; 选择改变后须重新提交 */
	void refreshOfficers(ArmyInfo first, ArmyInfo second, ArmyInfo third) {
		// The chained assignments keep both sets of slot fields equal.
		firstOfficer = selected = first;
		secondOfficer = primary = second;
		thirdOfficer = secondary = third;
		// Rebuilt from the non-null slots; for example, with the first and third set it holds two
		// entries.
		others.clear();
		for (ArmyInfo officer : new ArmyInfo[] { first, second, third }) {
			if (officer != null) {
				others.add(officer);
			}
		}
		// Any change drops the pending appointment and disables Apply, so a changed choice must be
		// confirmed again.
		pendingAppointment = null;
		show(ViewIds.appoint_first_portrait, ViewIds.appoint_first_name, first);
		show(ViewIds.appoint_second_portrait, ViewIds.appoint_second_name, second);
		show(ViewIds.appoint_third_portrait, ViewIds.appoint_third_name, third);
		view.findViewById(ViewIds.appoint_apply).setEnabled(false);
	}

	private void show(int portraitId, int nameId, ArmyInfo officer) {
		final ImageView portrait = (ImageView) view.findViewById(portraitId);
		final TextView name = (TextView) view.findViewById(nameId);
		// An empty slot shows no portrait and the empty-slot text.
		if (officer == null) {
			portrait.setImageDrawable(null);
			name.setText(StringIds.officer_slot_empty);
		} else {
			ImageLoader.load(officer.portraitId, GameConfig.officer, portrait);
			name.setText(officer.name);
		}
	}

	/**
	 * Static entry point used by the selection callbacks.
	 */
	static void updateSelection(OfficerDetailDialog dialog, ArmyInfo first, ArmyInfo second, ArmyInfo third) {
		dialog.refreshOfficers(first, second, third);
	}

	/** 回到打开时的三位: 编辑的武将和它现在的副将, 或全空 */
	static void refresh(OfficerDetailDialog dialog) {
		final ArrayList initial = dialog.officers;
		// initial.get(0) fills the second slot and get(1) the third; with one stored officer the
		// third slot stays empty.
		dialog.refreshOfficers(dialog.army,
				initial.size() > 0 ? (ArmyInfo) initial.get(0) : null,
				initial.size() > 1 ? (ArmyInfo) initial.get(1) : null);
	}

	/** 确认这次选择: 副将写进申请, 申请按钮可用 */
	void confirmSelection() {
		((ApplyRequest) DataCenter.getInstance().getPacket(11041)).setDeputies(
				secondOfficer != null ? secondOfficer.id : 0, thirdOfficer != null ? thirdOfficer.id : 0);
		// An empty deputy slot is written as id 0. The appointment captures the first slot as it
		// stands at confirm time.
		pendingAppointment = new Appointment(firstOfficer);
		view.findViewById(ViewIds.appoint_apply).setEnabled(true);
		MainInterface.getInstance().tipView.show(StringIds.officer_appoint_ready);
	}

	/** 已确认的选择再次提交: 直接申请 */
	void submitSelection() {
		// Runs whatever listener is on Apply, the same path as a tap.
		view.findViewById(ViewIds.appoint_apply).performClick();
	}

	@Override
	public void onMessage(NetMessage msg) {
		// Other message types, such as the 11001 reply, get no action.
		switch (msg.type) {
		case 11041:
			if (msg.result == 1) {
				// On success, 11001 and 11027 are requested again with this dialog as the
				// listener, and loading stays visible until the 11027 reply.
				DataCenter.getInstance().request(false, this, new int[] { 11001, 11027 });
			} else {
				// On failure, the loading indicator is hidden and the server's message is shown in
				// the tip bar.
				GameActivity.instance.hideLoading();
				MainInterface.getInstance().tipView.show(msg.message);
			}
			break;
		case 11027:
			// The 11027 reply ends the flow: hide the loading indicator and return to the parent.
			GameActivity.instance.hideLoading();
			returnToParent();
			break;
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	/** 待申请的任命: firstOfficer 为主将 */
	static final class Appointment {
		/**
		 * Captured at confirm time and not changed when the slots change later.
		 */
		final ArmyInfo firstOfficer;

		Appointment(ArmyInfo firstOfficer) {
			this.firstOfficer = firstOfficer;
		}
	}
}

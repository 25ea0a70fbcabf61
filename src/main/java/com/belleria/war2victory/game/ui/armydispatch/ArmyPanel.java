/*
 * Builds the army page inside the city dialog. createBody inflates the layout, stores every view
 * in the shared ArmyDetailViews, attaches the action listeners and binds from the cached 11002 and
 * 11042 packets. refresh sends both requests again with this panel as listener, and onMessage
 * rebinds when 11002 succeeds. Point-spending state lives here (remainingPoints, addedPoints,
 * bonusRates), and the add-point listeners read and write it while the page is shown.
 */
package com.belleria.war2victory.game.ui.armydispatch;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.TextInputListener;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.army.ArmyCommand;
import com.belleria.war2victory.data.net.army.TroopEntry;
import com.belleria.war2victory.data.net.army.TroopListInfo;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.game.logic.data.OfficerInfoData;
import com.belleria.war2victory.game.ui.city.panel.CityDialog;
import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;
import com.belleria.war2victory.util.BitmapRecycler;

import java.util.ArrayList;

/**
 * The city dialog's army page: the army of the city (11002) with its troop bonuses (11042), bound
 * by ArmyDetailViews. It asks both again on refresh and takes the replies of its commands.
 */
public final class ArmyPanel extends BaseDialog implements MessageListener, TextInputListener {
	/**
	 * Set only in refresh from the cached 11002 packet; its city and army ids feed the next
	 * requests.
	 */
	CityDetailRequest cityDetail;
	/**
	 * One budget shared by the speed, hp and range listeners, so a spend on one stat lowers what
	 * the others may use.
	 */
	int remainingPoints;
	/** Points spent on speed, hp and range since the last bind */
	final int[] addedPoints = new int[3];
	/**
	 * Per-point bonus rate for each stat, indexed like addedPoints (0 speed, 1 hp, 2 range). Each
	 * listener rounds addedPoints[i] times this value into the extra bonus.
	 */
	final float[] bonusRates = new float[3];
	int hpBonus;
	int rangeBonus;
	ImageView rankImage;
	TextView nameText;
	TextView stateText;
	final int state;
	/**
	 * Built with this panel as its argument; createBody fills in its views before bind calls
	 * bindData.
	 */
	final ArmyDetailViews detailViews = new ArmyDetailViews(this);
	/**
	 * Replaced on every bind with a new adapter over the current 11042 troop entries.
	 */
	ListAdapter troopAdapter;
	/** The city's own army: the action icons show */
	final boolean actionsEnabled;
	/** 1: the number input is a slot's amount */
	int inputMode;
	/**
	 * Slot whose amount the number input sets; onTextInput stores the parsed amount here before
	 * sending 11055.
	 */
	OfficerInfoData officerData;
	/** Troops go to the current city */
	long targetCity;
	final MessageListener sendListener = this;
	final CityDialog dialog;

	public ArmyPanel(Context context, boolean actionsEnabled, CityDialog dialog, int state) {
		super(context, StringIds.armyTabTitle);
		this.actionsEnabled = actionsEnabled;
		this.dialog = dialog;
		this.state = state;
	}

	@Override
	public View createBody() {
		final View view = View.inflate(this.context, LayoutIds.army_panel, null);
		this.rankImage = (ImageView) view.findViewById(ViewIds.army_rank);
		this.nameText = (TextView) view.findViewById(ViewIds.army_name);
		this.stateText = (TextView) view.findViewById(ViewIds.army_state);
		// All view lookups come before bind() at the end, so detailViews holds its views when
		// bindData runs.
		final ArmyDetailViews v = this.detailViews;
		v.generalImage = (ImageView) view.findViewById(ViewIds.army_general);
		v.hpText = (TextView) view.findViewById(ViewIds.army_hp);
		v.speedText = (TextView) view.findViewById(ViewIds.army_speed);
		v.rangeText = (TextView) view.findViewById(ViewIds.army_range);
		v.infoText = (TextView) view.findViewById(ViewIds.army_info_value);
		v.expText = (TextView) view.findViewById(ViewIds.army_exp);
		v.moraleText = (TextView) view.findViewById(ViewIds.army_morale);
		v.pointsText = (TextView) view.findViewById(ViewIds.army_points);
		v.costText = (TextView) view.findViewById(ViewIds.army_cost);
		v.upkeepText = (TextView) view.findViewById(ViewIds.army_upkeep);
		v.bonusText1 = (TextView) view.findViewById(ViewIds.army_bonus1);
		v.bonusText2 = (TextView) view.findViewById(ViewIds.army_bonus2);
		v.bonusText3 = (TextView) view.findViewById(ViewIds.army_bonus3);
		v.bonusText4 = (TextView) view.findViewById(ViewIds.army_bonus4);
		v.bonusText5 = (TextView) view.findViewById(ViewIds.army_bonus5);
		v.moveIcon = (ImageView) view.findViewById(ViewIds.army_move);
		v.drillIcon = (ImageView) view.findViewById(ViewIds.army_drill);
		v.reviveIcon = (ImageView) view.findViewById(ViewIds.army_revive);
		v.searchIcon = (ImageView) view.findViewById(ViewIds.army_search);
		v.shieldIcon = (ImageView) view.findViewById(ViewIds.army_shield);
		v.swordIcon = (ImageView) view.findViewById(ViewIds.army_sword);
		v.bowIcon = (ImageView) view.findViewById(ViewIds.army_bow);
		v.cancelIcon = (ImageView) view.findViewById(ViewIds.army_cancel);
		v.confirmButton = (Button) view.findViewById(ViewIds.army_confirm);
		v.staminaBar = (ProgressBar) view.findViewById(ViewIds.army_stamina_bar);
		v.staminaText = (TextView) view.findViewById(ViewIds.army_stamina);
		v.troopList = (ListView) view.findViewById(ViewIds.army_troops);
		v.troopListPanel = view.findViewById(ViewIds.army_troop_panel);
		// One listener instance serves both the cancel icon and the refresh button.
		final ConfirmRefreshListener refresh = new ConfirmRefreshListener(this);
		v.cancelIcon.setOnClickListener(refresh);
		view.findViewById(ViewIds.army_refresh).setOnClickListener(refresh);
		view.findViewById(ViewIds.army_send).setOnClickListener(new SendTroopsClickListener(this));
		view.findViewById(ViewIds.army_show_info).setOnClickListener(new ShowArmyInfoListener(this));
		view.findViewById(ViewIds.army_trade).setOnClickListener(new SendTradeRequestListener(this));
		view.findViewById(ViewIds.army_slot0).setOnClickListener(new SetAmountZeroListener(this));
		view.findViewById(ViewIds.army_slot1).setOnClickListener(new ConfirmSetAmountOneListener(this));
		view.findViewById(ViewIds.army_slot2).setOnClickListener(new ConfirmSetAmountTwoListener(this));
		// Read once each time the body is created, so a later change of current city does not move
		// targetCity.
		this.targetCity = AccountData.currentCityId;
		this.bind();
		return view;
	}

	private void bind() {
		final ArrayList<String> troops = new ArrayList<String>();
		// Reads the cached 11042 packet without requesting it, so the rows show whatever that
		// packet last held, one per entry, formatted from its type and rate.
		for (final TroopEntry entry : ((TroopListInfo) DataCenter.getInstance().getPacket(11042)).entries) {
			troops.add(this.context.getString(StringIds.troopBonusFormat, entry.type, entry.rate));
		}
		this.troopAdapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_list_item_1, troops);
		this.detailViews.bindData();
	}

	/** Asks the army and its troop bonuses again; the 11002 reply binds them. */
	@Override
	public void refresh() {
		// The cached 11002 packet is set to ask again for the city it already holds. 11042 is set
		// to the army id from that same packet, and both then go out in one request.
		this.cityDetail = (CityDetailRequest) DataCenter.getInstance().getPacket(11002);
		this.cityDetail.setCityId(this.cityDetail.city.id);
		((TroopListInfo) DataCenter.getInstance().getPacket(11042)).setArmyId(this.cityDetail.army.armyId);
		// Replies come back to this panel's onMessage.
		DataCenter.getInstance().request(true, this, new int[] { 11042, 11002 });
	}

	/** Asks a number for the slot in officerData. */
	void showInputDialog(String prompt) {
		// The prompt goes to the tip view, and this panel, as a TextInputListener, is handed to
		// the number input dialog.
		MainInterface.getInstance().tipView.show(prompt);
		DialogHelper.show(new NumberInputDialog(this));
	}

	@Override
	public void onTextInput(String text) {
		// Only mode 1 acts on the text: the parsed amount is stored on officerData, then sent as
		// 11055 together with its army id and slot.
		if (this.inputMode == 1) {
			this.officerData.amount = BitmapRecycler.parseInt(text);
			((ArmyCommand) DataCenter.getInstance().getPacket(11055)).set(this.officerData.armyId, "",
					this.officerData.slot, this.officerData.amount);
			DataCenter.getInstance().request(true, this, new int[] { 11055 });
		}
	}

	@Override
	public void onMessage(NetMessage message) {
		// Loading is hidden for every reply before its type is checked.
		GameActivity.instance.hideLoading();
		if (message.type == 11002) {
			// A failed 11002 leaves the page as it was.
			if (message.result == 1) {
				this.bind();
			}
			return;
		}
		// 8007 (item 7), 11054 (troops sent), 11055 (slot amount): the server's word, then the army again
		if (message.message != null && message.message.length() > 0) {
			MainInterface.getInstance().tipView.show(message.message);
		}
		// A successful command asks for the army again, and the 11002 reply then rebinds the page.
		if (message.result == 1) {
			this.refresh();
		}
	}
}

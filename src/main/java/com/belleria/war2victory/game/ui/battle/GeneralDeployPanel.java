/*
 * Runs the march setup popup: it lists the units that can be sent as slider rows, lets the player
 * pick an officer and a card, and keeps cost, supplies, load left and the send buttons in step
 * with those choices. The constructor reads several DataCenter packets, calls onLoad, then wires
 * the click listeners and refreshes cost, supplies, time and buttons once. Picks made elsewhere
 * arrive through select and setSelectedCard, which update the shared fields and call the same
 * refresh methods. fillParams and saveState copy the choices into DeployParams or, for mode 6,
 * ResultParams, while in mode 6 each timer tick re-solves where a moving march can be met and
 * onMessage handles the server's replies.
 */
package com.belleria.war2victory.game.ui.battle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.framework.GameLayer;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.RawIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageCallback;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.battle.CombatConfig;
import com.belleria.war2victory.data.net.army.OfficerListData;
import com.belleria.war2victory.data.net.army.TroopListData;
import com.belleria.war2victory.data.net.army.DeployParams;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.data.net.army.ResultParams;
import com.belleria.war2victory.data.net.map.TileType;
import com.belleria.war2victory.data.net.map.MapInfoPacket;
import com.belleria.war2victory.data.net.item.CardInfo;
import com.belleria.war2victory.data.net.item.Item;
import com.belleria.war2victory.data.net.item.ItemListMessage;
import com.belleria.war2victory.data.net.army.ListResponse;
import com.belleria.war2victory.data.net.army.MarchResponse;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.map.WorldCityPacket;
import com.belleria.war2victory.data.net.city.CityEntry;
import com.belleria.war2victory.data.net.player.NationPacket;
import com.belleria.war2victory.data.net.army.ArmyEntry;
import com.belleria.war2victory.game.building.UnitStateTable;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.resource.ResourceStore;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.DualPanePanel;
import com.belleria.war2victory.game.ui.officers.OfficerSelectCallback;
import com.belleria.war2victory.ui.GradientTextView;
import com.belleria.war2victory.util.BitmapRecycler;
import com.belleria.war2victory.util.SoundPlayer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Modes 1, 4 and 5 send a march with an optional officer, modes 2 and 3 need an officer,
 * mode 6 intercepts a moving march.
 */
public final class GeneralDeployPanel extends DualPanePanel implements MessageListener,
		ImageCallback, OfficerSelectCallback, CardSelectListener, Observer {

	/**
	 * Scratch text reused by updateCost, updateSupplies and updateButtons; each clears it before
	 * appending its number.
	 */
	protected final StringBuilder textBuilder;
	/**
	 * Maps a unit kind to its SliderRow; setupButtons fills it, and fillParams and saveState look
	 * up each id of selectedUnitIds here to read the slider value.
	 */
	protected SparseArray unitViews;
	private View cardContent;
	TextView remainingText;
	private TextView emptyHint;
	TextView nameText;
	private TextView titleText;
	TextView levelText;
	TextView rateText;
	protected TextView costText;
	protected TextView cardNameText;
	protected TextView cardDescText;
	TextView timeText;
	private ImageView cardImage;
	ImageView officerImage;
	ImageView typeIcon;
	private Button confirmButton;
	Button cancelButton;
	private Button sendButton;
	private View autoFillView;
	private TextView waitHint;
	private LinearLayout unitList;
	private FrameLayout officerFrame;
	View cardFrame;
	private int totalCost;
	/**
	 * Read from ResourceStore at construction with negative amounts clamped to 0; maxGold is the
	 * main term of the cost base in updateCost.
	 */
	int maxTroops;
	int maxGold;
	/**
	 * Cost percentage from the officer's title, set in select and reset to 0 in clearOfficer.
	 */
	private int titleBonus;

	/**
	 * Supplies before the card and officer reductions; computeSupplies sets it, and updateSupplies
	 * and updateButtons apply the reductions when reading it.
	 */
	public double supplies;
	/**
	 * Only the integer part counts toward loadLeft.
	 */
	public double capacity;
	/**
	 * Set by updateButtons; a value of 0 or more is what allows confirm and send to be enabled.
	 */
	public int loadLeft;
	/**
	 * The five bonuses are subtracted together from the load left and copied into deployParams by
	 * fillParams.
	 */
	public int bonusA;
	public int bonusB;
	public int bonusC;
	public int bonusD;
	public int bonusE;
	boolean hasOfficer;

	/**
	 * -1 stands for no card; setSelectedCard, fillParams and saveState keep it matching the card
	 * sent in the params.
	 */
	private int selectedCardId;
	private CardInfo selectedCard;
	public int extraA;
	public int extraB;
	/**
	 * Percentage of the cost base added in updateCost, taken from the selected card's costBonus.
	 */
	int cardCostBonus;
	/**
	 * The officer's costReduction, applied to supplies after the card reduction.
	 */
	private int lossPercent;
	private boolean autoDeploy;
	final MapInfoPacket fieldConfig;
	protected DeployParams deployParams;
	protected ResultParams resultParams;
	/**
	 * Integer unit kinds in the order they go into the params arrays; every id here needs a row in
	 * unitViews.
	 */
	protected final ArrayList selectedUnitIds;

	final byte mode;
	/**
	 * Straight-line distance from the current city to the coordinates given to the constructor; an
	 * offset of 3 and 4 gives 5.
	 */
	final double distance;
	int officerStatSum;
	final double startTime;
	int slowestUnitId;
	int slowestSpeed;
	TileType targetType;
	private MarchData marchInfo;

	/**
	 * Seconds until the meeting point in mode 6, set by computeInterception; 0 when no units are
	 * chosen.
	 */
	int delayTicks = 0;
	/**
	 * Whether computeInterception found a meeting point; mode 6 needs it true to enable send.
	 */
	boolean inRange = false;
	final Hashtable seekBars = new Hashtable();
	double marchSpeed;
	double travelTime;
	private CityEntry cityPos;

	/**
	 * Combat config percentages divided by 100 in float, so 120 becomes 1.2.
	 */
	final float hpRatio;
	final float atkRatio;
	final float defRatio;
	/**
	 * Used as (1 - slowFactor) in computeSupplies, so 0.5 halves the supplies.
	 */
	final double slowFactor;
	/**
	 * Percentage of the cost base that updateCost adds in every case.
	 */
	final int rangeBase;
	double upkeep = 0.0;
	private final float speedRatio;

	public GeneralDeployPanel(Context context, BasePopup parent, byte mode, int targetX, int targetY,
			int troopLimit, boolean autoDeploy, MarchData marchInfo, TileType targetType) {
		super(context, parent);

		this.selectedCardId = -1;
		this.extraA = 0;
		this.extraB = 0;
		this.autoDeploy = false;
		this.mode = mode;
		this.autoDeploy = autoDeploy;
		this.marchInfo = marchInfo;
		this.targetType = targetType;

		this.fieldConfig = (MapInfoPacket) DataCenter.getInstance().getPacket(3007);
		this.textBuilder = new StringBuilder();
		this.unitViews = new SparseArray();
		this.deployParams = new DeployParams();
		this.resultParams = new ResultParams();
		this.selectedUnitIds = new ArrayList();

		// The constructor reads view fields such as unitList only after this call.
		this.onLoad();

		final WorldCityPacket worldCities = (WorldCityPacket) DataCenter.getInstance().getPacket(2001);
		this.cityPos = worldCities.getCityPosition(AccountData.currentCityId);
		this.deployParams.sourceX = targetX;
		this.deployParams.sourceY = targetY;
		this.deployParams.troopLimit = troopLimit;

		final int dx = this.cityPos.x - targetX;
		final int dy = this.cityPos.y - targetY;

		this.distance = Math.sqrt(dx * dx + dy * dy);
		this.startTime = 0;

		final CombatConfig combatConfig = (CombatConfig) DataCenter.getInstance().getPacket(19001);
		this.hpRatio = (combatConfig.hpPercent / 100.0F);
		this.atkRatio = (combatConfig.atkPercent / 100.0F);
		this.defRatio = (combatConfig.defPercent / 100.0F);
		this.speedRatio = Double.valueOf(combatConfig.speedValue).floatValue();
		this.slowFactor = Double.valueOf(combatConfig.slowValue);
		this.rangeBase = combatConfig.rangeBonus;

		// A negative amount from ResourceStore is treated as 0.
		int troopsOfMe = ResourceStore.getAmount(20);
		if (troopsOfMe < 0) {
			troopsOfMe = 0;
		}
		this.maxTroops = troopsOfMe;

		int goldOfMe = ResourceStore.getAmount(13);
		if (goldOfMe < 0) {
			goldOfMe = 0;
		}
		this.maxGold = goldOfMe;

		this.setupButtons();
		this.updateCost();
		this.updateSupplies();
		// travelTime has not been assigned yet, so the initial time shown is 0 seconds.
		this.showTime((int) this.travelTime);
		// With nothing chosen yet, supplies, capacity and bonuses are all 0, so the load left is 0
		// − 0 − 0 = 0: confirm becomes enabled, send is enabled for modes 1, 4 and 5, and stays
		// disabled for modes 2, 3 and 6 until an officer is picked.
		this.updateButtons();
		this.updateAutoButton();

		// update() then runs on every TIMER event until onPause removes the observer; onResume adds
		// it again.
		GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
	}

	/**
	 * Builds one slider row per unit with a positive count and UnitStateTable state 1, from packet
	 * 19011 in mode 6 and 19009 otherwise, then wires listeners and sets title, menu id and send
	 * label per mode. A repeated kind adds a second row to the list but replaces the first in
	 * unitViews.
	 */
	private void setupButtons() {

		if (this.mode == 6) {

			List units = ((TroopListData) DataCenter.getInstance().getPacket(19011)).units;
			for (int i = 0, size = units.size(); i < size; i++) {

				ArmyEntry entry = (ArmyEntry) units.get(i);
				if (entry.count > 0 && UnitStateTable.getUnitState(entry.kind) == 1) {

					SliderRow row = new SliderRow(this, this.getContext(), entry);
					this.unitList.addView(row.view);
					this.unitViews.put(entry.kind, row);
				}
			}
		} else {

			List units = ((OfficerListData) DataCenter.getInstance().getPacket(19009)).units;
			for (int i = 0, size = units.size(); i < size; i++) {

				ArmyEntry entry = (ArmyEntry) units.get(i);
				if (entry.count > 0 && UnitStateTable.getUnitState(entry.kind) == 1) {

					SliderRow row = new SliderRow(this, this.getContext(), entry);
					this.unitList.addView(row.view);
					this.unitViews.put(entry.kind, row);
				}
			}
		}

		this.officerImage.setOnClickListener(new OfficerPickClickListener(this));
		this.confirmButton.setOnClickListener(new SuppliesClickListener(this));
		this.autoFillView.setOnClickListener(new FortClickListener(this));
		this.cancelButton.setOnClickListener(new ClearOfficerClickListener(this));
		this.sendButton.setOnClickListener(new SendMarchClickListener(this));

		// Confirm stays disabled until updateButtons finds a load left of 0 or more.
		this.confirmButton.setEnabled(false);

		// Title and send label share one string resource; in this group only mode 1 sets a menu
		// id, and a mode outside 1 to 6 gets no title at all.
		if ((this.mode == 1)
				|| (this.mode == 4)
				|| (this.mode == 5)) {

			int titleRes = 0;
			if (this.mode == 1) {
				this.setMenuId(213);
				titleRes = StringIds.march_type_3;
			} else if (this.mode == 4) {
				titleRes = StringIds.march_type_4;
			} else if (this.mode == 5) {
				titleRes = StringIds.march_type_2;
			}

			this.setTitleRes(titleRes);
			this.sendButton.setText(titleRes);
		} else if ((this.mode == 2)
				|| (this.mode == 3)) {

			int titleRes = 0;
			// Modes 2 and 3 start with send disabled. It is enabled once an officer is loaded and
			// the load left is 0 or more.
			this.sendButton.setEnabled(false);
			if (this.mode == 2) {
				this.setMenuId(217);
				titleRes = StringIds.march_type_0;
			} else {
				this.setMenuId(218);
				titleRes = StringIds.march_type_1;
			}

			this.setTitleRes(titleRes);
			this.sendButton.setText(titleRes);
		} else if (this.mode == 6) {
			// Mode 6 hides confirm and shows the waiting hint that createView hid.
			this.sendButton.setEnabled(false);
			this.confirmButton.setVisibility(View.GONE);
			this.waitHint.setVisibility(View.VISIBLE);
			this.setMenuId(219);

			final int titleRes = StringIds.march_type_5;
			this.setTitleRes(titleRes);
			this.sendButton.setText(titleRes);
		}
	}

	/**
	 * Called from the constructor, clearOfficer, setSelectedCard and select after any input to the
	 * cost changes.
	 */
	final void updateCost() {
		// All terms are ints, and each percentage term truncates on its own. For example, maxGold
		// 2 and officerStatSum 30 give a base of 23000. Then rangeBase 10 adds 2300, cardCostBonus 5 adds
		// 1150 and titleBonus 0 adds 0, for a total of 26450.
		final int baseCost = this.maxGold * 10000 + this.officerStatSum * 100;
		this.totalCost = baseCost + this.rangeBase * baseCost / 100 + this.cardCostBonus * baseCost / 100
				+ this.titleBonus * baseCost / 100;
		this.textBuilder.delete(0, this.textBuilder.length());
		this.textBuilder.append(this.totalCost);
		this.costText.setText(this.textBuilder);
	}

	/**
	 * Shows the reduced supplies rounded up, in the warning colour only when they exceed costLimit
	 * of packet 2026; a value equal to the limit keeps the normal colour.
	 */
	final void updateSupplies() {
		final NationPacket cfg = (NationPacket) DataCenter.getInstance().getPacket(2026);
		double adjustedSupplies = this.supplies;
		if (this.selectedCard != null) {
			// The card reduction and the officer loss apply one after the other. For example, 100
			// with card 20 and loss 10 gives 100 × 0.8 × 0.9 = 72. updateButtons repeats this
			// formula, so both must change together or the shown supplies and the load left will
			// disagree.
			adjustedSupplies *= (1.0D - this.selectedCard.costReduction / 100.0D);
		}
		// The loss factor is computed in float before it scales the double; loss 10 gives 0.9.
		adjustedSupplies *= (1.0F - this.lossPercent / 100.0F);

		if (adjustedSupplies > cfg.costLimit) {
			int color = this.getContext().getResources().getColor(ColorIds.warningText);
			this.rateText.setTextColor(color);
		} else {
			int color = this.getContext().getResources().getColor(ColorIds.normalText);
			this.rateText.setTextColor(color);
		}
		this.textBuilder.delete(0, this.textBuilder.length());
		this.textBuilder.append(ceilToInt(adjustedSupplies));
		this.rateText.setText(this.textBuilder);
	}

	/**
	 * Rounds up by truncating toward zero and adding 1 when a positive fraction remains: 72.3
	 * gives 73, 72.0 stays 72, and -2.5 truncates to -2 with nothing added, which is also its
	 * ceiling.
	 */
	private static int ceilToInt(double val) {
		int intVal = (int) val;
		return val - intVal > 0.0D ? intVal + 1 : intVal;
	}

	/**
	 * Converts seconds to milliseconds for BitmapRecycler.formatTime, so 90 becomes 90000.
	 */
	void showTime(int seconds) {
		this.timeText.setText(BitmapRecycler.formatTime((long) (seconds * 1000)));
	}

	// Drops the chosen officer and restores the empty officer slot.
	static void clearOfficer(GeneralDeployPanel panel) {
		// officerStatSum, the title bonus and the loss percent are reset to 0, so the officer's part of
		// the cost, the supplies and the load left drops out as well.
		panel.hasOfficer = false;
		// The id becomes 0 here; fillParams turns a missing officer into -1 only in modes 1, 4 and
		// 5.
		panel.deployParams.officerId = 0L;
		panel.cardFrame.setBackgroundResource(0);
		panel.officerImage.setImageResource(DrawableIds.officerEmpty);
		panel.nameText.setText(StringIds.noOfficerName);
		panel.titleText.setText("");
		panel.levelText.setText("");
		panel.officerStatSum = 0;
		panel.titleBonus = 0;
		panel.lossPercent = 0;
		panel.typeIcon.setImageResource(0);
		panel.updateSupplies();
		panel.updateCost();
		panel.updateButtons();
		// The clear button is hidden again; select shows it only in modes 1, 4 and 5.
		panel.cancelButton.setVisibility(View.GONE);
	}

	static void displayTime(GeneralDeployPanel panel, int seconds) {
		panel.showTime(seconds);
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		this.officerImage.setImageBitmap(bitmap);
	}

	@Override
	public final void onMessage(NetMessage msg) {
		// The march was sent. The panel closes, the world map march list refreshes only when layer
		// 2 is current, and the listeners for 20001, 20005, 2003 and 11027 are switched off. A
		// refused march shows the server's reason and the panel stays open.
		if (msg.type == 19003) {
			GameActivity.instance.hideLoading();
			if (msg.result != 1) {
				MainInterface.getInstance().tipView.show(msg.message);
				return;
			}
			BasePopup.closeCurrent();
			// A positive extraA shows a different tip and skips the march sound.
			if (this.extraA > 0) {
				MainInterface.getInstance().tipView.show(StringIds.marchSentWithExtra);
			} else {
				SoundPlayer.getInstance().play(RawIds.marchSound);
				MainInterface.getInstance().tipView.show(StringIds.marchSent);
			}
			final GameLayer mainLayer = GameActivity.instance.getCurrentLayer();
			if (mainLayer.getPriority() == 2) {
				GameActivity.instance.getMainScene().getWorldMap().refreshMarches();
			}

			DataCenter.getInstance().setListener(false, this, new int[]{20001, 20005, 2003, 11027});

			// With a card used, only the first item in packet 8005's list carrying that card id
			// loses one from its count.
			if (this.selectedCard != null) {
				final ItemListMessage responseMsg = (ItemListMessage) DataCenter.getInstance()
						.getPacket(8005);
				final ArrayList itemList = responseMsg.allItems;

				for (int i = 0, size = itemList.size(); i < size; i++) {
					final Item item = (Item) itemList.get(i);
					if (item.cardId == this.selectedCard.id) {
						item.count--;
						break;
					}
				}
			}
		} else if (msg.type == 20001) {
			if (msg.result == 1) {
				final MarchResponse responseMsg = (MarchResponse) msg;
				final byte routeType = responseMsg.routeType;
			}
		} else if (msg.type == 20005) {
			if (msg.result == 1) {
				final ListResponse responseMsg = (ListResponse) msg;
				for (int i = 0; i < responseMsg.count; i++) {
					final int id = (Integer) responseMsg.ids.get(i);
				}
			}
		} else if (msg.type == 19012) {
			// Loading hides on any result. On result 1 the march view refreshes and the panel
			// closes. On -1 the server error text is shown and the panel stays open. Other results
			// are ignored.
			GameActivity.instance.hideLoading();
			if (msg.result == 1) {
				GameActivity.instance.getMainScene().getWorldMap().refreshMarches();
				this.close();
			} else if (msg.result == -1) {
				MainInterface.getInstance().tipView.show(msg.message);
			}
		}
	}

	@Override
	public final void setSelectedCard(CardInfo card) {
		// A null card clears the selection. selectedCardId -1 means no card, and cardCostBonus falls
		// back to 0.
		this.selectedCard = card;

		if (this.selectedCard != null) {
			// When ImageLoader has no bitmap yet, the card image keeps its previous bitmap and
			// visibility.
			final Bitmap b = ImageLoader.load(this.selectedCard.imageId, GameConfig.cimelia, this);
			if (b != null) {
				this.cardImage.setImageBitmap(b);
				this.cardImage.setVisibility(View.VISIBLE);
			}
			this.cardNameText.setVisibility(View.VISIBLE);
			this.cardNameText.setText(this.selectedCard.name);
			this.cardDescText.setText(this.selectedCard.description);
			this.emptyHint.setVisibility(View.GONE);
			this.cardContent.setVisibility(View.VISIBLE);

			this.cardCostBonus = this.selectedCard.costBonus;
			this.selectedCardId = this.selectedCard.id;
		} else {
			this.cardImage.setVisibility(View.INVISIBLE);
			this.emptyHint.setVisibility(View.VISIBLE);
			this.cardContent.setVisibility(View.GONE);

			this.cardCostBonus = 0;
			this.selectedCardId = -1;
		}
		// The card id goes into deployParams at once, not only in fillParams.
		this.deployParams.cardId = this.selectedCardId;

		// The card's cost bonus and cost reduction both changed, so cost, supplies and load left
		// are all redone.
		this.updateCost();
		this.updateSupplies();
		this.updateButtons();
	}

	@Override
	public final void select(ArmyInfo info) {

		// Send is enabled here using loadLeft from the last updateButtons call, which does not yet
		// include this officer's loss percent; mode 6 also needs inRange.
		if ((this.mode == 2)
				|| (this.mode == 3)
				|| (this.mode == 6)) {
			if (this.loadLeft >= 0 && (this.mode != 6 || this.inRange)) {
				this.sendButton.setEnabled(true);
			}
		}

		this.hasOfficer = true;
		this.deployParams.officerId = info.id;
		if (this.mode == 6) {
			// Mode 6 keeps the officer in resultParams too, since saveState builds that object
			// rather than deployParams.
			this.resultParams.officerId = info.id;
		}

		this.cardFrame.setBackgroundResource(0);
		this.officerFrame.setBackgroundResource(DrawableIds.officerFrameSelected);

		// When load returns null the default portrait is shown.
		final Bitmap bitmap = ImageLoader.load(info.portraitId, GameConfig.officer, this);
		if (bitmap != null) {
			this.officerImage.setImageBitmap(bitmap);
		} else {
			this.officerImage.setImageBitmap(ImageLoader
					.loadBitmap(DrawableIds.defaultPortrait));
		}
		this.nameText.setText(info.name);
		this.titleText.setText((info.main == 1)
				? this.getContext().getString(StringIds.officerStatusTag)
				: "");
		this.levelText.setText(String.format(this.getContext().getString(StringIds.levelFormat), info.level));
		// The sum of the officer's four stats feeds the cost base through officerStatSum.
		this.officerStatSum = (info.attack + info.defense + info.leadership + info.intel);

		int iconRes = 0;
		// Soldier types 1 to 5 each have an icon; any other value falls back to the type 1 icon.
		switch (info.soldierType) {
			case 1 :
				iconRes = DrawableIds.armyTypeIcon1;
				break;
			case 2 :
				iconRes = DrawableIds.armyTypeIcon2;
				break;
			case 3 :
				iconRes = DrawableIds.armyTypeIcon3;
				break;
			case 4 :
				iconRes = DrawableIds.armyTypeIcon4;
				break;
			case 5 :
				iconRes = DrawableIds.armyTypeIcon5;
				break;
			default :
				iconRes = DrawableIds.armyTypeIcon1;
		}
		this.typeIcon.setImageResource(iconRes);
		// Moves the icon to the top of its parent's drawing order.
		this.typeIcon.bringToFront();
		// The title's cost bonus counts only when titleFlag is 1 and a title object is present;
		// otherwise titleBonus is 0.
		if ((info.main == 1)
				&& (info.title != null)) {
			this.titleBonus = info.title.costBonus;
		} else {
			this.titleBonus = 0;
		}

		this.lossPercent = info.costReduction;
		// Both views are refreshed here because officerStatSum, titleBonus and lossPercent all changed.
		this.updateSupplies();
		this.updateCost();

		// The clear button appears only in the modes where the officer is optional.
		if ((this.mode == 1)
				|| (this.mode == 4)
				|| (this.mode == 5)) {
			this.cancelButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View createView() {
		final ViewGroup root = (ViewGroup) View.inflate(this.getContext(), LayoutIds.deployButtons, null);
		root.setVisibility(View.VISIBLE);

		this.confirmButton = (Button) root.findViewById(ViewIds.confirmButton);
		this.sendButton = (Button) root.findViewById(ViewIds.sendButton);
		this.autoFillView = root.findViewById(ViewIds.autoFill);
		this.cancelButton = (Button) root.findViewById(ViewIds.cancelButton);
		this.cancelButton.setVisibility(View.GONE);
		this.waitHint = (TextView) root.findViewById(ViewIds.waitHint);
		this.waitHint.setVisibility(View.GONE);

		return root;
	}

	@Override
	protected final View createLeftView() {
		final View leftPane = View.inflate(this.getContext(), LayoutIds.deployLeftPane, null);
		this.nameText = (TextView) leftPane.findViewById(ViewIds.officerName);
		this.officerImage = (ImageView) leftPane.findViewById(ViewIds.officerImage);
		this.levelText = (TextView) leftPane.findViewById(ViewIds.officerLevel);
		this.titleText = (TextView) leftPane.findViewById(ViewIds.officerTitle);
		this.typeIcon = (ImageView) leftPane.findViewById(ViewIds.armyTypeIcon);

		this.rateText = (TextView) leftPane.findViewById(ViewIds.rateText);
		this.remainingText = (TextView) leftPane.findViewById(ViewIds.remainingText);
		this.timeText = (TextView) leftPane.findViewById(ViewIds.timeText);
		this.cardFrame = leftPane.findViewById(ViewIds.cardFrame);
		this.officerFrame = (FrameLayout) leftPane.findViewById(ViewIds.officerFrame);
		return leftPane;
	}

	@Override
	protected final View createRightView() {
		final View rightPane = View.inflate(this.getContext(), LayoutIds.deployRightPane, null);
		// The cost view is a GradientTextView held through the TextView field.
		this.costText = (GradientTextView) rightPane.findViewById(ViewIds.costText);
		((Button) rightPane.findViewById(ViewIds.selectUnitButton))
				.setOnClickListener(new CostDetailClickListener(this));
		this.cardImage = (ImageView) rightPane.findViewById(ViewIds.cardImage);
		this.cardNameText = (TextView) rightPane.findViewById(ViewIds.cardName);
		this.cardDescText = (TextView) rightPane.findViewById(ViewIds.cardDesc);
		this.cardContent = rightPane.findViewById(ViewIds.cardContent);
		this.emptyHint = (TextView) rightPane.findViewById(ViewIds.emptyHint);
		((Button) rightPane.findViewById(ViewIds.transferButton))
				.setOnClickListener(new CardPickClickListener(this));
		this.unitList = (LinearLayout) rightPane.findViewById(ViewIds.unitList);
		return rightPane;
	}

	/**
	 * Only mode 6 fills resultParams here; other modes leave it untouched. Each selected unit
	 * contributes its kind and current slider value at the same index, so kinds 3 and 7 give types
	 * [3, 7] and their two amounts.
	 */
	protected final void saveState() {
		if (this.mode == 6) {
			if (!this.hasOfficer) {
				this.resultParams.officerId = -1L;
			}

			final int unitCount = this.selectedUnitIds.size();
			// Count and kinds are narrowed to byte, so they arrive unchanged only within -128 to
			// 127.
			this.resultParams.unitCount = (byte) unitCount;
			this.resultParams.unitTypes = new byte[unitCount];
			this.resultParams.unitAmounts = new int[unitCount];
			for (int i = 0; i < unitCount; i++) {
				final int entryId = (Integer) this.selectedUnitIds.get(i);
				final SliderRow row = (SliderRow) this.unitViews.get(entryId);
				this.resultParams.unitTypes[i] = (byte) entryId;
				this.resultParams.unitAmounts[i] = row.seekBar.getValue();
			}

			if (this.selectedCard == null) {
				this.selectedCardId = -1;
			}
			this.resultParams.cardId = this.selectedCardId;

			this.resultParams.marchId = this.marchInfo.id;
		}
	}

	/**
	 * Maps the mode to marchType: 1 gives 3, 4 gives 4, 5 gives 2, 2 gives 0 and 3 gives 1; mode 6
	 * leaves marchType as it was.
	 */
	protected final void fillParams() {
		if ((this.mode == 1)
				|| (this.mode == 4)
				|| (this.mode == 5)) {

			// Only the optional-officer modes send -1 for no officer; modes 2 and 3 keep the id
			// set by select or clearOfficer.
			if (!this.hasOfficer) {
				this.deployParams.officerId = -1L;
			}

			if (this.mode == 1) {
				this.deployParams.marchType = 3;
			} else if (this.mode == 4) {
				this.deployParams.marchType = 4;
			} else if (this.mode == 5) {
				this.deployParams.marchType = 2;
			}
		} else if (this.mode == 2) {
			this.deployParams.marchType = 0;
		} else if (this.mode == 3) {
			this.deployParams.marchType = 1;
		}

		// Target id, coordinates, formation, return flag and stay time are always sent as these
		// fixed values.
		this.deployParams.targetId = -1L;
		this.deployParams.targetX = 0;
		this.deployParams.targetY = 0;
		this.deployParams.formation = 0;
		this.deployParams.autoReturn = 0;
		this.deployParams.stayTime = 0;

		final int unitCount = this.selectedUnitIds.size();
		this.deployParams.unitCount = (byte) unitCount;
		this.deployParams.unitTypes = new byte[unitCount];
		this.deployParams.unitAmounts = new int[unitCount];
		for (int i = 0; i < unitCount; i++) {
			final int entryId = (Integer) this.selectedUnitIds.get(i);
			final SliderRow row = (SliderRow) this.unitViews.get(entryId);
			this.deployParams.unitTypes[i] = (byte) entryId;
			this.deployParams.unitAmounts[i] = row.seekBar.getValue();
		}

		this.deployParams.bonusA = this.bonusA;
		this.deployParams.bonusB = this.bonusB;
		this.deployParams.bonusC = this.bonusC;
		this.deployParams.bonusD = this.bonusD;
		this.deployParams.bonusE = this.bonusE;
		this.deployParams.extraA = this.extraA;
		this.deployParams.extraB = this.extraB;

		// selectedCardId is forced to -1 when no card is held, so no earlier card id is sent.
		if (this.selectedCard == null) {
			this.selectedCardId = -1;
		}
		this.deployParams.cardId = this.selectedCardId;
	}

	public final void updateAutoButton() {
		// The auto-fill control is shown only in mode 5.
		if (5 == this.mode) {
			this.autoFillView.setVisibility(View.VISIBLE);
		} else {
			this.autoFillView.setVisibility(View.GONE);
		}
	}

	public final void updateButtons() {
		double adjustedSupplies = this.supplies;
		if (this.selectedCard != null) {
			adjustedSupplies *= (1.0D - this.selectedCard.costReduction / 100.0D);
		}
		adjustedSupplies *= (1.0F - this.lossPercent / 100.0F);

		// capacity is truncated and the supplies are rounded up. For example, capacity 100.7, supplies
		// 72.3 and bonuses totalling 5 give 100 − 73 − 5 = 22.
		this.loadLeft = ((int) this.capacity - ceilToInt(adjustedSupplies)
				- (this.bonusA + this.bonusB + this.bonusC + this.bonusD + this.bonusE));
		this.textBuilder.delete(0, this.textBuilder.length());
		this.textBuilder.append(this.loadLeft);
		this.remainingText.setText(this.textBuilder);

		if (this.loadLeft >= 0) {
			if (this.loadLeft >= 0) {
				this.confirmButton.setEnabled(true);
			} else {
				this.confirmButton.setEnabled(false);
			}

			// Modes 1, 4 and 5 need only a non-negative load; modes 2 and 3 also need an officer,
			// and mode 6 needs an officer and a reachable meeting point.
			if ((this.mode == 1)
					|| (this.mode == 4)
					|| (this.mode == 5)) {
				this.sendButton.setEnabled(true);
			} else if ((this.mode == 2)
					|| (this.mode == 3)) {
				if (this.hasOfficer) {
					this.sendButton.setEnabled(true);
				}
			} else if (this.mode == 6) {
				if ((this.hasOfficer) && (this.inRange)) {
					this.sendButton.setEnabled(true);
				} else {
					this.sendButton.setEnabled(false);
				}
			}
		} else {
			// A negative load disables both buttons in every mode.
			this.confirmButton.setEnabled(false);
			this.sendButton.setEnabled(false);
		}
	}

	// Solves where the moving march can be met from the city position and stores the delay.
	public final void computeInterception() {
		final int endX = this.cityPos.x;
		final int endY = this.cityPos.y;
		final int startX = this.marchInfo.fromX;
		final int startY = this.marchInfo.fromY;
		final int headX = this.marchInfo.toX;
		final int headY = this.marchInfo.toY;
		// Places the march on its line by time, weighting the start by remaining seconds and the
		// end by elapsed seconds: from (0,0) to (10,0) with 100 total and 30 remaining it is at
		// (7,0).
		final double posX = (startX * this.marchInfo.remainingSeconds
				+ headX * (this.marchInfo.totalTime - this.marchInfo.remainingSeconds)) * 1.0D
				/ this.marchInfo.totalTime;
		final double posY = (startY * this.marchInfo.remainingSeconds
				+ headY * (this.marchInfo.totalTime - this.marchInfo.remainingSeconds)) * 1.0D
				/ this.marchInfo.totalTime;
		// The march's speed in tiles per second scaled by 100000; the march above covers 10 tiles
		// in 100 seconds, giving 10000.
		final double timeNeedPerTile = Math.hypot(startX - headX, startY - headY) * 100000.0D
				/ this.marchInfo.totalTime;

		final double ownSpeed = this.marchSpeed;
		final double distSpreadP = Math.hypot(endX - posX, endY - posY);
		final double distStartHead = Math.hypot(headX - posX, headY - posY);
		// cosVal is the cosine of the angle at the march's position between its heading and the
		// direction to the city.
		final double cosValue = (headX - posX) * (endX - posX) + (headY - posY)
				* (endY - posY);
		final double cosVal = cosValue / (distSpreadP * distStartHead);

		// tempT is the ratio of own speed to march speed in the same scaled units.
		final double tempT = ownSpeed / timeNeedPerTile;

		// Both roots solve the law of cosines for the meeting distance s along the march's path,
		// (tempT·s)² = d² + s² − 2·d·s·cosVal, written as d / (cosVal ± √(cosVal² + tempT² − 1));
		// both values are distances in tiles.
		final double timeToTargetOver = distSpreadP
				/ (cosVal + Math.pow(cosVal * cosVal + tempT * tempT - 1.0D, 0.5D));
		final double timeToTargetFollow = distSpreadP
				/ (cosVal - Math.pow(tempT * tempT + cosVal * cosVal - 1.0D, 0.5D));

		boolean isArrivedStart = false;
		boolean isArrivedHead = false;
		// A negative discriminant leaves both flags false. A root counts only when its denominator
		// exceeds 0.001, putting the meeting ahead of the march, and when it lies before the
		// march's end; NaN from a zero distance fails every comparison and also leaves both false.
		if (cosVal * cosVal + tempT * tempT - 1.0D >= 0.0D) {
			if ((cosVal + Math.pow(cosVal * cosVal + tempT * tempT - 1.0D, 0.5D) > 0.001D)
					&& (timeToTargetOver <= distStartHead)) {
				isArrivedStart = true;
			} else {
				isArrivedStart = false;
			}

			if ((cosVal - Math.pow(tempT * tempT + cosVal * cosVal - 1.0D, 0.5D) > 0.001D)
					&& (timeToTargetFollow <= distStartHead)) {
				isArrivedHead = true;
			} else {
				isArrivedHead = false;
			}
		}

		// With the march at (7,0) heading to (10,0), the city at (7,4) and tempT 2, cosVal is 0,
		// the first root is 4 / √3 ≈ 2.31 ≤ 3 and the second has a negative denominator, so
		// delayTicks becomes (int)(100000 × 2.31 / 10000) = 23. When both roots qualify, the
		// shorter one is used.
		if ((!isArrivedStart) && (!isArrivedHead)) {
			this.inRange = false;
		} else {
			this.inRange = true;
			if ((isArrivedStart) && (!isArrivedHead)) {
				this.delayTicks = ((int) (100000.0D * timeToTargetOver / timeNeedPerTile));
			} else if (!isArrivedStart) {
				this.delayTicks = ((int) (100000.0D * timeToTargetFollow / timeNeedPerTile));
			} else if (timeToTargetOver <= timeToTargetFollow) {
				this.delayTicks = ((int) (100000.0D * timeToTargetOver / timeNeedPerTile));
			} else {
				this.delayTicks = ((int) (100000.0D * timeToTargetFollow / timeNeedPerTile));
			}
		}
	}

	/** upkeep is rebuilt from the selected units after this. */
	final void resetUpkeep() {
		this.upkeep = 0.0;
	}

	/** With no unit selected there is no interception delay. */
	final void clearDelay() {
		this.delayTicks = 0;
	}

	/**
	 * (delayTicks + delayTicks) / 3600 is integer division, so delays under 1800 give 0. Delay
	 * 2000, upkeep 60, slowFactor 0.5 and travelTime 0 give 60 × 1 × 0.5 × 3 / (0 + 1) = 90, above
	 * 50, so supplies become 95.
	 */
	public final void computeSupplies() {
		this.supplies = (this.upkeep * ((this.delayTicks + this.delayTicks) / 3600)
				* (1.0D - this.slowFactor) * 3.0D / (Math.pow(this.travelTime, 0.18D) + 1.0D));
		if (this.supplies > 50.0D) {
			this.supplies += 5.0D;
		}
	}

	@Override
	public final void onResume() {
		// Adds the observer again after onPause; one already added is not added twice.
		GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
	}

	@Override
	public final void onPause() {
		// Pausing stops the TIMER ticks, so mode 6 countdowns freeze until onResume adds the
		// observer again.
		GameEventBus.getInstance().deleteObserver(this);
	}

	@Override
	public final void update(Observable o, Object state) {
		// Only mode 6 reacts to a tick: the march's remaining seconds drop by one, and at 0 the
		// expiry tip is shown and the panel closed.
		if (this.mode == 6) {

			if (this.marchInfo.remainingSeconds > 0L) {
				this.marchInfo.remainingSeconds -= 1L;
			} else {
				this.marchInfo.remainingSeconds = 0;
				MainInterface.getInstance().tipView.show(StringIds.marchExpired);
				this.close();
			}

			// With no units chosen, time, supplies and load read 0 without solving the
			// interception.
			if (this.selectedUnitIds.size() == 0) {
				this.delayTicks = 0;
				this.showTime(this.delayTicks);
				int color = GameActivity.instance.getResources().getColor(ColorIds.normalText);
				this.timeText.setTextColor(color);

				this.rateText.setText("0");
				this.remainingText.setText("0");
			} else {
				// The meeting point is solved again each tick because the march keeps moving; only
				// when it is reachable are supplies and buttons recomputed, otherwise send is
				// disabled and the out-of-range text shown.
				this.computeInterception();
				if (this.inRange) {
					this.showTime(this.delayTicks);
					int color = GameActivity.instance.getResources().getColor(ColorIds.normalText);
					this.timeText.setTextColor(color);
					this.computeSupplies();
					this.updateSupplies();
					this.updateButtons();
				} else {
					this.sendButton.setEnabled(false);

					this.timeText.setText(this.getContext().getText(StringIds.outOfRange));
					int color = GameActivity.instance.getResources().getColor(ColorIds.warningText);
					this.timeText.setTextColor(color);

					this.rateText.setText("0");
					this.remainingText.setText("0");
				}
			}
		}
	}
}

/*
 * Shows one city's details from DataCenter packet 11002. The header holds the city name and eleven
 * facility slots. The body holds five stat values with their bonuses, one detail row per slot and
 * a troop list; an optional confirm button sits below. createHeader builds the slot holders, while
 * createBody builds the stat views and detail rows and then calls updateVisibility, updateStats
 * and updateSlots, which reads those holders, so createHeader has to run first. When an 11002
 * response reaches onMessage it calls refresh, which rereads the city and reruns the same three
 * updates. A successful 11024 result requests 11027 and 11002 again.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageCallback;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.data.net.city.Facility;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

import java.util.ArrayList;

public final class CityInfoView extends BaseDialog implements MessageListener, ImageCallback {
	/**
	 * When this is false, createButtonBar returns null and confirmButton stays null. refresh
	 * checks this flag before touching the button.
	 */
	private final boolean showButton;

	/**
	 * Index i is the slot view for slot i, and createHeader reads all eleven entries.
	 */
	private static final int[] slotViewIds = new int[] { ViewIds.uH, ViewIds.uK, ViewIds.uL, ViewIds.uM, ViewIds.uN, ViewIds.uO, ViewIds.uP, ViewIds.uQ, ViewIds.uR, ViewIds.uI, ViewIds.uJ };
	/**
	 * Row i holds the fourteen view ids given to DetailViews for slot i, so rows line up with
	 * slotViewIds by index.
	 */
	private static final int[][] detailViewIds = new int[][] {
		{ ViewIds.jT, ViewIds.wn, ViewIds.tM, ViewIds.uk, ViewIds.vQ, ViewIds.uU, ViewIds.vs, ViewIds.wL, ViewIds.tY, ViewIds.uw, ViewIds.wc, ViewIds.vg, ViewIds.vE, ViewIds.wz },
		{ ViewIds.jW, ViewIds.wq, ViewIds.tP, ViewIds.un, ViewIds.vT, ViewIds.uX, ViewIds.vv, ViewIds.wO, ViewIds.ub, ViewIds.uz, ViewIds.wf, ViewIds.vj, ViewIds.vH, ViewIds.wC },
		{ ViewIds.jX, ViewIds.wr, ViewIds.tQ, ViewIds.uo, ViewIds.vU, ViewIds.uY, ViewIds.vw, ViewIds.wP, ViewIds.uc, ViewIds.uA, ViewIds.wg, ViewIds.vk, ViewIds.vI, ViewIds.wD },
		{ ViewIds.jY, ViewIds.ws, ViewIds.tR, ViewIds.up, ViewIds.vV, ViewIds.uZ, ViewIds.vx, ViewIds.wQ, ViewIds.ud, ViewIds.uB, ViewIds.wh, ViewIds.vl, ViewIds.vJ, ViewIds.wE },
		{ ViewIds.jZ, ViewIds.wt, ViewIds.tS, ViewIds.uq, ViewIds.vW, ViewIds.va, ViewIds.vy, ViewIds.wR, ViewIds.ue, ViewIds.uC, ViewIds.wi, ViewIds.vm, ViewIds.vK, ViewIds.wF },
		{ ViewIds.ka, ViewIds.wu, ViewIds.tT, ViewIds.ur, ViewIds.vX, ViewIds.vb, ViewIds.vz, ViewIds.wS, ViewIds.uf, ViewIds.uD, ViewIds.wj, ViewIds.vn, ViewIds.vL, ViewIds.wG },
		{ ViewIds.kb, ViewIds.wv, ViewIds.tU, ViewIds.us, ViewIds.vY, ViewIds.vc, ViewIds.vA, ViewIds.wT, ViewIds.ug, ViewIds.uE, ViewIds.wk, ViewIds.vo, ViewIds.vM, ViewIds.wH },
		{ ViewIds.kc, ViewIds.ww, ViewIds.tV, ViewIds.ut, ViewIds.vZ, ViewIds.vd, ViewIds.vB, ViewIds.wU, ViewIds.uh, ViewIds.uF, ViewIds.wl, ViewIds.vp, ViewIds.vN, ViewIds.wI },
		{ ViewIds.kd, ViewIds.wx, ViewIds.tW, ViewIds.uu, ViewIds.wa, ViewIds.ve, ViewIds.vC, ViewIds.wV, ViewIds.ui, ViewIds.uG, ViewIds.wm, ViewIds.vq, ViewIds.vO, ViewIds.wJ },
		{ ViewIds.jU, ViewIds.wo, ViewIds.tN, ViewIds.ul, ViewIds.vR, ViewIds.uV, ViewIds.vt, ViewIds.wM, ViewIds.tZ, ViewIds.ux, ViewIds.wd, ViewIds.vh, ViewIds.vF, ViewIds.wA },
		{ ViewIds.jV, ViewIds.wp, ViewIds.tO, ViewIds.um, ViewIds.vS, ViewIds.uW, ViewIds.vu, ViewIds.wN, ViewIds.ua, ViewIds.uy, ViewIds.we, ViewIds.vi, ViewIds.vG, ViewIds.wB },
	};	// 每个插槽对应的详细信息部件ID

	private final CityDetailRequest cityModule;	// 城邦数据管理对象
	ArmyInfo city;					// 城邦数据对象

	View headerView = null;	// 标题视图的根节点
	View bodyView = null;	// 详细视图的根节点

	private TextView attackText = null;			// 攻击属性值
	private TextView attackBonusText = null;	// 攻击属性的加成值
	private TextView defenseText = null;		// 防御属性值
	private TextView defenseBonusText = null;	// 防御属性的加成值
	private TextView speedText = null;			// 速度属性值
	private TextView speedBonusText = null;		// 速度属性的加成值
	private TextView rangeText = null;			// 射程属性值
	private TextView rangeBonusText = null;		// 射程属性的加成值
	private TextView moraleText = null;			// 士气属性值
	private TextView moraleBonusText = null;	// 士气属性的加成值

	private Button confirmButton = null;	// 确定按钮部件

	private LinearLayout listContainer;	// 详细列的容器部件
	private ListView listView;			// 详细列表对象
	private MessageAdapter messageAdapter;		// 列表的数据体对象
	private LinearLayout infoContainer;	// 详细信息的容器部件

	private ArrayList detailRows; // 详细信息列表子项, 用于缓存

	private ArrayList slotViews;  // 插槽部件列表

	private int type;

	/**
	 * 城池的等级.
	 */
	int level = -1;

	/**
	 * 上下文对象.
	 */
	final Context context;

	/**
	 * 构造函数, 完成构造参数变量定义和成员变量初始化.
	 *
	 * @param context     上下文
	 * @param showButton  是否显示按钮
	 * @param type        面板的类型值
	 * @param level       城池的等级
	 */
	public CityInfoView(final Context context, final boolean showButton, final int type, final int level) {
		super(context, StringIds.fA);

		this.showButton = showButton;
		this.context = context;

		// cityModule stays fixed for the life of the view, while city is replaced on each refresh.
		// createHeader takes the title from cityModule.city at the time it runs.
		this.cityModule = (CityDetailRequest) DataCenter.getInstance().getPacket(11002);
		this.city = this.cityModule.city;
		this.type = type;
		this.level = level;

		// The adapter exists before any list view. createBody attaches it to the list, and
		// updateVisibility notifies it.
		this.messageAdapter = new MessageAdapter(this);
	}


	/**
	 * 更新列表的可见性, 当没有内容时设置列表为不可见, 否则设置为可见状态.
	 *
	 */
	private void updateVisibility() {
		// troopCount decides whether the troop area shows at all. Example: troopCount 3 with an
		// empty troops list gives list GONE and info VISIBLE, while troopCount 0 hides both
		// whatever troops holds.
		if (this.city.troopCount > 0) {
			if (this.city.troops.size() > 0) {
				this.messageAdapter.notifyDataSetChanged();
				this.listContainer.setVisibility(View.VISIBLE);
			} else {
				this.listContainer.setVisibility(View.GONE);
			}
			this.infoContainer.setVisibility(View.VISIBLE);
		} else {
			this.listContainer.setVisibility(View.GONE);
			this.infoContainer.setVisibility(View.GONE);
		}
	}


	/**
	 * 更新城池属性值和加成值.
	 */
	private void updateStats() {
		// One format string serves all five bonus lines. It is filled with the base value (total
		// minus bonus) and then the bonus.
		final String format = context.getString(StringIds.oV);

		this.attackText.setText(Integer.toString(this.city.attack));
		this.defenseText.setText(Integer.toString(this.city.defense));
		this.moraleText.setText(Integer.toString(this.city.morale));
		this.speedText.setText(Integer.toString(this.city.speed));
		this.rangeText.setText(Integer.toString(this.city.range));

		// Example: attack 120 with attackBonus 20 formats 100 and 20 and shows the line. A bonus
		// of 0 or below hides the line instead, so a stale bonus from an earlier refresh is hidden
		// too.
		if (this.city.attackBonus <= 0) {
			this.attackBonusText.setVisibility(View.GONE);
		} else {
			this.attackBonusText.setText(
					String.format(
							format,
							Integer.valueOf(this.city.attack - this.city.attackBonus),
							Short.valueOf(this.city.attackBonus)
					)
			);
			this.attackBonusText.setVisibility(View.VISIBLE);
		}

		if (this.city.defenseBonus <= 0) {
			this.defenseBonusText.setVisibility(View.GONE);
		} else {
			this.defenseBonusText.setText(
					String.format(
							format,
							Integer.valueOf(this.city.defense - this.city.defenseBonus),
							Short.valueOf(this.city.defenseBonus)
					)
			);
			this.defenseBonusText.setVisibility(View.VISIBLE);
		}

		if (this.city.speedBonus <= 0) {
			this.speedBonusText.setVisibility(View.GONE);
		} else {
			this.speedBonusText.setText(
					String.format(
							format,
							Integer.valueOf(this.city.speed - this.city.speedBonus),
							Short.valueOf(this.city.speedBonus)
					)
			);
			this.speedBonusText.setVisibility(View.VISIBLE);
		}

		if (this.city.rangeBonus <= 0) {
			this.rangeBonusText.setVisibility(View.GONE);
		} else {
			this.rangeBonusText.setText(
					String.format(
							format,
							Integer.valueOf(this.city.range - this.city.rangeBonus),
							Short.valueOf(this.city.rangeBonus)
					)
			);
			this.rangeBonusText.setVisibility(View.VISIBLE);
		}

		if (this.city.moraleBonus <= 0) {
			this.moraleBonusText.setVisibility(View.GONE);
		} else {
			this.moraleBonusText.setText(
					String.format(
							format,
							Integer.valueOf(this.city.morale - this.city.moraleBonus),
							Short.valueOf(this.city.moraleBonus)
					)
			);
			this.moraleBonusText.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 更新插槽和详细信息, 特殊城池显示11个插槽, 其他显示9个.
	 */
	private void updateSlots() {
		final boolean special = (this.city.special == 1);

		// All eleven slot icons are reset first, so a slot whose facility has gone does not keep
		// its earlier icon after a refresh.
		for (int i = 0; i < 11; ++i) {
			final SlotHolder holder = (SlotHolder) this.slotViews.get(i);
			holder.image.setImageResource(DrawableIds.ap);
		}

		// Special cities walk all 11 slots and others only the first 9. Slots 9 and 10 of a normal
		// city are handled after the loop.
		for (int i = 0; i < (special ? 11 : 9); ++i) {
			Facility facility = null;
			// This is a linear search for the first facility whose slot equals i. A later facility
			// on the same slot is ignored, and a slot with no facility leaves facility null.
			for (int j = 0; j < this.city.facilities.size(); ++j) {
				if (((Facility) this.city.facilities.get(j)).slot == i) {
					facility = (Facility) this.city.facilities.get(j);
					break;
				}
			}

			final SlotHolder holder = (SlotHolder) this.slotViews.get(i);
			if (facility != null) {
				holder.image.setImageResource(DrawableIds.bL);
				ImageLoader.load(facility.icon, GameConfig.cimelia, holder.image);
			}

			final DetailViews view = (DetailViews) this.detailRows.get(i);
			if (facility != null) {
				view.root.setVisibility(View.VISIBLE);

				view.nameText.setText(facility.name);

				// 按品质设置名称颜色
				final byte quality = facility.quality;
				// Quality 4–6, 7–8 and 9–10 each get their own color; anything else, including 0–3
				// and values above 10, uses ColorIds.g. Example: quality 8 picks ColorIds.e.
				if (quality >= 4 && quality <= 6) {
					view.nameText.setTextColor(
							view.panel.context.getResources().getColor(ColorIds.c)
					);
				} else if (quality >= 7 && quality <= 8) {
					view.nameText.setTextColor(
							view.panel.context.getResources().getColor(ColorIds.e)
					);
				} else if (quality >= 9 && quality <= 10) {
					view.nameText.setTextColor(
							view.panel.context.getResources().getColor(ColorIds.n)
					);
				} else {
					view.nameText.setTextColor(
							view.panel.context.getResources().getColor(ColorIds.g)
					);
				}

				// One format string fills all five bonus rows. A row shows only when its bonus is
				// positive, and otherwise it is set to GONE so values left from an earlier
				// facility disappear.
				final String format = view.panel.context.getString(StringIds.iF);

				if (facility.attackBonus > 0) {
					view.attackRow.setVisibility(View.VISIBLE);
					view.attackText.setText(String.format(format, Integer.valueOf(facility.attackBonus)));
				} else {
					view.attackRow.setVisibility(View.GONE);
				}

				if (facility.defenseBonus > 0) {
					view.defenseRow.setVisibility(View.VISIBLE);
					view.defenseText.setText(String.format(format, Integer.valueOf(facility.defenseBonus)));
				} else {
					view.defenseRow.setVisibility(View.GONE);
				}

				if (facility.speedBonus > 0) {
					view.speedRow.setVisibility(View.VISIBLE);
					view.speedText.setText(String.format(format, Integer.valueOf(facility.speedBonus)));
				} else {
					view.speedRow.setVisibility(View.GONE);
				}

				if (facility.rangeBonus > 0) {
					view.rangeRow.setVisibility(View.VISIBLE);
					view.rangeText.setText(String.format(format, Integer.valueOf(facility.rangeBonus)));
				} else {
					view.rangeRow.setVisibility(View.GONE);
				}

				if (facility.moraleBonus > 0) {
					view.moraleRow.setVisibility(View.VISIBLE);
					view.moraleText.setText(String.format(format, Integer.valueOf(facility.moraleBonus)));
				} else {
					view.moraleRow.setVisibility(View.GONE);
				}

				// note is dereferenced here, so a facility must carry a non-null note, with the
				// empty string meaning no note.
				if (facility.note.equals("")) {
					view.noteText.setVisibility(View.GONE);
				} else {
					view.noteText.setVisibility(View.VISIBLE);
					// Newlines become <br /> so that Html.fromHtml keeps the line breaks. The
					// rewritten text is stored back on the facility, so a later refresh finds no
					// newlines left and shows the same result.
					facility.note = facility.note.replace("\n", "<br />");
					view.noteText.setText(Html.fromHtml(facility.note));
				}
			} else {
				view.root.setVisibility(View.GONE);
			}
		}

		// For a normal city the loop never reaches slots 9 and 10. Their holders get select() and
		// their detail rows are hidden instead.
		if (!special) {
			((SlotHolder) this.slotViews.get(9)).select();
			((SlotHolder) this.slotViews.get(10)).select();

			((DetailViews) this.detailRows.get(9)).hide();
			((DetailViews) this.detailRows.get(10)).hide();
		}
	}


	/**
	 * 创建底部导航栏视图.
	 *
	 * @return 底部导航栏视图部件
	 */
	@Override
	public View createButtonBar() {
		// A null return means no button bar. confirmButton then stays null for the life of the
		// view.
		if (!this.showButton) {
			return null;
		}

		View layout = View.inflate(context, LayoutIds.eT, null);

		this.confirmButton = (Button) layout.findViewById(ViewIds.jS);
		this.confirmButton.setOnClickListener(new SubmitClickListener(this));
		// An empty facility list disables the button, and any facility enables it. refresh applies
		// the same rule again after each reload.
		if (this.city.facilities.size() > 0) {
			this.confirmButton.setEnabled(true);
		} else {
			this.confirmButton.setEnabled(false);
		}
		return layout;
	}


	/**
	 * 当位图被读取时收到的回调, 会收到读取的位图.
	 *
	 * @param bitmap 读取的位图对象
	 */
	@Override
	public void onBitmapLoaded(final Bitmap bitmap) {
	}


	/**
	 * 当消息响应到达时将会调用此方法, 可以执行相关处理.
	 *
	 * @param message 消息响应数据对象
	 * @see MessageListener#onMessage(NetMessage)
	 */
	@Override
	public void onMessage(final NetMessage message) {
		switch (message.type) {
		// The 11002 response hides the loading indicator and redraws everything from the freshly
		// received packet.
		case 11002: {
			GameActivity.instance.hideLoading();
			refresh();
			break;
		}


		case 11024: {
			// Result 1 requests 11027 and 11002 with this view as listener, so loading is hidden
			// by the 11002 case when that reply comes back. Result 0 hides loading and shows the
			// lz tip. Any other result does nothing here.
			if (message.result == 1) {
				DataCenter.getInstance().request(false, this, new int[] { 11027, 11002 });
			} else if (message.result == 0) {
				GameActivity.instance.hideLoading();
				MainInterface.getInstance().tipView.show(StringIds.lz);
			}
			break;
		}


		default: {
			break;
		}
		}
	}


	/**
	 * 数据刷新的接口.
	 */
	@Override
	public void refresh() {
		// The city is reread from packet 11002 so that the three updates below draw the packet's
		// current city, not the one captured earlier.
		this.city = ((CityDetailRequest) DataCenter.getInstance().getPacket(11002)).city;

		// All three updates write to views made in createHeader and createBody. Calling refresh
		// before both have run meets null fields.
		updateSlots();
		updateStats();
		updateVisibility();

		if (showButton) {
			// facilities is null-checked here, unlike in createButtonBar.
			if (this.city.facilities != null && this.city.facilities.size() > 0) {
				this.confirmButton.setEnabled(true);
			} else {
				this.confirmButton.setEnabled(false);
			}
		}
	}


	/**
	 * 创建标题视图.
	 *
	 * @return 标题视图的根节点部件
	 */
	@Override
	public View createHeader() {
		this.headerView = View.inflate(this.context, LayoutIds.eU, null);

		final TextView titleText = (TextView) this.headerView.findViewById(ViewIds.DJ);
		// slotViews is created with the header, and updateSlots needs it. The header must
		// therefore exist before createBody reaches updateSlots.
		this.slotViews = new ArrayList(slotViewIds.length);
		for (int i = 0; i < 11; ++i) {
			final SlotHolder holder = new SlotHolder(this, i, slotViewIds[i]);
			this.slotViews.add(holder);
		}
		titleText.setText(this.cityModule.city.name);
		return this.headerView;
	}


	/**
	 * 创建子项视图.
	 *
	 * @return 子项视图的根节点部件
	 */
	@Override
	public View createBody() {
		this.bodyView = View.inflate(context, LayoutIds.eV, null);
		// All ten stat views must be found before updateStats, because it writes to every one of
		// them.
		this.moraleBonusText = (TextView) this.bodyView.findViewById(ViewIds.xb);
		this.attackText = (TextView) this.bodyView.findViewById(ViewIds.tl);
		this.attackBonusText = (TextView) this.bodyView.findViewById(ViewIds.tm);
		this.defenseText = (TextView) this.bodyView.findViewById(ViewIds.tC);
		this.defenseBonusText = (TextView) this.bodyView.findViewById(ViewIds.tD);
		this.speedText = (TextView) this.bodyView.findViewById(ViewIds.xe);
		this.speedBonusText = (TextView) this.bodyView.findViewById(ViewIds.xf);
		this.rangeText = (TextView) this.bodyView.findViewById(ViewIds.xj);
		this.rangeBonusText = (TextView) this.bodyView.findViewById(ViewIds.xk);
		this.moraleText = (TextView) this.bodyView.findViewById(ViewIds.xa);

		this.listView = (ListView) this.bodyView.findViewById(ViewIds.BF);
		// The troop list is disabled, so its rows take no touch input; it only displays data.
		this.listView.setEnabled(false);
		this.listView.setAdapter(this.messageAdapter);
		this.listContainer = (LinearLayout) this.bodyView.findViewById(ViewIds.BE);
		this.infoContainer = (LinearLayout) this.bodyView.findViewById(ViewIds.ke);
		// updateVisibility and updateStats run before detailRows exists. updateSlots needs
		// detailRows, so it is called last.
		updateVisibility();

		updateStats();

		this.detailRows = new ArrayList(detailViewIds.length);
		// Eleven detail rows are always built, even for a normal city, because updateSlots reaches
		// rows 9 and 10 by index to hide them.
		for (int i = 0; i < 11; ++i) {
			final DetailViews view = new DetailViews(this, i, detailViewIds[i]);
			this.detailRows.add(view);
		}

		updateSlots();
		return this.bodyView;
	}
}

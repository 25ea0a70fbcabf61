/*
 * Lists the armies that are reinforced in mode 1, taken from the CityManager data under id 11027.
 * reload filters the full armies list into records and keeps their order; ReinforceDialog calls it
 * before asking its panel to redraw. Each row shows the army's portrait, type, name, level, rank,
 * and stats with bonuses, then one or two partner officers looked up by id in the same data. The
 * row's arrow opens the officer detail after a 11039 request and is visible only for type 0
 * armies.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.model.ReinforceInfo;
import com.belleria.war2victory.game.tables.ItemTables;

import java.util.ArrayList;

public final class ReinforceListAdapter extends BaseAdapter {
	final ReinforceDialog owner;
	CityManager data = (CityManager) DataCenter
			.getInstance().getData(11027);
	private ArrayList records = new ArrayList();

	public ReinforceListAdapter(ReinforceDialog dialog) {
		owner = dialog;
		reload();
	}

	public final void reload() {
		records.clear();

		for (int i = 0; i < data.armies.size(); i++) {
			ArmyInfo army = (ArmyInfo) data.armies
					.get(i);

			// Both checks are needed: reinforce is read only once reinforced equals 1, and mode 1
			// is the id-list form that getView reads.
			if (army.reinforced == 1
					&& army.reinforce.mode == 1) {
				records.add(data.armies.get(i));
			}
		}
	}

	@Override
	public final int getCount() {
		return records.size();
	}

	@Override
	public final Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every item id is 0, so rows can't be told apart by id.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ReinforceItemHolder holder = null;

		// A new row is inflated and its child views are cached in a ReinforceItemHolder kept as
		// the tag; a recycled row reuses it.
		if (convertView == null) {
			holder = new ReinforceItemHolder(this);
			convertView = LayoutInflater.from(GameActivity.instance)
					.inflate(LayoutIds.cC, null);
			holder.portrait = (ImageView) convertView
					.findViewById(ViewIds.kG);
			holder.typeName = (TextView) convertView
					.findViewById(ViewIds.kN);
			holder.arrowButton = (ImageView) convertView
					.findViewById(ViewIds.jD);
			holder.officerName = (TextView) convertView
					.findViewById(ViewIds.kL);
			holder.level = (TextView) convertView
					.findViewById(ViewIds.kI);
			holder.rankIcon = (ImageView) convertView
					.findViewById(ViewIds.kM);
			holder.attackStat = (TextView) convertView
					.findViewById(ViewIds.kK);
			holder.defenseStat = (TextView) convertView
					.findViewById(ViewIds.kJ);
			holder.intelStat = (TextView) convertView
					.findViewById(ViewIds.kH);
			holder.partnerName = (TextView) convertView
					.findViewById(ViewIds.As);
			holder.partnerLevel = (TextView) convertView
					.findViewById(ViewIds.Aq);
			holder.partnerIcon = (ImageView) convertView
					.findViewById(ViewIds.At);
			holder.partnerAttack = (TextView) convertView
					.findViewById(ViewIds.Ar);
			holder.partnerDefense = (TextView) convertView
					.findViewById(ViewIds.Ao);
			holder.partnerIntel = (TextView) convertView
					.findViewById(ViewIds.Ap);
			holder.partnerRow = convertView
					.findViewById(ViewIds.ov);
			holder.secondPartnerName = (TextView) convertView
					.findViewById(ViewIds.CP);
			holder.secondPartnerLevel = (TextView) convertView
					.findViewById(ViewIds.CM);
			holder.secondPartnerIcon = (ImageView) convertView
					.findViewById(ViewIds.CQ);
			holder.secondPartnerAttack = (TextView) convertView
					.findViewById(ViewIds.CO);
			holder.secondPartnerDefense = (TextView) convertView
					.findViewById(ViewIds.CN);
			holder.secondPartnerIntel = (TextView) convertView
					.findViewById(ViewIds.CL);

			convertView.setTag(holder);
		} else {
			holder = (ReinforceItemHolder) convertView.getTag();
		}

		ArmyInfo army = (ArmyInfo) records
				.get(position);
		ImageLoader.load(army.portraitId,
				GameConfig.officer, holder.portrait);
		holder.typeName.setText(ItemTables.typeNames[army.type]);
		holder.officerName.setText(army.name);
		holder.level.setText("Lv." + army.level);
		holder.rankIcon
				.setImageResource(ItemTables.rankIcons[army.rank - 1]);
		// Each stat shows as the value followed by the bonus in brackets, with the bonus cast to
		// int: attack 120 and bonus 15 read "120(+15)".
		holder.attackStat.setText(Integer.toString(army.attack) + "(+"
				+ (int) army.attackBonus + ")");
		holder.defenseStat.setText(Integer.toString(army.defense) + "(+"
				+ (int) army.defenseBonus + ")");
		holder.intelStat.setText(Integer.toString(army.intel) + "(+"
				+ (int) army.intelBonus + ")");

		ReinforceInfo reinforce = army.reinforce;

		// The first id is read without a check, so each record is expected to carry at least one
		// officer id.
		long firstId = (Long) reinforce.officerIds.get(0);
		// Partners are resolved through CityManager.findArmy, not through the list panel's
		// findOfficer.
		ArmyInfo first = data.findArmy(firstId);
		holder.partnerName.setText(first.name);
		holder.partnerLevel.setText("Lv." + first.level);
		holder.partnerIcon
				.setImageResource(ItemTables.rankIcons[first.rank - 1]);
		// Partner stats are base plus extra, with no bonus, unlike the army's own stat line above.
		holder.partnerAttack.setText(Integer.toString(first.attackBase
				+ first.attackExtra));
		holder.partnerDefense.setText(Integer.toString(first.defenseBase
				+ first.defenseExtra));
		holder.partnerIntel.setText(Integer.toString(first.intelBase
				+ first.intelExtra));

		// Decided by the size of the id list, not by reinforce.count as in the officer list. One
		// id hides the whole second-partner row with GONE; two or more fill it from the second id
		// and set it visible again, which a recycled row needs.
		if (reinforce.officerIds.size() == 1)
			holder.partnerRow.setVisibility(View.GONE);
		else {
			long secondId = (Long) reinforce.officerIds.get(1);
			ArmyInfo second = data.findArmy(secondId);

			holder.secondPartnerName.setText(second.name);
			holder.secondPartnerLevel.setText("Lv." + second.level);
			holder.secondPartnerIcon
					.setImageResource(ItemTables.rankIcons[second.rank - 1]);
			holder.secondPartnerAttack.setText(Integer.toString(second.attackBase
					+ second.attackExtra));
			holder.secondPartnerDefense.setText(Integer.toString(second.defenseBase
					+ second.defenseExtra));
			holder.secondPartnerIntel.setText(Integer.toString(second.intelBase
					+ second.intelExtra));
			holder.partnerRow.setVisibility(View.VISIBLE);
		}

		holder.arrowButton
				.setOnClickListener(new ReinforceItemClickListener(this,
						army));
		// Only type 0 armies show the arrow; for other types it stays in the layout as INVISIBLE.
		holder.arrowButton
				.setVisibility(army.type != 0 ? View.INVISIBLE : View.VISIBLE);
		// Even positions get the striped background and odd ones get none: positions 0 and 2 are
		// striped, 1 and 3 are plain.
		convertView
				.setBackgroundResource(position % 2 != 1 ? DrawableIds.bD : 0);
		return convertView;
	}
}

/*
 * Builds the rows of the paged officer list from the CityManager data stored under id 11027, which
 * OfficerListPanel also reads and sorts. The item count comes from armyCount, while each row is
 * read from the armies list by position. A row shows the officer's portrait, name, level, type,
 * rank icon and summed stats, plus up to two partner portraits when the army is reinforced.
 * Clicking a row calls the owning panel with that row's position. The view built for position 0 is
 * stored on the panel.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PagedListAdapter;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.data.net.model.CityManager;
import com.belleria.war2victory.data.net.model.ReinforceInfo;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.layout.view.ClickListenerWrapper;

public final class OfficerListAdapter implements PagedListAdapter {
	/**
	 * The panel that receives row clicks and the first row view, and whose findOfficer resolves
	 * partner ids.
	 */
	final OfficerListPanel owner;
	int[] columnIds;
	private final Context context;
	private final CityManager officers;

	public OfficerListAdapter(OfficerListPanel panel, Context context) {
		owner = panel;

		columnIds = new int[] { ViewIds.gU,
				ViewIds.gV,
				ViewIds.gW,
				ViewIds.gX,
				ViewIds.gY,
				ViewIds.gZ,
				ViewIds.ha };
		this.context = context;
		// Fetched from DataCenter under id 11027, the same id the panel reads; rows index its
		// armies list by position.
		officers = (CityManager) DataCenter
				.getInstance().getData(11027);
	}

	@Override
	public final int getItemCount() {
		// The count comes from armyCount, not armies.size(); each position passed to getItemView
		// indexes armies, so the two must agree.
		return officers.armyCount;
	}

	@Override
	public final View getItemView(int position, View convertView,
			ViewGroup parent) {
		OfficerItemHolder holder = null;

		// A new row is inflated and its child views are cached in a holder kept as the view's tag;
		// a recycled row reuses that holder and skips the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.cX, null);
			holder = new OfficerItemHolder(this);
			holder.background = convertView
					.findViewById(ViewIds.cn);
			holder.name = (TextView) convertView
					.findViewById(ViewIds.DJ);
			holder.portrait = (ImageView) convertView
					.findViewById(ViewIds.ob);
			holder.rankIcon = (ImageView) convertView
					.findViewById(ViewIds.oh);
			holder.typeName = (TextView) convertView
					.findViewById(ViewIds.DM);
			holder.level = (TextView) convertView
					.findViewById(ViewIds.DF);
			holder.defense = (TextView) convertView
					.findViewById(ViewIds.DH);
			holder.attack = (TextView) convertView
					.findViewById(ViewIds.DI);
			holder.intel = (TextView) convertView
					.findViewById(ViewIds.DE);
			holder.partnerRow = convertView
					.findViewById(ViewIds.pN);
			// The partner row is made visible once, when the row is inflated; per-army visibility
			// is then set on the single icons and names below.
			holder.partnerRow.setVisibility(View.VISIBLE);
			holder.partnerIcon = (ImageView) convertView
					.findViewById(ViewIds.ml);
			holder.partnerName = (TextView) convertView
					.findViewById(ViewIds.Fm);
			holder.secondIcon = (ImageView) convertView
					.findViewById(ViewIds.mm);
			holder.secondName = (TextView) convertView
					.findViewById(ViewIds.Fn);
			convertView.setTag(holder);
		} else {
			holder = (OfficerItemHolder) convertView
					.getTag();
		}

		ArmyInfo army = (ArmyInfo) officers.armies
				.get(position);

		ImageLoader.load(army.portraitId,
				GameConfig.officer, holder.portrait);

		holder.name.setText(army.name);
		holder.level.setText(context.getString(StringIds.pq) + army.level);
		// type indexes typeNames directly, while rank counts from 1: rank 1 maps to rankIcons[0].
		holder.typeName.setText(ItemTables.typeNames[army.type]);
		holder.rankIcon
				.setImageResource(ItemTables.rankIcons[army.rank - 1]);
		// The numbers are added before being joined with the empty string, so extra 12 and bonus 5
		// display their sum, not "125".
		holder.defense.setText(army.defenseExtra + army.defenseBonus + "");
		holder.attack.setText(army.attackExtra + army.attackBonus + "");
		holder.intel.setText(army.intelExtra + army.intelBonus + "");
		// Both partner icons start at the placeholder and shown, so a recycled row never keeps
		// another army's portraits or hidden partners.
		holder.partnerIcon.setImageResource(DrawableIds.bL);
		holder.secondIcon.setImageResource(DrawableIds.bL);
		holder.partnerIcon.setVisibility(View.VISIBLE);
		holder.partnerName.setVisibility(View.VISIBLE);
		holder.secondIcon.setVisibility(View.VISIBLE);
		holder.secondName.setVisibility(View.VISIBLE);

		// reinforced == 1 marks a reinforced army; reinforce is read only in that case.
		if (army.reinforced == 1) {
			ReinforceInfo reinforce = army.reinforce;

			// Mode 1 carries a list of officer ids and a count. Count 1 fills the first partner
			// and hides the second, count 2 or more fills both, and count 0 leaves the first as
			// the placeholder. Any other mode names one officer through singleId.
			if (reinforce.mode == 1) {
				if (reinforce.count > 0) {
					long firstId = (Long) reinforce.officerIds.get(0);
					// Partner ids are resolved against the panel's armies list, not against any
					// separate roster.
					ArmyInfo first = OfficerListPanel.findOfficer(owner, firstId);

					ImageLoader.load(
							first.portraitId,
							GameConfig.officer,
							holder.partnerIcon);
					holder.partnerName.setText(first.name);
				}

				if (reinforce.count >= 2) {
					long secondId = (Long) reinforce.officerIds.get(1);
					ArmyInfo second = OfficerListPanel.findOfficer(owner, secondId);

					ImageLoader.load(
							second.portraitId,
							GameConfig.officer,
							holder.secondIcon);
					holder.secondName.setText(second.name);
				} else {
					holder.secondIcon.setVisibility(View.INVISIBLE);
					holder.secondName.setVisibility(View.INVISIBLE);
				}
			} else {
				ArmyInfo single = OfficerListPanel.findOfficer(owner,
						reinforce.singleId);
				ImageLoader.load(single.portraitId, GameConfig.officer,
						holder.partnerIcon);
				holder.partnerName.setText(single.name);
				holder.secondIcon.setVisibility(View.INVISIBLE);
				holder.secondName.setVisibility(View.INVISIBLE);
			}
		} else {
			// Not reinforced: all four partner views are hidden with INVISIBLE, so the row keeps
			// its layout.
			holder.partnerIcon.setVisibility(View.INVISIBLE);
			holder.partnerName.setVisibility(View.INVISIBLE);
			holder.secondIcon.setVisibility(View.INVISIBLE);
			holder.secondName.setVisibility(View.INVISIBLE);
		}

		// A new listener is attached on each bind, so a recycled view reports the position it now
		// shows.
		convertView.setOnClickListener(new ClickListenerWrapper(new OfficerItemClickListener(
				this, position)));

		// Stores the position 0 view on the panel, which returns it from getFirstItemView.
		if (position == 0)
			owner.firstItemView = convertView;

		return convertView;
	}
}

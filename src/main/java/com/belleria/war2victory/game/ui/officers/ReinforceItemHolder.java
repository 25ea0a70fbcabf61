/*
 * Caches the child views of one reinforcement row so ReinforceListAdapter looks them up once per
 * inflated view. The fields form three groups: the reinforced army, its first partner, and its
 * second partner, whose container partnerRow is shown or hidden.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ReinforceItemHolder {
	ImageView portrait;
	TextView typeName;
	ImageView arrowButton;
	TextView officerName;
	TextView level;
	ImageView rankIcon;
	TextView attackStat;
	TextView defenseStat;
	TextView intelStat;
	TextView partnerName;
	TextView partnerLevel;
	ImageView partnerIcon;
	TextView partnerAttack;
	TextView partnerDefense;
	TextView partnerIntel;
	View partnerRow;
	TextView secondPartnerName;
	TextView secondPartnerLevel;
	ImageView secondPartnerIcon;
	TextView secondPartnerAttack;
	TextView secondPartnerDefense;
	TextView secondPartnerIntel;
	final ReinforceListAdapter owner;

	public ReinforceItemHolder(ReinforceListAdapter adapter) {
		owner = adapter;
	}
}

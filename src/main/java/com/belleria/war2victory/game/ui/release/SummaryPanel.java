/*
 * Two-pane summary panel with a button bar that holds a single summary button. The left pane is a
 * plain inflated layout. The right pane shows the march count and troop count from DataCenter data
 * 2027 and player stat 5. The constructor calls onLoad and then onResume. onResume rewrites the
 * first two values from data 2027 and dereferences firstText and secondText, so createRightView
 * must have run before it. applyStats lets a BattleStatsSource write into the stats field.
 */
package com.belleria.war2victory.game.ui.release;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.summary.SummaryStatsData;
import com.belleria.war2victory.game.battle.stats.BattleStatsSource;
import com.belleria.war2victory.game.battle.stats.BattleSummary;
import com.belleria.war2victory.game.player.PlayerStats;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.DualPanePanel;

public final class SummaryPanel extends DualPanePanel
{
	private final Context context;
	private TextView firstText;
	private TextView secondText;
	BattleSummary stats; // 所有统计信息汇总
	
	/**
	 * 构造函数. 
	 * @param context 上下文
	 */
	public SummaryPanel(Context context, BasePopup parent)
	{
		super(context, parent);
		
		this.setMenuId(4104);
		this.setTitleRes(StringIds.summary_title);
		this.context = context;
		this.onLoad();
		this.onResume();
	}
	
	/**
	 * 汇总.
	 */
	public void applyStats(BattleStatsSource data)
	{
		// The source writes its values into the stats object it is given and does not return a new
		// one.
		data.fill(this.stats);
	}
	
	@Override
	public View createView()
	{
		RelativeLayout layout = (RelativeLayout)View.inflate(this.context, LayoutIds.summary_buttons, null);
	
		Button summaryButton = (Button)layout.findViewById(ViewIds.summary_button);
		// The listener keeps this panel for use when the button is clicked.
		summaryButton.setOnClickListener(new SummaryClickListener(this));
		
		return layout;
	}

	@Override
	protected View createLeftView()
	{
		return View.inflate(this.getContext(), LayoutIds.summary_left, null);
	}

	@Override
	protected View createRightView()
	{
		// Data 2027 is read from the DataCenter cache when the pane is built.
		SummaryStatsData data = (SummaryStatsData)DataCenter.getInstance().getData(2027);
		View layout = View.inflate(this.getContext(), LayoutIds.summary_right, null);
		
		this.firstText = (TextView)layout.findViewById(ViewIds.summary_first_value);
		// Appending "" turns the number into text. A plain int passed to setText would be treated
		// as a resource id.
		this.firstText.setText(data.marchCount + "");
		
		this.secondText = (TextView)layout.findViewById(ViewIds.summary_second_value);
		this.secondText.setText(data.troopCount + "");
		
		TextView thirdText = (TextView)layout.findViewById(ViewIds.summary_third_value);
		// Set only when the pane is built. onResume does not update this third value.
		thirdText.setText(PlayerStats.getInstance().getValue(5) + "");
		
		return layout;
	}

	@Override
	public void onPause(){}

	@Override
	public void onResume()
	{
		SummaryStatsData data = 
			(SummaryStatsData)DataCenter.getInstance().getData(2027);
		
		// Re-reads data 2027 on every resume so the two counts follow the latest cached values.
		this.firstText.setText(data.marchCount + "");
		this.secondText.setText(data.troopCount + "");
	}
}

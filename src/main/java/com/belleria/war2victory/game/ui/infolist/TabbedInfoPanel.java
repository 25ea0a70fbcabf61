package com.belleria.war2victory.game.ui.infolist;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.server.march.DataListener;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;
import com.belleria.war2victory.game.ui.detail.DetailView;
import com.belleria.war2victory.game.ui.detail.SummaryView;

/**
 * The Class TabbedInfoPanel.
 */
public final class TabbedInfoPanel extends TabbedDialog implements DataListener
{

	/** The detail view. */
	private DetailView detailView;

	/** The event hub. */
	private final DataManager eventHub;

	/**
	 * Instantiates a new tabbed info panel.
	 */
	public TabbedInfoPanel()
	{
		super(GameActivity.instance, null, (byte) 0);

		// Create tabbed panel
		this.setTitleRes(StringIds.intelTitle);
		this.setMenuId(1001);

		// Add the tabs
		this.addTab(new ArmyTab(this.getContext(), StringIds.armyTabTitle));
		this.addTab(new HeroTab(this.getContext(), StringIds.heroTabTitle));
		this.addTab(new ItemTab(this.getContext(), StringIds.itemTabTitle));

		// Add detail view
		this.detailView = new DetailView(this.getContext());
		// The detail view is kept in a field so onPause can release it.
		this.addTab(this.detailView);

		// Add summary view
		this.addTab(new SummaryView(this.getContext()));

		// Get the event hub
		this.eventHub = DataManager.getInstance();

		// Register this listener
		this.eventHub.addListener(this);
		// Registration is undone in onPause and made again in onResume.
		this.onLoad();
	}

	@Override
	public final void onDataUpdated()
	{
		this.refresh();
	}

	@Override
	public final void onResume()
	{
		this.eventHub.addListener(this);
		this.refresh();
	}

	@Override
	public final void refresh()
	{
		// Only the visible tab is updated. Other tabs keep their content until a later refresh
		// while they are shown.
		final int index = this.getCurrentTab();
		this.getTab(index).refresh();
	}

	@Override
	public final void onPause()
	{
		// Unsubscribe detail update
		this.eventHub.removeListener(this);

		if (this.detailView != null)
		{
			this.detailView.release();
		}
	}
}

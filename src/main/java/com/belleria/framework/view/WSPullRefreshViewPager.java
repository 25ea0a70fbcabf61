/*
 * Builds a pull-to-refresh pager that shows items in pages, each page a grid of rowCount rows by 4
 * columns. The constructor inflates the root layout, reads spacing dimensions, and connects a
 * ViewPagerAdapter and a DotIndicator to the pager. The adapter gets item views from the
 * DataProvider; item k sits on page k / (rowCount * 4). A pull gesture is passed on to the
 * RefreshListener, and a page change moves the indicator. Callers use setItemCount to rebuild the
 * indicator and refresh to rebuild the pages. hasItems and itemCount together decide whether the
 * empty view or the pager is shown.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.game.res.DimenRes;
import core.game.res.DrawableRes;
import core.game.res.IdRes;
import core.game.res.LayoutRes;
import core.game.res.StringRes;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshViewPager;
import com.belleria.war2victory.activity.GameActivity;

import java.util.ArrayList;

public class WSPullRefreshViewPager implements
		PullToRefreshBase.OnRefreshListener<ViewPager> {
	/**
	 * Used to create the page and indicator views; resources and inflater come from
	 * GameActivity.instance instead.
	 */
	public Context context;
	public DataProvider dataProvider;
	public RefreshListener refreshListener;

	/**
	 * Rows per page. Must be positive, since page counts divide by rowCount * 4. A value of 1
	 * selects the large item width, the large column spacing and the card4 placeholder.
	 */
	public int rowCount = 1;
	public int itemWidth;

	public int pageItemSpace;

	public int rowItemSpace;

	public int largeColumnItemSpace;
	public int columnItemSpace;

	/**
	 * The last count passed to setItemCount. It drives the indicator and updateVisibility, and is
	 * separate from adapter.itemCount, which getCount reads from the DataProvider.
	 */
	public int itemCount;

	public ViewGroup rootView;
	public PullToRefreshViewPager refreshView;
	public ViewPagerAdapter adapter;
	public LinearLayout indicatorContainer;
	public boolean hasItems = false;
	public View emptyView;
	public TextView emptyText;

	public Resources resources;
	public LayoutInflater inflater;
	public DotIndicator indicator;

	/**
	 * GameActivity.instance must already be set, because resources and the inflater are read from
	 * it.
	 */
	public WSPullRefreshViewPager(Context context, int rowCount, DataProvider dataProvider) {
		this.context = context;
		this.dataProvider = dataProvider;
		this.rowCount = rowCount;
		resources = GameActivity.instance.getResources();

		inflater = LayoutInflater.from(GameActivity.instance);

		// 页之间的左右的空格
		pageItemSpace = (int) resources
				.getDimension(DimenRes.game_horizental_scroll_page_item_space);

		columnItemSpace = (int) resources
				.getDimension(DimenRes.game_horizental_scroll_colume_item_space);
		largeColumnItemSpace = (int) resources
				.getDimension(DimenRes.game_horizental_scroll_colume_item_space_large);
		rowItemSpace = (int) resources
				.getDimension(DimenRes.game_horizental_scroll_row_item_space);

		if (rowCount == 1)
			itemWidth = (int) resources
					.getDimension(DimenRes.game_gird_item_width);
		else
			itemWidth = (int) resources
					.getDimension(DimenRes.game_gird_item_width_small);

		// Inflated with no parent, so the caller must add rootView to a view hierarchy itself.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(
				LayoutRes.horiontal_scroll_layout, null);

		emptyView = rootView.findViewById(IdRes.empty_info_view);
		emptyText = (TextView) rootView.findViewById(IdRes.empty_info_text);

		refreshView = (PullToRefreshViewPager) rootView
				.findViewById(IdRes.viewpager);
		refreshView.setOnRefreshListener(this);

		ViewPager pullRefreshViewPager = refreshView.getRefreshableView();	
		adapter = new ViewPagerAdapter();
		pullRefreshViewPager.setAdapter(adapter);
		pullRefreshViewPager
				.setOnPageChangeListener(new ViewPageChangeListener());
		indicatorContainer = (LinearLayout) rootView
				.findViewById(IdRes.position_layout);
		indicator = new DotIndicator(indicatorContainer);

		// hasItems is still false here, so the pager is shown and the empty view is hidden.
		updateVisibility();
	}

	public int getCurrentItem() {
		return refreshView.getRefreshableView().getCurrentItem();
	}

	/**
	 * Jumps straight to the page; the false argument turns off the smooth-scroll animation.
	 */
	public void setCurrentItem(int index) {
		refreshView.getRefreshableView().setCurrentItem(index, false);
	}

	/**
	 * The adapter drops its cached pages, and because getItemPosition returns POSITION_NONE, every
	 * page is rebuilt. The indicator is left as it is; only setItemCount rebuilds it.
	 */
	public void refresh() {
		adapter.notifyDataSetChanged();

		updateVisibility();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
		if (null != refreshListener) {
			refreshListener.onPullRefresh();
		}
	}

	/**
	 * A count of zero or less only clears hasItems. A positive value goes to
	 * TextView.setText(int), which reads it as a string resource id. The empty view is made
	 * visible only when hasItems was false and the provider reports no items.
	 */
	public void updateEmptyState(int searchNum) {
		if (searchNum <= 0) {
			hasItems = false;
		} else {
			emptyText.setText(searchNum);
			if (!hasItems && dataProvider.getCount() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
			hasItems = true;
		}
	}

	/**
	 * The early return means a repeated count never rebuilds the indicator. Worked case: rowCount
	 * 2 gives 8 items per page, so 17 items make 2 + 1 = 3 pages and 16 items make exactly 2.
	 */
	public void setItemCount(int count) {
		if (itemCount == count) {
			return;
		}

		itemCount = count;
		// each page holds rowCount rows of 4 items
		indicator.pageCount = itemCount % (rowCount * 4) == 0 ? itemCount
				/ (rowCount * 4) : itemCount / (rowCount * 4) + 1;
		indicator.dots = new ArrayList<ImageView>();
		indicator.dots.clear();
		// The old dots or page text are removed, so each call rebuilds the indicator from nothing.
		indicator.container.removeAllViews();
		if (indicator.pageCount > 0) {
			// Up to 6 pages are shown as dots; 7 or more switch to a single "n/total" text.
			indicator.useDots = indicator.pageCount > 6 ? false : true;
			if (indicator.useDots) {
				for (int i = 0; i < indicator.pageCount; i++) {
					ImageView dot = new ImageView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(pageItemSpace, 0, pageItemSpace, 0);
					dot.setLayoutParams(params);
					dot.setBackgroundResource(DrawableRes.horizonal_view_dot);
					indicator.dots.add(dot);

					indicator.container.addView(dot);
				}
			} else {
				indicator.pageText = new TextView(context);
				indicator.container.addView(indicator.pageText);
			}

			// Marks the first page whatever page the pager is on. With zero pages the container is
			// left empty and nothing is selected.
			indicator.selectDot(0);
		}
		updateVisibility();
	}

	/**
	 * The empty view appears only when hasItems is true and itemCount is zero or less; every other
	 * case shows the pager.
	 */
	public void updateVisibility() {
		if (hasItems && itemCount <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.INVISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		}
	}

	public static interface RefreshListener {
		public abstract void onPullRefresh();
	}

	/**
	 * getCount is the total number of items. getView receives the item index, the view currently
	 * in that slot or null as convertView, and a parent that this class always passes as null.
	 */
	public static interface DataProvider {
		public abstract int getCount();

		public abstract View getView(int index, View convertView,
				ViewGroup parent);
	}

	public class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
		public ViewPageChangeListener() {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			indicator.selectDot(position);
		}
	}

	public class DotIndicator {
		public ArrayList<ImageView> dots;
		public LinearLayout container;
		public ImageView currentDot;
		public TextView pageText;
		public int pageCount = 0;
		public boolean useDots = true;

		public DotIndicator(LinearLayout container) {
			this.container = container;
		}

		/**
		 * Puts the previously current dot back to the normal drawable before marking the new one.
		 * In text mode, index 2 with 9 pages shows "3/9".
		 */
		public void selectDot(int index) {
			if (useDots) {
				if (currentDot != null) {
					currentDot
							.setBackgroundResource(DrawableRes.horizonal_view_dot);
				}

				currentDot = dots.get(index);
				currentDot
						.setBackgroundResource(DrawableRes.horizonal_view_dot_cur);
			} else {
				pageText.setText((index + 1) + "/" + pageCount);
			}
		}
	}

	/**
	 * Caches one PageHolder per page in holders, keyed by page position. A holder's inUse flag
	 * tells instantiateItem whether its container is still attached to the pager.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		public int pageCount;
		public int itemCount = 0;
		public SparseArray<PageHolder> holders = new SparseArray<PageHolder>();

		public ViewPagerAdapter() {
		}

		class PageHolder {
			public boolean inUse = false;

			public LinearLayout container;

			public PageHolder() {
			}
		}

		@Override
		public void startUpdate(View container) {
		}

		/**
		 * Returning POSITION_NONE makes the pager destroy and re-instantiate every page whenever
		 * notifyDataSetChanged is called.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Reads the provider count on every call and stores it in itemCount, which getPageView
		 * checks against. Example: rowCount 1 gives 4 per page, so 9 items make 3 pages.
		 */
		@Override
		public int getCount() {
			itemCount = dataProvider.getCount();
			pageCount = (itemCount % (rowCount * 4)) == 0 ? itemCount
					/ (rowCount * 4) : itemCount / (rowCount * 4) + 1;
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Marking the holder free lets a later instantiateItem reuse its container for another
		 * position.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((android.support.v4.view.ViewPager) container)
					.removeView((View) object);

			PageHolder pageHolder = holders.get(position);
			if (pageHolder != null) {
				pageHolder.inUse = false;
				((ViewPager) container).removeView(pageHolder.container);
			}
		}

		/**
		 * Returns null for empty slots on the last page, judged by itemCount from the latest
		 * getCount call.
		 */
		public View getPageView(View convertView, int position) {

			// 装配位置超出刷新列表个数，直接退出
			if (position >= itemCount)
				return null;

			View view = dataProvider.getView(position,
					convertView, null);

			return view;
		}

		@Override
		public Object instantiateItem(View layout, int position) {
			// The first holder not in use is moved to the new position key. If every holder is in
			// use, a new holder is made.
			int count = holders.size();
			PageHolder holder = null;

			// reuse a holder that is no longer in use
			for (int i = 0; i < count; i++) {
				holder = holders.valueAt(i);
				if (!holder.inUse) {
					// The loop breaks straight after removeAt, so the shifted indices are never
					// read.
					holders.removeAt(i);
					holders.append(position, holder);
					break;
				} else
					holder = null;
			}

			if (holder == null) {
				holder = new PageHolder();
				holders.append(position, holder);
			}

			holder.inUse = true;

			// A new container gets rowCount rows of 4 frames, tagged "layoutRow" + j and
			// "itemFrame" + i, so the reuse branch below can find them again.
			if (holder.container == null) {
				holder.container = new LinearLayout(context);
				holder.container.setOrientation(LinearLayout.VERTICAL);
				holder.container.setGravity(Gravity.CENTER);
				for (int j = 0; j < rowCount; j++) {
					LinearLayout rowLayout = new LinearLayout(context);
					rowLayout.setTag("layoutRow" + j);
					rowLayout.setOrientation(LinearLayout.HORIZONTAL);
					rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);

					for (int i = 0; i < 4; i++) {
						FrameLayout itemFrame = new FrameLayout(context);
						itemFrame.setTag("itemFrame" + i);
						FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
								itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
						int itemSpace = columnItemSpace;
						if (rowCount == 1)
							itemSpace = largeColumnItemSpace;
						frameLayoutParams.setMargins(itemSpace, 0, itemSpace, 0);

						rowLayout.addView(itemFrame, frameLayoutParams);
						// The placeholder card is added before the item view, so in the
						// FrameLayout the item is drawn on top of it.
						int layoutId = (rowCount == 1) ? LayoutRes.pull_refresh_fill_layout_card4
								: LayoutRes.pull_refresh_fill_layout_card8;
						itemFrame
								.addView(inflater.inflate(layoutId, null),
										new ViewGroup.LayoutParams(
												ViewGroup.LayoutParams.WRAP_CONTENT,
												ViewGroup.LayoutParams.WRAP_CONTENT));

						// Item index is page * items per page + row * 4 + column; for example,
						// rowCount 2, page 1, row 1, column 3 gives 8 + 4 + 3 = 15.
						View view = getPageView(null, (position * 4 * rowCount)
								+ (j * 4) + i);
						if (view != null) {
							// This id marks the item view within its frame; the reuse branch looks
							// it up with findViewById.
							view.setId(StringRes.app_name + i);
							itemFrame
									.addView(
											view,
											new ViewGroup.LayoutParams(
													ViewGroup.LayoutParams.WRAP_CONTENT,
													ViewGroup.LayoutParams.WRAP_CONTENT));
						}
					}

					LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Only the second row gets rowItemSpace above it; the first row, and any row
					// after the second, get no top margin.
					if (j == 1)
						rowLayoutParams.setMargins(0, rowItemSpace, 0, 0);
					holder.container.addView(rowLayout, rowLayoutParams);
				}
			} else {
				// A reused container keeps its frames. The current item view is handed to the
				// provider as convertView, then removed if the slot is now empty or added if the
				// slot was empty. When both views exist the frame's children are not changed, so
				// only changes the provider makes to oldView itself show.
				for (int j = 0; j < rowCount; j++) {
					LinearLayout row = (LinearLayout) holder.container
							.findViewWithTag("layoutRow" + j);
					for (int i = 0; i < 4; i++) {
						FrameLayout frameLayout = (FrameLayout) row
								.findViewWithTag("itemFrame" + i);

						View oldView = frameLayout.findViewById(StringRes.app_name + i);

						View view = getPageView(oldView, (position * 4 * rowCount)
								+ (j * 4) + i);
						if (view == null && oldView != null) {
							frameLayout.removeView(oldView);
						}
						if (oldView == null && view != null) {
							view.setId(StringRes.app_name + i);
							frameLayout
									.addView(
											view,
											new ViewGroup.LayoutParams(
													ViewGroup.LayoutParams.WRAP_CONTENT,
													ViewGroup.LayoutParams.WRAP_CONTENT));
						}
					}
				}
			}

			((android.support.v4.view.ViewPager) layout).addView(
					holder.container, 0);
			// The returned container is the object that isViewFromObject compares with each page
			// view.
			return holder.container;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No adapter state is saved, so restoreState has nothing to restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * Clearing holders first means every page rebuilds its layout from scratch; a later
		 * destroyItem finds no holder and only removes the view.
		 */
		@Override
		public void notifyDataSetChanged() {
			holders.clear();
			super.notifyDataSetChanged();
		}

		/**
		 * Drops the cached pages the same way, but does not notify the pager.
		 */
		public void clearHolders() {
			holders.clear();
		}
	}
}

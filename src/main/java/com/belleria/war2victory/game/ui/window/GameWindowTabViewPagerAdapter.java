package com.belleria.war2victory.game.ui.window;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.war2victory.game.ui.popup.BaseDialog;

import java.util.ArrayList;

/**
 * Pages are the views of the given page list, kept by reference, so changes to the list need
 * notifyDataSetChanged.
 */
public class GameWindowTabViewPagerAdapter extends PagerAdapter {
  public ArrayList<BaseDialog> tabs;

  public GameWindowTabViewPagerAdapter(ArrayList<BaseDialog> tabs) {
    this.tabs = tabs;
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(this.tabs.get(position).getView());
  }

  public int getCount() {
    return this.tabs.size();
  }

  /**
   * The page view itself serves as the key object, which isViewFromObject matches by identity.
   */
  public Object instantiateItem(ViewGroup container, int position) {
    View view = this.tabs.get(position).getView();
    container.addView(view, 0);
    return view;
  }

  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}

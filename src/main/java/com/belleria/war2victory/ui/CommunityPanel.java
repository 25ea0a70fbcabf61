/*
 * A popup with no parent whose whole body is one TextView showing StringIds.communityText, size
 * 18, with 32-pixel padding on every side. The text is set once in the constructor, and the resume
 * and pause hooks do nothing.
 */
package com.belleria.war2victory.ui;

import android.content.Context;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 社区面板
 */
public final class CommunityPanel extends BasePopup {

  public CommunityPanel(Context context) {
    super(context, null);
    setTitleRes(StringIds.community);
    TextView text = new TextView(context);
    text.setText(StringIds.communityText);
    text.setTextColor(0xFFFFFFFF);
    text.setTextSize(18);
    text.setPadding(32, 32, 32, 32);
    setPanelView(text);
  }

  public final void onResume() {
  }

  public final void onPause() {
  }
}

/*
 * Main-UI button that opens a new CommunityPanel on every click. It also mirrors its latest
 * selection value into a static field that can be read without an instance.
 */
package com.belleria.war2victory.ui;

import android.content.Context;

import com.belleria.war2victory.game.ui.mainui.button.MainUiButton;
import com.belleria.war2victory.nen.R;

public final class CommunityButton extends MainUiButton {
  public static int selected = 0;

  public CommunityButton(Context context) {
    super(context, 1);
    setLabelRes(R.string.community);
    setIconRes(R.drawable.community);
  }

  public final void onClick() {
    new CommunityPanel(getContext()).showPanel();
  }

  public final void setSelected(int selected) {
    super.setSelected(selected);
    CommunityButton.selected = selected;
  }
}

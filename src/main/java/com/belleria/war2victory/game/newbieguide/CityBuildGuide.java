/*
 * Walks the player through a six-step build tutorial for a fixed CityBuilding. Step 1 highlights
 * the main menu's item 1, and completing it switches to the city. Step 2 opens the build panel on
 * the target and collects its reward. Steps 3 and 4 press option 3 in BuildingPopup and confirm
 * the dialog. Step 5 waits for the target's state to reach 3 and then points at the main panel's
 * button. Step 6 triggers the result popup's action. For each step, runStep sets the tip and
 * stores step + 1, checkStep finds the view to touch, and completeStep performs the action.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.ui.building.BuildingPopup;
import com.belleria.war2victory.game.ui.confirm.ConfirmDialog;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogManager;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.mainui.building.BuildingMenuBar;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.result.ResultPopup;

public final class CityBuildGuide
  extends NewbieGuideStep
{
  private final CityBuilding target;
  
  protected CityBuildGuide(int guideId, CityBuilding building)
  {
    super(guideId);
    this.target = building;
    this.stepCount = 6;
    this.titleId = StringIds.buildGuideTitle;
    // Starts at step 1 of 6, with 4 as the fixed first setStep argument that runStep repeats.
    setStep((byte)4, (byte)1);
  }
  
  @Override
  public final int checkStep()
  {
    if (this.step == 1)
    {
      // Unlike the other guides, step 1 checks an item of the main menu rather than focusing the
      // building.
      if (checkView(MainInterface.getInstance().menu.getItem(1)))
      {
        // jumpTo gets 0 for the menu item, 2 for the option button, 3 for the confirm and panel
        // buttons, and 4 for the result button.
        jumpTo(0);
        return this.step;
      }
    }
    else
    {
      if (this.step == 2)
      {
        // Returns the step on every call, with no popup lookup.
        focusBuilding(this.target);
        return this.step;
      }
      if (this.step == 3)
      {
        BasePopup popup = BasePopup.getCurrent();
        if ((popup instanceof BuildingPopup))
        {
          if (checkView(((BuildingPopup)popup).getOptionButton(3)))
          {
            jumpTo(2);
            return this.step;
          }
        }
      }
      else if (this.step == 4)
      {
        BaseDialog dialog = DialogManager.getCurrent();
        if ((dialog instanceof ConfirmDialog))
        {
          if (checkView(((ConfirmDialog)dialog).getConfirmButton()))
          {
            jumpTo(3);
            return this.step;
          }
        }
      }
      else if (this.step == 5)
      {
        // Until the target reaches state 3 this returns 0. After that, closePanel runs on each
        // check until the panel's button is accepted.
        if (this.target.info.state == 3)
        {
          MainInterface.getInstance().closePanel();
          if (checkView(MainInterface.getInstance().getPanel().getButton()))
          {
            jumpTo(3);
            return this.step;
          }
        }
      }
      else if (this.step == 6)
      {
        BasePopup popup = BasePopup.getCurrent();
        if ((popup instanceof ResultPopup))
        {
          if (checkView(((ResultPopup)popup).getActionButton()))
          {
            jumpTo(4);
            return this.step;
          }
        }
      }
    }
    // Returned when no view was found, or when the step is outside 1–6.
    return 0;
  }
  
  @Override
  protected final void completeStep()
  {
    if (this.step == 1)
    {
      // Switches without the mode check that runStep uses at step 2.
      GameActivity.game.switchToCity();
    }
    else if (this.step == 2)
    {
      // Collects the target's reward using its own buildingId.
      this.target.collectReward(this.target.info.buildingId);
    }
    else if (this.step == 3)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup)) {
        ((BuildingPopup)popup).clickOption(3);
      }
    }
    else if (this.step == 4)
    {
      BaseDialog dialog = DialogManager.getCurrent();
      if ((dialog instanceof ConfirmDialog))
      {
        ((ConfirmDialog)dialog).confirm();
        // Dismisses only after confirming, and only when the current dialog is a ConfirmDialog.
        DialogManager.dismiss();
      }
    }
    else if (this.step == 5)
    {
      MainInterface.getInstance().getPanel().reset();
      // Resets the main panel, then shows it, so step 6 can find the result popup.
      MainInterface.getInstance().getPanel().show();
    }
    else if (this.step == 6)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof ResultPopup))
      {
        ((ResultPopup)popup).performAction();
        // The panel is reset again after the result action, but not shown.
        MainInterface.getInstance().getPanel().reset();
      }
    }
  }
  
  @Override
  protected final void runStep()
  {
    if (this.step == 1)
    {
      // Step 1 only selects tab 0. Switching to the city and opening the build panel wait until
      // step 2.
      BuildingMenuBar.getInstance().selectTab(0);
      this.tipId = StringIds.buildGuideTip1;
    }
    else if (this.step == 2)
    {
      // Skips switchToCity when the mode is already 1.
      if (GameActivity.game.getState().getMode() != 1) {
        GameActivity.game.switchToCity();
      }
      GameActivity.game.getCityView().getBuildPanel().open(this.target);
      this.tipId = StringIds.buildGuideTip2;
    }
    else if (this.step == 3)
    {
      this.tipId = StringIds.buildGuideTip3;
    }
    else if (this.step == 4)
    {
      this.tipId = StringIds.buildGuideTip4;
    }
    else if (this.step == 5)
    {
      this.tipId = StringIds.buildGuideTip5;
    }
    else if (this.step == 6)
    {
      this.tipId = StringIds.buildGuideTip6;
    }
    // Stores the following step number: step 6 stores 7, past stepCount.
    setStep((byte)4, (byte)(this.step + 1));
  }
  
  @Override
  public final void release() {}
}

/*
 * Walks the player through a five-step city tutorial on a fixed CityBuilding. Step 1 opens the
 * build panel on the target and collects its reward. Steps 2 and 3 press option 4 in BuildingPopup
 * and confirm the dialog. Step 4 waits for the target's state to reach 3, then points at the main
 * panel's button and shows the panel. Step 5 triggers the result popup's action. For each step,
 * runStep sets the tip and stores step + 1, checkStep returns the step once the view to touch is
 * found (or 0), and completeStep performs the action.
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

public final class CityStaffGuide
  extends NewbieGuideStep
{
  private final CityBuilding target;
  
  protected CityStaffGuide(int guideId, CityBuilding building)
  {
    super(guideId);
    this.target = building;
    this.stepCount = 5;
    this.titleId = StringIds.staffGuideTitle;
    // Starts at step 1 of 5. The 5 passed first is the fixed setStep argument runStep repeats.
    setStep((byte)5, (byte)1);
  }
  
  @Override
  public final int checkStep()
  {
    if (this.step == 1)
    {
      // Step 1 focuses the target and returns the step on every call.
      focusBuilding(this.target);
      return this.step;
    }
    if (this.step == 2)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup))
      {
        // Option button 4 of the BuildingPopup. A different popup, or a rejected view, falls
        // through to 0.
        if (checkView(((BuildingPopup)popup).getOptionButton(4)))
        {
          jumpTo(2);
          return this.step;
        }
      }
    }
    else
    {
      BaseDialog dialog;
      if (this.step == 3)
      {
        dialog = DialogManager.getCurrent();
        if ((dialog instanceof ConfirmDialog))
        {
          if (checkView(((ConfirmDialog)dialog).getConfirmButton()))
          {
            jumpTo(3);
            return this.step;
          }
        }
      }
      else if (this.step == 4)
      {
        // The target must reach state 3 before closePanel runs. closePanel then repeats on each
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
      else if (this.step == 5)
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
    // Returned when the view is not found or the step is outside 1–5.
    return 0;
  }
  
  @Override
  protected final void completeStep()
  {
    if (this.step == 1)
    {
      // Collects the target's reward with its own buildingId, then returns.
      this.target.collectReward(this.target.info.buildingId);
      return;
    }
    if (this.step == 2)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup)) {
        ((BuildingPopup)popup).clickOption(4);
      }
    }
    else if (this.step == 3)
    {
      BaseDialog dialog = DialogManager.getCurrent();
      if ((dialog instanceof ConfirmDialog))
      {
        ((ConfirmDialog)dialog).confirm();
        // Confirms and then dismisses, only when the current dialog is a ConfirmDialog.
        DialogManager.dismiss();
      }
    }
    else if (this.step == 4)
    {
      // Resets and then shows the main panel, which step 5 relies on to find the result popup.
      MainInterface.getInstance().getPanel().reset();
      MainInterface.getInstance().getPanel().show();
    }
    else if (this.step == 5)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof ResultPopup))
      {
        ((ResultPopup)popup).performAction();
        // The panel is reset after the result action but not shown again.
        MainInterface.getInstance().getPanel().reset();
      }
    }
  }
  
  @Override
  protected final void runStep()
  {
    if (this.step == 1)
    {
      // Selects tab 0, switches to the city only if the mode is not 1, and opens the build panel
      // on the target.
      BuildingMenuBar.getInstance().selectTab(0);
      if (GameActivity.game.getState().getMode() != 1) {
        GameActivity.game.switchToCity();
      }
      GameActivity.game.getCityView().getBuildPanel().open(this.target);
      this.tipId = StringIds.staffGuideTip1;
    }
    else if (this.step == 2) {
      this.tipId = StringIds.staffGuideTip2;
    } else if (this.step == 3) {
      this.tipId = StringIds.staffGuideTip3;
    } else if (this.step == 4) {
      this.tipId = StringIds.staffGuideTip4;
    } else if (this.step == 5) {
      this.tipId = StringIds.staffGuideTip5;
    }
    // Stores the next step number; step 5 stores 6, past stepCount.
    setStep((byte)5, (byte)(this.step + 1));
  }
  
  @Override
  public final void release() {}
}

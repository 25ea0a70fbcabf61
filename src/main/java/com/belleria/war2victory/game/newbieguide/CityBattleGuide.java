/*
 * Walks the player through an eight-step city tutorial built around one CityBuilding held in
 * target. The three overrides all branch on the same step field. runStep sets the tip for the
 * current step and stores step + 1 through setStep. checkStep looks for the view the player should
 * touch and returns the step number when it finds it, or 0 otherwise. completeStep performs that
 * step's action itself. Steps 2–4 and 5–7 follow the same pattern: press an option in
 * BuildingPopup (5, then 6), confirm the dialog, then wait for the target's state to reach 3. Step
 * 8 triggers the result popup's action.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.ui.building.BuildingPopup;
import com.belleria.war2victory.game.ui.building.BuildingQueue;
import com.belleria.war2victory.game.ui.confirm.ConfirmDialog;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogManager;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.mainui.building.BuildingMenuBar;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.result.ResultPopup;

public final class CityBattleGuide
  extends NewbieGuideStep
{
  /**
   * Not final because step 4 of checkStep replaces it with the build panel's building at (0, 0).
   * It is left null when the guide finishes at that point.
   */
  private CityBuilding target;
  
  /**
   * Starts at step 1 of 8. The first setStep argument, 6, is the same fixed value runStep passes
   * on every advance.
   */
  protected CityBattleGuide(int guideId, CityBuilding building)
  {
    super(guideId);
    this.target = building;
    this.stepCount = 8;
    this.titleId = StringIds.battleGuideTitle;
    setStep((byte)6, (byte)1);
  }
  
  @Override
  public final int checkStep()
  {
    // Step 1 needs no popup lookup: it focuses the target and returns the step number on every
    // call.
    if (this.step == 1)
    {
      focusBuilding(this.target);
      return this.step;
    }
    if (this.step == 2)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup))
      {
        // Only when the current popup is a BuildingPopup and checkView accepts its option button
        // 5. Any other popup type falls through to return 0.
        if (checkView(((BuildingPopup)popup).getOptionButton(5)))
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
        // Until the target's info.state reaches 3, this branch does nothing and the method returns
        // 0, so the check simply repeats.
        if (this.target.info.state == 3)
        {
          // Move on to the next building of the build panel, if there is one.
          this.target = null;
          // Takes the build panel's building at (0, 0). If the BuildingQueue is busy or that slot
          // is empty, the guide is finished instead, with tipId set to -1 and target left null.
          CityBuilding nextBuilding = GameActivity.game.getCityView().getBuildPanel().getBuildingAt(0, 0);
          if ((!BuildingQueue.getInstance().isBusy()) && (nextBuilding != null))
          {
            // Step 4's tip is set here rather than in runStep, which clears it to -1 for step 4.
            this.tipId = StringIds.battleGuideTip4;
            this.target = nextBuilding;
            focusBuilding(nextBuilding);
            jumpTo(4);
            return this.step;
          }
          this.tipId = -1;
          GuideManager.getInstance().finishGuide();
        }
      }
      else if (this.step == 5)
      {
        BasePopup popup = BasePopup.getCurrent();
        if ((popup instanceof BuildingPopup))
        {
          if (checkView(((BuildingPopup)popup).getOptionButton(6)))
          {
            jumpTo(2);
            return this.step;
          }
        }
      }
      else if (this.step == 6)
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
      else if (this.step == 7)
      {
        // Once the target reaches state 3, closePanel runs on every check until checkView accepts
        // the panel's button. Only then does it return the step.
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
      else if (this.step == 8)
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
    // Returned when the step's view is not found, and for any step number outside 1–8.
    return 0;
  }
  
  @Override
  protected final void completeStep()
  {
    if (this.step == 1)
    {
      // Steps 1 and 4 both call collectReward with the target's own buildingId.
      this.target.collectReward(this.target.info.buildingId);
      return;
    }
    if (this.step == 2)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup)) {
        ((BuildingPopup)popup).clickOption(5);
      }
    }
    else if (this.step == 3)
    {
      BaseDialog dialog = DialogManager.getCurrent();
      if ((dialog instanceof ConfirmDialog))
      {
        ((ConfirmDialog)dialog).confirm();
        // Confirms and then dismisses through DialogManager. If the current dialog is not a
        // ConfirmDialog, the step does nothing.
        DialogManager.dismiss();
      }
    }
    else if (this.step == 4)
    {
      // Uses whatever target holds at this point, which may be the building that checkStep swapped
      // in at step 4.
      this.target.collectReward(this.target.info.buildingId);
    }
    else if (this.step == 5)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup)) {
        ((BuildingPopup)popup).clickOption(6);
      }
    }
    else if (this.step == 6)
    {
      BaseDialog dialog = DialogManager.getCurrent();
      if ((dialog instanceof ConfirmDialog))
      {
        ((ConfirmDialog)dialog).confirm();
        DialogManager.dismiss();
      }
    }
    else if (this.step == 7)
    {
      // Resets the main panel before showing it. The same pair appears at the panel step in the
      // build and staff guides.
      MainInterface.getInstance().getPanel().reset();
      MainInterface.getInstance().getPanel().show();
    }
    else if (this.step == 8)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof ResultPopup))
      {
        ((ResultPopup)popup).performAction();
        // After the result popup's action, the panel is reset but not shown again.
        MainInterface.getInstance().getPanel().reset();
      }
    }
  }
  
  @Override
  protected final void runStep()
  {
    if (this.step == 1)
    {
      // Step 1 prepares the scene: it selects tab 0, switches to the city only when the mode is
      // not 1, and opens the build panel on the target.
      BuildingMenuBar.getInstance().selectTab(0);
      if (GameActivity.game.getState().getMode() != 1) {
        GameActivity.game.switchToCity();
      }
      GameActivity.game.getCityView().getBuildPanel().open(this.target);
      this.tipId = StringIds.battleGuideTip1;
    }
    else if (this.step == 2) {
      this.tipId = StringIds.battleGuideTip2;
    } else if (this.step == 3) {
      this.tipId = StringIds.battleGuideTip3;
    } else if (this.step == 4) {
      // No tip while waiting for the build to finish. checkStep sets battleGuideTip4 if it moves
      // on to a next building.
      this.tipId = -1;
    } else if (this.step == 5) {
      this.tipId = StringIds.battleGuideTip5;
    } else if (this.step == 6) {
      this.tipId = StringIds.battleGuideTip6;
    } else if (this.step == 7) {
      this.tipId = StringIds.battleGuideTip7;
    } else if (this.step == 8) {
      this.tipId = StringIds.battleGuideTip8;
    }
    // Stores the next step number, for example 4 after running step 3. Running step 8 stores 9,
    // one past stepCount.
    setStep((byte)6, (byte)(this.step + 1));
  }
  
  /**
   * Nothing to undo: this guide registers no observer.
   */
  @Override
  public final void release() {}
}

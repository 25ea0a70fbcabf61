/*
 * Runs a seven-step tutorial on a fixed CityBuilding through the upgrade panel, and observes
 * GameEventBus for its final step. Steps 1–3 focus the building, press option 14 in BuildingPopup
 * and confirm. Steps 4 and 5 focus the building again, with step 5 calling advance and then
 * BuildingService.refresh. Completing step 6 triggers the BuildingDetailPopup's action and
 * registers this object on the bus. From then on, update counts events in updateCount. Step 7
 * waits for that count to pass 0, then shows this guide again under a different title and leaves
 * the bus.
 */
package com.belleria.war2victory.game.newbieguide;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.building.BuildingService;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.ui.building.BuildingDetailPopup;
import com.belleria.war2victory.game.ui.building.BuildingPopup;
import com.belleria.war2victory.game.ui.confirm.ConfirmDialog;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogManager;
import com.belleria.war2victory.game.ui.mainui.building.BuildingMenuBar;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import java.util.Observable;
import java.util.Observer;

public final class CityDefenseGuide
  extends NewbieGuideStep
  implements Observer
{
  private final CityBuilding target;
  /**
   * Count of GameEventBus notifications since construction. It is only compared with 0.
   */
  private int updateCount;
  
  protected CityDefenseGuide(int guideId, CityBuilding building)
  {
    super(guideId);
    this.target = building;
    this.stepCount = 7;
    this.updateCount = 0;
    this.titleId = StringIds.defenseGuideTitle;
    // Starts at step 1 of 7. The 9 is the fixed first setStep argument that runStep repeats.
    setStep((byte)9, (byte)1);
  }
  
  @Override
  public final int checkStep()
  {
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
        // Option button 14 of the BuildingPopup; any other popup leaves the method returning 0.
        if (checkView(((BuildingPopup)popup).getOptionButton(14)))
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
        // Steps 1 and 4 both focus the target and return on every call.
        focusBuilding(this.target);
        return this.step;
      }
      else if (this.step == 5)
      {
        // Step 5 passes an extra 0 to focusBuilding, unlike the other focus steps.
        focusBuilding(this.target, 0);
        return this.step;
      }
      else if (this.step == 6)
      {
        BasePopup popup = BasePopup.getCurrent();
        // Stays null when the current popup is not a BuildingDetailPopup. checkView is then given
        // null.
        View view = null;
        if ((popup instanceof BuildingDetailPopup)) {
          view = ((BuildingDetailPopup)popup).getActionButton();
        }
        if (checkView(view))
        {
          // jumpTo gets 0 here, as in the build guide's menu step.
          jumpTo(0);
          return this.step;
        }
      }
      else if (this.step == 7)
      {
        // Once an event has arrived, show this guide again under the follow-up title.
        if (this.updateCount > 0)
        {
          this.titleId = StringIds.defenseGuideFollowUpTitle;
          GuideManager.getInstance().showGuide(this, false);
          // Leaving the bus stops further counting, so this block runs once per registration.
          GameEventBus.getInstance().deleteObserver(this);
        }
        // Returns the step on every check, whether or not an event has arrived yet.
        return this.step;
      }
    }
    return 0;
  }
  
  @Override
  protected final void completeStep()
  {
    if (this.step == 1)
    {
      this.target.collectReward(this.target.info.buildingId);
      return;
    }
    if (this.step == 2)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup)) {
        ((BuildingPopup)popup).clickOption(14);
      }
    }
    else if (this.step == 3)
    {
      BaseDialog dialog = DialogManager.getCurrent();
      if ((dialog instanceof ConfirmDialog))
      {
        ((ConfirmDialog)dialog).confirm();
        DialogManager.dismiss();
      }
    }
    else if (this.step == 4)
    {
      // Collects the reward a second time, as at step 1, with the target's buildingId.
      this.target.collectReward(this.target.info.buildingId);
    }
    else
    {
      if (this.step == 5)
      {
        // advance runs before BuildingService.refresh, and the method returns before the step 6
        // branch.
        advance();
        BuildingService.refresh();
        return;
      }
      if (this.step == 6)
      {
        BasePopup popup = BasePopup.getCurrent();
        if ((popup instanceof BuildingDetailPopup))
        {
          ((BuildingDetailPopup)popup).performAction();
          // Registration happens only after the detail popup's action. If the popup is of another
          // type, nothing registers, updateCount stays 0, and step 7 never changes the title.
          GameEventBus.getInstance().addObserver(this);
          return;
        }
      }
    }
  }
  
  @Override
  protected final void runStep()
  {
    if (this.step == 1)
    {
      BuildingMenuBar.getInstance().selectTab(0);
      if (GameActivity.game.getState().getMode() != 1) {
        GameActivity.game.switchToCity();
      }
      // Opens the upgrade panel, not the build panel, on the target.
      GameActivity.game.getCityView().getUpgradePanel().open(this.target);
      this.tipId = StringIds.defenseGuideTip1;
    }
    else if (this.step == 2) {
      this.tipId = StringIds.defenseGuideTip2;
    } else if (this.step == 3) {
      // Step 3 uses the staff guide's tip string, and step 4 repeats defenseGuideTip2.
      this.tipId = StringIds.staffGuideTip3;
    } else if (this.step == 4) {
      this.tipId = StringIds.defenseGuideTip2;
    } else if (this.step == 5) {
      this.tipId = StringIds.defenseGuideTip5;
    } else if (this.step == 6) {
      this.tipId = StringIds.defenseGuideTip6;
    } else if (this.step == 7) {
      this.tipId = -1;
    }
    // Stores step + 1 alongside the fixed 9; running step 7 stores 8.
    setStep((byte)9, (byte)(this.step + 1));
  }
  
  @Override
  public final void release()
  {
    // Unlike the other guides, release finishes the guide through GuideManager. It also leaves
    // GameEventBus, which step 6 joined and only step 7 leaves.
    GameEventBus.getInstance().deleteObserver(this);
    GuideManager.getInstance().finishGuide();
  }
  
  @Override
  public final void update(Observable observable, Object data)
  {
    // Called by the bus's notifyObservers. Both arguments are ignored; each call adds one.
    this.updateCount += 1;
  }
}

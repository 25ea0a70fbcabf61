/*
 * Walks the player through a four-step upgrade tutorial on a fixed CityBuilding. Step 1 opens the
 * upgrade panel on the target and collects its reward. Steps 2 and 3 press option 2 in
 * BuildingPopup and confirm the dialog. Step 4 has no action of its own: checkStep waits for the
 * target's state to reach 3, then sets GuideFlags.chained and shows guide 22 from GuideFactory.
 * For each step, runStep sets the tip and stores step + 1, checkStep finds the view to touch, and
 * completeStep performs the action.
 */
package com.belleria.war2victory.game.newbieguide;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.ui.building.BuildingPopup;
import com.belleria.war2victory.game.ui.confirm.ConfirmDialog;
import com.belleria.war2victory.game.ui.dialog.BaseDialog;
import com.belleria.war2victory.game.ui.dialog.DialogManager;
import com.belleria.war2victory.game.ui.mainui.building.BuildingMenuBar;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public final class CityUpgradeGuide
  extends NewbieGuideStep
{
  private final CityBuilding target;
  
  protected CityUpgradeGuide(int guideId, CityBuilding building)
  {
    super(guideId);
    this.target = building;
    this.stepCount = 4;
    this.titleId = StringIds.upgradeGuideTitle;
    // Starts at step 1 of 4, with 2 as the fixed first setStep argument.
    setStep((byte)2, (byte)1);
  }
  
  @Override
  public final int checkStep()
  {
    if (this.step == 1)
    {
      // Step 1 focuses the target and returns on every call.
      focusBuilding(this.target);
      return this.step;
    }
    if (this.step == 2)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup))
      {
        View view = ((BuildingPopup)popup).getOptionButton(2);
        // Here the option button is checked against null before checkView; a null button falls
        // through to 0.
        if ((view != null) && (checkView(view)))
        {
          jumpTo(2);
          return this.step;
        }
      }
    }
    else if (this.step == 3)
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
    else if ((this.step == 4) && (this.target.info.state == 3))
    {
      // Hand over to guide 22 once the upgrade has finished.
      GuideFlags.chained = true;
      GuideManager manager = GuideManager.getInstance();
      // The instance returned here is not used; createGuide is called on the class.
      GuideFactory.getInstance();
      manager.showGuide(GuideFactory.createGuide(22), false);
      // Returns 0 even after showing guide 22, just as when the state is not yet 3.
      return 0;
    }
    return 0;
  }
  
  @Override
  protected final void completeStep()
  {
    // Only steps 1–3 have actions; step 4 does nothing here.
    if (this.step == 1)
    {
      this.target.collectReward(this.target.info.buildingId);
    }
    else if (this.step == 2)
    {
      BasePopup popup = BasePopup.getCurrent();
      if ((popup instanceof BuildingPopup)) {
        ((BuildingPopup)popup).clickOption(2);
      }
    }
    else if (this.step == 3)
    {
      BaseDialog dialog = DialogManager.getCurrent();
      if ((dialog instanceof ConfirmDialog))
      {
        ((ConfirmDialog)dialog).confirm();
        // Confirms and then dismisses, only for a ConfirmDialog.
        DialogManager.dismiss();
      }
    }
  }
  
  @Override
  protected final void runStep()
  {
    if (this.step == 1)
    {
      BuildingMenuBar.getInstance().selectTab(0);
      // Switches only when the mode is not already 1, the city.
      if (GameActivity.game.getState().getMode() != 1) {
        GameActivity.game.switchToCity();
      }
      GameActivity.game.getCityView().getUpgradePanel().open(this.target);
      this.tipId = StringIds.upgradeGuideTip1;
    }
    else if (this.step == 2) {
      this.tipId = StringIds.upgradeGuideTip2;
    } else if (this.step == 3) {
      this.tipId = StringIds.upgradeGuideTip3;
    } else if (this.step == 4) {
      // No tip for step 4, while checkStep waits for the upgrade.
      this.tipId = -1;
    }
    // Stores step + 1 with the fixed 2; running step 4 stores 5.
    setStep((byte)2, (byte)(this.step + 1));
  }
  
  /**
   * Nothing to undo: this guide registers no observer.
   */
  @Override
  public final void release() {}
}

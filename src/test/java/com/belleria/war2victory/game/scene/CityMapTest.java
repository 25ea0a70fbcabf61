/*
 * Plays the city screen the way a player does, through map taps and button ids, and checks each
 * building's info in the CityMap items array. Small helpers compute a slot's tap point, poll a
 * condition in 100 ms steps and combine tap, choice and wait into a build. A building's status is
 * 1 while it upgrades or builds, 0 once that is done, and 2 after a demolish is confirmed. Tests
 * depend on the answered timings and prices, such as a 10 s upgrade, a demolish under 5 s when
 * sped up, and 600 gold for a speed-up.
 */
package com.belleria.war2victory.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.belleria.war2victory.GameActivityBelleria;
import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.data.net.task.TaskData;
import com.belleria.war2victory.data.net.task.TaskItem;
import com.belleria.war2victory.game.building.CityBuilding;
import com.belleria.war2victory.game.server.flow.model.UpgradeTarget;
import com.belleria.war2victory.game.server.task.BuildingUpgradeTask;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The city's jobs as a player does them: the buildings, their menu, upgrade, build, demolish, speed-up, tasks. */
public class CityMapTest extends GameTest {

    /**
     * This returns the live building object, so conditions passed to until read it fresh on every
     * check.
     */
    private CityBuilding building(int slot) {
        return activity.getMainScene().getCityMap().items[slot];
    }

    /** Taps the building of a slot (the slots lie in rows of 11, 140 px apart, from 90,160). */
    private void tap(int slot) throws Exception {
        // For slot 13: x is 90 + (13 % 11) * 140 = 370 and y is 160 + (13 / 11) * 280 = 440.
        activity.getMainScene().getCityMap().onTap(90 + slot % 11 * 140, 160 + slot / 11 * 280);
        // 800 ms gives the menu or dialog opened by the tap time to appear before the next click.
        Screen.run(800);
    }

    private void until(BooleanSupplier done) throws Exception {
        // The condition is polled at most 150 times, 100 ms apart, so it gets 15 s of run time;
        // the assert after the loop fails the test if it still does not hold.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Screen.run(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private void build(int slot, String choice) throws Exception {
        tap(slot);
        click(choice);
        // This waits only for the build to start (status 1), not to finish, so callers can act on
        // the busy building.
        until(() -> building(slot).info.status == 1);
    }

    @Test
    public void upgradeCountsDownAndRaisesTheLevelAlsoAfterSigningInAgain() throws Exception {
        enterGame("hank");
        assertEquals("Headquarters", building(0).info.name);
        assertEquals(1, building(0).info.level);
        tap(0);
        assertTrue(Screen.clickable(activity).contains("building_upgrade"));
        assertTrue(Screen.clickable(activity).contains("building_detail"));
        click("building_upgrade");
        assertTrue(Screen.texts().contains("Headquarters, level 1. Level 2 takes 00:00:10."));
        // The first confirm closes the level and time info; the second dialog asks for the upgrade
        // itself.
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("Upgrade Headquarters to level 2? It takes 00:00:10."));
        click("dialog_confirm");
        assertEquals(1, building(0).info.status);
        long left = building(0).info.remainingTime;
        // Two seconds of run time must lower remainingTime, which proves the timer counts down.
        Screen.run(2000);
        assertTrue("it counts down", building(0).info.remainingTime < left);
        // The 10 s upgrade fits well within the 15 s that until allows.
        until(() -> building(0).info.level == 2 && building(0).info.status == 0);

        // Clearing both flags and building a new activity restarts the game at sign-in, so level 2
        // has to come back from the server rather than from the old objects.
        AccountData.loggedIn = false; // the game starts again, signed out
        AccountData.sdkLogin = false;
        activity = Robolectric.buildActivity(GameActivityBelleria.class).setup().get();
        toSignIn();
        signIn("hank", "secret");
        waitFor("info_confirm");
        click("info_confirm");
        waitFor("main_button1");
        assertEquals(2, building(0).info.level);
    }

    @Test
    public void freeSlotOffersTypesAndBuildsOne() throws Exception {
        enterGame("ivy");
        tap(1);
        assertTrue(Screen.texts().contains("Build on this slot:"));
        assertTrue(Screen.texts().contains("Research Lab"));
        // The second build choice is a Steel Mill; its name is read only once the build has
        // started.
        click("build_choice2");
        until(() -> building(1).info.status == 1);
        assertEquals("Steel Mill", building(1).info.name);
        until(() -> building(1).info.level == 1 && building(1).info.status == 0);
    }

    @Test
    public void theCityShowsItsBuildingsAgainAfterTheWorldMap() throws Exception {
        enterGame("nina");
        build(1, "build_choice1");
        final int farm = building(1).info.type;
        // main_button2 is pressed twice to leave the city and come back, and the buildings must
        // then be shown again, including the one built in this session.
        click("main_button2");
        click("main_button2");
        assertEquals(1, building(0).info.level);
        assertEquals("the build since sign-in", farm, building(1).info.type);
    }

    @Test
    public void demolishLowersALevelAndABusyBuildingRefusesIt() throws Exception {
        enterGame("judy");
        tap(0);
        click("building_detail");
        assertTrue(Screen.texts().contains("Headquarters, level 1."));
        click("dialog_confirm");
        // Confirming the demolish sets status 2.
        assertEquals(2, building(0).info.status);
        tap(0);
        click("building_detail");
        // A second demolish on the now busy building is refused by the server.
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("The server refused the action."));
        click("dialog_confirm");
        // When a level 1 building is demolished, its slot is emptied: type 0 and level 0.
        until(() -> building(0).info.type == 0);
        assertEquals(0, building(0).info.level);
    }

    @Test
    public void aLevelOneDemolishSpedUpForGoldFreesTheSlotAtOnce() throws Exception {
        enterGame("owen");
        tap(0);
        click("building_detail");
        click("dialog_confirm");
        // The 5 s bound below is measured in wall-clock time from this point, not in screen run
        // time.
        final long start = System.currentTimeMillis();
        tap(0);
        // building_progress opens the speed-up, and the two confirms accept its price; each click
        // gets 300 ms to take effect.
        for (String id : new String[] {"building_progress", "dialog_confirm", "dialog_confirm"}) {
            Screen.find(activity, id).performClick();
            Screen.run(300);
        }
        until(() -> building(0).info.type == 0);
        assertTrue("before the 5 s demolish ends", System.currentTimeMillis() - start < 5000);
        assertEquals(0, building(0).info.level);
    }

    @Test
    public void speedUpSpendsGoldOrShowsTheRechargePromptWhenShort() throws Exception {
        enterGame("kate");
        build(1, "build_choice1");
        tap(1);
        click("building_progress");
        click("dialog_confirm");
        // The speed-up costs 600 of 1000 gold, which leaves the 400 shown in the second prompt.
        assertTrue(Screen.texts().contains("Finish Farm now for 600 gold? You have 1000 gold."));
        click("dialog_confirm");
        until(() -> building(1).info.level == 1 && building(1).info.status == 0);

        build(2, "build_choice3");
        tap(2);
        click("building_progress");
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("Finish Oil Well now for 600 gold? You have 400 gold."));
        click("dialog_confirm");
        // With 400 gold against a cost of 600, the recharge prompt appears and the building stays
        // busy at status 1.
        assertTrue(Screen.texts().contains("Not enough gold. Recharge now?"));
        assertEquals(1, building(2).info.status);
    }

    @Test
    public void mainButtonSixShowsTheTimedTasksAndStartsOneThatCountsDownAlsoAfterThreeOpenings() throws Exception {
        enterGame("liam");
        click("main_button6");
        waitFor("task_item_start");
        assertTrue(Screen.texts().contains("Timed Tasks"));
        assertTrue(Screen.texts().contains("Supply convoy"));
        click("task_item_start");
        assertTrue(Screen.texts().contains("Start this task? It takes 300 s."));
        click("dialog_confirm");
        assertTrue(Screen.texts().contains("Started"));
        assertTrue(Screen.clickable(activity).contains("task_item_cancel"));
        // The first opening is checked at once; openings 2 and 3 close and reopen the panel first,
        // to show the countdown keeps its pace each time.
        for (int opening = 1; opening <= 3; opening++) {
            if (opening > 1) {
                click("popup_close");
                click("main_button6");
                waitFor("task_item_cancel");
            }
            // The task checked is the third entry in packet 16001's list.
            TaskItem task = ((TaskData) DataCenter.getInstance().getPacket(16001)).tasks.get(2);
            long left = task.remainingTime, at = SystemClock.uptimeMillis();
            Screen.run(3000);
            // The drop in remainingTime must match the elapsed uptime to within 1000 ms; for
            // example, a 3000 ms run should remove about 3000.
            assertEquals("a second a second, opening " + opening, SystemClock.uptimeMillis() - at, left - task.remainingTime, 1000);
        }
    }

    @Test
    public void buildingUpgradeTaskUpgradesACitysBuilding() throws Exception {
        enterGame("mona");
        // The target pairs the home city id from packet 1017 with building 0's id.
        long cityId = ((PlayerData) DataCenter.getInstance().getData(1017)).homeCity.id;
        new BuildingUpgradeTask(new UpgradeTarget(cityId, building(0).info.id)).reload();
        Screen.run(1000);
        assertTrue(Screen.texts().contains("The upgrade has started."));
        tap(0);
        click("building_detail");
        // The rest of the busy text depends on the time left, so only its start is compared.
        assertTrue(Screen.texts().stream().anyMatch(text -> text.startsWith("Headquarters, level 1. Busy, ")));
    }
}

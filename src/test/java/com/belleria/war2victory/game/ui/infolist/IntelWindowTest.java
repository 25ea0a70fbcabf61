/*
 * Drives the intel window from main_button5 and the march detail it opens. Rows are found by view
 * id plus a text prefix, because many rows share ids. Tests that need a march first call
 * attackWarden, and march rows read "owner [x,y] > [x,y]". Countdown tests pause and resume the
 * current popup, then check the shown time still moves. The detail test writes
 * DetailPanel.intelInfo.state and DetailData.recallTimeLeft directly to reach each branch without
 * a server reply.
 */
package com.belleria.war2victory.game.ui.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.game.building.WorldMapView;
import com.belleria.war2victory.game.ui.battle.GeneralDeployPanel;
import com.belleria.war2victory.game.ui.popup.BasePopup;

import org.junit.Test;

import java.time.LocalTime;

/** The intel window (main button 5) and the march detail. */
public class IntelWindowTest extends GameTest {

    /** The row (the clickable parent) of the shown text view with that id and text. */
    private View row(String id, String text) throws Exception {
        // The id is looked up by resource name in the app's package. Each root is searched in
        // order, and the first match is climbed to its clickable ancestor.
        for (View root : Screen.roots()) {
            View found = find(root, activity.getResources().getIdentifier(id, "id", activity.getPackageName()), text);
            while (found != null && !found.hasOnClickListeners()) found = (View) found.getParent();
            if (found != null) return found;
        }
        // Throws instead of returning null, so a missing row fails at the lookup with the text it
        // wanted.
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View v, int id, String text) {
        // Any shown view with that id is cast to TextView. The match is by prefix, so "Alice
        // [47,63] > [10,10]" also finds a row whose text runs on after it.
        if (v.isShown() && v.getId() == id && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void openMarchDetail() throws Exception {
        // The default march goes from Alice's city at [47,63] to the city at [10,10].
        openMarchDetail("Alice [47,63] > [10,10]");
    }

    private void openMarchDetail(String march) throws Exception {
        click("main_button5");
        waitFor("popup_tab5");
        // reinforceButton appearing is the sign the detail popup has opened.
        row("armyName", march).performClick();
        waitFor("reinforceButton");
    }

    @Test
    public void aSightingAttacksItsOwnerAndTheMarchShowsItsDetail() throws Exception {
        enterGame("Alice");
        click("main_button5");
        waitFor("popup_tab5");
        assertTrue(Screen.texts().containsAll(java.util.Arrays.asList("Army", "Targets", "Sightings", "Marches", "Summary")));
        click("popup_tab3");
        // Clicking the Warden's sighting row starts an attack on its owner, which gives a march to
        // open below.
        row("ownerName", "Warden").performClick();
        Screen.run(500);
        click("popup_close");
        openMarchDetail();
        assertTrue(Screen.texts().containsAll(java.util.Arrays.asList("March detail", "Marching", "Attack", "Warden's city", "Time left")));
    }

    /** An Attack from the tile panel's deploy panel (march type 3) is an attack in its popup and its detail. */
    @Test
    public void anAttackMarchIsCalledAnAttack() throws Exception {
        enterGame("Alice");
        click("main_button2");
        Screen.run(1500);
        WorldMapView map = activity.getMainScene().getWorldMap();
        map.onTap(645 + 107, 370 + 54);
        waitFor("cmd_button_1");
        click("cmd_button_1");
        waitFor("sendButton");
        click("seekInputIcon");
        type("number_input", "40");
        click("number_confirm");
        click("sendButton");
        // The march ends at [48,63], one tile east of Alice's [47,63], which matches the tapped
        // field.
        openMarchDetail("Alice [47,63] > [48,63]");
        assertEquals("Attack", ((TextView) Screen.find(activity, "stateText")).getText().toString());
        click("popup_close");
        // The map is drawn once into an offscreen 1280×720 bitmap before the march at the screen
        // centre is tapped for its tile popup.
        map.draw(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)), new Paint());
        map.onTap(645, 370);
        waitFor("retreatButton");
        assertTrue(Screen.texts().contains("Attack:"));
    }

    @Test
    public void theWindowCountsTheMarchesDownAgainAfterAPause() throws Exception {
        enterGame("Alice");
        attackWarden();
        click("main_button5");
        waitFor("popup_tab5");
        assertTrue(BasePopup.getCurrent() instanceof TabbedInfoPanel);
        BasePopup.getCurrent().onPause();
        BasePopup.resumeCurrent();
        // The time is read only after resume. A change over the following 2.1 s shows the resumed
        // window ticks.
        String left = time("Alice [47,63] > [10,10]");
        Screen.run(2100);
        String now = time("Alice [47,63] > [10,10]");
        assertNotEquals(left, now);
        // Both texts must parse as LocalTime. For example, 00:05:10 to 00:05:08 gives 2, within
        // the allowed 3 for about two seconds of running.
        assertTrue("a second a second: " + left + " to " + now,
                LocalTime.parse(left).toSecondOfDay() - LocalTime.parse(now).toSecondOfDay() <= 3);
    }

    private String time(String march) throws Exception {
        // The armyValue view inside the march's row holds its time left.
        return ((TextView) row("armyName", march).findViewById(activity.getResources().getIdentifier("armyValue", "id",
                activity.getPackageName()))).getText().toString();
    }

    @Test
    public void detailShowsStatusAndTimeAndRecallChecksItsTime() throws Exception {
        enterGame("Alice");
        attackWarden();
        openMarchDetail();
        DetailPanel panel = (DetailPanel) BasePopup.getCurrent();
        TextView time = (TextView) Screen.find(activity, "timeText");
        String left = time.getText().toString();
        Screen.run(2100);
        assertNotEquals("the time left counts down", left, time.getText().toString());
        panel.onPause();
        BasePopup.resumeCurrent();
        left = time.getText().toString();
        Screen.run(2100);
        assertNotEquals("and again after a pause", left, time.getText().toString());

        // State 1 shows Arrived with an arrival time, state 2 hides the time, and an unhandled
        // state such as 7 shows Unknown.
        panel.intelInfo.state = 1;
        panel.refresh();
        assertTrue(Screen.texts().containsAll(java.util.Arrays.asList("Arrived", "Arrives at")));
        panel.intelInfo.state = 2;
        panel.refresh();
        assertEquals(View.INVISIBLE, time.getVisibility());
        panel.intelInfo.state = 7;
        panel.refresh();
        assertTrue(Screen.texts().contains("Unknown"));

        DetailData detail = (DetailData) DataCenter.getInstance().getPacket(19002);
        // A negative time left refuses the recall locally. With 60000 the recall goes ahead and
        // the field siege panel opens.
        detail.recallTimeLeft = -1;
        click("recallButton");
        assertTrue(Screen.texts().contains("Too late to recall this march"));
        detail.recallTimeLeft = 60000;
        click("recallButton");
        Screen.run(1000);
        assertTrue("the field siege opens", BasePopup.getCurrent() instanceof GeneralDeployPanel);
    }
}

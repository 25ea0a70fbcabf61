package com.belleria.war2victory.game.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.ui.LoginChooserFragment;
import com.belleria.war2victory.util.ActionSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BasePopupTest {
	/** The activity without the splash screen, whose art is not in the build yet. */
	public static final class PlainActivity extends GameActivity {
		@Override protected void initSdk() { }
		@Override protected void createGameController() { }
		@Override protected void createPromptHandler() { }
		@Override protected void createSplashView() { }
		@Override public void registerMainButtons() { }
	}

	@Test
	public void actionSenderShowsItsTextAndItsButtonRunsTheListener() {
		final GameActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
		final boolean[] clicked = {false};
		ActionSender.show("Server closed.", v -> clicked[0] = true);

		final View decor = activity.getWindow().getDecorView();
		final TextView message = decor.findViewById(ViewIds.dialog_message);
		assertEquals("Server closed.", message.getText().toString());
		assertTrue(message.isShown());
		decor.findViewById(ViewIds.dialog_confirm).performClick();
		assertTrue(clicked[0]);
		assertNull(decor.findViewById(ViewIds.dialog_message));
	}

	@Test
	public void loginChooserShowsOnThePanelLayer() {
		final GameActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
		new LoginChooserFragment(activity, null, null).show();

		final View submit = BasePopup.panelLayer.findViewById(ViewIds.login_submit);
		assertTrue(submit.isShown());
		assertEquals("Login", ((TextView) BasePopup.panelLayer.findViewById(ViewIds.popup_title)).getText().toString());
	}
}

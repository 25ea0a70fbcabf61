/*
 * Game-specific activity that fills the GameActivity base class's hooks with this game's network
 * setup, controller, prompt handler, splash screen, main-menu buttons and platform SDK. initialize
 * stores the instance in a static field and configures NetworkClient and PacketRegistry before the
 * base initialization runs. Activity results are passed on to a single registered
 * ActivityResultListener.
 */
package com.belleria.war2victory;

import android.content.Intent;

import com.belleria.billing.ActivityResultListener;
import com.belleria.net.NetworkClient;
import com.belleria.sdk.error.GameServerException;
import com.belleria.sdk.platform.PlatformSdk;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.dialog.GameStateHandler;
import com.belleria.war2victory.dialog.PromptHandler;
import com.belleria.war2victory.game.core.PacketRegistry;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.mainui.buttons.SettingsMainButton;
import com.belleria.war2victory.game.ui.mainui.buttons.IntelMainButton;
import com.belleria.war2victory.game.ui.mainui.buttons.DispatchMainButton;
import com.belleria.war2victory.game.ui.mainui.buttons.ArmyMainButton;
import com.belleria.war2victory.game.ui.mainui.buttons.WorldMapMainButton;
import com.belleria.war2victory.game.ui.mainui.buttons.LocateMainButton;
import com.belleria.war2victory.game.ui.mainui.buttons.TimedTaskMainButton;
import com.belleria.war2victory.game.ui.mainui.buttons.OfficersMainButton;
import com.belleria.war2victory.packet.PacketFactory;
import com.belleria.war2victory.ui.CommunityButton;
import com.belleria.war2victory.ui.SplashView;

public class GameActivityBelleria extends GameActivity {

    /**
     * Only one listener is held. Each set call replaces the previous one, and setting null stops
     * forwarding.
     */
    private ActivityResultListener activityResultListener;
    /**
     * Assigned in initialize, so it stays null until the activity has initialized.
     */
    public static GameActivityBelleria instance;

    @Override
    protected final void initialize() {
        instance = this;
        // The base URL and packet factory are set before super.initialize(), so both are already
        // in place while the base initialization runs.
        NetworkClient.getInstance().setBaseUrl(getString(StringIds.payment_server));
        PacketRegistry.getInstance().setPacketFactory(new PacketFactory());
        super.initialize();
    }

    public final void setActivityResultListener(ActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    /**
     * This hook and the two that follow give the base class its game-specific objects through the
     * inherited gameController, promptHandler and splashView fields.
     */
    @Override
    protected final void createGameController() {
        this.gameController = new GameStateHandler();
    }

    @Override
    protected final void createPromptHandler() {
        this.promptHandler = new PromptHandler();
    }

    @Override
    protected final void createSplashView() {
        this.splashView = new SplashView(this);
    }

    @Override
    public final void registerMainButtons() {
        // Nine buttons are added in this order, each built with GameActivity.current rather than
        // this instance.
        MainInterface.getInstance().addButton(new DispatchMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new WorldMapMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new OfficersMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new ArmyMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new IntelMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new TimedTaskMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new LocateMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new SettingsMainButton(GameActivity.current));
        MainInterface.getInstance().addButton(new CommunityButton(GameActivity.current));
    }

    @Override
    protected final void initSdk() {
        try {
            // A GameServerException from PlatformSdk.init is not rethrown. It is only recorded in
            // the inherited sdkInitFailed flag.
            PlatformSdk.init(this, "Europe_And_America", "ww2_add_en", "en", "YOUR_APP_ID", "YOUR_APP_SECRET");
        } catch (GameServerException gameServerErrorException) {
            this.sdkInitFailed = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped when no listener has been set.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }

    }
}

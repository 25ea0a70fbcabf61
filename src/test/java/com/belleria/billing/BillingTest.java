/*
 * Drives the billing flow end to end through GameTest's helpers (enterGame, click, waitFor,
 * servers) and Screen. It covers the recharge prompt after a gold shortfall, the market listing,
 * unpaid, paid, repeated and pending purchases, order and server failures, and setup and consume
 * failures. Results are checked through the texts on screen, the absence of the loading view, and
 * servers.orders(), which maps each order id to whether it was paid. BillingHelper.payNext decides
 * whether the next store purchase succeeds.
 */
package com.belleria.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belleria.net.NetworkClient;
import com.belleria.net.command.Command;
import com.belleria.notify.PurchaseNotify;
import com.belleria.params.RequestParams;
import com.belleria.pay.inapp.BillingHelper;
import com.belleria.pay.inapp.BillingResult;
import com.belleria.pay.inapp.Purchase;
import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.game.action.data.TradeData;
import com.belleria.war2victory.game.event.MarketHandler;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** The recharge prompt, the diamond market and a purchase through the app-store and payment stand-ins. */
public class BillingTest extends GameTest {
    /**
     * The store id of the pack being bought, built from the configured prefix. The repeated notify
     * and the direct store purchase both name it.
     */
    private static final String SKU = GameConfig.skuPrefix + ".diamond_3";

    @Before
    public void newManager() {
        BillingManager.getInstance().helper = null; // each test's activity is a new game
    }

    /** Opens the market from the recharge prompt and buys its last pack. */
    private void buyLastPack() throws Exception {
        // Waits for the dialog that answers the purchase but does not close it, so callers read it
        // and dismiss it themselves.
        activity.getPromptHandler().start();
        waitFor("market_buy");
        click("market_buy");
        waitFor("dialog_confirm");
    }

    private void shows(String text) throws Exception {
        // On failure the message lists every text on screen. The second check fails if the loading
        // view is still clickable once the flow has ended.
        assertTrue(Screen.texts().toString(), Screen.texts().contains(text));
        assertFalse("no loading stays", Screen.clickable(activity).contains("game_loading"));
    }

    @Test
    public void tradeShortOfGoldLeadsToTheMarketWhereAnUnpaidBuyEndsInThePurchaseError() throws Exception {
        enterGame("Alice");
        new MarketHandler().handleResponse(new TradeData(1, 600, 2, null)); // 1200 gold of 1000
        Screen.run(100);
        shows("Not enough gold. Recharge now?");
        // The shortfall is answered by the recharge question, and confirming it opens the market.
        click("dialog_confirm");
        waitFor("market_buy");
        // Both packs show their price with the buy label, and each is followed by its reward rows,
        // as DiamondMarketPanel lays them out.
        assertTrue(Screen.texts().containsAll(Arrays.asList("Diamond Market", "Handful of diamonds", "0.99 Buy",
                "Chest of diamonds", "9.99 Buy", "Diamonds", "x1200", "Master builder's seal", "x1")));
        // Without payNext the store reports a user cancel, -1005, yet ORDER-1 is still created and
        // stays unpaid.
        click("market_buy");
        waitFor("dialog_confirm");
        shows("Error purchasing: User cancelled. (response: -1005)");
        assertEquals(Collections.singletonMap("ORDER-1", false), servers.orders());
    }

    @Test
    public void paidPurchaseRaisesTheBalanceOnceAndASecondNotifyIsRefused() throws Exception {
        enterGame("Bob");
        // Makes the next store purchase succeed, so the server marks ORDER-1 as paid.
        BillingHelper.payNext();
        buyLastPack();
        shows("Payment received: your diamonds have been added.");
        assertEquals(Collections.singletonMap("ORDER-1", true), servers.orders());
        click("dialog_confirm");
        // Closing the dialog and the market, then opening the first main button's page, shows the
        // new balance.
        click("popup_close");
        click("main_button1");
        waitFor("dispatchRename");
        assertTrue("the dispatch page's diamonds: 500 and the pack's 1200", Screen.texts().contains("1,700"));

        PurchaseNotify again = new PurchaseNotify();
        // A second notify for the same order, store order and pack, sent straight to the network
        // client.
        again.setOrderData("ORDER-1", "STORE.1", activity.getPackageName(), SKU, 1L, "token", "{}", "");
        AtomicReference<Command> reply = new AtomicReference<>();
        NetworkClient.getInstance().execute(reply::set, again);
        // Runs Screen for up to 50 rounds until the reply callback has stored a command.
        for (int i = 0; i < 50 && reply.get() == null; i++) Screen.run(100);
        // This test takes state code 0 as the refusal of the repeated order.
        assertEquals(0, reply.get().stateCode);
    }

    @Test
    public void pendingPurchaseIsCompletedBeforeANewOne() throws Exception {
        enterGame("Carol");
        buyLastPack(); // unpaid: the order stays open
        // Dismisses the cancel error, leaving ORDER-1 open and unpaid.
        click("dialog_confirm");
        // paid at the store, but the game never got the answer
        BillingHelper.payNext();
        // Pays ORDER-1 at the store through a fresh helper with a callback that does nothing, so
        // the game never handles that result.
        new BillingHelper(activity).launchPurchaseFlow(activity, SKU, (result, purchase) -> { }, "ORDER-1");
        Screen.run(100);
        click("market_buy");
        waitFor("dialog_confirm");
        // On the next buy the game finds the earlier paid order and completes it first.
        shows("An earlier purchase of this pack is still waiting. It will be completed now.");
        click("dialog_confirm");
        waitFor("dialog_confirm");
        shows("Payment received: your diamonds have been added.");
        // There is still only ORDER-1, now paid, so no second order was opened.
        assertEquals(Collections.singletonMap("ORDER-1", true), servers.orders());
    }

    @Test
    public void orderRefusedOrPaymentServerDownShowsThePayError() throws Exception {
        enterGame("Dave");
        RequestParams product = new RequestParams();
        product.setType(9); // no such pack
        BillingManager.getInstance().setProduct(product);
        // Starts setup directly, without the market, for a pack id that the server refuses.
        BillingManager.getInstance().startSetup();
        waitFor("dialog_confirm");
        shows("The payment could not be made. Please try again later.");
        click("dialog_confirm");

        NetworkClient.getInstance().setBaseUrl("http://127.0.0.1:1"); // -999
        // A valid pack this time, but the network client points at a closed local port.
        product.setType(1);
        product.setScale(0.99f);
        BillingManager.getInstance().startSetup();
        waitFor("dialog_confirm");
        shows("The payment could not be made. Please try again later.");
        // Neither failed attempt recorded an order.
        assertTrue(servers.orders().isEmpty());
    }

    @Test
    public void setupFailureShowsTheProblemAndDropsTheHelper() throws Exception {
        BillingManager manager = BillingManager.getInstance();
        // A helper is installed and loading is shown, so the test can see the failed setup remove
        // both.
        manager.helper = new BillingHelper(activity);
        activity.showLoading();
        // The response code 3 and its message are echoed in the shown problem text.
        new SetupListener(manager).onSetupFinished(new BillingResult(3, "Billing unavailable."));
        Screen.run(100);
        shows("Problem setting up in-app billing: Billing unavailable. (response: 3)");
        assertNull(manager.helper);
    }

    @Test
    public void consumeFailureShowsTheError() throws Exception {
        // Runs without enterGame. The consume listener alone must turn ITEM_NOT_OWNED, shown as
        // code 8, into the error text and clear the loading view.
        activity.showLoading();
        new ConsumeListener(BillingManager.getInstance()).onConsumeFinished(new Purchase("{}", ""),
                new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned."));
        Screen.run(100);
        shows("Error while consuming: Item not owned. (response: 8)");
    }
}

/*
 * Covers shop and item flows reached either by tapping a building slot on the city map or by
 * calling MarketHandler and ItemHandler with an action's data. Each test signs in as a new player,
 * runs the screen so the replies arrive, and then checks the popup left current, its tab, the main
 * tip text or the gold in packet 1005.
 */
package com.belleria.war2victory.game.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.game.action.data.ItemBuyData;
import com.belleria.war2victory.game.action.data.ItemUseData;
import com.belleria.war2victory.game.action.data.TradeData;
import com.belleria.war2victory.game.ui.item.ItemResultPopup;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.game.ui.panel.ShopPanel;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;

import org.junit.Test;

/** The shop (14014, 5032), the trade (7001) and items bought and used (9004, 9001), against the stand-in's gold and items. */
public class ShopAndItemsTest extends GameTest {

    /**
     * The gold is read from the packet on every call, so it reflects the latest reply rather than
     * a value saved earlier.
     */
    private int gold() {
        return ((PlayerInfo) DataCenter.getInstance().getPacket(1005)).gold;
    }

    @Test
    public void shopBuildingListsTheGoodsAndATradeSpendsGold() throws Exception {
        enterGame("Erin");
        // This matches CityMapTest's slot layout: for slot 11, x is 90 + (11 % 11) * 140 = 90 and
        // y is 160 + (11 / 11) * 280 = 440.
        activity.getMainScene().getCityMap().onTap(90, 440); // the shop (26) in slot 11
        Screen.run(500);
        assertTrue(Screen.texts().contains("Speed-up scroll: 50 gold"));
        // The open shop popup is passed in with the trade, and the reply replaces it with a
        // confirm dialog, which waitFor then finds.
        new MarketHandler().handleResponse(new TradeData(1, 50, 2, BasePopup.getCurrent()));
        waitFor("dialog_confirm");
        assertTrue(Screen.texts().contains("The trade is done."));
        // After the trade, the player holds 900 gold.
        assertEquals(900, gold());
        click("dialog_confirm");
        // Once the notice is closed, the second tab lists what the trade added: five scrolls.
        click("popup_tab2");
        assertTrue(Screen.texts().contains("Speed-up scroll x5"));
    }

    @Test
    public void storeBuildingOpensTheShopOnItsItemsPage() throws Exception {
        enterGame("Fred");
        // For slot 12, x is 90 + (12 % 11) * 140 = 230 and y stays at 440.
        activity.getMainScene().getCityMap().onTap(230, 440); // the store (27) in slot 12
        Screen.run(500);
        // A store opens the same tabbed dialog as the shop, but on tab index 1 instead of the
        // first tab.
        assertEquals(1, ((TabbedDialog) BasePopup.getCurrent()).getCurrentTab());
        assertTrue(Screen.texts().contains("Speed-up scroll x3"));
    }

    @Test
    public void itemBuyAndUseReplies() throws Exception {
        enterGame("Gina");
        // A successful buy leaves ShopPanel current on tab 1 and sets the main tip to "Purchase
        // done."
        new ItemHandler().handleResponse(new ItemBuyData(55, 1, 1, 0));
        Screen.run(500);
        assertEquals(1, ((ShopPanel) BasePopup.getCurrent()).getCurrentTab());
        assertEquals("Purchase done.", MainInterface.getInstance().tipView.getText().toString());
        assertTrue(Screen.texts().contains("Master builder's seal x1"));

        // Only the third argument changes, from 1 to 10, and this time the reply is refused for
        // gold.
        new ItemHandler().handleResponse(new ItemBuyData(55, 1, 10, 0));
        Screen.run(500);
        assertEquals("Not enough gold", MainInterface.getInstance().tipView.getText().toString());

        // This argument set ends in ItemResultPopup on tab 3 rather than in the shop.
        new ItemHandler().handleResponse(new ItemBuyData(1, 0, 1, 0));
        Screen.run(500);
        assertEquals(3, ((ItemResultPopup) BasePopup.getCurrent()).getCurrentTab());

        // The panel is created here and passed with the use; the reply must leave this same object
        // as the current popup.
        BasePopup shop = new ShopPanel(activity, null);
        new ItemHandler().handleResponse(new ItemUseData(1, shop));
        Screen.run(500);
        assertEquals(shop, BasePopup.getCurrent());
        click("popup_tab2");
        assertTrue(Screen.texts().contains("Speed-up scroll x3"));
        // After all four replies, no loading view remains clickable.
        assertTrue("no loading stays", !Screen.clickable(activity).contains("game_loading"));
    }
}

/*
 * Checks that HandlerFactory maps each kind number to a handler class, and then runs the chat
 * handler through a full reply. Kinds 0 to 8 are compared against the expected classes by index,
 * and an out-of-range kind and instance reuse are probed. Only after that does the test sign in,
 * because the chat line is prefixed with the signed-in player's name.
 */
package com.belleria.war2victory.game.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameTest;
import com.belleria.war2victory.Screen;
import com.belleria.war2victory.game.action.data.ActionDataHandler;
import com.belleria.war2victory.game.action.data.ChatData;
import com.belleria.war2victory.game.ui.chat.ChatPanel;

import org.junit.Test;

/** HandlerFactory gives one handler a kind; chat (kind 12) sends 6002 and adds the server's line to the chat. */
public class HandlerFactoryTest extends GameTest {

    @Test
    public void oneHandlerAKindAndChatSendsItsMessage() throws Exception {
        final HandlerFactory factory = HandlerFactory.getInstance();
        // The array index is the kind, so MarketHandler sits at both 0 and 7: two kinds resolve to
        // the same class.
        final Class<?>[] kinds = {MarketHandler.class, NewsHandler.class, CityHandler.class, OfficerHandler.class,
                EquipmentHandler.class, ArmyHandler.class, ItemHandler.class, MarketHandler.class, MapHandler.class};
        for (int kind = 0; kind < kinds.length; kind++) {
            assertEquals(kinds[kind], factory.getHandler(kind).getClass());
        }
        // A negative kind does not fail; it falls back to a MarketHandler.
        assertTrue(factory.getHandler(-1) instanceof MarketHandler);
        // assertSame shows the factory hands back one cached instance per kind, not a new handler
        // on each lookup.
        assertSame(factory.getHandler(12), factory.getHandler(12));

        enterGame("Chloe");
        ((ActionDataHandler) factory.getHandler(12)).handleResponse(new ChatData("Hello"));
        // The chat reply arrives through the screen loop, so 800 ms of run time must pass before
        // the panel holds the line.
        Screen.run(800);
        final ChatPanel chat = ChatPanel.getInstance();
        // Only the newest entry is compared, so any earlier lines in the panel do not affect the
        // result.
        assertEquals("Chloe: Hello", chat.messages.get(chat.messages.size() - 1));
    }
}

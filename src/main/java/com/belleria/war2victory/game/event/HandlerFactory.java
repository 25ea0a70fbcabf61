/*
 * Holds one event handler per kind and builds each one lazily. getInstance creates the factory on
 * its first call. getHandler looks the kind up in its map; on a miss it builds the default handler
 * for that kind, lets HandlerRegistry replace it, and stores the result, so later calls with the
 * same kind return the same object.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.game.custom.HandlerRegistry;

import java.util.HashMap;

public final class HandlerFactory {
    private static HandlerFactory instance;

    /**
     * Raw map from the boxed int kind to the handler built for it; entries are never removed.
     */
    private final HashMap handlers;

    private final HandlerRegistry registry;

    private HandlerFactory() {
        this.handlers = new HashMap();
        this.registry = HandlerRegistry.getInstance();
    }

    public static HandlerFactory getInstance() {
        if (null == HandlerFactory.instance) {
            HandlerFactory.instance = new HandlerFactory();
        }

        return HandlerFactory.instance;
    }

    /**
     * Returns the cached handler for the given kind, creating it on first use.
     * A handler supplied by the registry replaces the default one.
     */
    public EventHandler getHandler(int kind) {
        EventHandler handler = (EventHandler) this.handlers.get(kind);

        if (null == handler) {
            // Kinds without a case, such as 7, 9 or 13, fall to the default and get a
            // MarketHandler. Each is cached under its own key, so kind 7 and kind 0 hold two
            // separate MarketHandler objects.
            switch (kind) {
                case 0:
                    handler = new MarketHandler();
                    break;
                case 1:
                    handler = new NewsHandler();
                    break;
                case 2:
                    handler = new CityHandler();
                    break;
                case 3:
                    handler = new OfficerHandler();
                    break;
                case 4:
                    handler = new EquipmentHandler();
                    break;
                case 5:
                    handler = new ArmyHandler();
                    break;
                case 6:
                    handler = new ItemHandler();
                    break;
                case 8:
                    handler = new MapHandler();
                    break;
                case 12:
                    handler = new ChatHandler();
                    break;
                default:
                    handler = new MarketHandler();
                    break;
            }

            // The registry is asked only on a miss, so its handler replaces the default only if it
            // returns one at that kind's first lookup; after that the cached handler is kept.
            if (null != this.registry) {
                EventHandler customizeHandler = this.registry.getHandler(kind);
                if (null != customizeHandler) {
                    handler = customizeHandler;
                }
            }

            this.handlers.put(kind, handler);
        }

        return handler;
    }
}

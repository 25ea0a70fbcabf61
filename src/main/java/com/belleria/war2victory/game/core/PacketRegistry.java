package com.belleria.war2victory.game.core;

/** SKELETON: the net helper replaces this. */
public final class PacketRegistry {
	private static final PacketRegistry instance = new PacketRegistry();

	public static PacketRegistry getInstance() { return instance; }
	public void setPacketFactory(final PacketProvider factory) { }
}

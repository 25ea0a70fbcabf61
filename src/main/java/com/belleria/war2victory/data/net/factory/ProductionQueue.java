/*
 * Holds a factory's ordered ProductionEntry list and does no decoding of its own.
 */
package com.belleria.war2victory.data.net.factory;

import java.util.ArrayList;

/** 一座工厂的生产队列, 第一项在生产中 */
public final class ProductionQueue {
	public final ArrayList<ProductionEntry> entries = new ArrayList<ProductionEntry>();
}

/*
 * Holds the entries of one group, in wire order, as filled by PriceListMessage.decode.
 */
package com.belleria.war2victory.data.net.item;

import java.util.ArrayList;

/** 8020 的一组价格 */
public final class PriceGroup {
	public final ArrayList<PriceEntry> entries = new ArrayList<PriceEntry>();
}

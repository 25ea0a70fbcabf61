/*
 * One kind-and-count pair, filled by the army list decoders.
 */
package com.belleria.war2victory.data.net.army;

/** 部队: 兵种和数量 */
public final class ArmyEntry {
	public int kind;
	public int count;
}

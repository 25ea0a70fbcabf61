/*
 * Holds one server entry of the list; only the name is read from the wire.
 */
package com.belleria.war2victory.data.net.login;

/** 服务器列表 (登录服务器 2) 的一项 */
public final class RatingItem {
	public String name;
}

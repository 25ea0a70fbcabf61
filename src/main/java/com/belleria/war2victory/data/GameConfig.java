package com.belleria.war2victory.data;

/**
 * 游戏配置
 */
public final class GameConfig {
	/** 登录服务器地址 "host:port"，由资源 login_server 设置 */
	public static String loginServer;
}

/*
 * Process-wide static account and session state shared by login, connection and game code. Nothing
 * here resets it, so values from one login stay until something overwrites them.
 */
package com.belleria.war2victory.data.net;

/** 帐号数据 */
public final class AccountData {
	/** SDK帐号id, 登录服务器的帐号名 */
	public static String userName;
	public static boolean emailBound;
	/** 登录服务器发的会话, 游戏服务器凭它认帐号 */
	public static String sessionId;
	public static boolean sdkLogin;
	public static String email;
	public static int serverId;
	public static String serverName;
	/** 游戏服务器 */
	public static String host;
	public static int port;
	public static boolean loggedIn;
	/** 登录时跳过的登录公告 (登录服务器 5) 的文字, 设置界面显示 */
	public static String notice;
	/** 角色id, 由回应6设置 */
	public static long playerId;
	/** 角色的国家, 由回应6设置 */
	public static int faction;
	/** 当前城市, 由回应1017设置 */
	public static long currentCityId;
	/** SDK可用 */
	public static boolean enabled;
	public static String belleriaId;
	/** 世界地图的地形: 1 world.bin, 其他 map.bin */
	public static int mapMode;
	/** 离线 */
	public static boolean offline;
	/** 兵种名 (工厂生产队列的标签) */
	public static String[] nameTable;
	/** 新手向导: 进行中, 已完成, 等待升级主建筑 */
	public static boolean guideActive;
	public static boolean guideFinished;
	public static boolean upgradeGuidePending;
}

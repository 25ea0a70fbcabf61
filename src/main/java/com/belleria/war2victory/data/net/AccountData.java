package com.belleria.war2victory.data.net;

/** SKELETON: the net helper replaces this. */
public final class AccountData {
	public static String userName;
	public static boolean emailBound;
	public static String sessionId;
	public static boolean sdkLogin;
	public static String email;
	public static int serverId;
	public static String serverName;
	public static String host;
	public static int port;
	public static boolean loggedIn;
	public static long userId;
	public static long playerId;
	public static boolean enabled;
	public static String belleriaId;
	public static boolean offline;
}

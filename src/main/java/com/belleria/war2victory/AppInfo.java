/*
 * Static holders for package and version details; AppInitializer fills the version code and name.
 */
package com.belleria.war2victory;

/**
 * 应用信息
 */
public final class AppInfo {
	public static String packageName;
	public static int versionCode;
	public static String versionName;
	/** 版本后缀, 没有为空 */
	public static String suffix;
}

/*
 * Static configuration: the login server address set at startup, the store SKU prefix, and the
 * asset folder names used as image kinds.
 */
package com.belleria.war2victory.data;

/**
 * 游戏配置
 */
public final class GameConfig {
	/** 登录服务器地址 "host:port"，由资源 login_server 设置 */
	public static String loginServer;
	/** 商城道具sku的前缀: sku = 前缀 + ".diamond_" + 道具id */
	public static final String skuPrefix = "com.belleria.war2victory";

	/** 图片的种类：assets 下的文件夹，ImageLoader 在其中按名字找图片 */
	public static final String anim = "anim";
	/**
	 * Each value is the name of its folder, so ImageLoader.load("5", army) reads
	 * assets/army/5.png.
	 */
	public static final String army = "army";
	public static final String badget = "badget";
	public static final String buff = "buff";
	public static final String building = "building";
	public static final String cimelia = "cimelia";
	public static final String cityicon = "cityicon";
	public static final String head = "head";
	public static final String intelligence = "intelligence";
	public static final String map = "map";
	public static final String nuclear = "nuclear";
	public static final String officer = "officer";
}

/*
 * Mutable global width and height that start at 1280 by 720 until some code assigns them.
 */
package com.belleria.war2victory.util;

/**
 * 屏幕尺寸（横屏像素）
 */
public final class ScreenSize {
	public static int width = 1280;
	public static int height = 720;
}

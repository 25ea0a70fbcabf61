package com.belleria.war2victory.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.officer.ArmyInfo;

import java.util.Locale;

/**
 * 位图回收
 */
public final class BitmapRecycler {
	public static void recycle(Bitmap bitmap) {
		if (BitmapUtil.isUsable(bitmap)) {
			bitmap.recycle();
		}
	}

	/** 武将的头像: 下次重新读取 */
	public static void recycle(ArmyInfo officer) {
		ImageLoader.release(String.valueOf(officer.portraitId));
	}

	public static void recycle(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				recycle(bitmap);
			}
		}
	}

	/** 毫秒数显示为 时:分:秒 */
	public static String formatTime(long millis) {
		final long seconds = millis / 1000L;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
	}

	/** 数字加千位分隔 */
	public static String formatNumber(long number) {
		return String.format(Locale.US, "%,d", number);
	}

	/** 文字复制到剪贴板 */
	public static void copyText(String text) {
		((ClipboardManager) GameActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText(text, text));
	}

	/** 文字转为整数，不是整数时为0 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

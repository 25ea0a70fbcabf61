/*
 * A mutable global flag, on by default, that SoundPlayer.play checks before every effect.
 */
package com.belleria.war2victory.sound;

/**
 * 音效开关 (设置界面的声音选项)
 */
public final class SoundConfig {
	public static boolean effectEnabled = true;
}

/*
 * Plays short sound effects by Android resource id through one shared SoundPool. The first play of
 * an id only starts the load and stores the returned sound id, and onLoadComplete then plays it.
 * Later plays use the cached id directly. Each play first checks both the paused flag and
 * SoundConfig.effectEnabled.
 */
package com.belleria.war2victory.util;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.sound.SoundConfig;

/**
 * 音效：按资源id播放，第一次播放时先加载，加载完成后播放。音效关闭 (SoundConfig) 或暂停时不播放
 */
public final class SoundPlayer implements SoundPool.OnLoadCompleteListener {
	private static SoundPlayer instance;

	/**
	 * At most four effects sound at once, tagged with the game usage.
	 */
	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(4)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
	/** 资源id → 加载后的音效id */
	private final SparseIntArray sounds = new SparseIntArray();
	/** 设置里关了音量 */
	private boolean paused;

	private SoundPlayer() {
		this.pool.setOnLoadCompleteListener(this);
	}

	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	public void play(int resId) {
		if (this.paused || !SoundConfig.effectEnabled) {
			return;
		}
		final int sound = this.sounds.get(resId);
		// SparseIntArray returns 0 for a missing key, which this code treats as not yet loaded.
		if (sound == 0) {
			this.sounds.put(resId, this.pool.load(GameActivity.instance, resId, 1));
		} else {
			this.pool.play(sound, 1f, 1f, 1, 0, 1f);
		}
	}

	/** 停止播放中的音效 */
	public void stop() {
		// autoPause pauses every active stream but leaves the paused flag alone, so later play
		// calls still sound.
		this.pool.autoPause();
	}

	/** 暂停: 之后不再播放, 直到 resume */
	public void pause() {
		// This only blocks new plays. Sounds already playing go on unless stop is also called.
		this.paused = true;
	}

	public void resume() {
		this.paused = false;
	}

	@Override
	public void onLoadComplete(SoundPool pool, int sound, int status) {
		// Status 0 means the load succeeded. The flags are checked only in play, so a load that
		// finishes after pause() still plays once.
		if (status == 0) {
			pool.play(sound, 1f, 1f, 1, 0, 1f);
		}
	}
}

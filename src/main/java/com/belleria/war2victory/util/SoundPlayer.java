package com.belleria.war2victory.util;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 音效：按资源id播放，第一次播放时先加载，加载完成后播放
 */
public final class SoundPlayer implements SoundPool.OnLoadCompleteListener {
	private static SoundPlayer instance;

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(4)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
	/** 资源id → 加载后的音效id */
	private final SparseIntArray sounds = new SparseIntArray();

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
		final int sound = this.sounds.get(resId);
		if (sound == 0) {
			this.sounds.put(resId, this.pool.load(GameActivity.instance, resId, 1));
		} else {
			this.pool.play(sound, 1f, 1f, 1, 0, 1f);
		}
	}

	@Override
	public void onLoadComplete(SoundPool pool, int sound, int status) {
		if (status == 0) {
			pool.play(sound, 1f, 1f, 1, 0, 1f);
		}
	}
}

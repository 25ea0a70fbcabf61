package com.belleria.war2victory.util;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.belleria.war2victory.activity.GameActivity;

/** 音效: 按 raw 资源id播放, 第一次播放时载入 */
public final class SoundPlayer implements SoundPool.OnLoadCompleteListener {
	private static SoundPlayer instance;
	private final SoundPool pool;
	/** 资源id → 声音id */
	private final SparseIntArray sounds = new SparseIntArray();

	private SoundPlayer() {
		pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		pool.setOnLoadCompleteListener(this);
	}

	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	public void play(final int resId) {
		final int sound = sounds.get(resId);
		if (sound == 0) {
			sounds.put(resId, pool.load(GameActivity.instance, resId, 1));
		} else {
			pool.play(sound, 1f, 1f, 1, 0, 1f);
		}
	}

	/** 载入完即播放 */
	@Override
	public void onLoadComplete(final SoundPool soundPool, final int sound, final int status) {
		if (status == 0) {
			soundPool.play(sound, 1f, 1f, 1, 0, 1f);
		}
	}
}

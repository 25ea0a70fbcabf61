/*
 * Broadcasts a one-second tick through java.util.Observable. register adds an observer and starts
 * the cycle when no tick is pending. TickSource then posts itself to the main looper each second,
 * notifying with TIMER_TICK, and stops once no observers remain. clear and deleteObserver only
 * drop observers, so a tick already queued finds the list empty and ends.
 */
package com.belleria.war2victory.game.event;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Observable;
import java.util.Observer;

/**
 * 游戏事件：有观察者注册时，TIMER_TICK 每秒通知一次
 */
public final class GameEventBus {
	private static final GameEventBus instance = new GameEventBus();

	private final TickSource timer = new TickSource();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static GameEventBus getInstance() {
		return instance;
	}

	public void register(GameEventType type, Observer observer) {
		timer.addObserver(observer);
		// 下一次计时已在队列中就不再排
		if (!handler.hasMessages(0, timer)) {
			// The timer is both the runnable and the token, so hasMessages(0, timer) finds this
			// post; uptime-based timing pauses while the device is asleep.
			handler.postAtTime(timer, timer, SystemClock.uptimeMillis() + 1000L);
		}
	}

	public void deleteObserver(Observer observer) {
		timer.deleteObserver(observer);
	}

	/** 新的 activity 开始时没有计时的视图 */
	public void clear() {
		timer.deleteObservers();
	}

	/** 计时源：没有观察者时停止 */
	private final class TickSource extends Observable implements Runnable {
		@Override
		public void run() {
			// Returning without reposting ends the cycle, and the next register restarts it one
			// second later.
			if (countObservers() == 0) {
				return;
			}
			// Observable notifies only after setChanged and clears the flag again during
			// notifyObservers.
			setChanged();
			notifyObservers(GameEventType.TIMER_TICK);
			// 观察者在通知中注册时已排好下一次计时
			if (!handler.hasMessages(0, this)) {
				handler.postAtTime(this, this, SystemClock.uptimeMillis() + 1000L);
			}
		}
	}
}

package com.belleria.war2victory.game.event;

import android.os.Handler;
import android.os.Looper;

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
		// 没有待发的计时时才开始（计时可能随消息队列一起被清掉）
		if (!handler.hasCallbacks(timer)) {
			handler.postDelayed(timer, 1000L);
		}
	}

	public void deleteObserver(Observer observer) {
		timer.deleteObserver(observer);
	}

	/** 计时源：没有观察者时停止 */
	private final class TickSource extends Observable implements Runnable {
		@Override
		public void run() {
			if (countObservers() == 0) {
				return;
			}
			handler.postDelayed(this, 1000L);
			setChanged();
			notifyObservers(GameEventType.TIMER_TICK);
		}
	}
}

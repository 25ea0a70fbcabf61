/*
 * Singleton that holds posted game events until a listener for their type is registered. Both post
 * and register run dispatchPending, which posts one DispatchTask per listener to the Handler made
 * in init, so init must run before any event meets a listener, and onEvent then runs on the thread
 * that called init.
 */
package com.belleria.war2victory.game;

import android.os.Handler;
import android.util.SparseArray;

import com.belleria.war2victory.data.net.event.GameEvent;

import java.util.ArrayList;

/**
 * 事件调度
 */
public final class EventBus {
	/** 实例对象 */
	private static EventBus instance = new EventBus();
	/** 事件缓存 */
	private ArrayList pendingEvents = new ArrayList();
	/** 监听器列表 */
	private SparseArray listeners = new SparseArray();
	/** 线程操作对象 */
	private Handler handler;

	/** 私有构造函数 */
	private EventBus() {
	}

	/**
	 * 获取当前实例
	 * @return
	 */
	public static EventBus getInstance() {
		return instance;
	}
	
	/**
	 * 发送事件分派任务
	 */
	private void dispatchPending() {
		// Nothing happens until there is at least one waiting event and at least one listener of
		// any type.
		if (pendingEvents.size() > 0 && listeners.size() > 0) {
			final ArrayList remains = new ArrayList(); // 未处理的事件集合
			
			while (pendingEvents.size() > 0) {
				// Removing from the front keeps post order; an event that found listeners leaves
				// the cache for good, so listeners registered later never see it.
				final GameEvent event = (GameEvent)pendingEvents.remove(0);
				final ArrayList tempListeners = (ArrayList)listeners.get(event.type);
				
				if (tempListeners != null && tempListeners.size() > 0) {
					// 存在事件监听器
					for (int i = 0; i < tempListeners.size(); i++) {
						final EventListener listener = (EventListener)tempListeners.get(i);
						
						handler.post(
							new DispatchTask(this, listener, event)
						);
					}
				} else {
					remains.add(event);
				}
			}
			
			// 重新填充事件缓存
			for (int i = 0; i < remains.size(); i++) {
				// Events with no listener go back in their original order and wait for a later
				// register of their type.
				pendingEvents.add(remains.get(i));
			}
		}
	}
	/**
	 * 初始化
	 */
	public final void init() {
		handler = new Handler();
	}

	/**
	 * 注册监听器
	 * @param eventType 事件类型
	 * @param listener  事件监听器
	 */
	public final void register(final int eventType, final EventListener listener) {
		ArrayList tempListeners = (ArrayList)listeners.get(eventType);
		
		if (tempListeners == null) {
			tempListeners = new ArrayList();
		}
		
		// A listener registered twice for one type is stored once and gets each event once.
		if (tempListeners.contains(listener) == false) {
			tempListeners.add(listener);
		}
		
		this.listeners.put(eventType, tempListeners);
		this.dispatchPending();
	}

	/**
	 * 投递事件
	 * @param event
	 */
	public final void post(final GameEvent event) {
		this.pendingEvents.add(event);
		this.dispatchPending();
	}
}

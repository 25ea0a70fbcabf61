package com.b.b.state;

/**
 * 
 * <p>文件描述：事件类型</p>
 */
public enum EventType {
	
	/**
	 * 已连接
	 */
	CONNECTED(),
	/**
	 * 失败
	 */
	FAILED(),
	/**
	 * 连接中断
	 */
	INTERRUPTION(),
	/**
	 * 接收
	 */
	RECEIVE(),
	/**
	 * 发送成功
	 */
	SEND_SUCCESS(),
	/**
	 * 发送失败
	 */
	SEND_FAILED();
}

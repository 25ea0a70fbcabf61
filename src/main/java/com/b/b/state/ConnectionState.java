package com.b.b.state;

/**
 * 
 * <p>文件描述：连接状态</p>
 */
public enum ConnectionState {
	
	/**
	 * 未连接
	 */
	NOTCONNECTED(),
	/**
	 * 连接中
	 */
	CONNECTING(),
	/**
	 * 已连接
	 */
	CONNECTED();
	
}

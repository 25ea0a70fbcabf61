package com.belleria.war2victory.game.core;

/**
 * 回调接口的共同父接口
 */
public interface BaseListener {
}

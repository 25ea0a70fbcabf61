package com.belleria.war2victory.game.ui;

/**
 * 界面管理器 (GameActivity.uiManager; 这个版本里它没有成员)
 */
public final class UiManager {
}

package com.belleria.war2victory.game.ui.settings;

/**
 * 有关闭按钮 (CloseClickListener) 的对话框
 */
interface PanelOwner {
}

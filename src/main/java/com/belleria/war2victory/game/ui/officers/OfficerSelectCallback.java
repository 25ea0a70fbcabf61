/*
 * Receives the ArmyInfo chosen from the officer selection list.
 */
package com.belleria.war2victory.game.ui.officers;

import com.belleria.war2victory.data.net.officer.ArmyInfo;

/** 选择武将对话框 - 选择完成回调 */
public interface OfficerSelectCallback {
     public void select(ArmyInfo officer);
}

/*
 * Binds one ArmyInfo row of the selection list. A click hands that item to the adapter's callback
 * and then returns the current popup to its parent.
 */
package com.belleria.war2victory.game.ui.officers;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.data.net.officer.ArmyInfo;
import com.belleria.war2victory.game.ui.popup.BasePopup;

/** 选择武将对话框 - 列表的每一个条目的点击监听器 */
final class ItemClickListener implements OnClickListener {
     final SelectionAdapter adapter;
     final ArmyInfo item;
     
     ItemClickListener(SelectionAdapter adapter, ArmyInfo item) {
          this.adapter = adapter;
          this.item = item;
     }
     
     @Override
     public final void onClick(View v) {
          // With no callback the click does nothing, and the popup stays open. The callback runs
          // before the popup closes.
          if (adapter.callback != null) {
               adapter.callback.select(item);
               BasePopup.getCurrent().returnToParent();
          }
     }
}

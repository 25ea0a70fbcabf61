/*
 * Shows a list of officers in a middle-positioned popup. The special flag picks the title here and
 * is passed on to SelectionAdapter, which uses it to choose the list source. The adapter is built
 * only when createView runs, and refresh just tells an existing adapter that its data changed.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.game.ui.popup.BaseDialog;
import com.belleria.war2victory.StringIds;

import java.util.ArrayList;

/**
 * 选择武将对话框
 **/
public final class SelectDialog extends BaseDialog{
     /** 武将列表 */
     private ArrayList officers;
     /** 其他武将列表 */
     private ArrayList others;
     /** 选择后的回调 */
     private OfficerSelectCallback callback;
     /** 对话框类型，true表示特殊武将，false表示普通武将 */
     private boolean special = false;
     /** 适配器 */
     private SelectionAdapter adapter;
     
     /**
      * The special flag chooses both the title and the list source.
      */
     public SelectDialog(Context context, boolean special, OfficerSelectCallback callback, ArrayList officers, ArrayList others) {
          super(context, false);
          
          this.special = special;
          
          this.callback = callback;
          this.officers = officers;
          this.others = others;
          
          if (special) {
               this.setTitleRes(StringIds.select_special_officer);
          } else {
               this.setTitleRes(StringIds.select_officer);
          }
     }

     @Override
     public final View createHeader() {
          return null;
     }

     @Override
     public final View createView() {
          PopupDialog popupDialog = PopupDialog.create(DialogPosition.MIDDLE);
          
          // Each createView call builds a new adapter from the stored lists and callback, and
          // refresh then notifies that latest adapter.
          adapter = new SelectionAdapter(context, special, callback, officers, others);

          popupDialog.getListView().setAdapter(adapter);
          
          return popupDialog.getView();
     }

     @Override
     public final void refresh() {
          // Before createView has run there is no adapter, so refresh does nothing.
          if (null != adapter) {
               adapter.notifyDataSetChanged();
          }
     }
}

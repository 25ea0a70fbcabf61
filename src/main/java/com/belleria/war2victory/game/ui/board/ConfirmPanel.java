/*
 * Builds a two-button confirm dialog with a scrollable message, a title, and OK and cancel buttons
 * whose callbacks are attached here. Of the two callbacks, only the OK one starts a request,
 * through ConfirmAcceptListener.
 */
package com.belleria.war2victory.game.ui.board;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog.DialogBase;
import com.belleria.war2victory.game.ui.dialog.DialogButton;

import java.util.ArrayList;

public final class ConfirmPanel extends DialogBase {

    protected final Context context;

    protected DialogButton acceptButton;
    protected DialogButton cancelButton;

    protected final TextView messageText;

    /**
     * Everything is built in the constructor, so the dialog is complete once constructed; buttons
     * and contentView are inherited fields filled here.
     */
    public ConfirmPanel(final Context context) {
        
        // 变量初始化
        buttons = new ArrayList<DialogButton>();
        
        // 以下开始构建弹出窗口
        this.context = context;

        // 文本框
        contentView = View.inflate(context, LayoutIds.dialogText, null);
        messageText = (TextView) contentView.findViewById(ViewIds.dialogMessage);
        // Lets a message longer than the box scroll inside the text view instead of being cut off.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageText.setTextColor(this.context.getResources().getColor(ColorIds.dialogText));

        // 标题...
        setTitle(context.getString(StringIds.confirmTitle));

        // Sets the text from a string resource id rather than from a string value.
        messageText.setText(StringIds.confirmMessage);

        // 按钮：确定
        acceptButton = new DialogButton(this.context, LayoutIds.acceptButton);
        acceptButton.setText(StringIds.ok);
        acceptButton.setCallback(new ConfirmAcceptListener(this));

        // 按钮：取消
        cancelButton = new DialogButton(this.context, LayoutIds.cancelButton);
        cancelButton.setText(StringIds.cancel);
        cancelButton.setCallback(new ConfirmCancelListener(this));

        // Accept is added before cancel, so it comes first in the buttons list.
        buttons.add(acceptButton);
        buttons.add(cancelButton);
    }
}

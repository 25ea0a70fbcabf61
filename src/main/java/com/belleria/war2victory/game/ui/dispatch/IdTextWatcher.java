/*
 * Watches the ID input and enables the panel's submit button only while the trimmed text is
 * non-empty, so whitespace alone keeps it disabled.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框的文本监听器
 */
final class IdTextWatcher implements TextWatcher {

    /**
     * 面板
     */
    final IdInputPanel panel;

    /**
     * 构造函数
     * @param idInputPanel 输入ID的面板
     */
    IdTextWatcher(IdInputPanel idInputPanel) {
        panel = idInputPanel;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The null check skips edits made before submitButton has been assigned.
        if (null != panel.submitButton) {
            panel.submitButton.setEnabled((s.toString().trim().length() > 0));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}

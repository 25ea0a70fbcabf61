/*
 * Opens a NumberInputDialog from the slider's input icon. The SeekBarValueInput handed to the
 * dialog holds this listener, and through it the slider, so the typed text reaches
 * GameSeekBar.setValue.
 */
package com.belleria.war2victory.game.ui.widget;

import android.view.View;

import com.belleria.war2victory.game.ui.dialog.DialogHelper;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;

final class SeekBarInputClickListener implements View.OnClickListener {
    
    /**
     * 要进行数值输入的拖动条。
     */
    final GameSeekBar seekBar;
    
    /**
     * 
     * @param bar 要进行数值输入的拖动条。
     */
    SeekBarInputClickListener(GameSeekBar bar) {
        this.seekBar = bar;
    }
    
    @Override
    public final void onClick(View view) {
        // 打开一个数字输入对话框。
        NumberInputDialog dialog = new NumberInputDialog(new SeekBarValueInput(this));
        DialogHelper.show(dialog);
    }
}

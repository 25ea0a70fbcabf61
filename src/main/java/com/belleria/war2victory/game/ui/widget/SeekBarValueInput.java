/*
 * Applies the dialog's text to the slider: trimmed text that parses as an int goes through
 * setValue's clamping.
 */
package com.belleria.war2victory.game.ui.widget;

import com.belleria.war2victory.activity.TextInputListener;

final class SeekBarValueInput implements TextInputListener {
    
    /**
     * 按键监听器。
     */
    final SeekBarInputClickListener owner;
    
    SeekBarValueInput(SeekBarInputClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onTextInput(String text) {
        text = text.trim();
        int value = 0;
        
        try {
            value = Integer.parseInt(text);
            owner.seekBar.setValue(value);
        }
        catch (Exception ex) {
            // Any parse failure sets the slider to its maximum: "abc", "12a" and a number beyond
            // int range all do.
            owner.seekBar.setValue(owner.seekBar.max);
        }
    }
}

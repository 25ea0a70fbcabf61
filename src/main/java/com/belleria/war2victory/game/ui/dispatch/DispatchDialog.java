/*
 * Tabbed dispatch dialog with three tabs: a header panel, an info panel and the dispatch list. It
 * keeps the header panel so callers can reach its seek icon and refresh it, and it calls onLoad
 * only after all tabs are added.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.widget.ImageView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;
import com.belleria.war2victory.game.ui.info.InfoPanel;

/**
 * 出征主面板。<br>
 * 出征的详细信息、出征的列表都可以从此面板观察到。
 * 
 *
 */
public final class DispatchDialog extends TabbedDialog {
    
    private DispatchHeaderPanel panel;
    
    public DispatchDialog() {
        super(GameActivity.instance, null, (byte) 0);
        this.setTitleRes(StringIds.dispatchTitle); // 出征标题。
        GameActivity activity = GameActivity.instance;
        this.panel = new DispatchHeaderPanel(activity);
        this.addTab(this.panel);
        this.addTab(new InfoPanel(activity, StringIds.dispatchInfo));
        this.addTab(new DispatchPanel(activity));
        this.onLoad();
    }
    
    /**
     * Delegates to the header panel, which is built in the constructor, so it is set before any
     * caller can reach it.
     */
    public final ImageView getSeekView() {
        return this.panel.getSeekIcon();
    }
    
    public final void refreshPanel() {
        this.panel.refresh();
    }

    @Override
    public final void onPause() {
        // Pausing the dialog hides its page, which stops the list's ticks.
        getTab(getCurrentTab()).onHide();
    }
}

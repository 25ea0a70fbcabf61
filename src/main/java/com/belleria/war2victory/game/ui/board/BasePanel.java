/*
 * Builds a board panel from one layout holding an icon, title, subtitle, action button and list,
 * and leaves the countdown display and the refresh action to subclasses. createView wires the
 * widgets, picks one of two countdown methods from the inherited duration, and attaches a fresh
 * entry adapter to the list. Both the action button's click and requestRefresh end in
 * refreshContent, which each subclass supplies.
 */
package com.belleria.war2victory.game.ui.board;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollListView;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.core.data.packet.ServerPacket;
import com.belleria.war2victory.game.ui.entry.BaseEntryPanel;
import com.belleria.war2victory.game.ui.entry.EntryAdapter;
import com.belleria.war2victory.game.ui.popup.BasePopup;

public abstract class BasePanel extends BaseEntryPanel {

    /**
     * 看板图标ImageView控件
     */
    protected ImageView iconView;
    /**
     * 看板标题TextView控件
     */
    protected TextView titleText;
    /**
     * 看板描述TextView控件
     */
    protected TextView subtitleText;
    /**
     * 看板点击ImageButton控件
     */
    protected ImageButton actionButton;
    /**
     * 持续时间是否超过5分钟
     */
    protected boolean overFiveMinutes;

    public BasePanel(final Context context, final String uniqueId, final long remaining, final long currentTime, final BasePopup parent) {
        super(context, uniqueId, remaining, currentTime, parent);
        // Stays false until createView runs, since only that method sets it.
        overFiveMinutes = false;
    }

    /**
     * 基本信息看板View容器构建实现类
     */
    @Override
    protected final View createView() {
        final View layout = View.inflate(getContext(), LayoutIds.boardPanel, null);
        iconView = (ImageView) layout.findViewById(ViewIds.boardIcon);
        titleText = (TextView) layout.findViewById(ViewIds.boardTitle);
        subtitleText = (TextView) layout.findViewById(ViewIds.boardSubtitle);
        actionButton = (ImageButton) layout.findViewById(ViewIds.boardAction);
        // The listener keeps this panel and calls refreshContent on every click.
        actionButton.setOnClickListener(new BasePanelClickListener(this));
        // Strictly greater than 300000, which is 5 minutes in milliseconds. A duration of exactly
        // 300000 does not count as over five minutes.
        overFiveMinutes = (duration > 300000L);
        // For example a duration of 300001 calls showShortCountdown, while 300000 calls
        // showLongCountdown.
        if (overFiveMinutes) {
            showShortCountdown();
        } else {
            showLongCountdown();
        }
        listView = (NoScrollListView) layout.findViewById(ViewIds.boardList);
        // Passes the flag as it was before this call, so the first createView reports false and
        // each later one reports true.
        listView.setReloaded(listInitialized);
        listInitialized = true;
        // Each createView builds a new adapter bound to this panel, replacing any earlier one.
        entryAdapter = new EntryAdapter(this, getContext());
        listView.setAdapter(entryAdapter);
        return layout;
    }

    /**
     * 抽象方法：持续时间超过5分钟时调用
     * （具体实现由子类定义）
     */
    public abstract void showShortCountdown();

    /**
     * 抽象方法：持续时间不超过5分钟时调用
     * （具体实现由子类定义）
     */
    public abstract void showLongCountdown();

    /**
     * 抽象方法：执行看板点击事件的实现方式
     * （具体实现由子类定义）
     */
    public abstract void refreshContent();

    /**
     * 对外接口，刷新看板内容
     */
    public final void requestRefresh() {
        refreshContent();
    }

    /**
     * Server packets are ignored at this level; subclasses may override it since it is not final.
     */
    @Override
    public void onPacket(final ServerPacket data) {

    }

    /**
     * 获取看板点击按钮的方法
     */
    public final ImageButton getActionButton() {
        // Null until createView has run, because the button is only looked up there.
        return actionButton;
    }
}

/*
 * Base for game panels, which share one FrameLayout layer, one dimming overlay and one pair of
 * enter and exit animations, all held in static fields. showWindow clears the layer before adding
 * a panel, so the layer holds one panel at a time. Parent links form a stack: showing a child
 * hides its parent without pausing it, and returnToParent or popTo pause the panels they leave,
 * then resume and re-show an ancestor. The static current tracks the active panel, and
 * mainUiClosePending lets close or dismiss expand a main UI that show collapsed. initialize must
 * run before any panel is constructed.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.base.BaseLayer;
import com.belleria.war2victory.AnimIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.module.unlock.UnlockManager;
import com.belleria.war2victory.game.ui.CollapsiblePanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

import java.util.ArrayList;

/**
 * 游戏面板/窗口，挂靠在FrameLayout上<br/>
 * 作为各窗口功能实现的载体，采用父子层次结构，以栈方式管理。
 */
public abstract class BasePopup extends BaseLayer {

    /**
     * 当前的活动面板。
     */
    static BasePopup current;

    /**
     * 顶层的显示容器
     */
    public static FrameLayout panelLayer;

    /**
     * 遮罩层，截获点击事件
     */
    private static View dimOverlay;

    /**
     * 面板的显示动画
     */
    private static Animation showAnimation;

    /**
     * 面板的隐藏动画
     */
    private static Animation hideAnimation;

    /**
     * 控制显示与隐藏
     */
    private static boolean visible;

    /**
     * 锁定开关，锁定时不显示面板
     */
    private static boolean transitionLocked;

    /**
     * 显示面板时收起了主UI，关闭面板时需恢复
     */
    static boolean mainUiClosePending = false;

    public ViewGroup rootView;
    public ImageView closeButton;
    protected ImageView backButton;
    protected RelativeLayout headerLayout;
    protected ImageView leftIcon;
    protected LinearLayout bodyContainer;
    /**
     * 菜单的Id，用于打开菜单面板
     */
    int menuId = -1;
    /**
     * 面板类型，-1 表示未设置
     */
    private int typeId = -1;
    private final TextView titleView;
    private final BasePopup parent;
    private final OpenAnimationListener openListener;
    private final CloseAnimationListener closeListener;
    protected FrameLayout contentContainer;
    /**
     * While set, returnToParent, returnToRoot and popTo do nothing.
     */
    private boolean blocked;
    protected View wrapperView;
    /**
     * This panel's own enter and exit animations; they start as the shared ones and are replaced
     * by those passed to show and hideWithAnimation.
     */
    private Animation enterAnimation;
    private Animation exitAnimation;
    /**
     * Read by BackButtonListener and CloseButtonListener to ignore clicks; the setters change them
     * only when the matching button exists.
     */
    boolean backDisabled;
    boolean closeDisabled;

    public BasePopup(Context context, BasePopup parent) {
        this(context, LayoutIds.popup_frame, parent);
    }

    public BasePopup(Context context, int layoutId, BasePopup parent) {
        super(context);

        rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);

        headerLayout = (RelativeLayout) rootView.findViewById(ViewIds.popup_header);
        leftIcon = (ImageView) rootView.findViewById(ViewIds.popup_header_icon);
        // The close, back and title views are looked up inside headerLayout, so every layout used
        // here must contain a popup_header.
        closeButton = (ImageView) headerLayout.findViewById(ViewIds.popup_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseButtonListener(this));
            closeButton.setVisibility(View.VISIBLE);
        }

        backButton = (ImageView) headerLayout.findViewById(ViewIds.popup_back);
        // The back button starts hidden and appears only for a panel with a parent, since a root
        // panel has nothing to return to.
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
            if (parent != null) {
                backButton.setOnClickListener(new BackButtonListener(this));
                backButton.setVisibility(View.VISIBLE);
            }
        }
        titleView = (TextView) headerLayout.findViewById(ViewIds.popup_title);
        contentContainer = (FrameLayout) rootView.findViewById(ViewIds.popup_content);
        bodyContainer = (LinearLayout) rootView.findViewById(ViewIds.popup_body);

        this.parent = parent;
        // All popups share these animations, and each constructor attaches them to its own
        // listeners. The callbacks therefore go to the popup constructed last, until show
        // re-attaches the open listener and hideWithAnimation the exit listener.
        enterAnimation = showAnimation;
        exitAnimation = hideAnimation;
        closeListener = new CloseAnimationListener(this);
        openListener = new OpenAnimationListener(this);
        enterAnimation.setAnimationListener(openListener);
        exitAnimation.setAnimationListener(closeListener);
    }

    /**
     * 初始化面板容器、遮罩层和动画
     */
    public static final void initialize(Context context, FrameLayout layer, View overlay) {
        // A new activity starts with no panel shown.
        current = null;
        visible = false;
        mainUiClosePending = false;
        panelLayer = layer;
        dimOverlay = overlay;
        // The overlay takes taps behind the panel through OverlayClickListener. The animations
        // must be loaded here before any constructor runs, because each constructor sets listeners
        // on them.
        dimOverlay.setOnClickListener(new OverlayClickListener());
        showAnimation = AnimationUtils.loadAnimation(context, AnimIds.panel_enter);
        hideAnimation = AnimationUtils.loadAnimation(context, AnimIds.panel_exit);
    }

    /**
     * 设置锁定开关，锁定时不显示面板。
     */
    public static void setTransitionLocked(boolean val) {
        transitionLocked = val;
    }

    /**
     * 获取当前活动窗口。
     */
    public static BasePopup getCurrent() {
        return current;
    }

    public static final boolean isVisible() {
        return visible;
    }

    public static final void resumeCurrent() {
        if (current != null) {
            current.onResume();
        }
    }

    /**
     * 关闭当前窗口
     */
    public static final void closeCurrent() {
        if (current != null) {
            // close plays the exit animation, and hide already clears current; the explicit null
            // also covers a panel that was no longer visible, where close hides nothing.
            current.close();
            current = null;
        }
    }

    /**
     * 隐藏当前窗口（无动画）
     */
    public static final void dismissCurrent() {
        // Works like closeCurrent but skips the exit animation and onClosed, so onPause runs at
        // once. The main UI that show collapsed is expanded again, as close does.
        if (current != null) {
            if (mainUiClosePending) {
                mainUiClosePending = false;
                MainInterface.getInstance().expand();
            }
            current.hideWithAnimation(null);
            current = null;
        }
    }

    /**
     * 显示本窗口，替换当前窗口
     */
    private final void showWindow() {
        if (current != null) {
            // A panel other than this one's parent is hidden and paused; the parent is only
            // hidden, staying unpaused in the stack so returnToParent can resume it.
            if (current != parent) {
                current.hideWithAnimation(null);

                current = null;
            } else {

                current.hide();
            }

        }
        // Any earlier root view is removed first so the layer holds just this panel.
        if (panelLayer.getChildCount() > 0) {
            panelLayer.removeAllViews();
        }
        panelLayer.addView(rootView, DEFAULT_LAYOUT_PARAMS);

        // The overlay is raised before the layer so the panel ends up above the overlay, which
        // catches taps outside it.
        dimOverlay.setVisibility(View.VISIBLE);
        dimOverlay.bringToFront();

        panelLayer.setVisibility(View.VISIBLE);
        panelLayer.bringToFront();
        panelLayer.setFocusable(true);
        // showWindow leaves current to its callers: show, returnToParent and popTo set it, or the
        // open listener does after the enter animation.
        visible = true;
    }

    /**
     * 隐藏窗口，同时暂停
     */
    private void hideWithAnimation(Animation anim) {
        if (visible) {
            hide();
            // With an animation, onPause comes from closeListener when it ends; without one,
            // onPause runs at once. A panel that is not visible is neither hidden nor paused.
            if (anim != null) {
                exitAnimation = anim;
                exitAnimation.setAnimationListener(closeListener);
                panelLayer.startAnimation(exitAnimation);
            } else {
                onPause();
            }
        }
    }

    public final void setTitleRes(int titleResId) {
        this.titleView.setText(titleResId);
    }

    public final void setMenuId(int id) {
        this.menuId = id;

        ImageView image = (ImageView) headerLayout.findViewById(ViewIds.popup_menu);
        // The menu icon starts hidden and gets a click handler only when menuId is in the unlocked
        // list; a null list counts as locked, and contains receives menuId boxed as an Integer.
        if (image != null) {
            image.setVisibility(View.GONE);
            ArrayList list = UnlockManager.getUnlockedMenuIds();
            boolean unlocked = list != null && list.contains(menuId);
            if (unlocked) {
                image.setOnClickListener(new ActionOpenListener(this));
                image.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setTypeId(int type) {
        this.typeId = type;
    }

    public final ImageView getCloseButton() {
        return closeButton;
    }

    public abstract void onResume();

    protected void hide() {
        if (visible) {
            // Recurses to the root first; because the visible check passed before recursing, each
            // level still hides the shared layer and overlay and clears current and visible.
            if (parent != null) {
                parent.hide();
            }

            panelLayer.setVisibility(View.GONE);
            dimOverlay.setVisibility(View.GONE);

            current = null;
            visible = false;
        }
    }

    public abstract void onPause();

    /**
     * 按数据刷新面板
     */
    public void refresh() {
        onResume();
    }

    public void onClosed() {
    }

    protected final void hideHeader() {
        headerLayout.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
    }

    protected final void hideBody() {
        bodyContainer.setVisibility(View.INVISIBLE);
    }

    public void close() {
        // The main UI is expanded only if show collapsed it, and the flag is cleared so a second
        // close does not expand it again.
        if (mainUiClosePending) {
            mainUiClosePending = false;
            MainInterface.getInstance().expand();
        }
        hideWithAnimation(exitAnimation);
        // onClosed runs at once, before the exit animation ends and therefore before onPause.
        onClosed();
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final void returnToParent() {
        if (blocked) {
            return;
        }

        if (parent != null) {
            // The child is paused and the parent resumed before the parent is re-shown; showWindow
            // leaves current unset, so it is assigned afterwards.
            onPause();
            parent.onResume();
            parent.showWindow();
            current = parent;
        } else {
            // A root panel has no parent to return to, so going back closes it.
            close();
        }
    }

    public final void returnToRoot() {
        if (!blocked) {
            popTo(-1);
        }
    }

    /**
     * 向上返回 level 层，level 为 -1 时返回到根面板
     */
    public final void popTo(int level) {
        if (blocked || parent == null) {
            return;
        }
        // Among negative levels only -1 is accepted, turned into a bound larger than any chain;
        // other negatives do nothing.
        if (level < 0) {
            switch (level) {
                case -1:
                    level = 100000;
                    break;
                default:
                    return;
            }
        }
        // The walk starts at the parent, so level counts steps beyond it and stops early at the
        // root. For C with parent B and grandparent A, popTo(0) returns to B, while popTo(1)
        // pauses C and B and shows A.
        BasePopup ancestor = parent;
        onPause();
        for (int i = 0; i < level && ancestor.parent != null; i++) {
            ancestor.onPause();
            ancestor = ancestor.parent;
        }
        ancestor.onResume();
        ancestor.showWindow();
        current = ancestor;
    }

    public final BasePopup getParentPanel() {
        return parent;
    }

    public final int getTypeId() {
        return typeId;
    }

    public final void setBlocked(boolean blocking) {
        this.blocked = blocking;
    }

    public final void setBodyView(View view) {
        // A null view clears the body but still makes it visible.
        if (bodyContainer.getChildCount() > 0) {
            bodyContainer.removeAllViews();
        }
        if (view != null) {
            bodyContainer.addView(view, BODY_LAYOUT_PARAMS);
        }

        bodyContainer.setVisibility(View.VISIBLE);
        bodyContainer.bringToFront();
    }

    public final void setTitle(String titleString) {
        this.titleView.setText(titleString);
    }

    public final void show(Animation anim, boolean collapseMainUi) {
        // While locked the request is dropped; nothing is shown or queued.
        if (transitionLocked) {
            return;
        }

        showWindow();
        // Only a root panel animates. It becomes current, and the main UI collapses, when
        // OpenAnimationListener sees the animation end; here only an open sidebar is closed.
        if (parent == null && anim != null) {
            enterAnimation = anim;
            enterAnimation.setAnimationListener(openListener);
            panelLayer.startAnimation(enterAnimation);
            if (collapseMainUi) {
                CollapsiblePanel panel = MainInterface.getInstance().sidebar;
                if (panel != null && panel.isOpen()) {
                    panel.setOpen(false);
                }
            }
        } else {
            // A child panel, or one shown without animation, becomes current at once; the main UI
            // is collapsed only from state 0, and the pending flag lets close expand it again.
            current = this;
            if (collapseMainUi && MainInterface.getInstance().getCollapseState() == 0) {
                MainInterface.getInstance().collapse();
                mainUiClosePending = true;
            }
        }
    }

    public final void setBackDisabled(boolean disabled) {
        if (backButton != null) {
            this.backDisabled = disabled;
            backButton.setEnabled(!disabled);
        }
    }

    /**
     * 不带动画地显示窗口
     */
    public final void showWithoutAnimation() {
        show(null, true);
    }

    /**
     * 禁用或启用关闭按钮
     */
    public final void setCloseDisabled(boolean disabled) {
        if (closeButton != null) {
            this.closeDisabled = disabled;
            closeButton.setEnabled(!closeDisabled);
        }
    }

    public final void setPanelView(View view) {
        if (view == null) {
            // A null view hides the container but keeps its previous children.
            contentContainer.setVisibility(View.INVISIBLE);
        } else {
            if (contentContainer.getChildCount() > 0) {
                contentContainer.removeAllViews();
            }
            contentContainer.addView(view, DEFAULT_LAYOUT_PARAMS);

            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.bringToFront();
        }
    }

    public void onLoad() {
    }

    /**
     * 响应返回按钮
     */
    public void goBack() {
        returnToParent();
    }

    /**
     * 显示窗口，尚未显示时使用进入动画
     */
    public final void showPanel() {
        // When a panel is already showing, this one replaces it without animation; otherwise it
        // enters with its own enter animation.
        if (visible) {
            show(null, true);
        } else {
            show(enterAnimation, true);
        }

        GameActivity.instance.getMainView().refresh();
    }

}

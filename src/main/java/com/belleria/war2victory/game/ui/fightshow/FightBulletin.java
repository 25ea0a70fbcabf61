/*
 * Shows fight notices as a stack of short-lived rows inside the container found when the layout is
 * inflated. showBulletin turns a FightNotice into HTML text, inserts the row at child index 0
 * pinned to the bottom, and places the previous newest row above it, so the newest row is at the
 * bottom. Each row fades in over one second, stays for ten seconds, then fades out over one
 * second, and the listener chain ends by posting a RemoveToastTask for that row. Once five rows
 * are present, the oldest row starts its fade early. Tapping a row locates the notice's target on
 * the map unless its category is 5.
 */
package com.belleria.war2victory.game.ui.fightshow;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.engine.client.common.data.fight.FightNotice;
import app.engine.client.ui.action.command.map.LocateCommand;
import app.engine.client.ui.action.feedback.click.ClickFeedback;
import app.engine.client.ui.protocol.map.LocateTarget;
import app.engine.client.ui.window.fight.RemoveToastTask;
import app.engine.res.IdRes;
import app.engine.res.LayoutRes;
import app.engine.res.StringRes;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 战报提示
 */

public class FightBulletin extends FrameLayout {

    /**
     * Last id given to a row, kept in 1..Integer.MAX_VALUE-1 so each new row gets a positive id
     * that the ABOVE rule can refer to.
     */
    public int viewIdCounter;
    /**
     * Parent of the rows, set only in onFinishInflate; showBulletin and fadeOutLast both use it,
     * so the bulletin must be inflated from a layout before use.
     */
    public ViewGroup container;
    /**
     * Shared params whose ABOVE rule is pointed at the new row on each call; rows receive copies
     * of it, never this instance.
     */
    public final RelativeLayout.LayoutParams aboveParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    /**
     * Params for the newest row, pinned to the bottom centre; each newest row is given this same
     * instance.
     */
    public final RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public FightBulletin(Context context) {
        super(context);
    }

    public FightBulletin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ViewGroup getContainer(FightBulletin bulletin) {
        return bulletin.container;
    }

    public void showBulletin(final FightNotice item) {
        final View view = inflate(getContext(), LayoutRes.fight_toast_item, null);
        ++viewIdCounter;
        // The increment can reach MAX_VALUE or, after wrapping, a negative value; both restart the
        // count at 1.
        if (viewIdCounter >= Integer.MAX_VALUE || viewIdCounter < 1) {
            viewIdCounter = 1;
        }
        view.setId(viewIdCounter);

        String text = null;

        // Type 1 shows the name and coordinates, type 2 only the name, and type 3 depends on
        // category and positionFlag.
        switch (item.type) {
            case 1: {
                text = getContext().getString(StringRes.nv01s619, "<font color=#FFFF00>" + item.name + "</font>",
                        "<font color=#FFFF00>[" + item.x + "," + item.y + "]" + "</font>");
                break;
            }
            case 2: {
                text = getContext().getString(StringRes.nv01s620, "<font color=#FFFF00>" + item.name + "</font>");
                break;
            }
            case 3: {
                String categoryName = null;
                // Category 2 has its own message with only the name; other categories get a label
                // and, when positionFlag is 1, the name and coordinates as well.
                if (item.category == 2) {
                    text = getContext().getString(StringRes.nv01s621, "<font color=#FFFF00>" + item.name + "</font>");
                } else {
                    // Categories other than 0 and 1 leave categoryName null.
                    switch (item.category) {
                        case 0:
                            categoryName = getContext().getString(StringRes.S10278);
                            break;
                        case 1:
                            categoryName = getContext().getString(StringRes.S10279);
                            break;
                    }
                    if (item.positionFlag == 1) {
                        String coordinates = "<font color=#FFFF00>[" + item.x + "," + item.y + "]" + "</font>";
                        text = getContext().getString(StringRes.nv01s622, "<font color=#FFFF00>" + item.name + "</font>", coordinates, categoryName);
                    } else {
                        text = getContext().getString(StringRes.nv01s623, categoryName);
                    }
                }
                break;
            }
        }

        ((TextView) view.findViewById(IdRes.text)).setText(Html.fromHtml(text));
        // The listener keeps the notice so that a tap can locate its target.
        view.setOnClickListener(new ToastClickListener(item));

        // 添加过渡动画
        AlphaAnimation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        // When the fade-in ends, this listener schedules the delayed fade-out that leads to
        // removal.
        fadeInAnim.setAnimationListener(new FightBulletin.ToastFadeInListener(view));
        fadeInAnim.setDuration(1000);
        // Index 0 holds the newest row; older rows shift to higher indices, so the last index
        // holds the oldest.
        container.addView(view, 0);

        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(bottomParams);

        int childCount = container.getChildCount();
        // A single row has nothing to stack against. Example: adding the fifth row makes
        // childCount 5, so the row at index 4, the oldest, starts fading out.
        if (childCount > 1) {
            View previous = container.getChildAt(1);

            // Only the row just pushed to index 1 is moved above the new row, on a copy of the
            // params, so the older rows stay above the rows that followed them.
            aboveParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            aboveParams.addRule(RelativeLayout.ABOVE, view.getId());
            previous.setLayoutParams(new RelativeLayout.LayoutParams(aboveParams));

            if (childCount > 4) {
                fadeOutLast();
            }
        }
        view.startAnimation(fadeInAnim);
        setVisibility(View.VISIBLE);
        // Raises the bulletin above its siblings so other views do not cover new notices.
        bringToFront();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Fills this frame from the fight_toast layout before looking up the row container inside
        // it.
        LayoutInflater.from(getContext()).inflate(LayoutRes.fight_toast, this);
        container = (ViewGroup) findViewById(IdRes.content_group);
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Replaces the oldest row's running animation with a one-second fade that ends with the same
     * removal listener a timed fade-out uses.
     */
    public void fadeOutLast() {
        int count = container.getChildCount();
        View lastView = container.getChildAt(count - 1);
        // getChildAt returns null for an index out of range, which covers an empty container.
        if (lastView == null) {
            return;
        }
        lastView.clearAnimation();
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setAnimationListener(new FightBulletin.ToastRemoveListener(lastView));
        lastView.startAnimation(fadeAnimation);
    }

    class ToastFadeInListener implements Animation.AnimationListener {
        public View view;

        public ToastFadeInListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeAnimation.setDuration(1000);
            // The offset keeps the row fully visible for ten seconds before the one-second fade
            // starts.
            fadeAnimation.setStartOffset(10 * 1000);
            fadeAnimation.setAnimationListener(new FightBulletin.ToastRemoveListener(view));
            view.startAnimation(fadeAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Final step for a row, used by both the timed fade-out and fadeOutLast.
     */
    public class ToastRemoveListener implements Animation.AnimationListener {
        public View view;

        public ToastRemoveListener(View view) {
            this.view = view;
        }

        public static View getView(ToastRemoveListener listener) {
            return listener.view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Posting through a Handler on the current thread's looper runs the task after this
            // animation callback returns, not during it.
            new Handler().post(new RemoveToastTask(this));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    class ToastClickListener implements View.OnClickListener {
        public FightNotice toastItem;

        public ToastClickListener(FightNotice toastItem) {
            this.toastItem = toastItem;
        }

        @Override
        public void onClick(View v) {
            ClickFeedback.play((byte) 1);
            // Category 5 notices only play the click feedback; all other categories close every
            // open window and then locate the notice's target.
            switch (toastItem.category) {
                case 5:
                    break;
                default: {
                    LocateTarget packet = new LocateTarget();
                    packet.targetId = toastItem.targetId;
                    GameActivity.instance.windowManager.closeAll();
                    new LocateCommand(packet).execute();
                    break;
                }
            }
        }
    }
}

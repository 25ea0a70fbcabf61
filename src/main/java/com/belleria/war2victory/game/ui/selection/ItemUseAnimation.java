/*
 * Shows an item's description as yellow text centered over the popup's root view, fades it out
 * over 1.5 seconds and removes it when the fade ends. The static running flag is shared by all
 * instances, so only one animation plays at a time.
 */
package com.belleria.war2victory.game.ui.selection;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belleria.war2victory.game.ui.popup.BasePopup;

/**
 * 使用物品的动画: 物品的说明在面板中央淡出; running 为播放中
 */
final class ItemUseAnimation implements Animation.AnimationListener {
	static boolean running;
	private final BasePopup owner;
	private final TextView text;

	ItemUseAnimation(Context context, BasePopup owner, String description) {
		this.owner = owner;
		text = new TextView(context);
		text.setTextColor(0xFFF4D03F);
		text.setTextSize(20);
		text.setText(description);
	}

	void play() {
		// A play call made while any animation runs is dropped, not queued.
		if (running) {
			return;
		}
		running = true;
		owner.rootView.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		final AlphaAnimation fade = new AlphaAnimation(1f, 0f);
		fade.setDuration(1500);
		fade.setAnimationListener(this);
		text.startAnimation(fade);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing running here is what lets the next play call through.
		owner.rootView.removeView(text);
		running = false;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

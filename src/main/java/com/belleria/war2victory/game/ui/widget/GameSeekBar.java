/*
 * Slider widget with min and max labels and a manual-input icon. Values are stored as an offset:
 * SeekBar progress from 0 to max-min stands for min to max. The icon opens a number dialog whose
 * result comes back through setValue. The attribute-set constructor never calls setRange, so min
 * and max stay 0 until a caller sets them.
 */
package com.belleria.war2victory.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * 带有最小值、最大值文本和手动输入按键的拖动条。
 */
public class GameSeekBar extends LinearLayout { 

	private SeekBar seekBar; // 拖动条。

	/**
	 * 最小值控件。
	 */
	private TextView minLabel;
	/**
	 * 最大值控件。
	 */
	private TextView maxLabel;
	/**
	 * 手动输入按键。
	 */
	private ImageView inputIcon;

	/**
	 * Package-private, so SeekBarValueInput can read max directly.
	 */
	int min; // 最小值。
	int max; // 最大值。
	
	ValueChangeListener listener; // 事件监听器。

	public GameSeekBar(Context context, ValueChangeListener listener, int min, int max) {
		super(context);
		this.listener = listener;
		this.initView();
		// Must follow initView, since setRange writes to the labels and the bar it creates.
		this.setRange(min, max);
	}

	public GameSeekBar(Context context, int min, int max) {
		this(context, null, min, max);
	}

	public GameSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();

	}

	private void initView() {
		View root = inflate(this.getContext(), LayoutIds.gameSeekBar, null);

		this.minLabel = (TextView) root.findViewById(ViewIds.seekMinText);
		this.maxLabel = (TextView) root.findViewById(ViewIds.seekMaxText);
		this.inputIcon = (ImageView) root.findViewById(ViewIds.seekInputIcon);
		this.seekBar = (SeekBar) root.findViewById(ViewIds.seekBar);

		this.inputIcon.setOnClickListener(new SeekBarInputClickListener(this));
		this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		this.addView(root);
	}

	/**
	 * 获得拖动条的当前值。
	 * @return 拖动条上的值。
	 */
	public final int getValue() {
		// For example, min 5 and progress 3 give 8.
		return this.seekBar.getProgress() + this.min;
	}

	/**
	 * 设置拖动条内的值。
	 * @param value - 新值。
	 */
	public final void setValue(int value) {
		// Clamps to [min, max]: with min 5 and max 20, 25 gives progress 15 and 2 gives progress
		// 0.
		if (value >= this.max) {
			value = this.max;
		}
		int clamped;
		if (value <= this.min) {
		    clamped = this.min;
		} else {
		    clamped = value;
		}
		this.seekBar.setProgress(clamped - this.min);
	}

	/**
	 * 设置拖动条的范围。
	 * @param min - 最小值
	 * @param max - 最大值
	 */
	public final void setRange(int min, int max) {
		// Negative bounds are raised to 0 for the stored fields, the labels and the bar.
		this.min = min < 0 ? 0 : min;
		// For example, setRange(-3, 10) stores min 0 and max 10 and gives the bar a max of 10.
		this.max = max >= 0 ? max : 0;

		this.minLabel.setText(BitmapRecycler.formatNumber(this.min));
		this.maxLabel.setText(BitmapRecycler.formatNumber(this.max));
		
		this.seekBar.setMax(this.max - this.min);
	}

	/**
	 * 设置拖动条事件监听器。
	 * @param listener -
	 *            监听器。
	 */
	public final void setListener(ValueChangeListener listener) {
		this.listener = listener;
	}
}

/*
 * Batch tab that lists officers with check boxes and offers assign, recall and select-all buttons.
 * The adapter and the row check listeners edit selectedIds, and the button listeners send that
 * list in a ReleaseRequest. refresh clears the selection and reloads the adapter's list. Each
 * TIMER_TICK from the game event bus calls update, which adds 1000 to the static timeOffset and
 * redraws the rows so the state countdowns move. The view exists only after createView runs, so
 * refresh and update skip the redraw while dialog is still null.
 */
package com.belleria.war2victory.game.ui.release;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.event.GameEventBus;
import com.belleria.war2victory.game.event.GameEventType;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public final class BatchDialog extends BaseDialog implements MessageListener, Observer
{
	final OfficerListAdapter adapter;
	private PopupDialog dialog;
	/**
	 * Raw list of boxed Integer officer ids. The check and select-all code test contains before
	 * adding, which keeps it free of duplicates. The button listeners read it when clicked, so
	 * they always act on the current selection.
	 */
	final ArrayList selectedIds = new ArrayList(); // 存放选择的武将id
	
	private Button assignButton;
    private Button recallButton;
    private Button selectAllButton;
    
    /**
     * Static, so it is shared by every instance. Milliseconds ticked since the list arrived; each row
     * takes them off its officer's remainTime when drawn.
     */
    public static int timeOffset = 0;
    
	public BatchDialog(Context context)
	{
		super(context, StringIds.batch_title);
		
		this.adapter = new OfficerListAdapter(this);
		// Reset on every construction so countdowns start from the remainTime values the new
		// adapter has just read. Because the field is static, the reset also affects any other
		// live instance.
		timeOffset = 0;
		// Registered here at construction and again by the owning panel's onResume.
		// unregisterObserver removes it when the page pauses.
		GameEventBus.getInstance().register(GameEventType.TIMER_TICK, this);
	}

	@Override
	public View createButtonBar()
	{
		RelativeLayout layout = (RelativeLayout)View.inflate(this.context, LayoutIds.batch_buttons, null);
		
		this.assignButton = (Button)layout.findViewById(ViewIds.batch_first_button);
        this.recallButton = (Button)layout.findViewById(ViewIds.batch_second_button);
        this.selectAllButton = (Button)layout.findViewById(ViewIds.batch_third_button);
        
        // Each listener keeps this dialog and reads selectedIds only when clicked, not when it is
        // created.
        this.assignButton.setOnClickListener(new AssignClickListener(this));
	    this.recallButton.setOnClickListener(new RecallClickListener(this));
        this.selectAllButton.setOnClickListener(new SelectAllClickListener(this));
		return layout;
	}

	/**
	 * 响应方法
	 */
	public void onMessage(NetMessage msg){}

	@Override
	public View createView()
	{
		this.dialog = PopupDialog.create(DialogPosition.MIDDLE);
		String tips = GameActivity.instance.getString(StringIds.batch_tips_first) + "\n" + GameActivity.instance.getString(StringIds.batch_tips_second);
		
		this.dialog.setMessage(tips);
		this.dialog.setAdapter(this.adapter);
		
	    return this.dialog.getView();
	}
	
	// 刷新
	@Override
	public void refresh()
	{
		// The selection is dropped before the reload so the buttons only ever send ids picked from
		// the list now shown.
		this.selectedIds.clear(); // 清空选择元素
		
		// Null until createView has run. The adapter is not reloaded before then either.
		if (this.dialog != null)
		{
			this.adapter.refresh();
		    this.dialog.notifyDataChanged();
		}
	}

	// 注销观察者，主要在页面退出时调用
	public void unregisterObserver()
	{
		GameEventBus.getInstance().deleteObserver(this);
	}

	public void update(Observable observable, Object data)
	{
		// Each tick counts as 1000 ms. After five ticks the offset is 5000, so a row with a
		// remainTime of 20000 formats 15000.
		timeOffset += 1000;
		
		if (this.dialog != null)
		{
			this.dialog.notifyDataChanged();
		}
	}
}

/*
 * Shows a checkable list of entries from DataCenter packet 19005, with cancel and confirm buttons
 * below. The checked rows are tracked in selectedItems, keyed by list position. The adapter and
 * both click listeners get this dialog. SubmitClickListener turns the checked positions into entry
 * ids and passes them to releaseSelected, which runs a ReleaseSelectionTask. refresh clears the
 * checks, disables confirm and redraws the list.
 */
package com.belleria.war2victory.game.ui.release;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.DialogPosition;
import com.belleria.framework.view.PopupDialog;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.item.ItemTable;
import com.belleria.war2victory.game.server.release.task.ReleaseSelectionTask;
import com.belleria.war2victory.game.ui.popup.BaseDialog;

import java.util.List;

/**
 * 放生对话框对象.
 */
public final class ReleaseDialog extends BaseDialog {
	/*
	 * 放生的图标资源ID.
	 */
	private static final int[] iconResIds = new int[] { DrawableIds.cT, DrawableIds.cU, DrawableIds.cS };

	/*
	 * 放生的文字资源ID.
	 */
	private static final int[] textResIds = new int[] { StringIds.ll, StringIds.lP, StringIds.lP };

	/*
	 * 对话框对象.
	 */
	private PopupDialog dialog;

	CheckListAdapter adapter;

	ItemTable itemTable;

	/**
	 * Keys are row positions in itemTable.entries, and SubmitClickListener reads them with keyAt.
	 * The capacity of 5 is only an initial sizing hint.
	 */
	SparseBooleanArray selectedItems;

	/**
	 * Set in createButtonBar. refresh dereferences it, so refresh must not run before the button
	 * bar is created.
	 */
	Button confirmButton;

	Context context;

	/**
	 * 构造函数, 创建对象.
	 *
	 * @param context 上下文
	 */
	public ReleaseDialog(final Context context) {
		super(context, StringIds.lH);
		this.context = context;
		this.itemTable = (ItemTable) DataCenter.getInstance().getPacket(19005);
		this.adapter = new CheckListAdapter(this);
		this.selectedItems = new SparseBooleanArray(5);
	}


	/**
	 * 创建容器视图部件.
	 *
	 * @return 容器视图的根节点部件
	 */
	@Override
	public View createButtonBar() {
		final View v = View.inflate(context, LayoutIds.bR, null);

		final Button cancel = (Button) v.findViewById(ViewIds.ii);
		cancel.setOnClickListener(new CancelClickListener(this));

		confirmButton = (Button) v.findViewById(ViewIds.if_);
		// Confirm starts disabled, and refresh resets it to disabled after clearing the selection.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new SubmitClickListener(this));

		return v;
	}


	/**
	 * 创建对话框视图部件.
	 *
	 * @return 对话框视图的根节点部件
	 */
	@Override
	public View createView() {
		dialog = PopupDialog.create(DialogPosition.LARGE);
		dialog.setTitle(StringIds.lG);
		// The column header is set only if the adapter has rows when the view is created; an empty
		// list gets no header.
		if (adapter.getCount() > 0) {
			showContent();
		}

		final ListView list = dialog.getListView();
		list.setAdapter(adapter);
		list.setClickable(false);
		// build() runs after the title, content and adapter are set.
		dialog.build();

		return dialog.getView();
	}


	/**
	 * 空实现.
	 */
	@Override
	public void onHide() {
	}


	/**
	 * 列表有行时显示各列的标题.
	 */
	private void showContent() {
		dialog.setHeader(StringIds.release_columns);
	}


	/**
	 * 去掉所有勾选, 按数据重画列表.
	 */
	@Override
	public void refresh() {
		selectedItems.clear();
		confirmButton.setEnabled(false);
		adapter.notifyDataSetChanged();
	}


	/**
	 * This is static, so it needs no dialog instance. The id list is handed straight to a new
	 * ReleaseSelectionTask and executed.
	 */
	protected static void releaseSelected(final List ids) {
		new ReleaseSelectionTask(ids).execute();
	}
}

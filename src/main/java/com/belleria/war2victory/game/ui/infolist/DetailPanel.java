/*
 * Shows the details of one march entry in two panes and keeps its status and countdown current.
 * The constructor records the start time, keeps the entry's id, registers with the march data
 * manager and takes the detail packet from the data center. createLeftView and createRightView
 * fill the panes from that packet and the entry, and createRightView captures the status widgets
 * that updateStatus then writes. createView builds the reinforce, action and recall buttons, whose
 * listeners read this panel's package-private fields. The panel is registered as a listener from
 * the constructor or onResume until onPause.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.intel.DetailData;
import com.belleria.war2victory.data.net.map.MarchData;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.game.model.command.CommandData;
import com.belleria.war2victory.game.server.march.DataListener;
import com.belleria.war2victory.game.server.march.DataManager;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.DualPanePanel;
import com.belleria.war2victory.util.BitmapRecycler;

public final class DetailPanel extends DualPanePanel implements DataListener {

    /**
     * Shared manager from which the entry is looked up by id and with which this panel registers
     * as a listener.
     */
    private final DataManager dataManager;

    /**
     * 获取到的数据
     */
    DetailData detailData;

    /**
     * IntelligenceInfo
     */
    MarchData intelInfo;

    /**
     * 任务ID
     */
    final long intelId;

    /**
     * 任务类型
     */
    private final byte taskType;

    /**
     * 操作的请求数据
     */
    CommandData commandData;
    
    /**
     * 角标
     */
    final int index;
    
    /**
     * Set when the panel is built; CancelClickListener measures the elapsed recall time from it.
     */
    long startTime;
    
    /**
     * 任务状态
     */
    private byte status;

    /**
     * This field and the three after it are assigned only in createRightView, so they are null
     * before it runs.
     */
    private TextView powerText;
    private TextView statusText;
    private TextView timeLabel;
    private TextView timeText;
    /**
     * Appended to numbers to turn them into strings, and used as the blank rush-march text.
     */
    private final String emptyText = "";

    /**
     * Requires info to be non-null, since its id and task type are read at once; the panel
     * registers as a listener before the view is loaded.
     */
    public DetailPanel(final Context context, final BasePopup parent, final MarchData info, final int index) {
        super(context, parent);
        setTitleRes(StringIds.intelDetailTitle);
        // Taken before onLoad, so the recall countdown also counts the time spent building the
        // panel.
        startTime = System.currentTimeMillis();
        intelInfo = info;
        // The id is kept separately because intelInfo is replaced on each status update and can
        // become null.
        intelId = intelInfo.id;
        taskType = intelInfo.taskType;
        this.index = index;
        dataManager = DataManager.getInstance();
        dataManager.addListener(this);
        // Reads the detail packet already held by the data center; the panes read its fields
        // directly, so it must be present.
        this.detailData = (DetailData) DataCenter.getInstance().getPacket(19002);
        onLoad();
    }

    /**
     * 数据刷新方法
     */
    private void updateStatus() {
        // Refetches the entry by id each time so manager updates show up; a null result means the
        // entry is gone and the panel returns to its parent.
        intelInfo = dataManager.findById(intelId);

        if (intelInfo == null) {
            this.returnToParent();
        } else {
            // The table needs at least five entries: indexes 0 to 3 for known states and 4 as the
            // fallback.
            final int statusIds[] = ItemTables.intelStatusNames;
            // The state is narrowed to a byte before the range check; for example, state 7 fails
            // the check and shows the fallback text with the time row hidden.
            status = (byte) intelInfo.state;
            // 状态不在0~3之间时显示默认状态文本
            if (status < 0 || status > 3) {
                this.statusText.setText(statusIds[4]);
                timeText.setVisibility(View.INVISIBLE);
                timeLabel.setVisibility(View.INVISIBLE);
            } else {
                this.statusText.setText(statusIds[intelInfo.state]);
                // State 1 shows the arrival time, state 2 hides the time row, and states 0 and 3
                // show the time left.
                if (intelInfo.state == 1) {
                    timeLabel.setText(StringIds.arriveTimeLabel);
                    timeText.setText(BitmapRecycler.formatTime(intelInfo.arriveTime));
                    timeText.setVisibility(View.VISIBLE);
                    timeLabel.setVisibility(View.VISIBLE);
                } else {
                    if (intelInfo.state == 2 || intelInfo.state == -10) {
                        timeText.setVisibility(View.INVISIBLE);
                        timeLabel.setVisibility(View.INVISIBLE);
                    } else {
                        timeLabel.setText(StringIds.leftTimeLabel);
                        // remainingSeconds is in seconds and is converted to milliseconds for
                        // formatTime, e.g. 90 becomes 90000.
                        timeText.setText(BitmapRecycler.formatTime(intelInfo.remainingSeconds * 1000L));
                        // The time left is shown only while it is positive and the entry type is
                        // not negative; for example, 0 seconds hides the row even though its text
                        // was set.
                        if (intelInfo.remainingSeconds > 0L && intelInfo.type >= 0) {
                            timeText.setVisibility(View.VISIBLE);
                            timeLabel.setVisibility(View.VISIBLE);
                        } else {
                            timeText.setVisibility(View.INVISIBLE);
                            timeLabel.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void refresh() {
        // refresh and onResume both rerun updateStatus, so reopening the panel reloads the
        // entry.
        updateStatus();
    }

    /**
     * 构建View容器的实现方法
     */
    @Override
    public final View createView() {
        // Reads the status field that updateStatus last stored, so button visibility reflects the
        // status when the view is built and is not changed by later status updates.
        final View optionView = View.inflate(getContext(), LayoutIds.intelOptions, null);

        final Button reinforceButton = (Button) optionView.findViewById(ViewIds.reinforceButton);
        // Type 5 shows reinforce only in status 3. Otherwise task type 1 hides it for types 2 and
        // 4, and all other cases show it; for example, task type 1 with type 3 shows it.
        if (intelInfo.type == 5) {
            if (status == 3) {
                reinforceButton.setVisibility(View.VISIBLE);
            } else {
                reinforceButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (intelInfo.taskType == 1) {
                if (intelInfo.type == 2 || intelInfo.type == 4) {
                    reinforceButton.setVisibility(View.INVISIBLE);
                } else {
                    reinforceButton.setVisibility(View.VISIBLE);
                }
            } else {
                reinforceButton.setVisibility(View.VISIBLE);
            }
        }
        reinforceButton.setOnClickListener(new ReinforceClickListener(this));

        final Button actionButton = (Button) optionView.findViewById(ViewIds.actionButton);
        actionButton.setOnClickListener(new ActionClickListener(this));

        // The action button is taken out of the layout for task type 1 or status 3.
        if (taskType == 1 || status == 3) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }

        final Button cancelButton = (Button) optionView.findViewById(ViewIds.recallButton);
        // Recall appears only when canRecall is 1 and all four coordinates are zero or more, and
        // only then does it get a click listener.
        if (detailData.canRecall != 1) {
            cancelButton.setVisibility(View.GONE);
        } else {
            // 目标或来源坐标无效时不显示
            if (intelInfo.toX < 0 || intelInfo.toY < 0 || intelInfo.fromX < 0 || intelInfo.fromY < 0) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new CancelClickListener(this));
            }
        }
        return optionView;
    }

    /**
     * 构建左侧View容器的实现方法
     */
    @Override
    protected final View createLeftView() {
        final View leftView = View.inflate(getContext(), LayoutIds.intelLeft, null);

        final TextView commanderView = (TextView) leftView.findViewById(ViewIds.commanderName);
        commanderView.setText(detailData.commanderName);
        final ImageView officerView = (ImageView) leftView.findViewById(ViewIds.officerIcon);
        ImageLoader.load(detailData.officerIcon, GameConfig.officer, officerView);
        final TextView troopLabel = (TextView) leftView.findViewById(ViewIds.troopLabel);
        final TextView countView = (TextView) leftView.findViewById(ViewIds.troopCount);// 数量
        final TextView rushView = (TextView) leftView.findViewById(ViewIds.rushMarch);
        // A troop total of 0 or less hides the officer's icon, name and label, while the count and
        // rush-march views keep their layout text.
        if (detailData.troopTotal > 0) {
            // For example, a total of 1200 fills the format with 1200; rushMarch 1 adds its label,
            // and any other value clears it.
            countView.setText(String.format(getContext().getString(StringIds.troopCountFormat), detailData.troopTotal));
            rushView.setText(detailData.rushMarch == 1 ? getContext().getString(StringIds.rushMarch) : emptyText);
        } else {
            // 部队总数为0时隐藏将领信息
            troopLabel.setVisibility(View.INVISIBLE);
            officerView.setVisibility(View.INVISIBLE);
            commanderView.setVisibility(View.INVISIBLE);
        }
        return leftView;
    }

    @Override
    public final void onResume() {
        // Added again before updateStatus, which removes it when the entry is gone.
        dataManager.addListener(this);
        updateStatus();
    }

    /*
     * 刷新倒计时显示
     */
    @Override
    public final void onDataUpdated() {
        // Works on the entry cached by the last updateStatus rather than fetching it again, so
        // only the time text changes here.
        if (intelInfo == null) {
            this.returnToParent();
        } else {
            // State 1 shows the arrival time, and states 0 and 3 convert seconds to milliseconds;
            // any other state leaves the text as it was.
            if (intelInfo.state == 1) {
                timeText.setText(BitmapRecycler.formatTime(intelInfo.arriveTime));
            } else if (intelInfo.state == 0 || intelInfo.state == 3) {
                timeText.setText(BitmapRecycler.formatTime(intelInfo.remainingSeconds * 1000L));
            }
            timeText.invalidate();
        }
    }

    /**
     * 构建默认显示群组的实现方法
     */
    @Override
    protected final View createRightView() {
        final View rightView = View.inflate(getContext(), LayoutIds.intelRight, null);

        // 资源
        final TextView resourceView = (TextView) rightView.findViewById(ViewIds.resourceText);
        resourceView.setText(detailData.resourceText);
        // [出征时间]
        final TextView sendTimeView = (TextView) rightView.findViewById(ViewIds.sendTime);
        sendTimeView.setText(detailData.sendTime);
        // [状态]
        final TextView stateView = (TextView) rightView.findViewById(ViewIds.stateText);
        final int stateId[] = ItemTables.intelStateNames;
        // Negative types show the none text; any other value indexes the state names, so it must
        // lie within that table.
        if (intelInfo.type < 0) {
            stateView.setText(StringIds.none);
        } else {
            stateView.setText(stateId[intelInfo.type]);
        }
        // 目标
        final TextView targetView = (TextView) rightView.findViewById(ViewIds.targetName);
        // A negative target x shows none as the name, but the coordinates below are still printed,
        // for example [-1,5].
        if (intelInfo.toX < 0) {
            targetView.setText(StringIds.none);
        } else {
            targetView.setText(intelInfo.targetName);
        }
        // 目标坐标
        final TextView targetPos = (TextView) rightView.findViewById(ViewIds.targetPos);
        targetPos.setText("[" + intelInfo.toX + "," + intelInfo.toY + "]");
        // 来源
        final ViewGroup belongView = (ViewGroup) rightView.findViewById(ViewIds.sourceGroup);
        final ImageView cityView = (ImageView) rightView.findViewById(ViewIds.sourceIcon);
        // Type 5 hides both the source group and its icon and leaves the source name and position
        // unfilled.
        if (intelInfo.type == 5) {
            belongView.setVisibility(View.GONE);
            cityView.setVisibility(View.GONE);
        } else {
            final TextView sourceNameView = (TextView) rightView.findViewById(ViewIds.sourceName);
            sourceNameView.setText(intelInfo.sourceName);
            final TextView sourcePos = (TextView) rightView.findViewById(ViewIds.sourcePos);
            sourcePos.setText("[" + intelInfo.fromX + "," + intelInfo.fromY + "]");
            belongView.setVisibility(View.VISIBLE);
            cityView.setVisibility(View.VISIBLE);
        }

        // These widgets are captured here, just before the first updateStatus call that writes
        // into them.
        statusText = (TextView) rightView.findViewById(ViewIds.statusText);
        timeText = (TextView) rightView.findViewById(ViewIds.timeText);
        timeLabel = (TextView) rightView.findViewById(ViewIds.timeLabel);
        powerText = (TextView) rightView.findViewById(ViewIds.powerText);
        updateStatus();

        // 将军力
        if (detailData.powerLevel <= 1) {
            if (detailData.power > 0 && detailData.power <= 10000) {
                powerText.setText(getContext().getText(StringIds.powerLevel1));
            } else if (detailData.power > 10000 && detailData.power <= 30000) {
                powerText.setText(getContext().getText(StringIds.powerLevel2));
            } else if (detailData.power > 30000 && detailData.power <= 60000) {
                powerText.setText(getContext().getText(StringIds.powerLevel3));
            } else if (detailData.power > 60000 && detailData.power <= 100000) {
                powerText.setText(getContext().getText(StringIds.powerLevel4));
            } else if (detailData.power > 100000) {
                powerText.setText(getContext().getText(StringIds.powerLevel5));
            }
        } else if (detailData.powerLevel >= 2 && detailData.powerLevel <= 10) {
            powerText.setText(detailData.power + emptyText);
        }
        // 武将部队列表
        final ViewGroup officerAllView = (ViewGroup) rightView.findViewById(ViewIds.officerList);
        // Each row is built by the adapter with no recycled view and no parent, then added
        // directly; the group's visibility follows officerCount, not the adapter's count.
        final ArmyListAdapter officerArmyAdapter = new ArmyListAdapter(getContext(), true, detailData);
        for (int i = 0; i < officerArmyAdapter.getCount(); i++) {
            officerAllView.addView(officerArmyAdapter.getView(i, null, null));
        }
        if (detailData.officerCount > 0) {
            officerAllView.setVisibility(View.VISIBLE);
        } else {
            officerAllView.setVisibility(View.GONE);
        }

        // 士兵部队列表
        final ViewGroup soldierAllView = (ViewGroup) rightView.findViewById(ViewIds.soldierList);
        // Works like the officer list, with false passed to the adapter and soldierCount deciding
        // visibility.
        final ArmyListAdapter soldierArmyAdapter = new ArmyListAdapter(getContext(), false, detailData);
        for (int i = 0; i < soldierArmyAdapter.getCount(); i++) {
            soldierAllView.addView(soldierArmyAdapter.getView(i, null, null));
        }
        if (detailData.soldierCount > 0) {
            soldierAllView.setVisibility(View.VISIBLE);
        } else {
            soldierAllView.setVisibility(View.GONE);
        }
        return rightView;
    }

    @Override
    public final void onPause() {
        // Undoes the addListener call made in the constructor or in onResume.
        dataManager.removeListener(this);
    }
}

/*
 * A two-pane popup panel where the player picks an amount on a slider, sends it, and then sees the
 * outcome. The right pane holds the slider and the summary texts, and the bottom strip holds the
 * balance and the send button. updateSummary recomputes all five summary texts from the slider
 * value and the cached player packet 1005. Replies arrive through onMessage: a 1007 reply either
 * shows the server's refusal or requests a fresh 1005, and the 1005 reply refreshes the summary
 * and shows the result.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.player.SendTroopsMessage;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.model.buff.BuffTable;
import com.belleria.war2victory.game.tables.ItemTables;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.DualPanePanel;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.ActionSender;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * 数量面板
 */
public final class AmountPanel extends DualPanePanel implements MessageListener {

    /**
     * 角色数据
     */
    PlayerData profile;

    /**
     * 时长调整
     */
    GameSeekBar seekBar;

    /**
     * 将领数量
     */
    TextView totalText;

    /**
     * 士兵的级别
     */
    private TextView levelText;

    /**
     * 兵力补充
     */
    TextView fillText;

    /**
     * 政策加成
     */
    TextView bonusText;

    /**
     * 价格
     */
    private TextView priceText;

    /**
     * 标题文字
     */
    private TextView titleText;

    //发送按钮
    private Button confirmButton;

    /**
     * 构造函数
     * @param context 上下文
     * @param parent 父弹窗
     */
    public AmountPanel(Context context, BasePopup parent) {
        super(context, parent);
        // Packet 1017 is fetched from the shared DataCenter cache and cast to PlayerData, so a
        // different type in that slot throws ClassCastException here.
        profile = (PlayerData)
                DataCenter.getInstance().getPacket(1017);
        setTitleRes(StringIds.amount_title);
        // onLoad writes to seekBar and the summary text views, so createRightView and createView
        // must already have assigned them when this runs.
        onLoad();
    }

    /**
     * 更新总计
     */
    private void updateSummary() {
        // total = (int)(9.6 + value * 1.7) truncates, so a value of 10 gives 26.6, shown as 26.
        totalText.setText((int) ((9.6 + seekBar.getValue() * 1.7)) + "");

        // The player packet is fetched again on each call rather than kept in a field, so the
        // level and balance reflect whatever DataCenter holds at that moment.
        PlayerInfo player = (PlayerInfo)
                DataCenter.getInstance().getPacket(1005);
        // player.level is used directly as an index into levelNames, so it must lie within that
        // array's bounds or an exception is thrown.
        levelText.setText(ItemTables.levelNames[player.level]);

        //兵力补充
        fillText.setText(String.format(getContext().getString(StringIds.count_format), seekBar.getValue()));
        //政策加成
        int bonus = 0;
        // The bonus is half the slider value rounded down, capped at 6. For example, 7 gives 3, 11
        // gives 5, and any value from 12 up to the slider's top of 120 gives 6.
        if (seekBar.getValue() < 12) {
            bonus = seekBar.getValue() / 2;
        } else if (seekBar.getValue() >= 12) {
            bonus = 6;
        }
        // The bonus uses the same count format as the fill text, which shows the raw slider value.
        bonusText.setText(String.format(getContext().getString(StringIds.count_format), bonus));

        //钻石
        priceText.setText(BitmapRecycler.formatNumber((long) 
                player.balance));
    }

    /**
     * Handles only the replies for which this panel was passed as the listener; any other type
     * falls to the default branch and is ignored.
     */
    @Override
    public void onMessage(NetMessage message) {
        // The replies form a chain. A successful 1007 reply requests 1005, and the 1005 reply
        // refreshes the summary, shows the amount stored in message 1007, and hides loading.
        // Loading stays up until 1005 arrives.
        switch (message.type) {
            case 1005:
                // The cast requires the cached 1007 slot to hold a SendTroopsMessage; if it does
                // not, the exception is thrown before loading is hidden.
                SendTroopsMessage myMessage = (SendTroopsMessage)
                        DataCenter.getInstance().getPacket(1007);
                updateSummary();
                // The result text is the fixed heading, a newline, and then the amount filled into
                // amount_result_format.
                ActionSender.show(
                        getContext().getString(StringIds.amount_result)
                        + "\n"
                        + String.format(getContext().getString(StringIds.amount_result_format), myMessage.amount),
                        null);
                GameActivity.instance.hideLoading();
                break;
            case 1007:
                // A refused purchase shows the server's reason instead of the amount.
                if (message.result == 1) {
                    // This panel is passed as the receiver, so the 1005 reply comes back into the
                    // 1005 branch above.
                    DataCenter.getInstance().request(false, this, new int[]{1005});
                } else {
                    GameActivity.instance.hideLoading();
                    // The refusal text is taken from message.message as the server sent it.
                    ActionSender.show(message.message, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View createView() {
        // The layout is inflated with a null root, so the XML root's layout parameters are not
        // applied during inflation.
        View view = LayoutInflater.from(getContext()).inflate(
                LayoutIds.amount_bottom, null);
        // priceText is assigned here and not in createRightView, yet updateSummary writes to it,
        // so this strip must be built before the first summary.
        priceText = (TextView) view.findViewById(
                ViewIds.balance_text);
        confirmButton = (Button) view.findViewById(
                ViewIds.submit_button);
        confirmButton.setOnClickListener(new SendClickListener(this));
        
        return view;
    }

    @Override
    protected View createLeftView() {
        View leftPanel = LayoutInflater.from(getContext()).inflate(
                LayoutIds.amount_left, null);
        
        //文字
        titleText = (TextView) leftPanel.findViewById(
                ViewIds.name_text);
        titleText.setText(StringIds.amount_left_title);
        //icon
        ImageView icon = (ImageView) leftPanel.findViewById(
                ViewIds.head_icon);
        // The left pane's icon is always the first entry of BuffTable.iconIds, loaded from the
        // buff image group.
        ImageLoader.load(
                BuffTable.iconIds[0],
                GameConfig.buff,
                icon);
        return leftPanel;
    }

    @Override
    protected View createRightView() {
        // The cast to LinearLayout requires the root of amount_right to be a LinearLayout.
        LinearLayout amountPanel = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                LayoutIds.amount_right, null);

        //士兵的级别
        levelText = (TextView) amountPanel.findViewById(
                ViewIds.level_text);
        //兵力补充
        fillText = (TextView) amountPanel.findViewById(
                ViewIds.fill_text);
        //政策加成
        bonusText = (TextView) amountPanel.findViewById(
                ViewIds.bonus_text);
        //将领数量
        totalText = (TextView) amountPanel.findViewById(
                ViewIds.total_text);
        //数量调整
        seekBar = new GameSeekBar(getContext(), 0, 100);
        // 添加seekbar对象
        seekBar = (GameSeekBar) amountPanel.findViewById(
                ViewIds.seek_bar);
        seekBar.setListener(new DurationChangeListener(this));
        // The range is set to 2 through 120; onLoad's default of 2 is its lower end.
        seekBar.setRange(2, 120);

        return amountPanel;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        //设定默认值
        seekBar.setValue(2);
        // The summary is refreshed right after the default is set so the texts match it. At 2, the
        // fill shows 2 and the bonus shows 1.
        updateSummary();
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}
}

/*
 * Panel where the player types a new ID and submits it as request 1006. The left pane shows the
 * current nickName, description and head icon. The right pane holds the input and either a price
 * note or a cimelia block, and the bottom strip shows the balance and the submit button.
 * IdTextWatcher enables submit only while the trimmed input is non-empty, and IdSubmitListener
 * checks the text and sends 1006 with this panel as the listener. onMessage handles the reply, and
 * on success hands the new name to the callback and returns to the parent.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.player.ChangeIdMessage;
import com.belleria.war2victory.data.net.player.PlayerInfo;
import com.belleria.war2victory.data.net.player.PlayerData;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.DualPanePanel;
import com.belleria.war2victory.game.ui.mainui.MainInterface;
import com.belleria.war2victory.util.BitmapRecycler;

import java.util.regex.Pattern;

/**
 * 输入ID的面板
 */
public final class IdInputPanel extends DualPanePanel implements MessageListener {

    /**
     * 角色信息
     */
    private final PlayerData profile;

    /**
     * 控制器
     */
    private final IdResultCallback callback;

    /**
     * id输入框
     */
    EditText idInput;

    /**
     * 提交按钮
     */
    Button submitButton;

    /**
     * 用户可用余额
     */
    private TextView balanceText;

    /**
     * 普通面板
     */
    private View normalPanel;

    /**
     * 时悬内容
     */
    private View cimeliaPanel;

    /**
     * 提示内容
     */
    private TextView tipText;

    /**
     * 时悬图标
     */
    private ImageView cimeliaIcon;

    /**
     * 时悬名称
     */
    private TextView cimeliaNameText;

    /**
     * 时悬描述
     */
    private TextView cimeliaDescText;

    /**
     * 时悬数量
     */
    private TextView cimeliaCountText;

    /**
     * id的提示
     */
    private TextView idHintText;

    //标志图标
    private ImageView slotIcon1;

    private ImageView slotIcon2;

    private ImageView slotIcon3;

    //头像图标
    private ImageView headIcon;

    //标题
    private TextView nameText;

    //描述
    private TextView descText;

    /**
     * 构造函数
     * @param context 上下文
     * @param parent 父弹窗
     * @param myCallback 修改成功后的回调
     */
    public IdInputPanel(Context context, BasePopup parent, IdResultCallback myCallback) {
        super(context, parent);
        // profile must be assigned before any pane is built, since createLeftView and
        // createRightView both read it.
        profile = (PlayerData)
                DataCenter.getInstance().getPacket(1017);
        callback = myCallback;
        setTitleRes(StringIds.id_input_title);
        onLoad();
    }

    /**
     * 判断字符串是否全是数字
     * @param str 要判断的字符串
     * @return 全是数字(或为空)时返回true
     */
    static boolean isNumeric(String str) {
        // The pattern matches zero or more ASCII digits, and matches() requires the whole string
        // to match. So "" and "0123" pass, while "12a" and " 12" fail. The pattern is compiled
        // again on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void onMessage(NetMessage message) {
        // Loading is hidden before the type check, so any reply routed to this panel clears it,
        // whatever its type.
        GameActivity.instance.hideLoading();
        // Only reply 1006 is handled. Result 1 passes the new name to the callback, refreshes the
        // main UI and closes this panel. Any other result shows errorText and keeps the panel
        // open.
        if (message.type == 1006) {
            if (message.result == 1) {
                // The reply itself is cast to ChangeIdMessage to read newName.
                ChangeIdMessage myMessage = (ChangeIdMessage) message;
                callback.onIdChanged(myMessage.newName);
                // The main UI is refreshed before returnToParent leaves this panel.
                MainInterface.getInstance().refresh();
                
                returnToParent();
            } else {
                // On failure, the server text in message.message goes to the main UI's tip view.
                MainInterface.getInstance().tipView.show(message.message);
            }
        }
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public View createView() {
        View inputPanel = LayoutInflater.from(getContext()).inflate(
                LayoutIds.id_input_bottom, null);
        
        //余额
        balanceText = (TextView) inputPanel.findViewById(ViewIds.balance_text);
        //提交按钮
        submitButton = (Button) inputPanel.findViewById(ViewIds.submit_button);
        // IdSubmitListener and IdTextWatcher read idInput and submitButton through their
        // package-private fields. The button starts disabled below and is enabled once the watcher
        // sees non-whitespace text.
        submitButton.setOnClickListener(new IdSubmitListener(this));
        //显示余额
        PlayerInfo player = (PlayerInfo)
                DataCenter.getInstance().getPacket(1005);
        // The balance is read from the cached 1005 packet only when this strip is built; no later
        // code here updates it.
        balanceText.setText(BitmapRecycler.formatNumber((long) 
                player.balance));
        
        //开始时控件不能使用
        submitButton.setEnabled(false);
         
        return inputPanel;
    }

    @Override
    protected View createLeftView() {
        View leftPanel = LayoutInflater.from(getContext()).inflate(
                LayoutIds.id_input_left, null);
        
        slotIcon1 = (ImageView) leftPanel.findViewById(
                ViewIds.slot_icon_1);
        slotIcon2 = (ImageView) leftPanel.findViewById(
                ViewIds.slot_icon_2);
        slotIcon3 = (ImageView) leftPanel.findViewById(
                ViewIds.slot_icon_3);
        headIcon = (ImageView) leftPanel.findViewById(
                ViewIds.head_icon);
        nameText = (TextView) leftPanel.findViewById(
                ViewIds.name_text);
        descText = (TextView) leftPanel.findViewById(
                ViewIds.desc_text);
        // Name, description and head all come from the profile packet 1017 fetched in the
        // constructor.
        nameText.setText(profile.nickName);
        descText.setText(profile.desc);
        
        ImageLoader.load(
                profile.headId,
                GameConfig.head,
                headIcon);
        
        // All three slot icons are hidden on this panel.
        slotIcon1.setVisibility(View.INVISIBLE);
        slotIcon2.setVisibility(View.INVISIBLE);
        slotIcon3.setVisibility(View.INVISIBLE);
        
        return leftPanel;
    }

    @Override
    protected View createRightView() {
        View rightPanel = LayoutInflater.from(getContext()).inflate(
                LayoutIds.id_input_right, null);
        //取得id输入框
        idInput = (EditText) rightPanel.findViewById(
                ViewIds.id_input);
        //设定为单行
        idInput.setSingleLine(true);
        //设定输入的最大长度
        idInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        //普通面板
        normalPanel = rightPanel.findViewById(
                ViewIds.normal_panel);
        //时悬内容
        cimeliaPanel = rightPanel.findViewById(
                ViewIds.cimelia_panel);
        //内容
        tipText = (TextView) rightPanel.findViewById(
                ViewIds.tip_text);
        //图标
        cimeliaIcon = (ImageView) rightPanel.findViewById(
                ViewIds.cimelia_icon);
        //名称
        cimeliaNameText = (TextView) rightPanel.findViewById(
                ViewIds.cimelia_name);
        //描述
        cimeliaDescText = (TextView) rightPanel.findViewById(
                ViewIds.cimelia_desc);
        //数量
        cimeliaCountText = (TextView) rightPanel.findViewById(
                ViewIds.cimelia_count);
        
        //id的提示
        idHintText = (TextView) rightPanel.findViewById(
                ViewIds.id_hint_text);
        
        //添加输入监听器
        idInput.addTextChangedListener(new IdTextWatcher(this));
        
        //选择哪个面板显示
        if (profile.cimeliaCount <= 0) {
            //普通面板显示
            cimeliaPanel.setVisibility(View.GONE);
            // Exactly one of the two panels is visible. A cimeliaCount of zero or less shows the
            // price note, and any positive count shows the cimelia block instead.
            normalPanel.setVisibility(View.VISIBLE);
            
            //显示价格
            String res = getContext().getString(StringIds.id_change_price);
            // profile.price is filled into the id_change_price format.
            tipText.setText(String.format(res, profile.price));
        } else {
            //时悬面板显示
            cimeliaPanel.setVisibility(View.VISIBLE);
            normalPanel.setVisibility(View.GONE);
            
            //显示内容
            ImageLoader.load(
                    profile.cimeliaIcon,
                    GameConfig.cimelia,
                    cimeliaIcon);
            cimeliaNameText.setText(profile.cimeliaName);
            cimeliaDescText.setText(profile.cimeliaDesc);
            // The count is shown as a plain decimal string.
            cimeliaCountText.setText(profile.cimeliaCount + "");
        }
        
        //显示id的tip
        idHintText.setVisibility(View.GONE);
        if (profile.nickName.length() > 2) {
            String prefix = profile.nickName.substring(0, 2);
            // The character at index 2 is skipped. For "ID:123", the prefix is "ID" and idString
            // is "123", so the hint shows. A three-character name such as "ID5" leaves an empty
            // idString, which isNumeric also accepts.
            String idString = profile.nickName.substring(3);
            // Both "ID" and "id" count as the prefix here, but mixed case such as "Id" does not.
            if (prefix.equals("ID") || prefix.equals("id")) {
                if (isNumeric(idString)) {
                    idHintText.setVisibility(View.VISIBLE);
                }
            }
        }
        
        // The input starts empty, which matches the submit button starting disabled.
        idInput.setText("");
        idInput.clearFocus();

        return rightPanel;
    }

    /**
     * @return the idInput
     */
    public EditText getIdInput() {
        // Gives callers outside this package access to the input field.
        return idInput;
    }

}

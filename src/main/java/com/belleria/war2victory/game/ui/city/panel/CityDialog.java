/*
 * Builds the tabbed city-detail dialog, choosing its tabs from the leader flag and the type value.
 * It reads the current city from DataCenter packet 11002. Each handled case creates an ArmyPanel
 * as the first tab and keeps it for getSectionPanel. The title, type id 10 and onLoad are applied
 * after all tabs are added.
 */
package com.belleria.war2victory.game.ui.city.panel;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.city.CityDetailRequest;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.TabbedDialog;
import com.belleria.war2victory.game.ui.city.panel.action.ActionTab;
import com.belleria.war2victory.game.ui.armydispatch.ArmyPanel;
import com.belleria.war2victory.game.ui.armydispatch.SpecialTab;
import com.belleria.war2victory.game.ui.city.panel.command.CommandTab;
import com.belleria.war2victory.game.ui.city.panel.info.CityInfoView;

/**
 * 城池详情面板对象, 显示城池的详细信息.
 */
public final class CityDialog extends TabbedDialog {
    /**
     * This is the detail packet 11002, read once in the constructor. Only its city's special flag
     * is used here, to decide whether the special tab is added.
     */
    private CityDetailRequest cityModule;
    private ArmyPanel sectionPanel;	// 兵力面板对象

    /**
     * 构造函数, 根据类型添加各个页面.
     */
    public CityDialog(final Context context, final BasePopup owner, final boolean leader, final int type, final int level) {
        super(context, owner, (byte) 0);
        this.cityModule = (CityDetailRequest) DataCenter.getInstance().getPacket(11002);
        // A leader gets the same four views as type 7: army, info, command and action tab, with
        // false flags and type 0.
        if (leader) {
            this.sectionPanel = new ArmyPanel(context, false, this, 0);
            addTab(this.sectionPanel);
            addTab(new CityInfoView(context, false, 0, level));
            addTab(new CommandTab(context, false, this));
            addTab(new ActionTab(context, true));
        } else {
            // Types 0, 1, 2, 4, 6, 8 and 9 add army, info and command views, then the special view
            // for a special city, then the action tab, in that order.
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 6:
                case 8:
                case 9:
                    this.sectionPanel = new ArmyPanel(context, true, this, type);
                    addTab(this.sectionPanel);
                    addTab(new CityInfoView(context, true, type, level));
                    addTab(new CommandTab(context, true, this));
                    if (this.cityModule.city.special == 1) {
                        addTab(new SpecialTab(GameActivity.instance));
                    }
                    addTab(new ActionTab(context, false));
                    break;
                // Types 3 and 5 show only the army panel, built with the true flag and with the
                // type passed through unchanged.
                case 3:
                case 5:
                    this.sectionPanel = new ArmyPanel(context, true, this, type);
                    addTab(this.sectionPanel);
                    break;
                case 7:
                    this.sectionPanel = new ArmyPanel(context, false, this, 0);
                    addTab(this.sectionPanel);
                    addTab(new CityInfoView(context, false, 0, level));
                    addTab(new CommandTab(context, false, this));
                    addTab(new ActionTab(context, true));
                    break;
                // Any unhandled type adds no tab and leaves sectionPanel null. Example: type 10
                // without the leader flag gives a dialog with no tabs, and getSectionPanel returns
                // null.
                default:
                    break;
            }
        }

        // These steps run only after every addTab call, and onLoad is the last step of
        // construction.
        setTitleRes(StringIds.fl);
        setTypeId(10);
        onLoad();
    }


    /**
     * 获取当前显示的兵力面板对象.
     *
     * @return 当前类的兵力面板对象
     */
    public ArmyPanel getSectionPanel() {
        // Returns null when no tab set was built, that is when the leader flag was false and the
        // type matched no case.
        return sectionPanel;
    }
}

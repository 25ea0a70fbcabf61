/*
 * Shows one officer's details in a content panel. The constructor stores the OfficerDetail, sets
 * the title and runs onLoad. createContent then inflates the info layout and fills three parts:
 * the type name, one coloured line per aptitude, and an HTML text block built from the detail
 * entries.
 */
package com.belleria.war2victory.game.ui.officers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.officer.OfficerAptitude;
import com.belleria.war2victory.data.net.officer.OfficerDetail;
import com.belleria.war2victory.data.net.officer.OfficerDetailEntry;
import com.belleria.war2victory.game.ui.popup.BasePopup;
import com.belleria.war2victory.game.ui.popup.ContentPanel;

/**
 * 武将详细信息对话框
 **/
public final class DetailDialog extends ContentPanel {
    /** 详细信息 */
    private OfficerDetail detail;
    
    /**
     * createContent dereferences detail, so detail has to be assigned before any content is built.
     */
    public DetailDialog(Context context, BasePopup parent, OfficerDetail detail) {
        super(context, parent);
        
        this.setTitleRes(StringIds.officer_detail_title);
        
        this.detail = detail;
        
        onLoad();
        
        wrapperView.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.detail_background));
    }

    /**
     * This panel contributes no view of its own here; its visible body comes from createContent.
     */
    @Override
    public final View createView() {
        return null;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createContent() {
        View view = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.info_dialog, null);
        
        TextView type = (TextView)view.findViewById(ViewIds.info_dialog_type);
        LinearLayout aptitudeList = (LinearLayout)view.findViewById(ViewIds.info_dialog_aptitude_list);
        TextView contentText = (TextView)view.findViewById(ViewIds.info_dialog_content_text);
        
        // info
        type.setText(detail.typeName);
        // The loop bound is aptitudeCount, not the list size, so a count larger than
        // aptitudes.size() throws IndexOutOfBoundsException.
        for (int i=0; i< detail.aptitudeCount; i++) {
            OfficerAptitude aptitude = (OfficerAptitude)detail.aptitudes.get(i);
            
            TextView stateText = new TextView(GameActivity.instance);
            // Only state 1 gets the active colour; 0, 2 or any other value is drawn in the
            // inactive colour.
            if (aptitude.state == 1) {
                stateText.setTextColor(this.getContext().getResources().getColor(ColorIds.aptitude_active));
            } else {
                stateText.setTextColor(this.getContext().getResources().getColor(ColorIds.aptitude_inactive));
            }
            stateText.setText(aptitude.text);
            aptitudeList.addView(stateText);
        }
        // content
        StringBuilder sb = new StringBuilder();
        // A "<br>" goes only between entries. Two entries give
        // "T1<br><font…>V1+suffix</font>X1<br>T2<br><font…>V2+suffix</font>X2", where each text
        // follows its coloured value with no separator.
        for (int i=0; i<detail.entryCount; i++) {
            if (i > 0) {
                sb.append("<br>");
            }
            OfficerDetailEntry content = (OfficerDetailEntry)detail.entries.get(i);
            
            sb.append(content.title);
            sb.append("<br>");
            sb.append("<font color=0xffd500>");
            sb.append(content.value + this.getContext().getString(StringIds.officer_detail_suffix));
            sb.append("</font>");
            sb.append(content.text);
        }
        // title and text are appended unescaped, so any markup they contain is interpreted by
        // Html.fromHtml.
        contentText.setText(Html.fromHtml(sb.toString()));
        
        return view;
    }

    @Override
    public final void onPause() {
    }
}

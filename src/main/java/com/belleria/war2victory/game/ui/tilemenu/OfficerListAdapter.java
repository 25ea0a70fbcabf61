/*
 * Binds the dialog's troop entries into list rows and reuses row views through a ViewHolder stored
 * as each view's tag. The row count comes from troop.count while rows are read from troop.entries,
 * so the two must agree or get(position) throws. Each bind also writes shared dialog state, the
 * accept button's enabled flag. The title shows a formatted countdown for status 2 rows, and the
 * dialog's timer tick advances that countdown.
 */
package com.belleria.war2victory.game.ui.tilemenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.map.OfficerEntry;
import com.belleria.war2victory.util.BitmapRecycler;

final class OfficerListAdapter
  extends BaseAdapter
{
  final OfficerListDialog dialog;
  
  OfficerListAdapter(OfficerListDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final int getCount()
  {
    return this.dialog.troop.count;
  }
  
  @Override
  public final Object getItem(int position)
  {
    // Items are identified only by position; getView reads the entries list directly rather than
    // going through getItem.
    return Integer.valueOf(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // A null convertView means a fresh row: inflate it, look up its children once and cache them
    // in the tag so that later reuse skips findViewById.
    if (convertView == null)
    {
      convertView = View.inflate(this.dialog.getContext(), LayoutIds.officer_list_item, null);
      holder = new ViewHolder(this);
      holder.avatar = ((ImageView)convertView.findViewById(ViewIds.avatar));
      holder.nameView = ((TextView)convertView.findViewById(ViewIds.name_view));
      holder.titleView = ((TextView)convertView.findViewById(ViewIds.title_view));
      holder.levelView = ((TextView)convertView.findViewById(ViewIds.level_view));
      holder.actionIcon = ((ImageView)convertView.findViewById(ViewIds.action_icon));
      holder.selectIcon = ((ImageView)convertView.findViewById(ViewIds.select_icon));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    OfficerEntry entry = (OfficerEntry)this.dialog.troop.entries.get(position);
    ImageLoader.load(entry.avatar, GameConfig.officer, holder.avatar);
    // Countdown rows append the troop-wide timeValue, so every status 2 row shows the same time.
    if (entry.status == 2)
    {
      String statusText = this.dialog.describeStatus(entry);
      String timeText = "" + BitmapRecycler.formatTime(this.dialog.troop.timeValue);
      holder.titleView.setText("(" + statusText + timeText + ")");
    }
    else
    {
      String statusText = this.dialog.describeStatus(entry);
      holder.titleView.setText("(" + statusText + ")");
    }
    // Every bound row sets the shared accept button. The last row bound decides it, and idle or
    // unknown status enables it.
    if ((entry.status != 2) && (entry.status != 1)) {
      this.dialog.acceptButton.setEnabled(true);
    } else {
      this.dialog.acceptButton.setEnabled(false);
    }
    holder.nameView.setText(entry.title);
    holder.levelView.setText(entry.name);
    holder.actionIcon.setOnClickListener(new MarchDetailClickListener(this, entry));
    // The select icon shows only on the row whose name equals the player's nickname, and it is
    // disabled while that row counts down; INVISIBLE on other rows keeps its layout space.
    if (this.dialog.playerInfo.nickName.equals(entry.name))
    {
      holder.selectIcon.setVisibility(View.VISIBLE);
      holder.selectIcon.setEnabled(entry.status != 2);
    }
    else
    {
      holder.selectIcon.setVisibility(View.INVISIBLE);
    }
    // The retreat listener is set on every row, including rows where the icon is invisible.
    holder.selectIcon.setOnClickListener(new RetreatClickListener(this, entry));
    return convertView;
  }
}

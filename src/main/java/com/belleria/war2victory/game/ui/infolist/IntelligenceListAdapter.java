/*
 * Adapts either the army or the hero part of one intelligence record into list rows, chosen by a
 * flag fixed at construction. getCount and getView each reload the record from the data center, so
 * the record passed to the constructor is replaced on first use. getItem and getItemId then read
 * whichever record was loaded last. Each row shows an icon, a name and a count, and negative army
 * counts become status text.
 */
package com.belleria.war2victory.game.ui.infolist;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.core.GameConfig;
import com.belleria.war2victory.core.ImageLoader;
import com.belleria.war2victory.core.data.AccountData;
import com.belleria.war2victory.core.data.DataCenter;
import com.belleria.war2victory.core.data.NameUtils;
import com.belleria.war2victory.core.data.detail.ArmyEntry;
import com.belleria.war2victory.core.data.detail.HeroEntry;
import com.belleria.war2victory.core.data.intel.IntelligenceData;
import com.belleria.war2victory.game.building.BuildingTable;
import com.belleria.war2victory.game.config.ItemTables;
import com.belleria.war2victory.util.BitmapRecycler;

/**
 * 军队与将领信息列表适配器
 */
public final class IntelligenceListAdapter extends BaseAdapter {

    /**
     * Replaced with the data center's record in getCount and getView.
     */
    private IntelligenceData data;// 显示的数据源
    private final boolean isArmyList;
    private final Context context;

    public IntelligenceListAdapter(final Context context, final boolean isArmyList, final IntelligenceData data) {
        this.data = data;
        this.isArmyList = isArmyList;
        this.context = context;
    }

    @Override
    public final int getCount() {
        data = (IntelligenceData) DataCenter.getInstance().get(14017);
        // The count fields are bytes, so a list can report at most 127 rows.
        final byte count = (isArmyList) ? data.armyCount : data.heroCount;
        Log.i("IntelligenceSubList14017Adapter", "count==========" + count + " isArmyList===" + isArmyList);
        return count;
    }

    @Override
    public final Object getItem(final int position) {
        // Assumes the chosen list holds more than position entries; the counts come from separate
        // fields, not the list sizes.
        return (isArmyList) ? data.armyList.get(position) : data.heroList.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The entry's type serves as the item id, so two rows of the same type share an id.
        return (isArmyList) ? ((ArmyEntry) data.armyList.get(position)).type
                : ((HeroEntry) data.heroList.get(position)).type;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final int id;
        long count = 0;
        data = (IntelligenceData) DataCenter.getInstance().get(14017);
        final ItemViewHolder itemHolder;
        View itemView = convertView;
        // A row is inflated only when none is recycled; its holder is stored as the tag and reused
        // later, which saves the three lookups.
        if (itemView == null) {
            itemView = View.inflate(context, LayoutIds.intelListItem, null);
            {
                itemHolder = new ItemViewHolder(this);
                itemHolder.icon = (ImageView) itemView.findViewById(ViewIds.itemIcon);
                itemHolder.nameText = (TextView) itemView.findViewById(ViewIds.itemName);
                itemHolder.valueText = (TextView) itemView.findViewById(ViewIds.itemValue);
            }
            itemView.setTag(itemHolder);
        } else {
            itemHolder = (ItemViewHolder) itemView.getTag();
        }
        // 根据原始数据为每一个成员变量赋值
        String name = NameUtils.getArmyName(AccountData.race, 1);
        if (isArmyList && data.armyList.size() > 0) {
            final ArmyEntry armyEntry = (ArmyEntry) data.armyList.get(position);
            // Army types start at 1, so the image table is indexed with type minus 1; for example,
            // type 3 reads index 2.
            id = BuildingTable.getImageId(armyEntry.type - 1, AccountData.race);
            final Bitmap bitmap = ImageLoader.getBitmap(id, GameConfig.battlefield);
            itemHolder.icon.setImageBitmap(bitmap);
            name = NameUtils.getArmyName(AccountData.race, armyEntry.type);
            count = armyEntry.count;
        } else if (data.heroList.size() > 0) {
            final HeroEntry heroEntry = (HeroEntry) data.heroList.get(position);
            // The hero type is used directly as the index into both the icon table and the name
            // table.
            id = ItemTables.officerIcons[heroEntry.type];
            name = context.getString(ItemTables.officerNames[heroEntry.type]);
            count = heroEntry.count;
            itemHolder.icon.setImageBitmap(ImageLoader.getIcon(id));
        }
        final StringBuilder nameString = new StringBuilder(name);
        itemHolder.nameText.setText(nameString);
        // 负数显示处理
        if (isArmyList && count < 0) {
            // Maps -3 through -12 to status indexes 2 through 11, so -5 gives 4; any other
            // negative count, such as -1 or -13, gives 0.
            final int index = (count == -3) ? 2 : ((count == -4) ? 3 : ((count == -5) ? 4 : ((count == -6) ? 5 : ((count == -7) ? 6 : ((count == -8) ? 7 : ((count == -9) ? 8 : ((count == -10) ? 9 : ((count == -11) ? 10 : ((count == -12) ? 11 : 0)))))))));
            itemHolder.valueText.setText(ItemTables.troopStatusNames[index]);
        } else {
            // Hero counts and non-negative army counts are formatted as numbers; a row with no
            // entry shows 0.
            itemHolder.valueText.setText(BitmapRecycler.formatNumber(count));
        }

        return itemView;
    }

}

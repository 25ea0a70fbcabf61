/*
 * Feeds the item list shown by ListPanel, one row per entry in the panel's current
 * ItemListMessage. getView reuses a row's ItemHolder through the view tag. For each item it loads
 * the icon, colours the name by rarity, labels the type from the panel's slot mode and shows only
 * the attribute rows with positive values. It then compares the cost against the army's funds and
 * sets up a buy or use button. The list is read from panel.response on every call, so when
 * ListPanel swaps in a new response and calls notifyDataSetChanged, the rows follow it.
 */
package com.belleria.war2victory.game.ui.city.panel.info;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.ImageLoader;
import com.belleria.war2victory.data.net.message.ItemInfo;

final class ItemAdapter extends BaseAdapter {
    final ListPanel panel;

    ItemAdapter(ListPanel panel) { this.panel = panel; }

    @Override
    public final int getCount() { return panel.response.items.size(); }

    @Override
    public final Object getItem(int index) { return index; }

    @Override
    public final long getItemId(int index) { return index; }

    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        ItemHolder holder;
        // First use of a row view: it is inflated and its child lookups are cached in an
        // ItemHolder stored as the tag. Recycled views skip all findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(panel.context).inflate(LayoutIds.itemRow, null);
            holder = new ItemHolder(this);
            holder.icon = (ImageView) view.findViewById(ViewIds.itemIcon);
            holder.name = (TextView) view.findViewById(ViewIds.itemName);
            holder.type = (TextView) view.findViewById(ViewIds.itemType);
            holder.cost = (TextView) view.findViewById(ViewIds.itemCost);
            holder.value1 = (TextView) view.findViewById(ViewIds.itemValue1);
            holder.value2 = (TextView) view.findViewById(ViewIds.itemValue2);
            holder.value3 = (TextView) view.findViewById(ViewIds.itemValue3);
            holder.value4 = (TextView) view.findViewById(ViewIds.itemValue4);
            holder.value5 = (TextView) view.findViewById(ViewIds.itemValue5);
            holder.note = (TextView) view.findViewById(ViewIds.itemNote);
            holder.row1 = (LinearLayout) view.findViewById(ViewIds.itemRow1);
            holder.row2 = (LinearLayout) view.findViewById(ViewIds.itemRow2);
            holder.row3 = (LinearLayout) view.findViewById(ViewIds.itemRow3);
            holder.row4 = (LinearLayout) view.findViewById(ViewIds.itemRow4);
            holder.row5 = (LinearLayout) view.findViewById(ViewIds.itemRow5);
            holder.actionButton = (ImageView) view.findViewById(ViewIds.itemAction);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        final ItemInfo item = panel.response.items.get(index);
        // The placeholder is set before loading starts, so a recycled row does not keep showing
        // the previous item's icon while the new one loads.
        holder.icon.setImageResource(DrawableIds.iconPlaceholder);
        ImageLoader.load(item.imageId, GameConfig.cimelia, holder.icon);

        holder.name.setText(item.name);
        final byte rarity = item.rarity;
        final TextView nameView = holder.name;
        // name colour by rarity tier
        int color = panel.context.getResources().getColor(ColorIds.textNormal);
        // Rarity 1 to 3, 0, negatives and anything above 10 keep the normal colour. For example,
        // rarity 5 gets rarityMid, 8 gets rarityHigh and 10 gets rarityTop.
        if (rarity >= 4 && rarity <= 6) {
            color = panel.context.getResources().getColor(ColorIds.rarityMid);
        } else if (rarity >= 7 && rarity <= 8) {
            color = panel.context.getResources().getColor(ColorIds.rarityHigh);
        } else if (rarity >= 9 && rarity <= 10) {
            color = panel.context.getResources().getColor(ColorIds.rarityTop);
        }
        nameView.setTextColor(color);

        // The type label depends on the panel's mode, not on the item, so every row in one list
        // shows the same label.
        final byte slot = panel.mode;
        final TextView typeView = holder.type;
        String typeName = "";
        // A mode outside 0 to 10 falls through with no match and leaves the label as an empty
        // string.
        switch (slot) {
            case 10:
                typeName = panel.getContext().getString(StringIds.slotName10);
                break;
            case 9:
                typeName = panel.getContext().getString(StringIds.slotName9);
                break;
            case 8:
                typeName = panel.getContext().getString(StringIds.slotName8);
                break;
            case 7:
                typeName = panel.getContext().getString(StringIds.slotName7);
                break;
            case 6:
                typeName = panel.getContext().getString(StringIds.slotName6);
                break;
            case 5:
                typeName = panel.getContext().getString(StringIds.slotName5);
                break;
            case 4:
                typeName = panel.getContext().getString(StringIds.slotName4);
                break;
            case 3:
                typeName = panel.getContext().getString(StringIds.slotName3);
                break;
            case 2:
                typeName = panel.getContext().getString(StringIds.slotName2);
                break;
            case 1:
                typeName = panel.getContext().getString(StringIds.slotName1);
                break;
            case 0:
                typeName = panel.getContext().getString(StringIds.slotName0);
                break;
        }
        typeView.setText(typeName);

        String valueString = panel.context.getString(StringIds.attributeFormat);
        // An attribute of 0 or below hides its whole row. The text is only set for values above 0,
        // so a hidden row in a recycled view may still hold stale text, which is harmless while it
        // is GONE.
        holder.row1.setVisibility(item.value1 > 0 ? View.VISIBLE : View.GONE);
        if (item.value1 > 0) {
            holder.value1.setText(String.format(valueString, item.value1));
        }
        holder.row2.setVisibility(item.value2 > 0 ? View.VISIBLE : View.GONE);
        if (item.value2 > 0) {
            holder.value2.setText(String.format(valueString, item.value2));
        }
        holder.row3.setVisibility(item.value3 > 0 ? View.VISIBLE : View.GONE);
        if (item.value3 > 0) {
            holder.value3.setText(String.format(valueString, item.value3));
        }
        holder.row4.setVisibility(item.value4 > 0 ? View.VISIBLE : View.GONE);
        if (item.value4 > 0) {
            holder.value4.setText(String.format(valueString, item.value4));
        }
        holder.row5.setVisibility(item.value5 > 0 ? View.VISIBLE : View.GONE);
        if (item.value5 > 0) {
            holder.value5.setText(String.format(valueString, item.value5));
        }

        // Cost is compared with the army's funds. An item costing 500 with 400 funds shows its
        // cost in the insufficient colour and disables the button, while equal cost and funds
        // still allow the action.
        if (item.cost > panel.data.funds) {
            holder.cost.setTextColor(panel.getContext().getResources().getColor(ColorIds.textInsufficient));
            holder.actionButton.setEnabled(false);
        } else {
            holder.cost.setTextColor(panel.getContext().getResources().getColor(ColorIds.textNormal));
            holder.actionButton.setEnabled(true);
        }

        String costString = panel.getContext().getString(StringIds.costFormat);
        holder.cost.setText(String.format(costString, item.cost));
        // Only the flag value 1 shows a note. Newlines become <br /> because Html.fromHtml treats
        // raw newlines as plain whitespace.
        if (item.hasNote == 1) {
            String message = item.note.replace("\n", "<br />");
            holder.note.setText(Html.fromHtml(message));
            holder.note.setVisibility(View.VISIBLE);
        } else {
            holder.note.setVisibility(View.GONE);
        }

        // Owned items get the use button and unowned ones the buy button. ItemClickListener makes
        // the same owned check to choose which request it sends.
        if (item.owned == 1) {
            holder.actionButton.setBackgroundResource(DrawableIds.useButton);
        } else {
            holder.actionButton.setBackgroundResource(DrawableIds.buyButton);
        }
        // A new listener is attached on every bind, so a recycled row acts on its current item and
        // not the one it showed before.
        holder.actionButton.setOnClickListener(new ItemClickListener(this, item));

        // Even positions get the row background and odd positions get 0, which clears any
        // background a recycled view carried over.
        view.setBackgroundResource(index % 2 != 1 ? DrawableIds.rowBackground : 0);
        // The row's own click does nothing, so only the action button reacts to taps.
        view.setOnClickListener(new ItemNoopListener(this));
        return view;
    }
}

/*
 * Builds its whole layout in code: a top bar with a title and a confirm button, a row of three
 * tabs, a divider, and a RecyclerView that shows one level at a time. State lives in level, the
 * list on screen, and in selected, the choices. showLevel refills items by filtering the next
 * level's flat list on the parent chosen one level up, then refreshes the tabs and the list.
 * select stores a choice, clears the lower choices and moves on. sure checks the choices and
 * reports them. initData must run before any tap, because showLevel reads data.
 */
package com.briroria.app.ui.views.cityselect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Province → city → district picker over the lists of a YwpAddressBean. A tab per level shows the
 * choice made there (tap it to choose again); picking an item opens the next level, and "确定"
 * reports the three names and ids.
 */
public class AddressPickerView extends LinearLayout {
    /**
     * Marks the current tab, the chosen item in the list, and the confirm button.
     */
    private static final int COLOR_SELECT = Color.parseColor("#E8383D");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private YwpAddressBean data;
    /**
     * The tab at index i belongs to level i.
     */
    private final TextView[] tabs = new TextView[3];
    /**
     * Chosen province, city and district; a change clears the levels below it.
     */
    private final YwpAddressBean.AddressItemBean[] selected = new YwpAddressBean.AddressItemBean[3];
    private int level;      //列表当前显示的级别: 0 省, 1 市, 2 区
    /**
     * Holds the rows of the level on screen. It is always the same list object, refilled in place,
     * and ItemAdapter reads it directly.
     */
    private final List<YwpAddressBean.AddressItemBean> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private RecyclerView recyclerView;
    private OnAddressPickerSureListener onAddressPickerSureListener;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = textView(context, "所在地区", COLOR_NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Weight 1 with zero width lets the title take the spare space and pushes the confirm
        // button to the right edge.
        topBar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sure = textView(context, "确定", COLOR_SELECT);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        topBar.addView(sure);
        addView(topBar);

        LinearLayout tabBar = new LinearLayout(context);
        for (int i = 0; i < tabs.length; i++) {
            // A per-tab copy of i, so each listener opens its own level. A tab is only visible
            // once its parent level is chosen, so showLevel always finds a parent.
            final int index = i;
            tabs[i] = textView(context, "请选择", COLOR_NORMAL);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(index);
                }
            });
            tabBar.addView(tabs[i]);
        }
        addView(tabBar);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Zero height with weight 1 gives the list all the height left below the tabs.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private TextView textView(Context context, String text, int color) {
        int padding = DialogUtils.dp2px(context, 12);
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(color);
        textView.setText(text);
        return textView;
    }

    /**
     * Starts over at the province list with nothing chosen.
     */
    public void initData(YwpAddressBean data) {
        this.data = data;
        // Clearing every choice returns all tabs to "请选择" and hides the city and district tabs.
        for (int i = 0; i < selected.length; i++) {
            selected[i] = null;
        }
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.onAddressPickerSureListener = listener;
    }

    private void showLevel(int level) {
        this.level = level;
        items.clear();
        if (level == 0) {
            // Provinces are used as they are, so the rows are the same objects stored in selected;
            // the identity checks below depend on that.
            items.addAll(data.getProvince());
        } else {
            // Level 1 filters cities by the chosen province and level 2 filters districts by the
            // chosen city; the parent must be non-null because children reads its id.
            items.addAll(children(level == 1 ? data.getCity() : data.getDistrict(), selected[level - 1]));
        }
        updateTabs();
        adapter.notifyDataSetChanged();
        // AddressItemBean does not override equals, so indexOf finds the chosen object by
        // identity. With no choice the result is -1, and Math.max scrolls to the top; a choice in
        // the fifth row scrolls to position 4.
        int position = items.indexOf(selected[level]);
        recyclerView.scrollToPosition(Math.max(position, 0));
    }

    /**
     * Items of a level whose parent is the given item.
     */
    private List<YwpAddressBean.AddressItemBean> children(List<YwpAddressBean.AddressItemBean> all,
                                                          YwpAddressBean.AddressItemBean parent) {
        List<YwpAddressBean.AddressItemBean> result = new ArrayList<>();
        for (YwpAddressBean.AddressItemBean item : all) {
            // Items match by string equality of p against the parent's i: with a province i of
            // "44", only cities whose p is "44" are listed. Items with a null p never match.
            if (item.getP() != null && item.getP().equals(parent.getI())) {
                result.add(item);
            }
        }
        return result;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            // A level's tab shows once the level above it is chosen.
            tabs[i].setVisibility(i == 0 || selected[i - 1] != null ? VISIBLE : GONE);
            // A chosen level shows its name, and an open level shows the placeholder.
            tabs[i].setText(selected[i] != null ? selected[i].getN() : "请选择");
            // Only the tab of the level currently on screen is highlighted.
            tabs[i].setTextColor(i == level ? COLOR_SELECT : COLOR_NORMAL);
        }
    }

    private void select(YwpAddressBean.AddressItemBean item) {
        selected[level] = item;
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = null;
        }
        // Below district level a choice opens the next list. Choosing a province while a city and
        // district are set clears both and shows that province's cities. At district level there
        // is nothing further, so the tabs and rows are only redrawn to mark the choice.
        if (level < 2) {
            showLevel(level + 1);
        } else {
            updateTabs();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs a province, a city and, when that city has districts, a district. The address is the
     * names joined without separator, e.g. "广东省广州市天河区"; a missing district is "".
     */
    private void sure() {
        // A city with no matching districts in the data needs no district, so it passes with
        // selected[2] null and reports "" for the district.
        boolean hasDistricts = selected[1] != null && !children(data.getDistrict(), selected[1]).isEmpty();
        if (selected[0] == null || selected[1] == null || (selected[2] == null && hasDistricts)) {
            Toast.makeText(getContext(), "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
            return;
        }
        String province = selected[0].getN();
        String city = selected[1].getN();
        String district = selected[2] == null ? "" : selected[2].getN();
        // Without a listener, confirming does nothing once the check passes. onSureClickName
        // always runs before onSureClick.
        if (onAddressPickerSureListener != null) {
            onAddressPickerSureListener.onSureClickName(province, city, district);
            // The codes are the i values of the choices, and a missing district gives "".
            onAddressPickerSureListener.onSureClick(province + city + district, selected[0].getI(),
                    selected[1].getI(), selected[2] == null ? "" : selected[2].getI());
        }
    }

    /**
     * Non-static, so it reads the picker's items, selected and level directly.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = textView(parent.getContext(), "", COLOR_NORMAL);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final YwpAddressBean.AddressItemBean item = items.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(item.getN());
            // Identity comparison highlights only the object chosen at the level on screen.
            textView.setTextColor(item == selected[level] ? COLOR_SELECT : COLOR_NORMAL);
            // The listener is bound again on every bind, so a recycled row always selects the item
            // it currently shows.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public interface OnAddressPickerSureListener {
        /**
         * The joined address and the ids of province, city and district.
         */
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);

        void onSureClickName(String province, String city, String district);
    }
}

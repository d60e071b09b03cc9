/*
 * Feeds the city list to a RecyclerView: position 0 always uses the location layout and every
 * other position uses the city layout. City rows show a letter header only when flagged as the
 * first of a group. setData builds a map from each group's initial to its first index, which
 * getLetterPosition and scrollToPosition use to jump to a group. Taps on a row's text go to a
 * single OnItemClickListener.
 */
package com.briroria.app.ui.views.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.bean.MyCityBean;

import java.util.HashMap;
import java.util.List;

public class CityListShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData; getItemCount then reports 0.
     */
    List<MyCityBean> data;
    /**
     * Maps a group initial to the index of its first row; if two first rows share an initial, the
     * later index wins.
     */
    private HashMap<String, Integer> letterIndexes;
    Context context;
    LayoutInflater mInflater;
    public static final int LOCATION = 0;
    public static final int CITY = 1;
    /**
     * Overwritten on each getItemViewType call, so it only reflects the last position queried.
     */
    public int currentType = LOCATION;

    public CityListShowAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        letterIndexes = new HashMap<String, Integer>();
    }

    public void setData(List<MyCityBean> data) {
        this.data = data;
        // A fresh map ensures letters from an earlier list don't point into the new one.
        letterIndexes = new HashMap<String, Integer>();
        for (int i = 0; i < data.size(); i++) {
            MyCityBean city = data.get(i);
            if (city.isFirst()) {
                letterIndexes.put(city.getCity_initial(), i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOCATION) {
            return new LocationHolder(mInflater.inflate(R.layout.select_city_location_layout, parent, false));
        } else if (viewType == CITY) {
            return new CityViewHolder(mInflater.inflate(R.layout.select_city_list_show_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is bound as the location row whatever it holds, so data.get(0) must be the
        // location entry.
        if (getItemViewType(position) == LOCATION) {
            ((LocationHolder) holder).setData(data.get(position));
        } else if (getItemViewType(position) == CITY) {
            ((CityViewHolder) holder).setData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    public void scrollToPosition(RecyclerView recyclerView, int position) {
        if (position != -1) {
            // scrollToPositionWithOffset with offset 0 puts the target row at the top; the cast
            // requires a LinearLayoutManager on the RecyclerView.
            recyclerView.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets LOCATION; every other index is CITY.
        if (position == 0) {
            currentType = LOCATION;
        } else {
            currentType = CITY;
        }
        return currentType;
    }

    public interface OnItemClickListener {
        void onClick(MyCityBean cityName);
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView tv_city_letter;
        TextView tv_city_name;

        public CityViewHolder(View itemView) {
            super(itemView);
            tv_city_letter = itemView.findViewById(R.id.tv_city_letter);
            tv_city_name = itemView.findViewById(R.id.tv_city_name);
        }

        public void setData(final MyCityBean cityBean) {
            // The initial is always set but only visible on a group's first row.
            if (cityBean.isFirst()) {
                tv_city_letter.setVisibility(View.VISIBLE);
            } else {
                tv_city_letter.setVisibility(View.GONE);
            }
            tv_city_letter.setText(cityBean.getCity_initial());
            tv_city_name.setText(cityBean.getCity_name());
            // A new click listener is set on every bind and captures the bound bean, so a recycled
            // view reports its current city. Only the name TextView is clickable.
            tv_city_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(cityBean);
                    }

                }
            });
        }
    }

    class LocationHolder extends RecyclerView.ViewHolder {
        private TextView tv_location_city;

        public LocationHolder(View itemView) {
            super(itemView);
            tv_location_city = itemView.findViewById(R.id.tv_location_city);
        }

        public void setData(final MyCityBean cityBean) {
            tv_location_city.setText(cityBean.getCity_name());
            // Tapping the location row passes its bean, placeholder or located city, to the same
            // listener as city rows.
            tv_location_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(cityBean);
                    }
                }
            });
        }

    }

}

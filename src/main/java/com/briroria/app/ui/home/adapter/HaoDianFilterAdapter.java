/*
 * Shows one filter header row inside a vlayout DelegateAdapter, made of three UpDownSelectView
 * controls and one LinearLayout, and forwards their clicks to the owner. Each control reports a
 * fixed code through the adapter's own OnChildClickListener: "1" to "3" for the selectors, each
 * with the type its view passes, and "4" with 0 for the layout.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.ui.views.UpDownSelectView;

public class HaoDianFilterAdapter extends DelegateAdapter.Adapter<HaoDianFilterAdapter.ViewHolder> {
    private final LayoutHelper layoutHelper;
    private final Context context;



    public HaoDianFilterAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.haodian_up_down_title_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are set again on every bind and read onChildClickListener at click time. A
        // listener set after binding still takes effect, and clicks while it is null are dropped.
        holder.up_down_xl.setOnMyClickListener(new UpDownSelectView.OnMyClickListener() {
            @Override
            public void myClick(int type) {
                if (onChildClickListener != null) {
                    onChildClickListener.onItemClick("1", type);
                }
            }
        });

        holder.up_down_pf.setOnMyClickListener(new UpDownSelectView.OnMyClickListener() {
            @Override
            public void myClick(int type) {
                if (onChildClickListener != null) {
                    onChildClickListener.onItemClick("2", type);
                }
            }
        });

        holder.up_down_dj.setOnMyClickListener(new UpDownSelectView.OnMyClickListener() {
            @Override
            public void myClick(int type) {
                if (onChildClickListener != null) {
                    onChildClickListener.onItemClick("3", type);
                }
            }
        });

        // This control passes no type of its own, so 0 is sent.
        holder.ll_fu_jin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onItemClick("4", 0);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        UpDownSelectView up_down_xl;
        UpDownSelectView up_down_pf;
        UpDownSelectView up_down_dj;
        LinearLayout ll_fu_jin;

        public ViewHolder(View itemView) {
            super(itemView);
            up_down_xl = itemView.findViewById(R.id.up_down_xl);
            up_down_pf = itemView.findViewById(R.id.up_down_pf);
            up_down_dj = itemView.findViewById(R.id.up_down_dj);
            ll_fu_jin = itemView.findViewById(R.id.ll_fu_jin);
        }
    }


    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Null until setOnChildClickListener is called.
     */
    OnChildClickListener onChildClickListener;

    /**
     * The first argument carries the control code "1" to "4", not an adapter position.
     */
    public interface OnChildClickListener {
        void onItemClick(String position, int type);
    }

    /**
     * Always one row, independent of any data.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}

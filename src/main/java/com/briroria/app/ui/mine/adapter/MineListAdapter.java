/*
 * Shows a list of strings, one per row, each in the tv_text view of item_child_layout, as one
 * section of a vlayout DelegateAdapter. The row count is the list size, and row i shows
 * data.get(i).
 */
package com.briroria.app.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.interfaces.OnItemClickListener;

import java.util.List;

public class MineListAdapter extends DelegateAdapter.Adapter<MineListAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Kept by reference rather than copied, so changes to the caller's list appear after the
     * adapter is notified.
     */
    private List<String> data;

    public MineListAdapter(LayoutHelper layoutHelper, Context context, List<String> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MineListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_child_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Assumes position is below data.size(), which holds while getItemCount reports the
        // current list size.
        holder.tv_text.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    OnItemClickListener myItemClickListener;
    public void setOnItemClickListener(OnItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }


    /**
     * Looks up tv_text once per holder, so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            tv_text = view.findViewById(R.id.tv_text);
        }
    }
}

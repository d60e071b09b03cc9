/*
 * Shows one fixed row inflated from cart_my_shoucang_layout inside a vlayout page, placed by a
 * layout helper that the caller supplies. A tap on the row's ll_shoucang container is passed, with
 * the row position, to the listener set through setOnItemClickListener.
 */
package com.briroria.app.ui.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.interfaces.OnItemClickListener;

public class CartShouCangAdapter extends DelegateAdapter.Adapter<CartShouCangAdapter.ViewHolder> {
    private Context context;
    OnItemClickListener myItemClickListener;
    private LayoutHelper layoutHelper;

    public CartShouCangAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // The helper passed in by the caller decides how vlayout places this row.
        return layoutHelper;
    }

    @Override
    public CartShouCangAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartShouCangAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_my_shoucang_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click listener is set again on each bind. The listener field is read at tap time, so
        // one registered after binding still gets clicks.
        holder.ll_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    // Position is always 0 here, since getItemCount returns 1.
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_shoucang;

        public ViewHolder(View view) {
            super(view);
            ll_shoucang = view.findViewById(R.id.ll_shoucang);
        }
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

}

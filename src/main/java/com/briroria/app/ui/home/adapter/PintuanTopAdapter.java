/*
 * Shows the header of a group-buy detail page as one vlayout row, driven only by the first entry
 * of result.ptlist. Binding loads that entry's avatar and name, writes the group-size text and
 * picks a status image. For status "1" it hides the initiator views and shows a title plus a link
 * that finishes the hosting PintuanDetailActivity.
 */
package com.briroria.app.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.PintuanDetailBean;
import com.briroria.app.ui.home.activity.PintuanDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class PintuanTopAdapter extends DelegateAdapter.Adapter<PintuanTopAdapter.ViewHolder> {


    private PintuanDetailBean.Result result;

    public PintuanTopAdapter(PintuanDetailBean.Result result){

        // result and its ptlist must be non-null, and ptlist must hold at least one entry, before
        // binding, because every read uses index 0 without checks.
        this.result = result;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper with no margins or dividers.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pintuan_top,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Glide.with(holder.itemView.getContext()).load(result.ptlist.get(0).pintuan_uavatar).placeholder(R.drawable.default_image)
            .into(holder.civ);
        holder.tv_name.setText(result.ptlist.get(0).pintuan_uname);
        holder.tv_des.setText("发起了"+result.ptlist.get(0).pintuan_pnum+"人团");


        // Status "0" selects ptxq_jxz, "1" selects ptxq_cg, and any other value selects ptxq_sb.
        // pintuan_status must be non-null, because equals is called on it.
        holder.iv_status.setImageResource(result.ptlist.get(0).pintuan_status.equals("0")?
            R.drawable.ptxq_jxz:result.ptlist.get(0).pintuan_status.equals("1")?
            R.drawable.ptxq_cg:R.drawable.ptxq_sb);


        // Both branches set all five visibilities, so a recycled holder never keeps the other
        // state's layout.
        if (result.ptlist.get(0).pintuan_status.equals("1")){

            holder.tv_cg_title.setVisibility(View.VISIBLE);
            holder.tv_ck.setVisibility(View.VISIBLE);
            holder.civ.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
            holder.tv_des.setVisibility(View.GONE);

            holder.tv_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast requires the item view's context to be the PintuanDetailActivity
                    // itself; any other context throws ClassCastException on click.
                    PintuanDetailActivity activity = (PintuanDetailActivity)holder.itemView.getContext();
                    activity.finish();

                }
            });

        }else{

            holder.tv_cg_title.setVisibility(View.GONE);
            holder.tv_ck.setVisibility(View.GONE);
            holder.civ.setVisibility(View.VISIBLE);
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_des.setVisibility(View.VISIBLE);

        }




    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.civ)
        CircleImageView civ;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.tv_cg_title)
        TextView tv_cg_title;
        @BindView(R.id.tv_ck)
        TextView tv_ck;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }
    }
}

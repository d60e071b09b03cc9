/*
 * Fills each row of the full review list. A row shows the reviewer's avatar and name, or a fixed
 * anonymous label, plus the score as checked boxes, the review time, the text, an optional seller
 * reply and an optional image strip. Rows are recycled, so every view is set on each bind,
 * including hiding the reply block and the image strip when they are empty. Review images go
 * through a nested adapter built per row.
 */
package com.briroria.app.ui.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.PinglunListBean;
import com.briroria.app.net.API;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @Description: 全部评价 页面列表
 */
public class PinglunAdapter extends BaseQuickAdapter<PinglunListBean, BaseViewHolder> {

    public PinglunAdapter(@Nullable List<PinglunListBean> data) {
        super(R.layout.item_pinglun_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinglunListBean item) {

        CircleImageView iv_icon = helper.getView(R.id.iv_icon);
        // The avatar is loaded from the photo value exactly as given, without the API.IMAGE_BOOT
        // prefix that the review images get.
        Glide.with(mContext).load(item.getEvaluate_photo()).error(R.drawable.default_image).into(iv_icon);
        // Only the value 1 hides the name; any other value shows the reviewer's name.
        String username = item.getEvaluate_anonymous() == 1 ? "匿名用户" : item.getEvaluate_user();
        helper.setText(R.id.tv_user_name, username);

        int score = item.getEvaluate_score();
        LinearLayout ll_score = helper.getView(R.id.ll_score_layout);
        // Checks the first `score` boxes and clears the rest. For example, with 5 boxes and a
        // score of 3, boxes 0–2 are checked and 3–4 are cleared. A score above the box count
        // checks all of them, and zero or less checks none.
        for (int i = 0; i < ll_score.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) ll_score.getChildAt(i);
            if (i < score) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        // The add time is in seconds. Multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so large values don't overflow an int.
        String time = TimeUtils.millis2String(item.getEvaluate_addtime() * 1000L);
        helper.setText(R.id.tv_time, time);

        helper.setText(R.id.tv_pj_content, item.getEvaluate_text());

        String huifu = item.getEvaluate_huifu();
        LinearLayout ll_huifu = helper.getView(R.id.ll_huifu_layout);
        // A null or empty reply hides the whole reply block.
        if (TextUtils.isEmpty(huifu)) {
            ll_huifu.setVisibility(View.GONE);
        } else {
            ll_huifu.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_huifu, item.getEvaluate_huifu());
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerview_image);
        List<PinglunListBean.ImageBean> list = item.getImage();
        // A new image adapter is set on each bind; with no images, the strip is hidden.
        if (list != null && list.size() > 0) {
            ImageShowAdapter imageshowadapter = new ImageShowAdapter(R.layout.item_pinglun_image_layout, list);
            recyclerView.setAdapter(imageshowadapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    class ImageShowAdapter extends BaseQuickAdapter<PinglunListBean.ImageBean, BaseViewHolder> {
        public ImageShowAdapter(int layoutResId, @Nullable List<PinglunListBean.ImageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinglunListBean.ImageBean item) {
            // A null image entry leaves the cell as the layout or the last bind left it.
            if (item != null) {
                ImageView iv_show = helper.getView(R.id.show_image);
                Glide.with(mContext)
                        .load(API.IMAGE_BOOT +  item.getFspingjia_url())
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(iv_show);
            }
        }
    }
}

/*
 * Shows a vertical list of PaiPai products for one task, along with each product's profit,
 * remaining stock and fill percentage. Callers set the task code and name with setPassData before
 * the fragment loads. initView inflates and binds the view and builds the adapter and click
 * listener. initData then resets to page 1 and requests the list. A response whose errorCode is
 * 200 replaces the shared adapterData list, which MyAdapter renders. Tapping an item opens its
 * detail screen with the product id, the profit and the remaining count.
 */
package com.briroria.app.ui.common.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.PaiPaiProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.PaiPaiProductDetailActivity;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.PriceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiPaiFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Holds the binding made in initView.
     */
    Unbinder unbinder;
    /**
     * The task code. getData sends it as the "code" parameter.
     */
    private int id;
    private String task_name;
    private List<PaiPaiProductBean> adapterData;
    private MyAdapter adapter;
    private boolean isRefresh;
    int page = 1;
    private int user_id;

    /**
     * Returns this so the call can be chained onto construction. It must run before initData,
     * because getData reads id and convert reads task_name.
     */
    public PaiPaiFragment setPassData(int type, String task_name) {
        this.id = type;
        this.task_name = task_name;
        return this;
    }

    @Override
    public View initView() {
        View view = mInflater.inflate(R.layout.fragment_paipai_list_layout,  null);
        // Read from preferences, with 0 when the key is absent.
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at adapter position 0 gets a 10dp top gap, while every item gets a
                // 10dp bottom gap. This leaves equal 10dp spacing above the first card and between
                // any two cards.
                outRect.top = parent.getChildAdapterPosition(view) == 0 ? UIUtil.dip2px(getContext(), 10.0) : 0;
                outRect.bottom = UIUtil.dip2px(getContext(), 10.0);
            }
        });
        // MyAdapter and the click handler share this one list instance, so a position reported by
        // the adapter indexes straight into it.
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_pai_product_layout2, adapterData);
        recyclerView.setAdapter(adapter);
        initListener();
    }

    @Override
    public void initData() {
        super.initData();
        // Starts a fresh load: page 1, with isRefresh set so that the response replaces the
        // current items instead of being appended to them.
        page = 1;
        isRefresh = true;
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The request is fixed to type "1". The task code and page number are passed as strings.
        params.put("type", "1");
        params.put("code", String.valueOf(id));
        params.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_PAI_PAI_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.getInt("errorCode");
                    // Only errorCode 200 changes the list. Any other code, a malformed body (the
                    // exception is just printed) or a network failure leaves the current items on
                    // screen.
                    if (200 == errorCode) {
                        String mResult = object.getString("result");
                        List<PaiPaiProductBean> data = mGson.fromJson(mResult, new TypeToken<List<PaiPaiProductBean>>() {
                        }.getType());
                        // initData sets isRefresh to true and nothing in this class clears it, so
                        // each successful response replaces the list.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        adapterData.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaiPaiProductBean productBean = adapterData.get(position);
                String product_lirun = productBean.getProduct_lirun();
                int buys = productBean.getProduct_volume();
                int stock = productBean.getProduct_stock();
                // Remaining units are stock minus volume sold. For example, stock 50 and volume 20
                // pass 30 to the detail screen.
                int sheng_yu = stock - buys;
                int id = productBean.getProduct_id();
                PaiPaiProductDetailActivity.actionActivity(mContext, id, product_lirun, sheng_yu);
            }
        });

    }

    /**
     * Binds one PaiPaiProductBean per row of item_pai_product_layout2.
     */
    class MyAdapter extends BaseQuickAdapter<PaiPaiProductBean, BaseViewHolder> {


        public MyAdapter(int layoutId, List<PaiPaiProductBean> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaiPaiProductBean item) {
            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
            // The image URL is API.IMAGE_BOOT followed by the product's picture path.
            // default_image is shown while the image loads and if the load fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_icon);
            ImageView iv_level = (ImageView) helper.getView(R.id.iv_leavel);
            // Picks the level badge from the task name: gold (黄金任务) uses hj_icon, silver (白银任务)
            // uses by_icon and diamond (钻石任务) uses zs_icon. Any other name leaves the image view
            // unchanged.
            if ("黄金任务".equals(task_name)) {
                iv_level.setImageResource(R.drawable.hj_icon);
            } else if ("白银任务".equals(task_name)) {
                iv_level.setImageResource(R.drawable.by_icon);
            } else if ("钻石任务".equals(task_name)) {
                iv_level.setImageResource(R.drawable.zs_icon);
            }
            //TODO 写死10
            helper.setText(R.id.tv_price_money, PriceUtils.displayPrice(item.getProduct_lirun(),10));

            TextView tv_sheng_yu = (TextView) helper.getView(R.id.tv_sheng_yu);
            int buys = item.getProduct_volume();
            int stock = item.getProduct_stock();
            int sheng_yu = stock - buys;
            // The cast happens before the division, so this is float arithmetic. For example,
            // stock 50 and volume 20 give 30 / 50 * 100 = 60.0, shown as "60.0%". When stock is 0,
            // float division yields NaN or Infinity rather than throwing.
            float percent = (float) sheng_yu / stock * 100;
            helper.setText(R.id.tv_percent, String.valueOf(percent) + "%");
            // Shows the remaining count as "剩N单", for example "剩30单" when 30 units are left.
            tv_sheng_yu.setText("剩" + sheng_yu + "单");
            helper.setText(io.rong.imkit.R.id.tv_title, item.getProduct_title());
        }
    }

}

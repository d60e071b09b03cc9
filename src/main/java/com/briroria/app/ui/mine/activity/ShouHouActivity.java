/*
 * Entry point for an after-sale request on one ordered product. actionActivity passes the order id
 * and the serialized product item. initView shows the item's picture, title and spec. Tapping a
 * choice starts ShouHouDetailActivity with the same order and item plus type "0" or "1", and then
 * closes this screen. It makes no network calls of its own.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.OrderDetailBean;
import com.briroria.app.net.API;

/**
 * After-sale entry for one ordered product: the user picks refund only or return and refund, and
 * fills in the request in ShouHouDetailActivity.
 */
public class ShouHouActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_product_icon)
    ImageView ivProductIcon;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.ll_tui_kuan)
    LinearLayout llTuiKuan;
    @BindView(R.id.ll_tui_huo)
    LinearLayout llTuiHuo;

    /**
     * Read from the "orderId" extra with a default of 0, and passed on unchanged.
     */
    private int orderId;
    /**
     * The serialized item from the intent. It must be present, because initView reads its fields
     * at once.
     */
    private OrderDetailBean.ListBean item;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shou_hou_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("申请售后");
        orderId = getIntent().getIntExtra("orderId", 0);
        item = (OrderDetailBean.ListBean) getIntent().getSerializableExtra("item");
        // The stored picture path is relative. IMAGE_BOOT is prepended to make the load address.
        Glide.with(this).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(ivProductIcon);
        tvProductTitle.setText(item.getProduct_title());
        // An orderpro_specs of 0 shows the default-spec label. Any other value shows spec and
        // attribute joined by ';', for example "Red;XL".
        tvProductDesc.setText(0 == item.getOrderpro_specs() ? "默认规格" : item.getSpecs_name() + ";" + item.getAttribute_name());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        llTuiKuan.setOnClickListener(this);
        llTuiHuo.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.ll_tui_kuan:
                // Type "0" chooses refund only. Finishing here means back from the detail screen
                // skips this chooser.
                ShouHouDetailActivity.actionActivity(this, orderId, item, "0");
                finish();
                break;
            case R.id.ll_tui_huo:
                // Type "1" chooses return and refund. Apart from the type, the detail screen
                // receives the same extras as the refund-only choice.
                ShouHouDetailActivity.actionActivity(this, orderId, item, "1");
                finish();
                break;
        }
    }

    /**
     * item is written as a Serializable extra, and ShouHouActivity reads it back with the same
     * key.
     */
    public static void actionActivity(Context context, int orderId, OrderDetailBean.ListBean item) {
        Intent intent = new Intent(context, ShouHouActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }
}

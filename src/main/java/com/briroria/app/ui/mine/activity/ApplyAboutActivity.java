/*
 * Shows the logged-in user's three payment accounts (WeChat, Alipay and bank card) as a list and
 * opens the editing screen for the tapped row. initView reads the stored user id, sends a user who
 * is not logged in to the login screen, and builds an adapter over the shared adapterData list.
 * Both onResume and pull-to-refresh call getUserInfo, which rebuilds that same list from the
 * server's user record and tells the adapter to redraw. The row order set there (WeChat, Alipay,
 * bank) is what the item click handler relies on when it turns position 0, 1 or 2 into the type
 * string passed to AddPayActivity.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.UserInfoBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAboutActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_add_apply_type)
    TextView tvAddApplyType;
    private MyAdapter adapter;
    /**
     * The adapter is built over this exact list, so clearing and refilling it followed by
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private List<ItemBean> adapterData;
    /**
     * Read from preferences with default 0, so a missing id is sent to the server as "0".
     */
    private int user_id;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)//解决状态栏和布局重叠问题
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_about_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("支付相关");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // finish does not stop this method, so the list and adapter below are still created and
        // initListener can safely use the adapter.
        if (!PrefUtils.getBoolean(ApplyAboutActivity.this, "isLogined", false)) {
            LoginActivity.actionActivity(this);
            this.finish();
        }
        adapterData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to adapterData rather than a snapshot, which getUserInfo
        // depends on.
        adapter = new MyAdapter(R.layout.item_zhifu_list_layout, adapterData);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means changes saved in AddPayActivity show up as soon as the
        // user returns here.
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The user id travels under the key "code".
        map.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_USER_INFO, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    // Only errorCode 200 counts as success; any other code shows the server's
                    // errorMsg and leaves the list unchanged.
                    if (200 == errorCode) {
                        String data = jsonObject.getString("result");
                        UserInfoBean userInfoBean = mGson.fromJson(data, UserInfoBean.class);
                        ItemBean wx = new ItemBean("微信", userInfoBean.getUser_weixin());
                        ItemBean zhi = new ItemBean("支付宝", userInfoBean.getUser_alipay());
                        String bankName = userInfoBean.getUser_bank();
                        // An empty bank name is replaced by the placeholder label "开户行" so the
                        // third row never shows a blank title.
                        if (bankName.equals("")) {
                            bankName = "开户行";
                        }
                        ItemBean bankCard = new ItemBean(bankName, userInfoBean.getUser_banknum());
                        // Clearing first keeps the list at exactly three rows however many times
                        // the data is reloaded.
                        if (adapterData != null) {
                            adapterData.clear();
                        }
                        // This order must stay WeChat, Alipay, bank: onItemClick maps positions 0,
                        // 1 and 2 to those account types.
                        adapterData.add(wx);
                        adapterData.add(zhi);
                        adapterData.add(bankCard);
                        adapter.notifyDataSetChanged();
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(ApplyAboutActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the rows from the previous load stay on
                    // screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        tvAddApplyType.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
                // The refresh indicator is stopped right after the request is issued, not when the
                // response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the WeChat editor with type "0", 1 opens Alipay with "1", and 2
                // opens the bank card with "2"; any other position does nothing.
                switch (position) {
                    case 0:
                        AddPayActivity.actionActivity(ApplyAboutActivity.this, "0");
                        break;
                    case 1:
                        AddPayActivity.actionActivity(ApplyAboutActivity.this, "1");
                        break;
                    case 2:
                        AddPayActivity.actionActivity(ApplyAboutActivity.this, "2");
                        break;
                }
            }
        });
    }

    @Override
    public void processClick(View v) {
        // When RxTool.isFastClick(600) reports a repeat tap, the click is dropped and a toast asks
        // the user not to tap again.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
          return;
        }
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {

    }


    /**
     * One list row: an account label plus the account value. Both getters return "" for null, so
     * the adapter never sets null text.
     */
    class ItemBean {
        String name;
        String account;

        public ItemBean(String name, String account) {
            this.name = name;
            this.account = account;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account == null ? "" : account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * Binds each ItemBean's label and account to the two text views of the row layout passed in by
     * initView.
     */
    class MyAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemBean item) {
            helper.setText(R.id.tv_apply_type, item.getName());
            helper.setText(R.id.tv_apply_number, item.getAccount());
        }
    }

    /**
     * Starts this screen with no extras; the user id comes from preferences, not from the intent.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, ApplyAboutActivity.class);
        context.startActivity(intent);
    }

}

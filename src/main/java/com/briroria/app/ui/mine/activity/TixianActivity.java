/*
 * Lets the user request a withdrawal by typing an amount and picking one of three channels in a
 * list. The list's click listener marks just the clicked row as chosen and stores its index as a
 * string in type. The commit button calls tixian, which checks that the amount and type are
 * non-empty and then posts them with the stored user id. A response with errorCode 200 shows the
 * server's message and closes the screen. Any other code shows the message and leaves the screen
 * open.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.FunctionBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;

    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.et_money)
    EditText etMoney;

    @BindView(R.id.btn_tixian)
    Button btnTixian;

    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;

    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read from preferences in initView, 0 if nothing is stored, and sent as "code".
     */
    private int user_id;

    /**
     * Empty until a row is clicked, then "0", "1" or "2"; tixian treats an empty value as no
     * channel chosen.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ti_xian_layout;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("提现");
        titleBarRight.setVisibility(View.GONE);
        titlebarRightText.setText("提现记录");
        user_id = PrefUtils.getInt(this, "user_id", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Puts a 10 dp gap above every row, converted to pixels for this screen's density.
                outRect.top = DialogUtils.dp2px(TixianActivity.this, 10);
            }
        });

        // List order gives each index its meaning: 0 is WeChat, 1 is Alipay and 2 is bank card.
        // That index becomes type and also picks the icons in Adapter.convert.
        List<FunctionBean> list = new ArrayList<>();
        list.add(new FunctionBean("微信",false));
        list.add(new FunctionBean("支付宝",false));
        list.add(new FunctionBean("银行卡",false));

        Adapter adapter = new Adapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so that only one row is chosen; notifyDataSetChanged
                // then redraws all the rows, including the one that was chosen before.
                for (FunctionBean e : list) {
                    e.choose = false;
                }

                list.get(position).choose = true;
                adapter.notifyDataSetChanged();

                // For example, clicking the second row sets type to "1".
                type = String.valueOf(position);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnTixian.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;

            case R.id.btn_tixian:
                tixian();
                break;
        }
    }

    /**
     * Binds each FunctionBean to an item_function row. The checkbox mirrors choose, and the row
     * position picks the selected or unselected icon.
     */
    class Adapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

        public Adapter(@Nullable List<FunctionBean> data) {
            super(R.layout.item_function, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, FunctionBean item) {
            ((CheckBox)holder.getView(R.id.cb)).setChecked(item.choose);
            // The icon depends on the holder's position, not on the item, so icons follow list
            // order. A position beyond 2 keeps whatever image the layout supplies.
            switch (holder.getAdapterPosition()) {
                case 0:
                    holder.setImageResource(R.id.iv_bg, item.choose ? R.drawable.wx_selected : R.drawable.wx_unselected);
                    break;

                case 1:
                    holder.setImageResource(R.id.iv_bg, item.choose ? R.drawable.zf_selected : R.drawable.zf_unselected);
                    break;

                case 2:
                    holder.setImageResource(R.id.iv_bg, item.choose ? R.drawable.bank_selected : R.drawable.bank_unselected);
                    break;
            }
        }

    }

    private void tixian() {
        // The text is trimmed, so input made only of spaces counts as empty; otherwise the amount
        // is sent exactly as typed.
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty type means no row has been clicked yet.
        if (TextUtils.isEmpty(type)) {
            Toast.makeText(this,"请选择提现渠道",Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        params.put("money", money);
        params.put("type", type);
        // Logs the chosen channel index before sending.
        Log.e("type", type);

        RequestFactory.getRequestManager(getLifecycle()).post(API.TI_XIAN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jo = new JSONObject(data);
                    // getInt throws when errorCode is missing or not a number, which sends control
                    // to the catch below.
                    if (200 == jo.getInt("errorCode")) {
                        // getString throws if "result" is absent, so such a reply ends in the
                        // catch with no message and the screen stays open.
                        jo.getString("result");
                        Toast.makeText(TixianActivity.this, "" + jo.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // The screen stays open on any other code, so the user can change the
                        // input and try again.
                        Toast.makeText(TixianActivity.this, "" + jo.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that does not parse is only logged; nothing is shown to the user.
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, and the screen stays as it was.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void actionActivity(Context newActivityContext) {
        newActivityContext.startActivity(new Intent(newActivityContext, TixianActivity.class));
    }
}

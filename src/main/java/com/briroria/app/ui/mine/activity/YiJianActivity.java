/*
 * A feedback screen that loads the server's feedback types into a three-column grid, lets the user
 * select one and enter text, and then posts both with the stored user id. initData and
 * initListener both use the adapter that initView creates, so initView must run first. Each
 * FeeBackBean's select flag is the only state shared by the grid's click handling, its row styling
 * and commit(). A post answered with errorCode 200 closes the screen; any other answer only shows
 * the server's message.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.FeeBackBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback: the user picks one of the server's feedback types and writes a text.
 */
public class YiJianActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Holds the types from the server; each bean's select flag records the user's choice.
     */
    private TypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yi_jian_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("意见反馈");
        adapter = new TypeAdapter();
        // Three type tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_FEEDBACK_TYPE, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only errorCode 200 fills the grid. Any other code or a malformed body leaves
                    // it empty, so the user cannot pick a type and commit() stops at the type
                    // toast.
                    if (200 == jsonObject.getInt("errorCode")) {
                        // The result field is parsed by Gson as a list of FeeBackBean, and
                        // setNewData replaces whatever the adapter held.
                        List<FeeBackBean> types = mGson.fromJson(jsonObject.getString("result"), new TypeToken<List<FeeBackBean>>() {
                        }.getType());
                        adapter.setNewData(types);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // Single choice: the tapped type is selected and every other one cleared.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Example: with four types and position 2 tapped, items 0, 1 and 3 end up
                // unselected and item 2 selected. Tapping the same item again keeps it selected,
                // so a choice can be changed but not cleared.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(i == position);
                }
                // Every row is rebound because the previously selected one may be anywhere in the
                // list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        FeeBackBean type = null;
        // The loop has no break, so if several beans were selected the last one would win; the
        // click listener keeps it to at most one.
        for (FeeBackBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                type = bean;
            }
        }
        String text = etContent.getText().toString().trim();
        // The type is checked before the text, so when both are missing only the type message
        // appears.
        if (type == null) {
            Toast.makeText(this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(text)) {
            // The field's hint is reused as the message for empty text.
            Toast.makeText(this, etContent.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // code carries the stored user_id; 0 is sent when none is stored.
        params.put("code", String.valueOf(PrefUtils.getInt(this, "user_id", 0)));
        // The type is sent as its id, not its name.
        params.put("type", String.valueOf(type.getFktype_id()));
        params.put("text", text);
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_FEEDBACK, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // errorMsg is shown for every answer, but only 200 closes the screen, so after
                    // any other code the text the user entered stays for another try.
                    Toast.makeText(YiJianActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    if (200 == jsonObject.getInt("errorCode")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    class TypeAdapter extends BaseQuickAdapter<FeeBackBean, BaseViewHolder> {

        TypeAdapter() {
            super(R.layout.item_yi_jian_type, new ArrayList<FeeBackBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, FeeBackBean item) {
            helper.setText(R.id.tv_type, item.getFktype_name());
            // The selected state and the text colour both follow isSelect, so the rebind after a
            // tap restyles the old and the new choice together.
            helper.getView(R.id.tv_type).setSelected(item.isSelect());
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(item.isSelect() ? R.color.main_color_red : R.color.txt_666666));
        }
    }

    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, YiJianActivity.class));
    }
}

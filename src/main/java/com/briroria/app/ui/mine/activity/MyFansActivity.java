/*
 * Shows how many fans the signed-in user has and lists each fan with an avatar, a nickname and a
 * join time. initView sets the title and gives an empty adapter to the RecyclerView. initData then
 * asks API.GET_MY_FANS for the fans of the user id stored in preferences. On a 200 errorCode, the
 * parsed FansResult fills both the count line and the list. Otherwise the count line shows the
 * server's error message. The back button is the only click handled.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.FansResult;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My fans: their number and one row per fan with avatar, nickname and the time they joined.
 */
public class MyFansActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    /**
     * Holds either the fan count text or, when errorCode is not 200, the server's errorMsg, so the
     * line never stays empty after a parsed reply.
     */
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created once in initView and fed only by setNewData in initData's callback.
     */
    private MyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("我的粉丝");
        adapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from preferences with 0 as the default, so a missing id is still sent,
        // as the string "0".
        params.put("code", String.valueOf(PrefUtils.getInt(this, "user_id", 0)));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MY_FANS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a reply whose errorCode is exactly 200 is read as data. Any other code
                    // takes the errorMsg branch, and a reply missing either key ends in the
                    // JSONException catch.
                    if (200 == jsonObject.getInt("errorCode")) {
                        FansResult fans = mGson.fromJson(jsonObject.getString("result"), FansResult.class);
                        // For a sum of 12 the line reads "共12位粉丝". sum is concatenated as parsed
                        // by Gson, with no formatting.
                        tvFansNum.setText("共" + fans.sum + "位粉丝");
                        // Replaces the adapter's whole list with the server's list, so reopening
                        // the screen never shows duplicate rows.
                        adapter.setNewData(fans.list);
                    } else {
                        tvFansNum.setText(jsonObject.getString("errorMsg"));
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
    }

    @Override
    public void processClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * Binds one FansResult.UserFans per row using item_my_fans_layout. Every row has the same
     * layout.
     */
    class MyAdapter extends BaseQuickAdapter<FansResult.UserFans, BaseViewHolder> {

        MyAdapter() {
            // Starts with an empty list, so the list shows nothing until initData's reply arrives.
            super(R.layout.item_my_fans_layout, new ArrayList<FansResult.UserFans>());
        }

        @Override
        protected void convert(BaseViewHolder helper, FansResult.UserFans item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            // user_portrait is loaded as given, with no base URL added. A load that fails shows
            // default_image instead.
            Glide.with(mContext).load(item.user_portrait).error(R.drawable.default_image).into(ivIcon);
            helper.setText(R.id.tv_name, item.user_nickname);
            helper.setText(R.id.tv_time, item.user_addtime);
        }
    }

    /**
     * The activity needs no extras, so this is the whole start contract.
     */
    public static void action(Context context) {
        context.startActivity(new Intent(context, MyFansActivity.class));
    }
}

/*
 * Shows a VIP privileges screen. It has a title bar with a back button and a right-side icon, and
 * a two-column grid of placeholder entries under a header with an invite-friends link. initView
 * creates the adapter over the adapterData list. getVipData later adds the header, fills that same
 * list and notifies the adapter, so initView must have run before initData or the adapter is still
 * null.
 */
package com.briroria.app.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.ui.home.adapter.VipShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：vip特权
 */
public class VipShowActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.layout_title)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_open_vip)
    Button btnOpenVip;

    /**
     * Built in initView over adapterData, and used by getVipData to add the header and refresh the
     * grid.
     */
    private VipShowAdapter adapter;
    /**
     * This is the same list object the adapter was given, so adding to it and calling
     * notifyDataSetChanged updates the grid without handing the adapter new data.
     */
    private List<String> adapterData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_show_layout;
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
        titleBarTitle.setText("VIP特权");
        titlebarRightText.setBackgroundResource(R.drawable.message);
        titleBarRight.setVisibility(View.VISIBLE);

        // Two items per row; the header added later sits above the grid rows.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        recyclerview.setLayoutManager(manager);
        adapterData = new ArrayList<>();
        adapter = new VipShowAdapter(R.layout.item_vip_show,adapterData);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getVipData();
    }

    private void getVipData() {
        // Each call adds another header, so calling getVipData twice would show two headers.
        adapter.addHeaderView(getHeaderView());
        // Adds ten entries, the strings "0" to "9"; nothing is fetched from outside.
        for (int i = 0; i <10 ;i++) {
            adapterData.add(i+"");
        }
        adapter.notifyDataSetChanged();
    }

    public View getHeaderView(){
        // Inflated with no parent; the adapter attaches the returned view as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.vip_header_view,null);
        //邀请好友
        TextView tv_invide_friend = view.findViewById(R.id.tv_invide_friend);
        tv_invide_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.actionActivity(VipShowActivity.this, "1", 0);
            }
        });
        return view;
    }


    @Override
    public void initListener() {
        // Only the back button gets the listener, and processClick handles only its id.
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_back:
                finish();
                break;
        }

    }

    /**
     * 打开VIP特权页面
     * @param activity
     */
    public static void actionActivity(Activity activity, int type) {
        // The int passed by the caller travels under the "classifyID" extra.
        Intent intent = new Intent(activity, VipShowActivity.class);
        intent.putExtra("classifyID", type);
        activity.startActivity(intent);
    }




}

/*
 * Shows a VIP tier picker: six tabs, each with its own grid of benefit tiles, a yearly price, and
 * a hint or "open" button that depends on the user's status. Each time the screen resumes it loads
 * the user's profile and then the tier list, in that order, and each tab click reads the shared
 * fields that those two requests fill in. The fields user_vip and user_level come from the
 * profile. The fields list, level_id, level_bzj and is_close hold the tier data and the currently
 * selected tier. The open button passes the selected tier's id and price to the payment screen.
 */
package com.briroria.app.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.UserInfoBean;
import com.briroria.app.bean.VipItemBean;
import com.briroria.app.bean.VipLevelBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.mine.activity.PayVIPOrderActivity;
import com.briroria.app.utils.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipOpenActivity extends MyBaseActivity {


    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;

    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_open_vip)
    TextView btnOpenVip;
    @BindView(R.id.ll_vip_header)
    RelativeLayout ll_vip_header;
    @BindView(R.id.tv_des)
    TextView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.circle_icon)
    CircleImageView circle_icon;


    /**
     * 1 when the profile says VIP is already open; any other value is treated as not open. It is
     * read by getLevelData and by every tab branch in processClick.
     */
    private int user_vip;
    /**
     * The user's tier code from the profile. The tabs compare it against 2 (店长), 1 (经理), 7 (形象店),
     * 8 (事业部) and 9 (城市合伙人); any other value counts as plain membership.
     */
    private int user_level;

    /**
     * titleBar(titleLayout) makes ImmersionBar fit the title layout below the status bar, and
     * statusBarDarkFont switches the status bar icons to dark for the light header. The base setup
     * runs first.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @BindView(R.id.btn_money_vip)
    TextView btn_money_vip;

    /**
     * Price string of the selected tier, shown as "￥" + value + "/年" and sent to the payment
     * screen. It stays "0.00" until a tier entry has been read from list.
     */
    private String level_bzj = "0.00";
    /**
     * Id of the selected tier, sent as a string to PayVIPOrderActivity. It stays 0 until a tier
     * entry has been read from list.
     */
    private int level_id;

    @BindView(R.id.ll_vip_level1)
    LinearLayout llVipLevel1;
    @BindView(R.id.ll_vip_level2)
    LinearLayout llVipLevel2;
    @BindView(R.id.ll_vip_level3)
    LinearLayout llVipLevel3;
    @BindView(R.id.ll_vip_level4)
    LinearLayout llVipLevel4;
    @BindView(R.id.ll_vip_level5)
    LinearLayout llVipLevel5;
    @BindView(R.id.ll_vip_level6)
    LinearLayout llVipLevel6;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_huiyuan)
    ImageView iv_huiyuan;
    @BindView(R.id.iv_dianzhang)
    ImageView iv_dianzhang;
    @BindView(R.id.iv_jingli)
    ImageView iv_jingli;
    @BindView(R.id.iv_shiyebu)
    ImageView iv_shiyebu;
    @BindView(R.id.iv_xingxiangdian)
    ImageView iv_xingxiangdian;
    @BindView(R.id.iv_cshhr)
    ImageView iv_cshhr;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Copied from the selected tier entry. When it is 1, a VIP user who does not already hold that
     * tier sees a grey background and the "立即开通" hint instead of the open button.
     */
    private int is_close;

    @Override
    public void initView() {
        titleBarTitle.setText("开通VIP");
        // Read once here with a default of 0; both network requests send this value, so initView
        // has to run before the first onResume.
        user_id = PrefUtils.getInt(this, "user_id", 0);
        List<VipItemBean> data = huiyuanData();
        // Four tiles per row. The 12-item member list fills three rows; the 22-item 店长 and 经理
        // lists take six rows, with two tiles in the last.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid starts on the member benefits, which matches the first tab that initListener
        // clicks. itemAdapter must exist before that click, because processClick calls setNewData
        // on it.
        itemAdapter = new VipItemAdapter(data);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public int getLayoutId() {
        // The @BindView ids declared in this class have to exist in this layout for binding to
        // succeed.
        return R.layout.activity_open_vip_layout;
    }

    private VipItemAdapter itemAdapter;

    /**
     * Builds a new list of 22 tiles for the 店长 tab on each call, so setNewData always receives a
     * fresh list that the adapter can own. The last ten tiles share drawables with the 经理 list.
     */
    private List<VipItemBean> dianzhangData() {
        List<VipItemBean> data = new ArrayList<>();
        data.add(new VipItemBean("初级股东",R.drawable.dz_cjgd));
        data.add(new VipItemBean("完美身材",R.drawable.dz_wmsc));
        data.add(new VipItemBean("超值送",R.drawable.dz_qns));
        data.add(new VipItemBean("推荐奖",R.drawable.dz_tjj));
        data.add(new VipItemBean("永久分红",R.drawable.dz_yjfh));
        data.add(new VipItemBean("分享赚",R.drawable.dz_fxz));
        data.add(new VipItemBean("终身双免",R.drawable.dz_zsmy));
        data.add(new VipItemBean("一键开店",R.drawable.dz_yjkd));
        data.add(new VipItemBean("即时提现",R.drawable.dz_jstx));
        data.add(new VipItemBean("积分兑换",R.drawable.dz_jfdh));
        data.add(new VipItemBean("跨界收益",R.drawable.dz_kjsy));
        data.add(new VipItemBean("对接厂家",R.drawable.dz_djcj));
        data.add(new VipItemBean("省钱赚钱",R.drawable.sqzq));
        data.add(new VipItemBean("满溢机制",R.drawable.myjz));
        data.add(new VipItemBean("百业联盟",R.drawable.bylm));
        data.add(new VipItemBean("万店连锁",R.drawable.wdls));
        data.add(new VipItemBean("A客系统",R.drawable.akxt));
        data.add(new VipItemBean("销库存系统",R.drawable.xkcxt));
        data.add(new VipItemBean("盈利系统",R.drawable.ylxt));
        data.add(new VipItemBean("财子商学院",R.drawable.czsxy));
        data.add(new VipItemBean("千人千面",R.drawable.qrqm));
        data.add(new VipItemBean("专属定制",R.drawable.zsdz));
        return data;
    }

    /**
     * Twelve member-tier tiles. This list is used by initView and by the first tab; its first ten
     * entries are the same as the opening entries of the three lists that follow.
     */
    private List<VipItemBean> huiyuanData() {
        List<VipItemBean> data = new ArrayList<>();
        data.add(new VipItemBean("合伙人",R.drawable.hy_hhr));
        data.add(new VipItemBean("超值送",R.drawable.hy_qns));
        data.add(new VipItemBean("推荐奖",R.drawable.hy_tjj));
        data.add(new VipItemBean("分享赚",R.drawable.hy_fxz));
        data.add(new VipItemBean("一键开店",R.drawable.hy_yjkd));
        data.add(new VipItemBean("即时提现",R.drawable.hy_jstx));
        data.add(new VipItemBean("积分兑换",R.drawable.hy_jfdh));
        data.add(new VipItemBean("省钱赚钱",R.drawable.hy_sq));
        data.add(new VipItemBean("满溢机制",R.drawable.myjz));
        data.add(new VipItemBean("百业联盟",R.drawable.bylm));
        data.add(new VipItemBean("百客入驻",R.drawable.bkrz));
        data.add(new VipItemBean("会员裂变",R.drawable.hylb));
        return data;
    }



    /**
     * Twenty-two 经理 tiles. They use the same labels and order as the 店长 list, but most use jl_
     * drawables and a few labels differ.
     */
    private List<VipItemBean> jingliData() {
        List<VipItemBean> data = new ArrayList<>();
        data.add(new VipItemBean("资深股东",R.drawable.jl_zsgd));
        data.add(new VipItemBean("极致身材",R.drawable.jl_jzsc));
        data.add(new VipItemBean("超值送",R.drawable.jl_qns));
        data.add(new VipItemBean("推荐奖",R.drawable.jl_tjj));
        data.add(new VipItemBean("永久分红",R.drawable.jl_yjfh));
        data.add(new VipItemBean("分享赚",R.drawable.jl_fxz));
        data.add(new VipItemBean("终身全免",R.drawable.jl_zsqm));
        data.add(new VipItemBean("一键开店",R.drawable.jl_yjkd));
        data.add(new VipItemBean("即时提现",R.drawable.jl_jstx));
        data.add(new VipItemBean("积分兑换",R.drawable.jl_jfdh));
        data.add(new VipItemBean("跨界收益",R.drawable.jl_kjsy));
        data.add(new VipItemBean("对接厂家",R.drawable.jl_djcj));
        data.add(new VipItemBean("省钱赚钱",R.drawable.sqzq));
        data.add(new VipItemBean("满溢机制",R.drawable.myjz));
        data.add(new VipItemBean("百业联盟",R.drawable.bylm));
        data.add(new VipItemBean("万店连锁",R.drawable.wdls));
        data.add(new VipItemBean("A客系统",R.drawable.akxt));
        data.add(new VipItemBean("销库存系统",R.drawable.xkcxt));
        data.add(new VipItemBean("盈利系统",R.drawable.ylxt));
        data.add(new VipItemBean("幸福商学院",R.drawable.czsxy));
        data.add(new VipItemBean("千人千面",R.drawable.qrqm));
        data.add(new VipItemBean("专属定制",R.drawable.zsdz));
        return data;
    }

    /**
     * Fourteen 形象店 tiles: the member tiles plus 万店连锁, then two entries specific to this tier.
     */
    private List<VipItemBean> xingxiangdianData() {
        List<VipItemBean> data = new ArrayList<>();

        data.add(new VipItemBean("合伙人",R.drawable.hy_hhr));
        data.add(new VipItemBean("超值送",R.drawable.hy_qns));
        data.add(new VipItemBean("推荐奖",R.drawable.hy_tjj));
        data.add(new VipItemBean("分享赚",R.drawable.hy_fxz));
        data.add(new VipItemBean("一键开店",R.drawable.hy_yjkd));
        data.add(new VipItemBean("即时提现",R.drawable.hy_jstx));
        data.add(new VipItemBean("积分兑换",R.drawable.hy_jfdh));
        data.add(new VipItemBean("省钱赚钱",R.drawable.hy_sq));
        data.add(new VipItemBean("满溢机制",R.drawable.myjz));
        data.add(new VipItemBean("百业联盟",R.drawable.bylm));
        data.add(new VipItemBean("万店连锁",R.drawable.wdls));
        data.add(new VipItemBean("百客入驻",R.drawable.bkrz));
        data.add(new VipItemBean("会员管理",R.drawable.hygl));
        data.add(new VipItemBean("形象店裂变",R.drawable.xxdlb));
        return data;
    }

    /**
     * Fourteen 事业部 tiles, with the same first twelve as the 形象店 list.
     */
    private List<VipItemBean> shiyebuData() {
        List<VipItemBean> data = new ArrayList<>();

        data.add(new VipItemBean("合伙人",R.drawable.hy_hhr));
        data.add(new VipItemBean("超值送",R.drawable.hy_qns));
        data.add(new VipItemBean("推荐奖",R.drawable.hy_tjj));
        data.add(new VipItemBean("分享赚",R.drawable.hy_fxz));
        data.add(new VipItemBean("一键开店",R.drawable.hy_yjkd));
        data.add(new VipItemBean("即时提现",R.drawable.hy_jstx));
        data.add(new VipItemBean("积分兑换",R.drawable.hy_jfdh));
        data.add(new VipItemBean("省钱赚钱",R.drawable.hy_sq));
        data.add(new VipItemBean("满溢机制",R.drawable.myjz));
        data.add(new VipItemBean("百业联盟",R.drawable.bylm));
        data.add(new VipItemBean("万店连锁",R.drawable.wdls));
        data.add(new VipItemBean("百客入驻",R.drawable.bkrz));
        data.add(new VipItemBean("形象店管理",R.drawable.xxdgl));
        data.add(new VipItemBean("事业部裂变",R.drawable.syblb));

        return data;
    }

    /**
     * Fifteen 城市合伙人 tiles: the shared twelve plus three entries specific to this tier.
     */
    private List<VipItemBean> CityHhrData() {
        List<VipItemBean> data = new ArrayList<>();

        data.add(new VipItemBean("合伙人",R.drawable.hy_hhr));
        data.add(new VipItemBean("超值送",R.drawable.hy_qns));
        data.add(new VipItemBean("推荐奖",R.drawable.hy_tjj));
        data.add(new VipItemBean("分享赚",R.drawable.hy_fxz));
        data.add(new VipItemBean("一键开店",R.drawable.hy_yjkd));
        data.add(new VipItemBean("即时提现",R.drawable.hy_jstx));
        data.add(new VipItemBean("积分兑换",R.drawable.hy_jfdh));
        data.add(new VipItemBean("省钱赚钱",R.drawable.hy_sq));
        data.add(new VipItemBean("满溢机制",R.drawable.myjz));
        data.add(new VipItemBean("百业联盟",R.drawable.bylm));
        data.add(new VipItemBean("万店连锁",R.drawable.wdls));
        data.add(new VipItemBean("百客入驻",R.drawable.bkrz));
        data.add(new VipItemBean("事业部管理",R.drawable.sybgl));
        data.add(new VipItemBean("城市合伙人裂变",R.drawable.cshhrlb));
        data.add(new VipItemBean("盈利分红",R.drawable.ylfh));
        return data;
    }

    /**
     * Starts this screen from the given activity with no extras; all of its data is fetched after
     * launch.
     */
    public static void actionActivity(Activity activity) {
        Intent intent = new Intent(activity, VipOpenActivity.class);
        activity.startActivity(intent);
    }


    private int user_id;

    /**
     * Both requests are repeated on every resume, so the status and the prices refresh after
     * returning from payment or sharing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Loads the profile, fills the header and the status fields, then chains getLevelData. The
     * tier request therefore never starts before user_vip and user_level have had a chance to be
     * set.
     */
    private void getUserInfo() {
        //自己的信息
        HashMap<String, String> params = new HashMap<>();
        // The profile endpoint takes the user id under the key "code", whereas the tier endpoint
        // uses "user_id".
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_USER_INFO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject result1 = new JSONObject(json);
                    // The server reports success inside the body: only errorCode 200 is parsed as
                    // a profile. Any other code shows the server's errorMsg text instead.
                    int errorCode = result1.getInt("errorCode");
                    if (200 == errorCode) {
                        String result2 = result1.getString("result");
                        UserInfoBean userInfoBean = mGson.fromJson(result2, UserInfoBean.class);
                        // The nickname and avatar are set before the VIP checks; Glide shows
                        // default_image until the portrait URL has loaded.
                        tvName.setText(userInfoBean.getUser_nickname());
                        //头像
                        Glide.with(VipOpenActivity.this)
                                .load(userInfoBean.getUser_portrait())
                                .placeholder(R.drawable.default_image)
                                .into(circle_icon);
                        user_vip = userInfoBean.getUser_vip();
                        // When VIP is open, the header shows the tier name and expiry. A positive
                        // role adds a label: 1 gives 市场导师, and any other positive value gives 老板.
                        if (1 == user_vip) {
                            int user_role = userInfoBean.getUser_role();
                            String level_name = userInfoBean.getLevel_name();
                            String dqtime = userInfoBean.getDqtime();
                            if (user_role >0){
                                // For example, level_name "A" with user_role 2 and dqtime "T"
                                // produces "A(老板)(到期时间：T)".
                                tvDesc.setText(level_name + "(" + ((user_role == 1) ? "市场导师" : "老板") + ")" + "(到期时间：" + dqtime + ")");
                            }else {
                                tvDesc.setText(level_name + "(到期时间：" + dqtime + ")");
                            }
                        } else {
                            // A non-VIP user gets the fixed "not opened" text. user_level is still
                            // read below.
                            tvDesc.setText("当前尚未开通VIP");
                        }
                         user_level = userInfoBean.getUser_level();
                        // Maps the level code to a hint: 7, 8, 9, 1 and 2 name their tiers, and
                        // every other code, such as 0 or 3, falls through to "您已开通会员". Only the
                        // text is set here; getLevelData and the tabs decide visibility.
                        tv_tip.setText(user_level==7?"您已开通形象店":(user_level==8?"您已开通事业部":(user_level==9?"您已开通城市合伙人":(user_level==1?"您已开通经理":(user_level==2?"您已开通店长":"您已开通会员")))));

                    } else {
                        // Makes the error string concatenation fall back to the text "null" if the
                        // message value is missing.
                        Toast.makeText(VipOpenActivity.this, "" + result1.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A malformed body is only printed; the header keeps its previous content and
                    // the call below still runs.
                    e.printStackTrace();
                }
                // Outside the try, so the tier list loads after a successful response whether or
                // not the profile parsed. This line is not reached on network failure.
                getLevelData();

            }

            // Empty, so on a network failure nothing is shown and getLevelData is not requested.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Tier entries in server order. Tabs read them by fixed index: 3 for 会员, 4 for 店长, 5 for 经理, 2
     * for 形象店, 1 for 事业部 and 0 for 城市合伙人. It stays null until the first successful tier response.
     */
    private List<VipLevelBean> list;

    /**
     * Fetches the tier list, selects the member entry as in the first tab, and sets the tip and
     * open button from user_vip. It relies on getUserInfo having run first.
     */
    private void getLevelData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_DAI_LI_LEVEL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject result1 = new JSONObject(json);
                    int errorCode = result1.getInt("errorCode");
                    if (200 == errorCode) {
                        String result2 = result1.getString("result");
                        // TypeToken keeps the List<VipLevelBean> element type at runtime, so Gson
                        // builds typed beans instead of generic maps.
                        list = mGson.fromJson(result2, new TypeToken<List<VipLevelBean>>() {
                        }.getType());
                        // Needs at least four entries. The member tier sits at index 3, so its id,
                        // price and is_close become the selection after every reload, whichever
                        // tab was showing.
                        if (list!=null&&list.size()>3){
                            VipLevelBean vipLevelBean = list.get(3);
                            level_id = vipLevelBean.getLevel_id();
                            is_close = vipLevelBean.getIs_close();
                            level_bzj = vipLevelBean.getLevel_bzj();
                            btn_money_vip.setText("￥" + level_bzj + "/年");
                            // Resets the six tab icons so that only the member icon shows as
                            // selected, matching the price just shown. The grid items are not
                            // changed here.
                            iv_huiyuan.setImageResource(R.drawable.huiyuan_select);
                            iv_dianzhang.setImageResource(R.drawable.dianzhang);
                            iv_jingli.setImageResource(R.drawable.jingli);
                            iv_xingxiangdian.setImageResource(R.drawable.xingxiangdian);
                            iv_shiyebu.setImageResource(R.drawable.shiyebu);
                            iv_cshhr.setImageResource(R.drawable.cshhr);

                        }
                        // Uses the member-tab rule: a VIP sees "您已开通会员" in place of the open
                        // button, and anyone else sees the open button. This overrides the
                        // level-specific text set in getUserInfo.
                        if (user_vip==1){
                            tv_tip.setText("您已开通会员");
                            tv_tip.setVisibility(View.VISIBLE);
                            btnOpenVip.setVisibility(View.GONE);
                        }else {
                            tv_tip.setVisibility(View.GONE);
                            btnOpenVip.setVisibility(View.VISIBLE);
                        }

                        // Applies only when exactly six entries arrive, setting the level codes 3,
                        // 7, 8, 9, 2 and 1 by index. In this class the assigned levels are read
                        // back only by the Log.e calls in processClick.
                        if (list!=null&&list.size()==6){
                            //特殊处理下
                            list.get(0).setLevel(3);
                            list.get(1).setLevel(7);//形象店
                            list.get(2).setLevel(8);//事业部
                            list.get(3).setLevel(9);//城市合伙人
                            list.get(4).setLevel(2);//店长
                            list.get(5).setLevel(1);//经理
                        }

                    } else {
                        Toast.makeText(VipOpenActivity.this, "" + result1.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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

    @Override
    public void initListener() {
        // The activity itself handles every click through processClick. This covers the back area,
        // the six tier tabs, the header and the open button.
        titleBarBack.setOnClickListener(this);
        llVipLevel1.setOnClickListener(this);
        llVipLevel2.setOnClickListener(this);
        llVipLevel3.setOnClickListener(this);
        llVipLevel4.setOnClickListener(this);
        llVipLevel5.setOnClickListener(this);
        llVipLevel6.setOnClickListener(this);
        ll_vip_header.setOnClickListener(this);

        btnOpenVip.setOnClickListener(this);
        // Selects the member tab at startup. If list is still null at this point, only the icons
        // and the grid change, and getLevelData fills in the price later.
        llVipLevel1.performClick();//默认的点击一下会员
    }


    @Override
    public void initData() {

    }


    /**
     * One handler for all clickable views. Each tier tab updates the same shared fields, so the
     * last tab tapped with list loaded decides what the open button pays for.
     */
    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_open_vip:
                // Sends the last selected tier's id and price. If no tier data has loaded yet,
                // this sends 0 and "0.00".
                PayVIPOrderActivity.actionActivity(VipOpenActivity.this, String.valueOf(level_id), level_bzj);
                break;
            case R.id.ll_vip_header:
                // Opens ShareActivity with the fixed arguments "1" and 0 when the profile header
                // is tapped.
                ShareActivity.actionActivity(VipOpenActivity.this, "1", 0);
                break;
            // The member tab: the icon is highlighted, the grid swaps to the member tiles, and the
            // selection comes from list index 3.
            case R.id.ll_vip_level1://会员
                iv_huiyuan.setImageResource(R.drawable.huiyuan_select);
                iv_dianzhang.setImageResource(R.drawable.dianzhang);
                iv_jingli.setImageResource(R.drawable.jingli);
                iv_xingxiangdian.setImageResource(R.drawable.xingxiangdian);
                iv_shiyebu.setImageResource(R.drawable.shiyebu);
                iv_cshhr.setImageResource(R.drawable.cshhr);
                // setNewData replaces the adapter's list and redraws the grid. A new list is built
                // for every tap.
                itemAdapter.setNewData(huiyuanData());
                // The whole block is skipped while list is null or has three or fewer entries. In
                // that case price, level_id and the tip keep their previous values.
                if (list!=null&&list.size()>3){
                    VipLevelBean vipLevelBean = list.get(3);
                    level_id = vipLevelBean.getLevel_id();
                    level_bzj = vipLevelBean.getLevel_bzj();
                    is_close = vipLevelBean.getIs_close();
                    btn_money_vip.setText("￥" + level_bzj + "/年");
                    Log.e("user_level","会员==="+user_level+"===="+list.get(0).getLevel());
                        // Unlike the other tabs, this one ignores is_close and user_level: a VIP
                        // always sees the opened hint, and anyone else sees the open button.
                        if (user_vip==1){
                            tv_tip.setText("您已开通会员");
                            tv_tip.setVisibility(View.VISIBLE);
                            btnOpenVip.setVisibility(View.GONE);
                        }else {
                            tv_tip.setVisibility(View.GONE);
                            btnOpenVip.setVisibility(View.VISIBLE);
                        }
                        // The member tab always sets the black background, which clears any grey
                        // left by an earlier closed tier.
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                }

                break;
            // The 店长 tab: it reads list index 4 and treats user_level 2 as already owning the
            // tier.
            case R.id.ll_vip_level2://店长
                iv_huiyuan.setImageResource(R.drawable.huiyuan);
                iv_dianzhang.setImageResource(R.drawable.dianzhang_select);
                iv_jingli.setImageResource(R.drawable.jingli);
                iv_xingxiangdian.setImageResource(R.drawable.xingxiangdian);
                iv_shiyebu.setImageResource(R.drawable.shiyebu);
                iv_cshhr.setImageResource(R.drawable.cshhr);
                itemAdapter.setNewData(dianzhangData());
                // Requires at least five entries; with fewer, the selection and tip left from the
                // previous tab stay in place.
                if (list!=null&&list.size()>4){
                    VipLevelBean vipLevelBean = list.get(4);
                    level_id = vipLevelBean.getLevel_id();
                    level_bzj = vipLevelBean.getLevel_bzj();
                    is_close = vipLevelBean.getIs_close();
                    btn_money_vip.setText("￥" + level_bzj + "/年");
                    Log.e("user_level","店长==="+user_level+"===="+list.get(4).getLevel());

                    // There are three outcomes. A non-VIP is told to open membership first. A VIP
                    // already at this level sees the opened hint. Any other VIP sees either the
                    // open button or, when is_close is 1, a grey "立即开通" hint with no button.
                    if (user_vip==1){
                        if (user_level==2){
                            tv_tip.setText("您已开通店长");
                            tv_tip.setVisibility(View.VISIBLE);
                            btnOpenVip.setVisibility(View.GONE);
                            rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        }else {
                            // For example, a VIP at user_level 0 with is_close 1 gets the grey
                            // background, the visible "立即开通" text, and the open button hidden.
                            if (is_close==1){
                                rl.setBackgroundResource(R.drawable.icon_circle_button_grey);
                                tv_tip.setText("立即开通");
                                tv_tip.setVisibility(View.VISIBLE);
                                btnOpenVip.setVisibility(View.GONE);
                            }else {
                                rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                                tv_tip.setVisibility(View.GONE);
                                btnOpenVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        tv_tip.setText("请先开通会员");
                        tv_tip.setVisibility(View.VISIBLE);
                        btnOpenVip.setVisibility(View.GONE);
                    }
                }





                break;
            // The 经理 tab follows the same three-way rule as 店长, but uses list index 5 (six entries
            // needed) and user_level 1.
            case R.id.ll_vip_level3://经理
                iv_huiyuan.setImageResource(R.drawable.huiyuan);
                iv_dianzhang.setImageResource(R.drawable.dianzhang);
                iv_jingli.setImageResource(R.drawable.jingli_select);
                iv_xingxiangdian.setImageResource(R.drawable.xingxiangdian);
                iv_shiyebu.setImageResource(R.drawable.shiyebu);
                iv_cshhr.setImageResource(R.drawable.cshhr);
                itemAdapter.setNewData(jingliData());
                if (list!=null&&list.size()>5){
                    VipLevelBean vipLevelBean = list.get(5);
                    level_id = vipLevelBean.getLevel_id();
                    level_bzj = vipLevelBean.getLevel_bzj();
                    is_close = vipLevelBean.getIs_close();
                    btn_money_vip.setText("￥" + level_bzj + "/年");
                    Log.e("user_level","经理==="+user_level+"===="+list.get(5).getLevel());

                    if (user_vip==1){
                        if (user_level==1){
                            tv_tip.setText("您已开通经理");
                            tv_tip.setVisibility(View.VISIBLE);
                            btnOpenVip.setVisibility(View.GONE);
                            rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        }else {
                            if (is_close==1){
                                rl.setBackgroundResource(R.drawable.icon_circle_button_grey);
                                tv_tip.setText("立即开通");
                                tv_tip.setVisibility(View.VISIBLE);
                                btnOpenVip.setVisibility(View.GONE);
                            }else {
                                rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                                tv_tip.setVisibility(View.GONE);
                                btnOpenVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        tv_tip.setText("请先开通会员");
                        tv_tip.setVisibility(View.VISIBLE);
                        btnOpenVip.setVisibility(View.GONE);
                    }
                }
                break;
            // The 形象店 tab: it reads list index 2, so three entries are enough, and compares
            // user_level with 7.
            case R.id.ll_vip_level4://形象店
                iv_huiyuan.setImageResource(R.drawable.huiyuan);
                iv_dianzhang.setImageResource(R.drawable.dianzhang);
                iv_jingli.setImageResource(R.drawable.jingli);
                iv_xingxiangdian.setImageResource(R.drawable.xingxiangdian_select);
                iv_shiyebu.setImageResource(R.drawable.shiyebu);
                iv_cshhr.setImageResource(R.drawable.cshhr);
                itemAdapter.setNewData(xingxiangdianData());
                if (list!=null&&list.size()>2){
                    VipLevelBean vipLevelBean = list.get(2);
                    level_id = vipLevelBean.getLevel_id();
                    level_bzj = vipLevelBean.getLevel_bzj();
                    is_close = vipLevelBean.getIs_close();
                    btn_money_vip.setText("￥" + level_bzj + "/年");
                    // The logged level is read from index 1, while the selection above comes from
                    // index 2.
                    Log.e("user_level","形象店==="+user_level+"===="+list.get(1).getLevel());
                    if (user_vip==1){
                        // Black is set for every VIP first, so only the closed case below needs to
                        // switch to grey.
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        if (user_level==7){
                            tv_tip.setText("您已开通形象店");
                            tv_tip.setVisibility(View.VISIBLE);
                            btnOpenVip.setVisibility(View.GONE);
                        }else {
                            if (is_close==1){
                                rl.setBackgroundResource(R.drawable.icon_circle_button_grey);
                                tv_tip.setText("立即开通");
                                tv_tip.setVisibility(View.VISIBLE);
                                btnOpenVip.setVisibility(View.GONE);
                            }else {
                                tv_tip.setVisibility(View.GONE);
                                btnOpenVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        tv_tip.setText("请先开通会员");
                        tv_tip.setVisibility(View.VISIBLE);
                        btnOpenVip.setVisibility(View.GONE);
                    }
                }

                break;
            // The 事业部 tab: it reads list index 1, so two entries are enough, and compares
            // user_level with 8. Otherwise it follows the same rule as the 形象店 tab.
            case R.id.ll_vip_level5://事业部
                iv_huiyuan.setImageResource(R.drawable.huiyuan);
                iv_dianzhang.setImageResource(R.drawable.dianzhang);
                iv_jingli.setImageResource(R.drawable.jingli);
                iv_xingxiangdian.setImageResource(R.drawable.xingxiangdian);
                iv_shiyebu.setImageResource(R.drawable.shiyebu_select);
                iv_cshhr.setImageResource(R.drawable.cshhr);
                itemAdapter.setNewData(shiyebuData());
                if (list!=null&&list.size()>1){
                    VipLevelBean vipLevelBean = list.get(1);
                    level_id = vipLevelBean.getLevel_id();
                    level_bzj = vipLevelBean.getLevel_bzj();
                    is_close = vipLevelBean.getIs_close();
                    btn_money_vip.setText("￥" + level_bzj + "/年");
                    Log.e("user_level","事业部==="+user_level+"===="+list.get(1).getLevel());
                    if (user_vip==1){
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        if (user_level==8){
                            tv_tip.setText("您已开通事业部");
                            tv_tip.setVisibility(View.VISIBLE);
                            btnOpenVip.setVisibility(View.GONE);
                        }else {
                            if (is_close==1){
                                rl.setBackgroundResource(R.drawable.icon_circle_button_grey);
                                tv_tip.setText("立即开通");
                                tv_tip.setVisibility(View.VISIBLE);
                                btnOpenVip.setVisibility(View.GONE);
                            }else {
                                tv_tip.setVisibility(View.GONE);
                                btnOpenVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        tv_tip.setText("请先开通会员");
                        tv_tip.setVisibility(View.VISIBLE);
                        btnOpenVip.setVisibility(View.GONE);
                    }
                }

                break;
            // The 城市合伙人 tab: it reads list index 0, so a single entry is enough, and compares
            // user_level with 9.
            case R.id.ll_vip_level6://城市合伙人
                iv_huiyuan.setImageResource(R.drawable.huiyuan);
                iv_dianzhang.setImageResource(R.drawable.dianzhang);
                iv_jingli.setImageResource(R.drawable.jingli);
                iv_xingxiangdian.setImageResource(R.drawable.xingxiangdian);
                iv_shiyebu.setImageResource(R.drawable.shiyebu);
                iv_cshhr.setImageResource(R.drawable.cshhr_select);
                itemAdapter.setNewData(CityHhrData());
                if (list!=null&&list.size()>0){
                    VipLevelBean vipLevelBean = list.get(0);
                    level_id = vipLevelBean.getLevel_id();
                    level_bzj = vipLevelBean.getLevel_bzj();
                    is_close = vipLevelBean.getIs_close();
                    btn_money_vip.setText("￥" + level_bzj + "/年");
                    Log.e("user_level","城市合伙人==="+user_level+"===="+list.get(0).getLevel());
                    if (user_vip==1){
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        if (user_level==9){
                            tv_tip.setText("您已开通城市合伙人");
                            tv_tip.setVisibility(View.VISIBLE);
                            btnOpenVip.setVisibility(View.GONE);
                        }else {
                            if (is_close==1){
                                rl.setBackgroundResource(R.drawable.icon_circle_button_grey);
                                tv_tip.setText("立即开通");
                                tv_tip.setVisibility(View.VISIBLE);
                                btnOpenVip.setVisibility(View.GONE);
                            }else {
                                tv_tip.setVisibility(View.GONE);
                                btnOpenVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        rl.setBackgroundResource(R.drawable.icon_circle_button_black);
                        tv_tip.setText("请先开通会员");
                        tv_tip.setVisibility(View.VISIBLE);
                        btnOpenVip.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }


    /**
     * A grid adapter based on BaseQuickAdapter. It inflates item_vip for each tile and gets its
     * data from the tab's builder list through setNewData.
     */
    public class VipItemAdapter extends BaseQuickAdapter<VipItemBean, BaseViewHolder> {

        public VipItemAdapter(List<VipItemBean> data) {
            super(R.layout.item_vip, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipItemBean item) {
            // Binds each tile directly from the bean's public name and resId fields: the label
            // text and a local drawable id, so no image loading is needed.
            helper.setText(R.id.tvName, item.name);
            helper.setImageResource(R.id.iv, item.resId);
        }
    }
}

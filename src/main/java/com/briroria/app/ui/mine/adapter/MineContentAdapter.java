/*
 * Renders the one header block of the "mine" screen inside a vlayout DelegateAdapter, fills it
 * from three network requests, and sends taps on its entries to other screens. Binding the single
 * item calls ViewHolder.setData. That method makes the holder the click listener of every entry
 * and then starts requests for the user info, the contact number and the asset figures. Each
 * response is checked with org.json for errorCode 200, turned into a bean by the shared Gson where
 * needed, and written straight into the holder's views. Two results, qrcode and phone, are kept in
 * adapter fields so that later taps can use them.
 */
package com.briroria.app.ui.mine.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briroria.app.R;
import com.briroria.app.bean.BalanceBean;
import com.briroria.app.bean.UserInfoBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.mine.activity.ApplyAboutActivity;
import com.briroria.app.ui.mine.activity.JiFenShopActivity;
import com.briroria.app.ui.mine.activity.JieBangActivity;
import com.briroria.app.ui.mine.activity.MyAssetsActivity;
import com.briroria.app.ui.mine.activity.MyFansActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.MyPaiPaiActivity;
import com.briroria.app.ui.mine.activity.MyQrCodeActivity;
import com.briroria.app.ui.mine.activity.MyServiceOrderActivity;
import com.briroria.app.ui.mine.activity.RedPocketActivity;
import com.briroria.app.ui.mine.activity.ShopSettledActivity;
import com.briroria.app.ui.mine.activity.ShouCangActivity;
import com.briroria.app.ui.mine.activity.TixianActivity;
import com.briroria.app.ui.mine.activity.TuiGuangActivity;
import com.briroria.app.ui.mine.activity.YiJianActivity;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.RxTool;
import com.briroria.app.utils.permission.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds exactly one item, the whole header; where that item sits in the virtual layout is decided
 * by the LayoutHelper the caller passes in.
 */
public class MineContentAdapter extends DelegateAdapter.Adapter<MineContentAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Filled from the user info response and null until that request succeeds; while it is null, a
     * tap on tv_qrcode does nothing.
     */
    private String qrcode;
    /**
     * Null until getLianXiKeFu succeeds; it then holds the server's result string unchanged.
     */
    private String phone;

    /**
     * One Gson instance serves both bean-parsing callbacks.
     */
    private final Gson mGson;
    /**
     * The context is used to inflate views and start activities, and it is cast to
     * AppCompatActivity for every request, so it must be an AppCompatActivity or each bind throws
     * ClassCastException.
     */
    public MineContentAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        mGson = new Gson();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's LayoutParams apply while RecyclerView attaches the
        // view itself.
        return new MineContentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_mine_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind runs setData, which registers the listeners again and sends all requests
        // again, so rebinding refreshes the header from the server; the empty string argument is
        // not read.
        holder.setData("");
    }

    OnItemClickListener myItemClickListener;
    public void setOnItemClickListener(OnItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A constant 1: the whole header is a single view, so position in onBindViewHolder is
        // always 0.
        return 1;
    }

    /**
     * One listener object for all the clickable entries; onClick picks the action by view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView circle_user_icon;
        TextView tv_user_name;
        TextView tv_quanbushouyi, tv_jixiangtixian, tv_fans, tv_tgjl, tv_qrcode, tv_wdzc, tv_yhkq, tv_jfdh, tv_wdsc, tv_wdppz, tv_dfw, tv_dfk, tv_yfw, tv_tk, tv_sign;
        TextView daifukuan, daifahuo, daishouhuo, daipingjia, tuikuan;
        RelativeLayout rl_my_order, rl_pay, rl_phone, rl_suggest, rl_fk, rl_settled;
        private LinearLayout ll_shouyi, ll_tixian;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Every id must exist in fragment_mine_item_layout, because initListener calls
         * setOnClickListener on each of these fields without a null check.
         */
        private void initView(View view) {
            circle_user_icon = view.findViewById(R.id.circle_user_icon);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            rl_my_order = view.findViewById(R.id.rl_my_order);
            daifukuan = view.findViewById(R.id.daifukuan);
            daifahuo = view.findViewById(R.id.daifahuo);
            daishouhuo = view.findViewById(R.id.daishouhuo);
            daipingjia = view.findViewById(R.id.daipingjia);
            tuikuan = view.findViewById(R.id.tuikuan);
            tv_quanbushouyi = view.findViewById(R.id.tv_quanbushouyi);
            tv_jixiangtixian = view.findViewById(R.id.tv_jixiangtixian);
            tv_fans = view.findViewById(R.id.tv_fans);
            tv_tgjl = view.findViewById(R.id.tv_tgjl);
            tv_qrcode = view.findViewById(R.id.tv_qrcode);
            tv_wdzc = view.findViewById(R.id.tv_wdzc);
            tv_yhkq = view.findViewById(R.id.tv_yhkq);
            tv_jfdh = view.findViewById(R.id.tv_jfdh);
            tv_wdsc = view.findViewById(R.id.tv_wdsc);
            tv_wdppz = view.findViewById(R.id.tv_wdppz);
            rl_pay = view.findViewById(R.id.rl_pay);
            rl_phone = view.findViewById(R.id.rl_phone);
            rl_suggest = view.findViewById(R.id.rl_suggest);
            rl_fk = view.findViewById(R.id.rl_fk);
            rl_settled = view.findViewById(R.id.rl_settled);
            ll_shouyi = view.findViewById(R.id.ll_shouyi);
            ll_tixian = view.findViewById(R.id.ll_tixian);
            tv_dfw = view.findViewById(R.id.tv_dfw);
            tv_dfk = view.findViewById(R.id.tv_dfk);
            tv_yfw = view.findViewById(R.id.tv_yfw);
            tv_tk = view.findViewById(R.id.tv_tk);
            tv_sign = view.findViewById(R.id.tv_sign);
        }

        public void setData(String data) {
            initListener();
            // Falls back to 0 when no user_id is stored, and 0 is still sent as the request code.
            int user_id = PrefUtils.getInt(context, "user_id", 0);
            // The requests run independently and may finish in any order, which is safe because
            // each callback writes only its own views and fields.
            getUserInfo(user_id);
            getLianXiKeFu();
            getMakeCount(user_id);
            getMyAsset(user_id);//获取我的资产数据
        }

        private void initListener() {
            rl_my_order.setOnClickListener(this);
            daifukuan.setOnClickListener(this);
            daifahuo.setOnClickListener(this);
            daishouhuo.setOnClickListener(this);
            daipingjia.setOnClickListener(this);
            tuikuan.setOnClickListener(this);
            ll_shouyi.setOnClickListener(this);
            ll_tixian.setOnClickListener(this);
            tv_fans.setOnClickListener(this);
            tv_tgjl.setOnClickListener(this);
            tv_wdzc.setOnClickListener(this);
            tv_yhkq.setOnClickListener(this);
            tv_jfdh.setOnClickListener(this);
            tv_wdsc.setOnClickListener(this);
            tv_wdppz.setOnClickListener(this);
            rl_pay.setOnClickListener(this);
            rl_phone.setOnClickListener(this);
            rl_suggest.setOnClickListener(this);
            rl_fk.setOnClickListener(this);
            rl_settled.setOnClickListener(this);
            tv_qrcode.setOnClickListener(this);
            tv_dfk.setOnClickListener(this);
            tv_dfw.setOnClickListener(this);
            tv_yfw.setOnClickListener(this);
            tv_tk.setOnClickListener(this);
            tv_sign.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The 800 passed here is the window for RxTool.isFastClick; a tap it reports as too
            // fast shows a toast and is dropped, so a double tap cannot open the same screen
            // twice.
            boolean fastClick = RxTool.isFastClick(800);
            if (fastClick) {
                Toast.makeText(context, "请不要重复点击", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (v.getId()) {
                case R.id.tv_sign://签到
                    int user_id = PrefUtils.getInt(context, "user_id", 0);
                    // For example, user_id 42 gives API.BOOT + "sign/#/sing?userid=42", which
                    // opens in the in-app browser.
                    String url = API.BOOT + "sign/#/sing?userid=" + user_id;
                    WebBrowseActivity.actionActivity(context, url, "签到中心");
                    break;
                case R.id.tv_tk:
                    // The service-order entries map to fixed indices: tv_dfk 1, tv_dfw 2, tv_yfw
                    // 3, tv_tk 4.
                    MyServiceOrderActivity.actionActivity(context, 4);
                    break;
                case R.id.tv_yfw:
                    MyServiceOrderActivity.actionActivity(context, 3);
                    break;
                case R.id.tv_dfw:
                    MyServiceOrderActivity.actionActivity(context, 2);
                    break;
                case R.id.tv_dfk:
                    MyServiceOrderActivity.actionActivity(context, 1);
                    break;
                case R.id.rl_settled:
                    ShopSettledActivity.action(context);
                    break;
                case R.id.rl_fk:
                    //拨打电话
                    PermissionUtils request = new PermissionUtils(context);
                    // Only when CALL_PHONE is already granted does the confirm dialog appear;
                    // otherwise a permission request is made and the user has to tap again after
                    // granting, since nothing here resumes the call.
                    boolean isHas = request.isHasPermission(Manifest.permission.CALL_PHONE);
                    if (isHas) {
                        //拨打电话
                        callPhone(phone);
                    } else {
                        request.requestPermission(Manifest.permission.CALL_PHONE);
                    }
                    break;
                case R.id.rl_suggest:
                    YiJianActivity.actionActivity(context);
                    break;
                case R.id.rl_phone:
                    JieBangActivity.actionActivity(context);
                    break;
                case R.id.rl_pay:
                    ApplyAboutActivity.actionActivity(context);
                    break;
                case R.id.tv_wdppz:
                    MyPaiPaiActivity.actionActivity(context);
                    break;
                case R.id.tv_wdsc:
                    ShouCangActivity.actionActivity(context);
                    break;
                case R.id.tv_jfdh:
                    JiFenShopActivity.actionActivity(context);
                    break;
                case R.id.tv_yhkq:
                    // The extra fromMine=true is put on the Intent here instead of going through a
                    // static helper like the other entries.
                    context.startActivity(new Intent(context, RedPocketActivity.class).putExtra("fromMine", true));
                    break;
                case R.id.tv_wdzc:
                    MyAssetsActivity.actionActivity(context);
                    break;
                case R.id.tv_qrcode:
                    // Guards the window before getUserInfo has returned a code.
                    if (qrcode != null) {
                        MyQrCodeActivity.action(context, qrcode);
                    }
                    break;
                case R.id.tv_tgjl:
                    TuiGuangActivity.actionActivity(context);
                    break;
                case R.id.tv_fans:
                    MyFansActivity.action(context);
                    break;
                case R.id.ll_tixian:
                    TixianActivity.actionActivity(context);
                    break;
                case R.id.tuikuan:
                    // The order entries map to fixed indices: rl_my_order 0, daifukuan 1, daifahuo
                    // 2, daishouhuo 3, daipingjia 4, tuikuan 5.
                    MyOrderActivity.actionActivity(context, 5);
                    break;
                case R.id.daipingjia:
                    MyOrderActivity.actionActivity(context, 4);
                    break;
                case R.id.daishouhuo:
                    MyOrderActivity.actionActivity(context, 3);
                    break;
                case R.id.daifahuo:
                    MyOrderActivity.actionActivity(context, 2);
                    break;
                case R.id.daifukuan:
                    MyOrderActivity.actionActivity(context, 1);
                    break;
                case R.id.rl_my_order:
                    MyOrderActivity.actionActivity(context, 0);
                    break;
                default:
                    break;
            }
        }

        //拨打电话
        private void callPhone(String number) {
            // Not cancelable, so the user has to choose one of the two buttons to close it.
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle("拨打电话");
            dialog.setMessage("是否呼叫联系人");
            dialog.setCancelable(false);
            dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The number goes into the tel: URI exactly as the server returned it.
                    Uri data = Uri.parse("tel:" + number);
                    intent.setData(data);
                    // ACTION_CALL needs CALL_PHONE, and the grant is checked again at the moment
                    // of confirming because it could have been revoked while the dialog was open;
                    // in that case the button simply closes the dialog.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    context.startActivity(intent);
                }
            });
            dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.show();
        }

        /* * * 获取personal 信息 * * */
        private void getUserInfo(int user_id) {
            Map<String, String> params = new HashMap<>();
            // The user id travels as the string parameter "code".
            params.put("code", String.valueOf(user_id));
            // The activity's Lifecycle is handed to RequestFactory along with the request.
            RequestFactory.getRequestManager(((AppCompatActivity) context).getLifecycle())
                    .get(API.GET_USER_INFO, params, new IRequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Only errorCode 200 updates the views; any other code, an empty
                                // onFailure, or a JSONException (only logged) leaves the header as
                                // it was.
                                if (200 == object.getInt("errorCode")) {
                                    String json = object.getString("result");
                                    UserInfoBean infoBean = mGson.fromJson(json, UserInfoBean.class);

                                    String user_portrait = infoBean.getUser_portrait();
                                    String user_nickname = infoBean.getUser_nickname();
                                    tv_user_name.setText(user_nickname);
                                    // default_image is shown while loading and again if the
                                    // portrait URL fails to load.
                                    Glide.with(context)
                                            .load(user_portrait)
                                            .error(R.drawable.default_image)
                                            .placeholder(R.drawable.default_image)
                                            .into(circle_user_icon);

                                    qrcode = infoBean.getQrcode();
                                    int user_type = infoBean.getUser_type();
                                    // tv_qrcode is hidden when the code is null or empty and shown
                                    // otherwise, so the button appears only when tapping it can
                                    // open the QR screen.
                                    tv_qrcode.setVisibility(TextUtils.isEmpty(qrcode) ? View.GONE : View.VISIBLE);
                                    // The rl_settled entry is shown only for user_type 0 and
                                    // hidden for any other value.
                                    rl_settled.setVisibility(user_type == 0 ? View.VISIBLE : View.GONE);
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



        /* * * 연락처 정보 * * */
        private void getLianXiKeFu() {
            RequestFactory.getRequestManager(((AppCompatActivity) context).getLifecycle())
                    .get(API.LIAN_XI_KE_FU, new IRequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Failure codes leave phone as it was, which is null if no earlier
                                // call succeeded.
                                if (200 == object.getInt("errorCode")) {
                                    // The call button (rl_fk) dials this number.
                                    phone = object.getString("result");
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

        private void getMakeCount(int user_id) {
        }

        /* * * 获取我的资产数据 * * */
        private void getMyAsset(int user_id) {
            Map<String, String> params = new HashMap<>();
            params.put("code", String.valueOf(user_id));
            RequestFactory.getRequestManager(((AppCompatActivity) context).getLifecycle())
                    .get(API.SHUA_XIN_MY_ASSETS, params, new IRequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // A non-200 code or a failed request keeps whatever figures were
                                // displayed before.
                                if (200 == object.getInt("errorCode")) {
                                    String json = object.getString("result");
                                    BalanceBean balanceBean = mGson.fromJson(json, BalanceBean.class);
                                    // Concatenating with "" turns the fanxian value into text,
                                    // because setText with a bare int would be taken as a resource
                                    // id.
                                    tv_jixiangtixian.setText(balanceBean.getFanxian() + "");
                                    // user_money is formatted by PriceUtils.displayPrice with the
                                    // 14 passed here.
                                    tv_quanbushouyi.setText(PriceUtils.displayPrice(balanceBean.getUser_money(), 14));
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


    }
}

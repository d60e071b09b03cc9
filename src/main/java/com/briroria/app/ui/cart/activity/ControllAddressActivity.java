/*
 * Shows the signed-in user's shipping addresses in a list and reloads it from the server each time
 * the screen resumes. From a row the user can delete an address after a confirmation dialog or
 * open the edit screen, and a header view opens the add screen. The user id read from preferences
 * in initView goes with every request, and initView must run before initListener because the
 * listeners are attached to the adapter it creates. When started with from equal to "1", tapping a
 * row returns that address to the caller as the activity result.
 */
package com.briroria.app.ui.cart.activity;

import android.app.Activity;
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
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.adapter.ControllerAddressAdapter;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ControllAddressActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    LoadingDialog loadingDialog;

    /**
     * User id read from preferences, 0 when none is stored; sent as code when listing and as ucode
     * when deleting.
     */
    private int ucode;

    /**
     * Launch mode from the intent extra; only "1" makes row taps select an address, and any other
     * value, including null, leaves row taps doing nothing.
     */
    private String from;
    /**
     * Initially empty list handed to the adapter when it is built in initView.
     */
    private List<AddressListBean> adapterData;
    private ControllerAddressAdapter adapter;

    @Override
    public void initData() {

    }

    @Override
    public void initImmersionBar() {
        // The title layout is passed as the title bar so ImmersionBar pads it below the status
        // bar, and the status bar icons are drawn dark.
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("选择收货地址");
        from = getIntent().getStringExtra("from");
        loadingDialog = new LoadingDialog(this);
        ucode = PrefUtils.getInt(ControllAddressActivity.this, "user_id", 0);
        boolean isLogined = PrefUtils.getBoolean(ControllAddressActivity.this, "isLogined", false);
        // finish() does not end this method, so the adapter below is still built and initListener
        // finds a non-null adapter even when the login screen is opened.
        if (!isLogined) {
            LoginActivity.actionActivity(ControllAddressActivity.this);
            finish();
        }

        adapterData = new ArrayList<>();
        adapter = new ControllerAddressAdapter(R.layout.item_controll_address_layout, adapterData);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);


    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initView, so the list is refreshed after the
        // user returns from the add or edit screen.
        boolean networkAvailable = HttpUtils.isNetworkAvailable(this);
        if (networkAvailable){

            getAddress();
        }else {
            Toast.makeText(ControllAddressActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void getAddress(){
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Here code carries the user id; in deleteAddress code is the address id and the user id
        // goes in ucode.
        Map<String, String> params = new HashMap<>();
        params.put("code",String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_USER_ADDRESS_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The dialog is closed before parsing, so it also closes when the body is not
                    // valid JSON and the JSONException is only printed.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(response);

                    // getInt throws JSONException when errorCode is missing or not numeric, which
                    // lands in the catch and leaves the list as it was.
                    Integer errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");

                        // result is taken as a raw string and parsed by Gson; the anonymous
                        // TypeToken subclass keeps the AddressListBean element type that erasure
                        // would otherwise drop.
                        List<AddressListBean> data = mGson.fromJson(result, new TypeToken<List<AddressListBean>>() {
                        }.getType());
                        // Clearing before appending replaces the whole list, so a reload never
                        // shows an address twice.
                        adapter.setNewData(null);
                        adapter.addData(data);
                    } else {

                        // Any errorCode other than 200 empties the list and shows the server's
                        // errorMsg, so stale addresses are not left on screen.
                        adapter.setNewData(null);
                        Toast.makeText(ControllAddressActivity.this, jsonObject.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void editAddress(AddressListBean addressListBean){
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("ucode",String.valueOf(ucode));
        params.put("code", String.valueOf(addressListBean.getAddress_id()));
        params.put("username",addressListBean.getAddress_username());
        params.put("mobile",addressListBean.getAddress_mobile());
        params.put("pro",addressListBean.getAddress_pro()+"");
        params.put("city",addressListBean.getAddress_city()+"");
        params.put("area",addressListBean.getAddress_area()+"");
        params.put("info",addressListBean.getAddress_info());
        params.put("isdef",addressListBean.getAddress_isdef()+"");
        RequestFactory.getRequestManager(getLifecycle()).post(API.EDIT_ADDRESS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(response);

                    Integer errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        getAddress();
                    } else {

                        Toast.makeText(ControllAddressActivity.this, jsonObject.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Deletes one address with a GET request carrying the address id as code and the user id as
     * ucode; on errorCode 200 it reloads the whole list through getAddress, otherwise it shows
     * errorMsg.
     */
    private void deleteAddress(String address_id){
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("code", address_id);
        params.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).get(API.DELETE_ADDRESS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(response);

                    Integer errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {

                        getAddress();
                    } else {

                        Toast.makeText(ControllAddressActivity.this, jsonObject.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Both views take this as their listener; processClick switches on these two ids.
        titleBarBack.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection mode only: after actionActivity(a, "1"), tapping row 2 puts that row's
                // AddressListBean into the result intent under addressListBean with RESULT_OK and
                // closes this screen.
                if ("1".equals(from)) {
                    AddressListBean item = (AddressListBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    // This putExtra overload only compiles because AddressListBean is Serializable
                    // or Parcelable, so the bean must keep that type.
                    intent.putExtra("addressListBean",item);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressListBean addressListBean = (AddressListBean) adapter.getItem(position);
                // The null check skips child clicks for which the adapter yields no item.
                if (addressListBean != null) {
                    switch (view.getId()) {
                        case R.id.iv_ljt:
                            // Deletion waits for the OK button of a confirmation dialog; cancel or
                            // a tap outside closes it without a request. The dimension values are
                            // pixels as floats, and the int casts drop any fraction.
                            NiceDialog.init()
                                    .setLayoutId(R.layout.confirm_layout2)     //设置dialog布局文件
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                            holder.getView(R.id.ok).setOnClickListener(v -> {
                                                // addressListBean is captured from the tapped row,
                                                // so the id sent is that of the row whose delete
                                                // icon was pressed.
                                                deleteAddress(String.valueOf(addressListBean.getAddress_id()));
                                                dialog.dismiss();
                                            });
                                            holder.getView(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
                                        }
                                    })
                                    .setDimAmount(0.8f)      //调节灰色背景透明度
                                    .setWidth((int) (getResources().getDimension(R.dimen.dp_271)))
                                    .setHeight((int) (getResources().getDimension(R.dimen.dp_145)))
                                    .setOutCancel(true)     //点击dialog外是否取消显示
                                    .show(getSupportFragmentManager());
                            break;
                        case R.id.iv_edit:
                            // Edit mode passes "1" with the row's bean, while the add button
                            // passes "2" with null; either way the list is refreshed in onResume
                            // when the user comes back.
                            AddAddreaaActivity.actionActivity(ControllAddressActivity.this, "1",addressListBean);
                            break;
                    }

                }
            }
        });

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_address:
                AddAddreaaActivity.actionActivity(ControllAddressActivity.this, "2",null);
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_controll_address_layout;
    }

    /**
     * 用于标识从其他地方跳过来的
     * @param activity
     * @param from 为"1"时点击条目会返回所选地址
     */
    public static void actionActivity(Activity activity,String from) {
        // Started for result with request code 100, so the caller should match 100 in
        // onActivityResult and read the addressListBean extra when the result is RESULT_OK.
        Intent intent = new Intent(activity, ControllAddressActivity.class);
        intent.putExtra("from",from);
        activity.startActivityForResult(intent,100);
    }
}

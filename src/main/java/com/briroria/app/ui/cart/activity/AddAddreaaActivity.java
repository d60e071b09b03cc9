/*
 * Shows an address form that either starts empty or is prefilled from an AddressListBean in the
 * intent, and saves or deletes it through the network layer. initView decides the mode and seeds
 * the region ids, and initData loads the region tree in the background. The picker can open only
 * after that tree has arrived and been flattened into addressBean. Choosing a region overwrites
 * pro, city and area. Save and delete share one response handler, which closes the screen when the
 * server reports success.
 */
package com.briroria.app.ui.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressCityBean;
import com.briroria.app.bean.AddressListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.cityselect.AddressPickerView;
import com.briroria.app.ui.views.cityselect.YwpAddressBean;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxDeviceTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a delivery address (type "2") or edits or deletes the one passed in (type "1").
 */
public class AddAddreaaActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.ll_select_diqu)
    LinearLayout llSelectDiqu;
    @BindView(R.id.et_input_address)
    EditText etInputAddress;
    @BindView(R.id.cb_set_default)
    CheckBox cbSetDefault;
    @BindView(R.id.tv_save)
    Button tvSave;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * The user id is read from preferences in initView, 0 when none is stored, and is sent as
     * ucode with every save and delete.
     */
    private int ucode;
    /**
     * The address being edited; null when a new one is added.
     */
    private AddressListBean address;
    /**
     * Region ids sent as pro, city and area; "" until a region is chosen or loaded.
     */
    private String pro = "", city = "", area = "";
    /**
     * Picker data built by initCityData. It stays null if the region request fails or returns a
     * non-200 errorCode, and region selection then stays disabled.
     */
    private YwpAddressBean addressBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        ucode = PrefUtils.getInt(this, "user_id", 0);
        // Only type "1" reads the address extra. Any other type, or type "1" without the extra,
        // leaves address null and the screen in add mode.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            address = (AddressListBean) getIntent().getSerializableExtra("address");
        }
        if (address != null) {
            titleBarTitle.setText("编辑收货地址");
            etUserName.setText(address.getAddress_username());
            etMobile.setText(address.getAddress_mobile());
            // The names are joined with no separator: province A, city B and district C show as
            // ABC.
            tvDiqu.setText(address.getProvince_name() + address.getCity_name() + address.getCountry_name());
            etInputAddress.setText(address.getAddress_info());
            cbSetDefault.setChecked(address.getAddress_isdef() == 1);
            // Seeding the ids from the saved address lets an edit be saved without reopening the
            // picker, because saveAddress only requires area to be non-empty.
            pro = String.valueOf(address.getAddress_pro());
            city = String.valueOf(address.getAddress_city());
            area = String.valueOf(address.getAddress_area());
            // Delete is shown only in edit mode, so deleteAddress always has an address to read
            // its id from.
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            titleBarTitle.setText("新增收货地址");
            tv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the province, city and district tree for the region picker.
     */
    @Override
    public void initData() {
        // Runs once per creation. The reply is tied to this activity's lifecycle, so a reply that
        // arrives after destruction is dropped.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_CITY_ADDRESS, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only errorCode 200 builds the picker data. Any other code, a parse error or
                    // a network failure leaves addressBean null.
                    if (200 == jsonObject.getInt("errorCode")) {
                        List<AddressCityBean> data = mGson.fromJson(jsonObject.getString("result"), new TypeToken<List<AddressCityBean>>() {
                        }.getType());
                        initCityData(data);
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

    /**
     * Flattens the tree into the picker's three lists; each item names its parent id, "0" for a
     * province. A null list or sub-list is skipped.
     */
    private void initCityData(List<AddressCityBean> data) {
        List<YwpAddressBean.AddressItemBean> provinces = new ArrayList<>();
        List<YwpAddressBean.AddressItemBean> cities = new ArrayList<>();
        List<YwpAddressBean.AddressItemBean> districts = new ArrayList<>();
        if (data == null) {
            return;
        }
        for (AddressCityBean p : data) {
            // Example: province 11 containing city 1101, which contains district 110101, gives
            // (11, parent "0"), (1101, parent "11") and (110101, parent "1101") in the three
            // lists.
            provinces.add(item(String.valueOf(p.getId()), p.getName(), "0"));
            if (p.getSub() == null) {
                continue;
            }
            for (AddressCityBean.SubBeanX c : p.getSub()) {
                cities.add(item(String.valueOf(c.getId()), c.getName(), String.valueOf(p.getId())));
                if (c.getSub() == null) {
                    continue;
                }
                for (AddressCityBean.SubBeanX.SubBean d : c.getSub()) {
                    districts.add(item(String.valueOf(d.getId()), d.getName(), String.valueOf(c.getId())));
                }
            }
        }
        // The bean is assigned only after all three lists are filled, so the picker never receives
        // a partly built tree.
        addressBean = new YwpAddressBean();
        addressBean.setProvince(provinces);
        addressBean.setCity(cities);
        addressBean.setDistrict(districts);
    }

    private YwpAddressBean.AddressItemBean item(String id, String name, String parentId) {
        YwpAddressBean.AddressItemBean item = new YwpAddressBean.AddressItemBean();
        item.setI(id);
        item.setN(name);
        item.setP(parentId);
        return item;
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        llSelectDiqu.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.ll_select_diqu:
                // The picker opens once the region tree has loaded.
                if (addressBean != null) {
                    showAddressPicker();
                }
                break;
            case R.id.tv_save:
                saveAddress();
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
        }
    }

    /**
     * Opens a bottom dialog half the screen tall. Tapping outside closes it and leaves the
     * previous region and ids unchanged.
     */
    private void showAddressPicker() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_address_picker)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        AddressPickerView apvAddress = holder.getView(R.id.apvAddress);
                        apvAddress.initData(addressBean);
                        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                            @Override
                            public void onSureClick(String text, String provinceCode, String cityCode, String districtCode) {
                                // Confirming replaces the shown text and all three ids together,
                                // so the label and the submitted codes stay in step.
                                tvDiqu.setText(text);
                                pro = provinceCode;
                                city = cityCode;
                                area = districtCode;
                                dialog.dismiss();
                            }

                            @Override
                            public void onSureClickName(String p, String c, String a) {
                            }
                        });
                    }
                })
                .setPosition(Gravity.BOTTOM)
                .setAnimStyle(R.style.pop_anim)
                .setDimAmount(0.5f)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setMargin(0)
                .setHeight(RxDeviceTool.getScreenHeight(this) / 2)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Checks the fields in form order, then sends the address to EDIT_ADDRESS with its id when
     * editing, or with code "0", which adds a new one. The screen closes on success.
     */
    private void saveAddress() {
        String name = etUserName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String info = etInputAddress.getText().toString().trim();
        // Only the first empty field is reported, with one toast per tap. The region check looks
        // only at area, the last id the picker sets.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入收货人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(area)) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(info)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every value is a string. isdef is "1" or "0" from the checkbox, and pro, city and area
        // are sent exactly as they were chosen or seeded.
        Map<String, String> params = new HashMap<>();
        params.put("ucode", String.valueOf(ucode));
        params.put("username", name);
        params.put("mobile", mobile);
        params.put("pro", pro);
        params.put("city", city);
        params.put("area", area);
        params.put("info", info);
        params.put("isdef", cbSetDefault.isChecked() ? "1" : "0");
        params.put("code", address != null ? String.valueOf(address.getAddress_id()) : "0");
        RequestFactory.getRequestManager(getLifecycle()).post(API.EDIT_ADDRESS, params, finishOnSuccess);
    }

    private void deleteAddress() {
        Map<String, String> params = new HashMap<>();
        // Delete is sent as a GET with code and ucode in the query string, for example
        // ...?code=5&ucode=3.
        params.put("code", String.valueOf(address.getAddress_id()));
        params.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).get(API.DELETE_ADDRESS, params, finishOnSuccess);
    }

    /**
     * Shows the server's message and closes the screen on errorCode 200; the address list reloads
     * when it resumes.
     */
    private final IRequestCallback finishOnSuccess = new IRequestCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // errorMsg is shown whatever the code is. Only errorCode 200 closes the screen, so
                // a rejected save keeps what the user typed.
                Toast.makeText(AddAddreaaActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                if (200 == jsonObject.getInt("errorCode")) {
                    finish();
                }
            } catch (JSONException e) {
                // A reply that is not JSON or lacks a key ends here. The screen stays open, and no
                // toast appears if errorMsg was missing.
                e.printStackTrace();
            }
        }

        // Network and HTTP failures are ignored: no message is shown and the screen stays open.
        @Override
        public void onFailure(Throwable t) {
        }
    };

    /**
     * @param type "1" edits the given address, "2" adds a new one (address is then null)
     */
    public static void actionActivity(Context context, String type, AddressListBean address) {
        // With type "2" the address extra is never read, so passing null is expected there.
        Intent intent = new Intent(context, AddAddreaaActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }
}

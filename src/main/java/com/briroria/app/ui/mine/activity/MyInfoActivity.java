/*
 * Shows and edits the signed-in user's profile: nickname, sex, region and avatar. When the network
 * is up, initData fetches the profile through getUserInfo, which fills the form via showView. It
 * also downloads the region tree, which initCityData flattens on a worker thread into addressBean
 * for the region picker. processClick handles taps by view id. The picker and the sex rows update
 * the proName, city_name, areaName and sex fields, which commitInfo posts with the trimmed
 * nickname, closing the screen on errorCode 200. The avatar is uploaded on its own, straight from
 * onActivityResult, without waiting for save, and every request sends user_id as "code".
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressCityBean;
import com.briroria.app.bean.UserInfoBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.views.ImagePicker.ImagePickerDialog;
import com.briroria.app.ui.views.ImagePicker.SelectPickerUtils;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.cityselect.AddressPickerView;
import com.briroria.app.ui.views.cityselect.YwpAddressBean;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxDeviceTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人资料
 */

public class MyInfoActivity extends MyBaseActivity {

    private static final String TAG = "MyInfoActivity";

    @BindView(R.id.titlebar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.titlebar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_change_icon)
    TextView tvChangeIcon;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.ll_select_di_qu)
    LinearLayout llSelectDiQu;
    @BindView(R.id.ll_select_sex)
    LinearLayout llSelectSex;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    /**
     * Read once from preferences in initView, 0 when nothing is stored. getUserInfo, changeIcon
     * and commitInfo each send it as the "code" parameter.
     */
    private int user_id;

    List<String> sexList;
    @BindView(R.id.ll_nan)
    LinearLayout ll_nan;
    @BindView(R.id.ll_nv)
    LinearLayout ll_nv;
    @BindView(R.id.cb_nan)
    CheckBox cb_nan;
    @BindView(R.id.cb_nv)
    CheckBox cb_nv;
    /**
     * Sent as "sex" on save: the loaded profile's value until ll_nan (1) or ll_nv (2) is tapped.
     */
    private int sex;
    /**
     * Created in initView, shown by getUserInfo and commitInfo, and dismissed in their success and
     * failure callbacks.
     */
    LoadingDialog loadingDialog;
    /**
     * Province, city and district lists for the picker. This stays null until initCityData
     * finishes on its worker thread, and processClick ignores region taps while it is null.
     */
    private YwpAddressBean addressBean;
    /**
     * Region names posted by commitInfo. showView fills them from the profile and the picker
     * replaces them, so a save without a new pick resends the loaded region, or empty strings if
     * the profile never loaded.
     */
    private String proName = "";
    private String city_name = "";
    private String areaName = "";
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_avatar)
    LinearLayout ll_avatar;
    @Override
    public void initImmersionBar() {

        // Asks for dark status-bar icons and passes titleLayout so the library can keep the title
        // bar clear of the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleLayout).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("修改个人资料");
        user_id = PrefUtils.getInt(this, "user_id", 0);

        // finish() does not return from this method, so loadingDialog is still created below even
        // when the user is sent to the login screen.
        if ( !PrefUtils.getBoolean(this, "isLogined", false)){
            LoginActivity.actionActivity(this);
            this.finish();
        }
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        // With no network only a toast is shown: neither the profile nor the region data is
        // requested, so the form stays empty and region taps do nothing.
        if (HttpUtils.isNetworkAvailable(this)) {
            getUserInfo();
            sexList = new ArrayList<>();
            sexList.add("女");
            sexList.add("男");
            getAddressCity();
        }else {
            Toast.makeText(this,"请检查网络",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Loads the profile for user_id and hands the parsed result to showView. The loading dialog is
     * dismissed before parsing, so it closes even when parsing throws.
     */
    private void getUserInfo() {
        if (loadingDialog!=null) {
            loadingDialog.show();
        }
        Map<String,String > params=new HashMap<>();
        params.put("code",String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_USER_INFO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (loadingDialog!=null) {
                        loadingDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    // Only errorCode 200 fills the form; any other code shows the server's
                    // errorMsg and leaves the fields as they are.
                    if (200 == code) {
                        String result = jsonObject.getString("result");
                        UserInfoBean userInfoBean = mGson.fromJson(result, UserInfoBean.class);
                        showView(userInfoBean);
                    } else {
                        Toast.makeText(MyInfoActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT ).show();
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the form keeps its initial state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (loadingDialog!=null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * 拉取城市数据
     */
    public void getAddressCity(){
        // Runs without the loading dialog. A failure or a non-200 errorCode leaves addressBean
        // null, so the region row does nothing for the rest of this screen.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_CITY_ADDRESS,new IRequestCallback() {


            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        String result = jsonObject.getString("result");
                        initCityData(result);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
    /**
     * Deserializes the three-level region tree on a new thread and flattens it into three lists.
     * Each item gets its own id via setI, its name via setN and its parent's id via setP.
     */
    public void initCityData(final String result){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AddressCityBean> dataListNew = mGson.fromJson(result, new TypeToken<List<AddressCityBean>>() {}.getType());
                List<YwpAddressBean.AddressItemBean> province = new ArrayList<>();
                List<YwpAddressBean.AddressItemBean> city = new ArrayList<>();
                List<YwpAddressBean.AddressItemBean> area5 = new ArrayList<>();
                    // A null result leaves addressBean unassigned. A null sub-list is skipped.
                    if (dataListNew == null) {
                        return;
                    }
                    for ( AddressCityBean addressCityBean:dataListNew){
                        YwpAddressBean.AddressItemBean addressItemBean = new YwpAddressBean.AddressItemBean();
                        addressItemBean.setI(String.valueOf(addressCityBean.getId()));
                        addressItemBean.setN(addressCityBean.getName());
                        // Top-level items get parent "0", cities point to their province id and
                        // districts to their city id. For example, province 11 leads to city 1101
                        // with P "11", then to district 110101 with P "1101".
                        addressItemBean.setP("0");
                        province.add(addressItemBean);
                        // The province was added above before its city list is checked, so a
                        // province without cities still appears in the province list; the same
                        // holds for a city without districts.
                        List<AddressCityBean.SubBeanX> area4 = addressCityBean.getSub();
                        if (area4 == null) {
                            continue;
                        }
                        for (AddressCityBean.SubBeanX subBeanX:area4){
                            YwpAddressBean.AddressItemBean cityItem = new YwpAddressBean.AddressItemBean();
                            cityItem.setI(String.valueOf(subBeanX.getId()));
                            cityItem.setN(subBeanX.getName());
                            cityItem.setP(String.valueOf(addressCityBean.getId()));
                            city.add(cityItem);

                            List<AddressCityBean.SubBeanX.SubBean> area3 = subBeanX.getSub();
                            if (area3 == null) {
                                continue;
                            }

                            for (AddressCityBean.SubBeanX.SubBean addressBean3 :area3){
                                YwpAddressBean.AddressItemBean regionItem = new YwpAddressBean.AddressItemBean();
                                regionItem.setI(String.valueOf(addressBean3.getId()));
                                regionItem.setN(addressBean3.getName());
                                regionItem.setP(String.valueOf(subBeanX.getId()));
                                area5.add(regionItem);
                            }

                        }

                    }

                // Assigned only after all three lists are built, so until then the field stays
                // null and region taps are ignored.
                addressBean = new YwpAddressBean();
                addressBean.setProvince(province);
                addressBean.setCity(city);
                addressBean.setDistrict(area5);
            }
        }).start();
    }

    /**
     * Copies the profile into the form and into the fields commitInfo sends. Any sex value other
     * than 1 checks the second box; for example, 0 checks cb_nv while sex keeps the raw 0 until a
     * row is tapped.
     */
    private void showView(UserInfoBean user_info) {
        proName = user_info.getUser_province();
        city_name = user_info.getUser_city();
        areaName = user_info.getUser_area();
        etInputName.setText(user_info.getUser_nickname());
        sex = user_info.getUser_sex();
        if (1==user_info.getUser_sex()) {
            cb_nan.setChecked(true);
            cb_nv.setChecked(false);
        }else {
            cb_nan.setChecked(false);
            cb_nv.setChecked(true);
        }

        // The three names are joined with no separator, and a null part would appear as the text
        // "null".
        tvDiqu.setText(user_info.getUser_province()+user_info.getUser_city()+user_info.getUser_area());
        // Falls back to default_image if the portrait URL fails to load.
        Glide.with(this).load(user_info.getUser_portrait()).error(R.drawable.default_image).into(ivIcon);
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
        llSelectDiQu.setOnClickListener(this);
        tvChangeIcon.setOnClickListener(this);

        tv_save.setOnClickListener(this);
        ll_nan.setOnClickListener(this);
        ll_nv.setOnClickListener(this);
        ll_avatar.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.titlebar_back:finish();break;
            case R.id.ll_avatar:showSelectDialog();break;
            // Each sex row sets both check boxes itself, so exactly one stays checked, and it
            // updates sex for the next save.
            case R.id.ll_nan:cb_nan.setChecked(true);cb_nv.setChecked(false);sex=1;break;
            case R.id.ll_nv:sex=2;cb_nan.setChecked(false);cb_nv.setChecked(true);break;
            case R.id.ll_select_di_qu:
                // Ignored until initCityData has produced addressBean.
                if (addressBean!=null){
                    showAddressPickerPop(addressBean);
                }
                break;
            case R.id.tv_save:
                commitInfo();
                break;
            default:
                break;
        }
    }
    /**
     * Handed to selectPhoto and replaced by the picker result in onActivityResult.
     */
    private  List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Opens a bottom sheet with camera, album and cancel choices, with the photo picker limited to
     * one image. onActivityResult picks up the result under PictureConfig.CHOOSE_REQUEST.
     */
    private void showSelectDialog() {

        final ImagePickerDialog dialog = ImagePickerDialog.init();
        final SelectPickerUtils selectPickerUtils = SelectPickerUtils.init(this);
        selectPickerUtils.setMaxSelectNum(1);
        dialog.setOnMyClickListener(new ImagePickerDialog.OnMyClickListener() {
            @Override
            public void onClick(int i) {
                // 100: take a photo, 200: pick from album, 400: cancel
                switch (i) {
                    case ImagePickerDialog.PAI_ZHAO:
                        selectPickerUtils.selectPhoto(1,selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.XIANG_CE:
                        selectPickerUtils.selectPhoto(2,selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.CANCEL:
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Anchored at the bottom with a half-dimmed background and a 30 margin; tapping outside
        // closes it.
        dialog.setPosition(Gravity.BOTTOM).setDimAmount(0.5f).setMargin(30).setOutCancel(true).show(getSupportFragmentManager());


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK ) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected image is loaded into ivIcon, so with several images the last
                    // one wins. Under the one-image limit this is the single pick.
                    for (LocalMedia media : selectList) {
                        Log.i("MyInfoActivity", "压缩---->" + media.getCompressPath());
                        Log.i("MyInfoActivity", "原图---->" + media.getPath());
                        Log.i("MyInfoActivity", "裁剪---->" + media.getCutPath());
                        String cutPath = media.getCompressPath();
                        Glide.with(this).load(cutPath).into(ivIcon);
                    }


                    // Only the first item's compressed path is uploaded, as a one-element file
                    // list, right away rather than on save.
                    String cutPath = selectList.get(0).getCompressPath();
                    List<File>picList = new ArrayList<>();
                    File iconFile = new File(cutPath);
                    picList.add(iconFile);
                    changeIcon(picList);
                    break;

                default:
                    break;
            }
        }
    }
    /**
     * Uploads the files as multipart field "file" with user_id as "code". The server's errorMsg is
     * shown whatever the errorCode, and the avatar already shown in ivIcon is not reverted on
     * failure.
     */
    private void changeIcon(List<File> picList) {

        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).post(API.CHANGE_USER_ICON, params, "file", picList, new IRequestCallback() {

            @Override
            public void onSuccess(String response) {
                if (loadingDialog!=null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        Toast.makeText(MyInfoActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyInfoActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (loadingDialog!=null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * 显示省市区选择
     */
    private void showAddressPickerPop(final YwpAddressBean data) {
        // processClick has already checked for null, so from there data always has a value.
        if (data != null) {
            // The sheet is half the screen height, e.g. 800 px on a 1600 px screen.
            int screenHeight = RxDeviceTool.getScreenHeight(this);
            NiceDialog.init()
                    .setLayoutId(R.layout.pop_address_picker)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            // Fills the picker with the flattened lists. Of the two callbacks,
                            // onSureClick updates the label and closes the sheet, while
                            // onSureClickName stores the names that commitInfo will send.
                            AddressPickerView apvAddress = holder.getView(R.id.apvAddress);
                            apvAddress.initData(data);
                            apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                                @Override
                                public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                                    tvDiqu.setText(address);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onSureClickName(String p, String c, String a) {

                                    proName=p;
                                    city_name=c;
                                    areaName=a;
                                }
                            });
                        }
                    })
                    .setPosition(Gravity.BOTTOM)
                    .setAnimStyle(R.style.pop_anim)
                    .setDimAmount(0.5f)
                    .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                    .setMargin(0)
                    .setHeight(screenHeight / 2)
                    .setOutCancel(true)
                    .show(getSupportFragmentManager());
        }
    }
    /**
     * Posts the nickname, sex and region fields for user_id. On errorCode 200 the activity
     * finishes; otherwise the errorMsg is shown and the form stays open for another try.
     */
    private void commitInfo() {
        loadingDialog.show();
        // Trimmed, so a blank name is sent as an empty string; nothing here checks for it.
        String nikeName = etInputName.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        params.put("nikename", nikeName);
        // Sends whatever sex holds: either the loaded value or the last row tapped.
        params.put("sex",String.valueOf(sex));
        params.put("province",proName);
        params.put("city",city_name);
        params.put("area",areaName);
        RequestFactory.getRequestManager(getLifecycle()).post(API.CHANGE_USER_INFO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        String result = jsonObject.getString("result");

                        MyInfoActivity.this.finish();
                    } else {
                        Toast.makeText(MyInfoActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * Starts this screen with no extras, because the user id comes from preferences rather than
     * the intent.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        // The layout whose ids MyInfoActivity_ViewBinding looks up.
        return R.layout.activity_my_info_loayout;
    }
}

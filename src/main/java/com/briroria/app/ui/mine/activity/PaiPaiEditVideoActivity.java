/*
 * Lets the user edit an existing video entry and send the changes to the server. initView copies
 * the PaiPaiVideoBean passed under "item" into fields and views, and initData requests the live
 * types that feed the type drop-down. Picking a fengmian image shows it locally at once and
 * uploads it, and a successful upload replaces fengMianUrl with the value the server returns.
 * commitResult then posts every field, edited or not, to API.EDIT_MY_PAI_PAI_VIDEO and closes the
 * screen when the body reports errorCode 200. The fields are the state shared by these steps:
 * callbacks write them and commitResult reads them all.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.briroria.app.bean.LiveTypeBean;
import com.briroria.app.bean.PaiPaiVideoBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.ImagePicker.ImagePickerDialog;
import com.briroria.app.ui.views.ImagePicker.SelectPickerUtils;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.ScrollEditText;
import com.briroria.app.ui.views.dropwindow.DropWindow;
import com.briroria.app.utils.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiPaiEditVideoActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.et_video_title)
    EditText et_video_title;
    @BindView(R.id.tv_video_type)
    TextView tv_video_type;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.tv_select_image)
    TextView tvSelectImage;
    @BindView(R.id.et_video_desc)
    ScrollEditText etVideoDesc;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    LoadingDialog loadingDialog;
    /**
     * Sent as "ucode" on commit and as "code" on upload; PrefUtils returns 0 when no "user_id" is
     * stored.
     */
    private int user_id;
    /**
     * Null until getLiveType gets errorCode 200, and showSelectTypeDialog returns without showing
     * anything while it is null.
     */
    private List<LiveTypeBean> videoTypes;
    /**
     * Handed to the picker as the current selection and replaced by the picker's result, so a
     * second pick starts from the first one.
     */
    List<LocalMedia> selectListFengMian = new ArrayList();

    private String videoTitle;
    private String videoDesc;
    /**
     * Starts as the item's video type and changes only when a drop-down row is chosen; posted as
     * "type".
     */
    private int liveclass_id;
    private String liveclass_name;
    /**
     * Tags the pending picker request: processClick sets "1" before opening the picker, and
     * onActivityResult handles the image only while it reads "1".
     */
    private String type = "";
    /**
     * Holds the server-side value, not the local file: Glide loads it prefixed with
     * API.IMAGE_BOOT, and only a successful upload overwrites it.
     */
    private String fengMianUrl = "";
    /**
     * These start empty or 0 and are set only from the item; commitResult sends them back as they
     * were loaded.
     */
    private String videoId = "";
    private int product_id;
    private String video_url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_pai_edit_video;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(title_layout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("编辑");
        loadingDialog = new LoadingDialog(this);
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // Without an item the fields keep their defaults, so a commit would post "code" as an
        // empty string and "goods" as "0".
        PaiPaiVideoBean item=(PaiPaiVideoBean) getIntent().getSerializableExtra("item");
        if (item!=null){
            videoId=String.valueOf(item.getVideo_id());
            product_id=item.getVideo_product();
            video_url=item.getVideo_url();
            liveclass_id=item.getVideo_type();
            liveclass_name=item.getLiveclass_name();
            tv_video_type.setText(liveclass_name);
            fengMianUrl=item.getVideo_fengmian();
            // If the load fails the default_image drawable is shown, while fengMianUrl still keeps
            // the stored value.
            Glide.with(this).load(API.IMAGE_BOOT + fengMianUrl).error(R.drawable.default_image).into(ivFengmian);
            et_video_title.setText(item.getVideo_title());
            etVideoDesc.setText(item.getVideo_info());
        }
    }

    /**
     * Starts the type request before any tap so the drop-down can have data; if the request fails
     * the type label simply does nothing.
     */
    @Override
    public void initData() {
        getLiveType();
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        ivFengmian.setOnClickListener(this);
        tvSelectImage.setOnClickListener(this);
        tv_video_type.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    /**
     * Dispatches by view id for the five views registered in initListener; the image and the text
     * beside it open the same picker.
     */
    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fengmian:
            case R.id.tv_select_image://获取封面URL(S)

                // Must be set before the picker opens, since the result arrives later in
                // onActivityResult and is matched against this tag.
                type = "1";
                showSelectFengMianDialog(selectListFengMian);
                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_video_type:
                showSelectTypeDialog();
                break;
            case R.id.btn_commit:
                commitResult();
                break;
        }
    }

    /**
     * Parses the "result" array with Gson only when the body's errorCode is 200; any other code
     * shows errorMsg, and a failure or bad JSON leaves videoTypes unchanged.
     */
    private void getLiveType() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_TYPE,
                new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int errorCode = object.getInt("errorCode");
                            if (200 == errorCode) {
                                String data = object.getString("result");
                                videoTypes = mGson.fromJson(data, new TypeToken<List<LiveTypeBean>>() {
                                }.getType());
                            } else {
                                Toast.makeText(PaiPaiEditVideoActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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
     * Row text and row clicks both index into videoTypes, so row i shown is bean i selected.
     */
    private void showSelectTypeDialog() {
        if (null == videoTypes) {
            return;
        }
        DropWindow.init(this).setData(videoTypes).setHeight(1, 5)
                .setOnSetShowListener(new DropWindow.OnSetShowListener() {
                    @Override
                    public void onView(TextView textView, int i) {
                        textView.setText(videoTypes.get(i).getLiveclass_name());
                    }

                    @Override
                    public void onClick(PopupWindow dropWindow, int select) {
                        LiveTypeBean bean = videoTypes.get(select);
                        tv_video_type.setText(bean.getLiveclass_name());
                        // liveclass_id is what the server receives; the label set above is only
                        // for display.
                        liveclass_id = bean.getLiveclass_id();
                        dropWindow.dismiss();
                    }
                })
                .showDropDown(tv_video_type);
    }

    /**
     * Checks only the title: both texts are trimmed, and a title like "  " becomes "" and shows a
     * toast before any dialog or request. The description may be empty.
     */
    private void commitResult() {
        videoTitle=et_video_title.getText().toString().trim();
        videoDesc=etVideoDesc.getText().toString().trim();
        if (TextUtils.isEmpty(videoTitle)) {
            Toast.makeText(PaiPaiEditVideoActivity.this, "请输入视频标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (null != loadingDialog) {
            loadingDialog.show();
        }

        // Every value goes as a string, with ints converted, e.g. liveclass_id 3 becomes "3" and
        // user_id 0 becomes "0".
        Map<String,String> map=new HashMap<>();
        map.put("code",videoId);
        map.put("ucode", String.valueOf(user_id));
        map.put("title", videoTitle);
        map.put("fengmian", fengMianUrl);
        map.put("type", String.valueOf(liveclass_id));
        map.put("info", videoDesc);
        map.put("url", video_url);
        map.put("goods", String.valueOf(product_id));

        RequestFactory.getRequestManager(getLifecycle()).post(API.EDIT_MY_PAI_PAI_VIDEO,
                map,new IRequestCallback(){
                    @Override
                    public void onSuccess(String result) {
                        // The dialog is closed before parsing, so a JSONException cannot leave it
                        // on screen.
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject object = new JSONObject(result);
                            int errorCode=object.getInt("errorCode");
                            // Only errorCode 200 closes the screen; any other code keeps it open
                            // with the server's errorMsg so the user can edit and resend.
                            if (200==errorCode){
                                object.getString("result");
                                Toast.makeText(PaiPaiEditVideoActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(PaiPaiEditVideoActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                    }
                });

    }


    /**
     * Limits the picker to one image and passes the current selection; the chosen flag picks
     * selectPhoto mode 1 or 2, and each of the three flags closes the dialog.
     */
    private void showSelectFengMianDialog(List<LocalMedia> selectList) {

        ImagePickerDialog dialog = ImagePickerDialog.init();
        SelectPickerUtils pickerUtils = SelectPickerUtils.init(this);
        pickerUtils.setMaxSelectNum(1);
        dialog.setOnMyClickListener(new ImagePickerDialog.OnMyClickListener() {
            @Override
            public void onClick(int flag) {
                switch (flag) {
                    case ImagePickerDialog.PAI_ZHAO:
                        pickerUtils.selectPhoto(1, selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.XIANG_CE:
                        pickerUtils.selectPhoto(2, selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.CANCEL:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.setPosition(Gravity.BOTTOM)
                .setDimAmount(0.5f)//半透明度
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if ("1".equals(type)) {
                selectListFengMian = PictureSelector.obtainMultipleResult(data);
                // The first entry's compressed path is shown at once, before the upload finishes,
                // so the preview can run ahead of fengMianUrl.
                String url = selectListFengMian.get(0).getCompressPath();
                Glide.with(this).load(url).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(ivFengmian);
                uploadFiles(selectListFengMian);
            } else if ("2".equals(type)) {
            }
        }
    }

    /**
     * Uploads only the first entry as one multipart part named "file[]" with the user id as
     * "code"; the loading dialog stays up until a response or failure arrives.
     */
    private void uploadFiles(List<LocalMedia> selectList) {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        String compressPath = selectList.get(0).getCompressPath();
        List<File> files = new ArrayList<>();
        files.add(new File(compressPath));

        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).post(
                API.UPLOAD_FILE, map,"file[]", files
                , new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject object = new JSONObject(result);
                            int errorCode = object.getInt("errorCode");

                            if (200 == errorCode) {
                                String data = object.getString("result");
                                // commitResult reads fengMianUrl, so a commit sent before this
                                // callback runs carries the previous value.
                                fengMianUrl=data;
                            } else {
                                if (null != loadingDialog) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(PaiPaiEditVideoActivity.this, object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        // fengMianUrl was not replaced, so loading it again puts the old image
                        // back over the local preview shown before the upload.
                        Glide.with(PaiPaiEditVideoActivity.this).load(API.IMAGE_BOOT + fengMianUrl).error(R.drawable.default_image).into(ivFengmian);
                        Toast.makeText(PaiPaiEditVideoActivity.this, "封面上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * initView reads the bean back with getSerializableExtra under the same "item" key.
     */
    public static void actionActivity(Context context,PaiPaiVideoBean item) {
        Intent intent = new Intent(context, PaiPaiEditVideoActivity.class);
        intent.putExtra("item",item);
        context.startActivity(intent);
    }
}

/*
 * Creates or edits a live room's title, round portrait and cover image. initView reads the passed
 * live info and the stored user id, initData fills the form from that info, and processClick
 * routes taps. A tap on an image records in the shared type field which slot ("1" portrait, "2"
 * cover) the next picker result belongs to, and onActivityResult stores the picked media in the
 * matching list. On commit, newly picked images are uploaded first; each successful upload stores
 * its returned path and increments fileNum, and saveEdit posts the room once fileNum equals
 * fileTotalNum, or straight away when nothing new was picked.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.LiveShapBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.ImagePicker.ImagePickerDialog;
import com.luck.picture.lib.config.PictureConfig;
import com.briroria.app.ui.views.ImagePicker.SelectPickerUtils;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间设置（创建/编辑）
 */
public class LiveRoomSettinActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_room_icon)
    CircleImageView ivRoomIcon;
    @BindView(R.id.et_room_title)
    EditText etRoomTitle;
    @BindView(R.id.iv_room_feng_mian)
    ImageView ivRoomFengMian;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Picked media for the portrait and the cover. A non-empty list means that image was re-picked
     * in this session and must be uploaded before saving; only element 0 is ever uploaded.
     */
    private List<LocalMedia> selectList_icon = new ArrayList<>();
    private List<LocalMedia> selectList_fengmian = new ArrayList<>();
    /**
     * Server-side image paths, prefixed with API.IMAGE_BOOT only for display. They are filled from
     * liveinfo or from upload results, and saveEdit sends them as they are.
     */
    private String iconUrl = "";
    private String fengMianUrl = "";
    /**
     * Set by processClick just before the picker opens and read by onActivityResult to route the
     * result. The type parameter of uploadFiles shadows this field.
     */
    private String type = "";
    /**
     * fileTotalNum is the number of uploads started by one commit, and fileNum counts those that
     * succeeded. Both are set before each batch. For example, with both images picked, total is 2;
     * the first success makes fileNum 1 and the second makes it 2, which triggers saveEdit.
     */
    private int fileTotalNum;
    private int fileNum;
    LoadingDialog loadingDialog;
    private int user_id;
    private LiveShapBean.LiveinfoBean liveinfo;
    /**
     * Stays 0 when no liveinfo was passed. commitResult treats 0 as a new room that needs both
     * images, and saveEdit sends it as liveid.
     */
    private int live_id;
    private int livelist_id;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room_setting_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("直播间");
        // When the extra is absent this is null, so initData leaves the form empty and live_id
        // stays 0.
        liveinfo = (LiveShapBean.LiveinfoBean) getIntent().getSerializableExtra("liveinfo");
        // Defaults to 0 when nothing is stored. It is sent as code with uploads and as ucode with
        // the save.
        user_id = PrefUtils.getInt(this, "user_id", 0);
        livelist_id = getIntent().getIntExtra("livelist_id",0);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        if (liveinfo != null) {
            etRoomTitle.setText(liveinfo.getLive_name());
            live_id = liveinfo.getLive_id();
            iconUrl = liveinfo.getLive_portrait();
            fengMianUrl = liveinfo.getLive_fengmian();
            // The stored paths are relative, so API.IMAGE_BOOT is prepended. The default image
            // shows while loading and if the load fails.
            Glide.with(this).load(API.IMAGE_BOOT + iconUrl).error(R.drawable.default_image).
                    placeholder(R.drawable.default_image).into(ivRoomIcon);
            Glide.with(this).load(API.IMAGE_BOOT + fengMianUrl).error(R.drawable.default_image).
                    placeholder(R.drawable.default_image).into(ivRoomFengMian);
        }
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        ivRoomIcon.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivRoomFengMian.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        //防止快速点击
        if (RxTool.isFastClick(1000)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            //返回
            case R.id.title_bar_back:
                finish();
                break;
            //提交
            case R.id.btn_commit:
                commitResult();
                break;
            //头像  圆形
            case R.id.iv_room_icon:
                type = "1";
                // The portrait passes its current selection list, while both cover entry points
                // pass a fresh empty list.
                showSelectDialog(selectList_icon);
                break;
            //封面
            case R.id.iv_room_feng_mian:
                type = "2";
                showSelectDialog(new ArrayList<LocalMedia>());
                break;
            // The camera icon opens the same cover picker as tapping the cover itself.
            case R.id.iv_camera:
                type = "2";
                showSelectDialog(new ArrayList<LocalMedia>());
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order: title, then portrait, then cover, and stops at the first failure
     * with a toast. It then either starts uploads or saves directly.
     */
    private void commitResult() {
        String etTitle = etRoomTitle.getText().toString().trim();
        if (TextUtils.isEmpty(etTitle)) {
            Toast.makeText(this, "请输入直播间标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // For a new room there are no stored paths, so both images must have been picked. Both
        // uploads are fired one after the other without waiting for the first.
        if (live_id == 0) {
            if (selectList_icon == null || selectList_icon.size() == 0) {
                Toast.makeText(this, "请选择头像", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectList_fengmian == null || selectList_fengmian.size() == 0) {
                Toast.makeText(this, "请选择封面图片", Toast.LENGTH_SHORT).show();
                return;
            }
            fileNum = 0;
            fileTotalNum = 2; //总共两张的图片的上传
            uploadFiles(selectList_icon, "1");
            uploadFiles(selectList_fengmian, "2");
        } else {
            // For an existing room the paths loaded from liveinfo satisfy these checks even if no
            // image was re-picked.
            if (TextUtils.isEmpty(iconUrl)) {
                Toast.makeText(this, "请选择头像", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(fengMianUrl)) {
                Toast.makeText(this, "请选择封面图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // When neither image was re-picked, the stored URLs are saved again with the current
            // title.
            if (selectList_icon.size() > 0 && selectList_fengmian.size() == 0) {
                fileNum = 0;
                fileTotalNum = 1; //只上传头像
                uploadFiles(selectList_icon, "1");
            } else if (selectList_icon.size() == 0 && selectList_fengmian.size() > 0) {
                fileNum = 0;
                fileTotalNum = 1; //只上传封面
                uploadFiles(selectList_fengmian, "2");
            } else if (selectList_icon.size() > 0 && selectList_fengmian.size() > 0) {
                fileNum = 0;
                fileTotalNum = 2; //总共两张的图片的上传
                uploadFiles(selectList_icon, "1");
                uploadFiles(selectList_fengmian, "2");
            } else {
                // The loading dialog is shown here because saveEdit does not show it; on the
                // upload paths uploadFiles shows it.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                saveEdit();
            }
        }
    }

    /**
     * 图片上传
     */
    private void uploadFiles(List<LocalMedia> selectList, String type) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        String photoPath = selectList.get(0).getCompressPath();
        List<File> files = new ArrayList<>();
        files.add(new File(photoPath));
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle())
                .post(API.UPLOAD_FILE, params, "file[]", files, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int errorCode = object.getInt("errorCode");
                            if (200 == errorCode) {
                                String resultUrl = object.getString("result");
                                if ("1".equals(type)) {
                                    iconUrl = resultUrl;
                                    fileNum++;

                                } else if ("2".equals(type)) {
                                    fengMianUrl = resultUrl;
                                    fileNum++;
                                }
                                // Only the upload that brings the count level with the total
                                // triggers the save, so the save sends both newly returned paths.
                                if (fileNum == fileTotalNum) {
                                    saveEdit();
                                }
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(LiveRoomSettinActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    //修改保存直播间
    public void saveEdit() {
        String title = etRoomTitle.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("liveid", String.valueOf(live_id));
        params.put("name", title);
        params.put("portrait", iconUrl);
        params.put("fengmian", fengMianUrl);
        params.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle())
                .post(API.EDIT_LIVE_ROOM, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject object = new JSONObject(result);
                            int errorCode = object.getInt("errorCode");
                            if (200 == errorCode) {
                                Toast.makeText(LiveRoomSettinActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(LiveRoomSettinActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    //选择照片popup弹窗
    private void showSelectDialog(List<LocalMedia> selectList) {
        ImagePickerDialog dialog = ImagePickerDialog.init();
        SelectPickerUtils picker = SelectPickerUtils.init(LiveRoomSettinActivity.this);
        picker.setMaxSelectNum(1);
        dialog.setOnMyClickListener(new ImagePickerDialog.OnMyClickListener() {
            @Override
            public void onClick(int type) {
                switch (type) {
                    // PAI_ZHAO and XIANG_CE pick through selectPhoto with modes 1 and 2; CANCEL only
                    // closes the dialog.
                    case ImagePickerDialog.PAI_ZHAO:
                        picker.selectPhoto(1, selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.XIANG_CE:
                        picker.selectPhoto(2, selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.CANCEL:
                        dialog.dismiss();
                        break;
                }
            }
        });
        // The sheet sits at the bottom with a half dim and a 30 margin, and a tap outside it
        // cancels it.
        dialog.setPosition(Gravity.BOTTOM).setDimAmount(0.5f).setMargin(30).setOutCancel(true).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片选择结果回调
                    if ("1".equals(type)) {
                        selectList_icon = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList_icon) {
                            String path = media.getCompressPath();
                            Glide.with(this).load(path).
                                    placeholder(R.drawable.default_image).into(ivRoomIcon);
                        }
                    } else if ("2".equals(type)) {
                        selectList_fengmian = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList_fengmian) {
                            String path = media.getCompressPath();
                            Glide.with(this).load(path).
                                    placeholder(R.drawable.default_image).into(ivRoomFengMian);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The liveinfo passed here decides between edit mode, when it is present, and create mode,
     * when it is null, for both initData and commitResult.
     */
    public static void actionActivity(Context context,LiveShapBean.LiveinfoBean liveinfo){
        Intent intent = new Intent(context,LiveRoomSettinActivity.class);
        intent.putExtra("liveinfo",liveinfo);
        context.startActivity(intent);
    }
}

/*
 * Walks the user through publishing a video: they pick an optional cover image and a video, fill
 * in a title, description, category and public switch, then upload. A cover pick goes straight to
 * the file-upload endpoint, and the returned URL is kept in fengMianUrl; a video pick only records
 * a local path and file name. Tapping upload first asks the server for an upload credential, an
 * address and a video id, then hands the file to the VOD upload client. Once the transfer
 * succeeds, the client's callback registers the video's metadata through addVideo. The type field
 * remembers which picker was opened so onActivityResult can tell a cover result from a video
 * result, and the upload client follows the activity's resume, pause and stop.
 */
package com.briroria.app.ui.common.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.LiveTypeBean;
import com.briroria.app.bean.UploadVideoInfo;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.ImagePicker.ImagePickerDialog;
import com.briroria.app.ui.views.ImagePicker.SelectPickerUtils;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.ScrollEditText;
import com.briroria.app.ui.views.dropwindow.DropWindow;
import com.briroria.app.utils.Logger;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxFileTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * Fields annotated with BindView hold the form widgets; the remaining fields carry state between
 * the asynchronous steps: the picker results, the server-issued upload credentials and video id,
 * and the chosen category.
 */
public class PaiPaiUploadVideoActivity extends MyBaseActivity {

    private static final String TAG = "PaiPaiUploadVideoActivi";
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    @BindView(R.id.btn_upload_video)
    Button btn_upload_video;
    @BindView(R.id.et_video_title)
    EditText et_video_title;
    @BindView(R.id.et_video_desc)
    ScrollEditText etVideoDesc;
    @BindView(R.id.tv_video_type)
    TextView tv_video_type;
    /**
     * Created in initView; shown while the cover uploads and while the video transfer runs, and
     * dismissed on the success and failure paths of those requests.
     */
    LoadingDialog loadingDialog;

    @BindView(R.id.tv_select_image)
    TextView tvSelectImage;

    @BindView(R.id.iv_fengmian)
    RelativeLayout ivFengmian;

    /**
     * Last video picked; passed back into the video picker the next time it opens, and replaced
     * wholesale by each new result.
     */
    List<LocalMedia> selectListVideo = new ArrayList<>();
    /**
     * Last cover picked; replaced by each new result, and the compressed path of its first entry
     * is what uploadFiles sends.
     */
    List<LocalMedia> selectListFengMian = new ArrayList<>();

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.gong_kai_switch)
    Switch gong_kai_switch;//公开

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    @BindView(R.id.riv_video)
    RoundImageView riv_video;

    @BindView(R.id.riv)
    RoundImageView riv;

    @BindView(R.id.ibtn)
    ImageButton ibtn;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_pai_upload_video;
    }
    /**
     * Read from preferences in initView, defaulting to 0 when absent; sent as "code" by
     * commitResult and uploadFiles and as "ucode" by addVideo.
     */
    private int user_id;
    /**
     * Comes from the launching intent (see actionActivity), is 0 when the extra is missing, and is
     * sent as "goods" in addVideo.
     */
    private int product_id;
    /**
     * Set to "1" when the cover picker is opened and "2" when the video picker is opened; while it
     * is still empty, onActivityResult ignores picker results.
     */
    private String type = "";
    /**
     * Local path of the chosen video; an empty value means nothing has been picked, which
     * commitResult rejects and which makes the preview click do nothing.
     */
    String filePath = "";
    private String fileName;
    private String uploadAuth;
    private String uploadAddress;
    /**
     * Server URL of the uploaded cover; stays empty if no cover was picked or its upload has not
     * returned yet, and is sent as it is.
     */
    private String fengMianUrl = "";
    private String videoTitle;
    private String videoDesc;
    private List<LiveTypeBean> videoTypes;
    /**
     * Issued by the upload-info request in commitResult; used to refresh an expired credential and
     * sent as "url" when the video is registered.
     */
    private String videoId = "";
    /**
     * Category id; set to the first category once the list loads, changed by the drop-down, and
     * left at 0 if the list never arrives or is empty.
     */
    private int liveclass_id;
    /**
     * "0" when the public switch is on and "1" when it is off; set in commitResult and sent by
     * addVideo.
     */
    String istype = "0";
    @Override
    public void initImmersionBar(){
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("上传视频");
        loadingDialog = new LoadingDialog(this);
        user_id = PrefUtils.getInt(this, "user_id", 0);
        product_id = getIntent().getIntExtra("product_id", 0);
        // On API 23 and above, write access to storage is requested at runtime with request code
        // 101; the loop stops at the first permission not yet granted and asks for the whole array
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < permission.length; i++) {
                int checkStoragePermission = checkSelfPermission(permission[i]);
                if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permission,101);
                    return;
                }
            }
        }
    }

    @Override
    public void initData() {
        // onResume, onPause and onStop call the client without a null check, so they depend on
        // this call having created it first.
        initUploadSdk();
        getLiveType();
    }

    private void getLiveType() {
        // Loads the video categories. On errorCode 200 the list is parsed from "result" and its
        // first entry becomes the default; otherwise the server's errorMsg is shown. A malformed
        // body only prints the stack trace and a network failure is ignored, leaving videoTypes
        // null.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_TYPE, new IRequestCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (200 == jsonObject.getInt("errorCode")) {
                                String result = jsonObject.getString("result");
                                videoTypes = mGson.fromJson(result, new TypeToken<List<LiveTypeBean>>() {
                                }.getType());
                                // An empty list leaves liveclass_id at 0 and the category label
                                // untouched.
                                if(videoTypes!=null&&videoTypes.size()>0){
                                    LiveTypeBean loginInfoBean = videoTypes.get(0);
                                    liveclass_id = loginInfoBean.getLiveclass_id();
                                    tv_video_type.setText(loginInfoBean.getLiveclass_name());
                                }
                            } else {
                                Toast.makeText(PaiPaiUploadVideoActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client follows the activity's lifecycle: it is resumed here, paused in onPause and
        // stopped in onStop, so an upload in progress is paused and stopped along with the screen.
        uploader.resume();
    }
    @Override
    protected void onPause(){
        super.onPause();
        uploader.pause();
    }
    @Override
    protected void onStop() {
        super.onStop();
        uploader.stop();
    }

    private void initUploadSdk() {
        uploader = new VODUploadClientImpl(getApplicationContext());

        // The callbacks drive the rest of the flow: the start callback attaches credentials and
        // shows the dialog, success triggers registration, failure closes the screen, and token
        // expiry fetches a fresh credential.
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Logger.d(TAG, "上传成功-----" + info.getFilePath());
                if(loadingDialog!=null)
                    loadingDialog.dismiss();
                // addVideo is called only from this callback, so the video id is registered with
                // the server only after the file transfer has succeeded.
                addVideo();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Logger.d(TAG, "上传失败-----" + info.getFilePath() + " " + code + " " + message);
                if(loadingDialog!=null)
                    loadingDialog.dismiss();
                // A failed upload closes the screen and discards the form, so the user has to
                // start over.
                finish();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                Logger.d(TAG, "上传进度回调-----" + info.getFilePath() + "已上传- " + uploadedSize + "总大小-- " + totalSize);
            }


            @Override
            public void onUploadTokenExpired() {
                // Requests a new credential for the same videoId; RefreshUploadAuth resumes the
                // client with it when the server answers with 200.
                Logger.d(TAG, " token过期回调 ");
                // 重新获取上传凭证后继续上传
                RefreshUploadAuth();
            }

            @Override
            public void onUploadRetry(String s, String s1) {
                Logger.d(TAG, "上传开始重试回调 ");
            }

            @Override
            public void onUploadRetryResume() {
                // 重试后恢复上传回调
                OSSLog.logError("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                Logger.d(TAG, " ----开始上传回调--- ");
                // The credential and address from commitResult, or from the last refresh, are
                // attached to the file as its upload begins; the loading dialog then stays up
                // until success or failure.
                uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                if(loadingDialog!=null)
                    loadingDialog.show();
            }
        };


        // 初始化
        uploader.init(callback);
    }

    /**
     * Created once in initUploadSdk; files are queued on it by addFileToUpload.
     */
    private VODUploadClient uploader;

    /**
     * Registers the uploaded video with the server. videoTitle and videoDesc come from the last
     * commitResult, but fengMianUrl is read here, after the transfer, so a cover upload that
     * finished in the meantime is included.
     */
    private void addVideo() {

        Map<String, String> params = new HashMap<>();
        params.put("title", videoTitle);
        params.put("fengmian", fengMianUrl);
        params.put("info", videoDesc);
        params.put("type", String.valueOf(liveclass_id));
        params.put("ucode", String.valueOf(user_id));
        // The VOD video id from commitResult is what goes under "url".
        params.put("url", videoId);
        params.put("goods", String.valueOf(product_id));
        params.put("istype", istype);
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_VIDEO_INFO, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // Only code 200 closes the screen, after showing the server's message;
                            // any other code shows the message and keeps the screen open.
                            if (200 == jsonObject.getInt("errorCode")) {
                                jsonObject.getString("result");
                                Toast.makeText(PaiPaiUploadVideoActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(PaiPaiUploadVideoActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Toast.makeText(PaiPaiUploadVideoActivity.this, "视频信息提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Asks for a new credential for the current videoId after the client reports that the old one
     * expired.
     */
    private void RefreshUploadAuth() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        RequestFactory.getRequestManager(getLifecycle()).get(API.REFRESH_VIDEO_TOKEN, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (200 == jsonObject.getInt("errorCode")) {
                                String result = jsonObject.getString("result");
                                UploadVideoInfo uploadVideoInfo = mGson.fromJson(result, UploadVideoInfo.class);
                                uploadAuth = uploadVideoInfo.getUploadAuth();
                                uploadAddress = uploadVideoInfo.getUploadAddress();
                                // The refreshed address is stored, but only the credential is
                                // passed to resumeWithAuth, which continues the paused upload with
                                // it.
                                uploader.resumeWithAuth(uploadAuth);
                            } else {
                                Toast.makeText(PaiPaiUploadVideoActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed refresh removes the loading dialog and asks the user to retry.
                        if(loadingDialog!=null)
                            loadingDialog.dismiss();
                        Toast.makeText(PaiPaiUploadVideoActivity.this, "上传凭证获取失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        tvSelectImage.setOnClickListener(this);
        btn_select_video.setOnClickListener(this);
        btn_upload_video.setOnClickListener(this);
        tv_video_type.setOnClickListener(this);
        ivFengmian.setOnClickListener(this);
        // Keeps the counter beside the description in step with its length, shown out of 100.
        etVideoDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty case yields "0", just as length 0 would; for a 12-character
                // description the counter reads "12/100". The 100 is only displayed and is not
                // enforced here.
                tv_num.setText((s.toString().length() == 0 ? "0" : s.toString().length()) + "/" + 100);
            }
        });
        riv_video.setOnClickListener(this);
        ibtn.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        // Both cover targets open the image picker and both video targets play the chosen file;
        // type is set before each picker opens because its result arrives later in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.iv_fengmian:
            case R.id.tv_select_image:
                type = "1";
                showSelectFengMianDialog(selectListFengMian);
                break;
            case R.id.btn_select_video:
                type = "2";
                showSelectVideoDialog(selectListVideo);
                break;
            case R.id.btn_upload_video:
                commitResult();
                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_video_type:
                showSelectTypeDialog();
                break;
            case R.id.riv_video:
            case R.id.ibtn:
                // No video has been picked yet, so there is nothing to play.
                if(TextUtils.isEmpty(filePath)){
                    return;
                }
               LivePlayViewActivity.play(this,filePath);
                break;
        }
    }

    /**
     * Does nothing until the category list has loaded. Choosing an entry updates both the label
     * and liveclass_id, so the label shown matches the id that addVideo sends.
     */
    private void showSelectTypeDialog() {
        if(videoTypes!=null) {
            DropWindow.init(this).setData(videoTypes)
                    .setHeight(1, 5)
                    .setOnSetShowListener(new DropWindow.OnSetShowListener() {
                        @Override
                        public void onView(TextView tv_item, int position) {
                            tv_item.setText(videoTypes.get(position).getLiveclass_name());
                        }

                        @Override
                        public void onClick(PopupWindow window, int position) {
                            LiveTypeBean loginInfoBean = videoTypes.get(position);
                            tv_video_type.setText(loginInfoBean.getLiveclass_name());
                            liveclass_id = loginInfoBean.getLiveclass_id();
                            window.dismiss();
                        }
                    })
                    .showDropDown(tv_video_type);
        }
    }

    /**
     * Validates the form, then asks the server for an upload credential, address and video id; the
     * transfer starts only after that reply comes back with 200. A missing title and then a
     * missing video are checked in that order, and each stops here with a message.
     */
    private void commitResult() {
        videoTitle = et_video_title.getText().toString().trim();
        videoDesc = etVideoDesc.getText().toString().trim();
        if (TextUtils.isEmpty(videoTitle)) {
            Toast.makeText(this, "请输入视频标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, "请拍摄或选择视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // The switch means public, so on maps to "0" and off maps to "1".
        if (gong_kai_switch.isChecked()) {
            istype = "0";
        } else {
            istype = "1";
        }
        // These fields go to the upload-info request; the category, product and visibility are
        // sent later by addVideo.
        Map<String, String> params = new HashMap<>();
        params.put("title", videoTitle);
        params.put("fengmian", fengMianUrl);
        params.put("fielname", fileName);
        params.put("code", String.valueOf(user_id));
        params.put("info", videoDesc);
        RequestFactory.getRequestManager(getLifecycle()).post(API.GET_VIDEO_UPLOAD_INFO, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (200 == jsonObject.getInt("errorCode")) {
                                String result = jsonObject.getString("result");
                                UploadVideoInfo uploadVideoInfo = mGson.fromJson(result, UploadVideoInfo.class);
                                uploadAuth = uploadVideoInfo.getUploadAuth();
                                uploadAddress = uploadVideoInfo.getUploadAddress();
                                videoId = uploadVideoInfo.getVideoId();
                                // The credentials are stored before uploadVideo runs because
                                // onUploadStarted reads them from these fields when the client
                                // begins.
                                uploadVideo();
                            } else {
                                Toast.makeText(PaiPaiUploadVideoActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                }
        );
    }

    /**
     * Queues the picked file and starts the client, which then reports back through the handlers
     * set in initUploadSdk.
     */
    public void uploadVideo() {
        addFileToUpload(filePath,videoTitle,videoDesc);
        uploader.start();
    }
    /**
     * 添加文件到上传列表
     */
    public void addFileToUpload(String filePath,String videoTitle,String videoDesc) {

        // Concatenating with "" turns each value into a String, so a null would become "null";
        // commitResult has already made sure the title is not empty.
        VodInfo info = new VodInfo();
        info.setTitle("" + videoTitle);
        info.setDesc("" + videoDesc);
        info.setCateId(20);
        // Each upload part is 1024 * 1024 = 1,048,576 bytes.
        uploader.setPartSize(1024 * 1024L);
        uploader.addFile(filePath, info);
    }
    /**
     * Offers the camera (mode 1) or the album (mode 2) for a single cover image, and closes the
     * sheet after either choice or after cancel.
     */
    private void showSelectFengMianDialog(List<LocalMedia> selectList) {
        ImagePickerDialog dialog = ImagePickerDialog.init();
        SelectPickerUtils picker = SelectPickerUtils.init(this);
        picker.setMaxSelectNum(1);
        dialog.setOnMyClickListener(new ImagePickerDialog.OnMyClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case ImagePickerDialog.PAI_ZHAO://拍照
                        picker.selectPhoto(1, new ArrayList<LocalMedia>());
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.XIANG_CE://打开相册

                        picker.selectPhoto(2, new ArrayList<LocalMedia>());
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.CANCEL://取消
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });

        dialog.setPosition(Gravity.BOTTOM)
                .setDimAmount(0.5F)
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }


    /**
     * Shows only the video options, limits the pick to one video, and passes the previous
     * selection into the picker for both the album and the camera.
     */
    public void showSelectVideoDialog(List<LocalMedia> selectList) {
        ImagePickerDialog dialog = ImagePickerDialog.init();
        dialog.setShowPhoto(false);
        dialog.setShowVideo(true);
        SelectPickerUtils picker = SelectPickerUtils.init(this);
        picker.setMaxSelectNum(1);
        dialog.setOnMyClickListener(new ImagePickerDialog.OnMyClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case ImagePickerDialog.XIANG_CE://打开相册

                        picker.selectVideo(2, selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.LU_SHI_PIN://拍摄视频

                        picker.selectVideo(1, selectList);
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.CANCEL://取消
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });

        dialog.setPosition(Gravity.BOTTOM)
                .setDimAmount(0.5F)
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are ignored, so earlier
        // selections stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // type tells which picker produced this result; because of the single-select
                    // limit, entry 0 is the pick.
                    if ("1".equals(type)) {
                        selectListFengMian = PictureSelector.obtainMultipleResult(data);
                        LocalMedia media = selectListFengMian.get(0);
                        riv.setVisibility(View.VISIBLE);
                        // The thumbnail is loaded as a square sized to the cover container's
                        // measured height, with a default image shown while loading and on error.
                        Glide.with(this)
                                .load(media.getPath())
                                .placeholder(com.briroria.app.R.drawable.default_image)
                                .error(com.briroria.app.R.drawable.default_image)
                                .override(ivFengmian.getMeasuredHeight(), ivFengmian.getMeasuredHeight())
                                .into(riv);
                        // The cover is uploaded as soon as it is picked, not when the form is
                        // submitted.
                        uploadFiles(selectListFengMian);
                    } else if ("2".equals(type)) {
                        selectListVideo = PictureSelector.obtainMultipleResult(data);
                        // The picker path is parsed as a URI and resolved to a file path through
                        // the media store; any exception from that lookup leaves filePath at the
                        // picker's value.
                        filePath = selectListVideo.get(0).getPath();
                        Uri uri = null;
                        try {
                            uri = Uri.parse(filePath);
                            if (uri != null) {
                                // 转换为真实文件路径
                                filePath = uriToRealPath(uri);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The file name is taken from the resolved path and sent as "fielname" by
                        // commitResult.
                        fileName = RxFileTool.getFileName(filePath);
                        rl_video.setVisibility(View.VISIBLE);
                        Glide.with(this).load(RxFileTool.getFileByPath(filePath)).into(riv_video);
                    }
                    break;
            }
        }
    }

    /**
     * Queries the media store's DATA column for the given video URI and returns the value from the
     * first row, which is used as the file path.
     */
    private String uriToRealPath(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        // A new cursor sits before the first row, so it must be moved there before anything is
        // read.
        cursor.moveToFirst();
        //光标移动至开头
        int videoColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        String realPath = cursor.getString(videoColumn);
        return realPath;
    }
    /**
     * Uploads the chosen cover as a single file under the form field "file[]" and keeps the
     * returned "result" as the cover URL.
     */
    private void uploadFiles(List<LocalMedia> selectList) {
        if(loadingDialog!=null)
            loadingDialog.show();
        // The compressed copy of the picked image is what gets sent.
        String filePath = selectList.get(0).getCompressPath();
        List<File> files = new ArrayList<>();
        File file = new File(filePath);
        files.add(file);
        Map<String, String> params = new HashMap<>();
        params.put("code",String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).post(API.UPLOAD_FILE, params, "file[]", files, new IRequestCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        if(loadingDialog!=null)
                            loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (200 == jsonObject.getInt("errorCode")) {
                                String result = jsonObject.getString("result");
                                // Only a 200 reply updates the cover URL; other codes show the
                                // server's message and keep the previous URL.
                                fengMianUrl = result;
                            } else {
                                if(loadingDialog!=null)
                                    loadingDialog.dismiss();
                                Toast.makeText(PaiPaiUploadVideoActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if(loadingDialog!=null)
                            loadingDialog.dismiss();
                    }
                }
        );

    }

    /**
     * 启动活动
     *
     * @param context
     * @param productId
     */
    public static void actionActivity(Context context, int productId) {
        // Launches this screen for a product; initView reads the id back as product_id.
        Intent intent = new Intent(context, PaiPaiUploadVideoActivity.class);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);

    }
}

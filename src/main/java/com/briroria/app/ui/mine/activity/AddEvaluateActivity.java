/*
 * Shows the order line passed in by actionActivity, with its picture, title and spec, and collects
 * a star score, a text, up to three images and the anonymous choice. When commit is pressed,
 * processClick checks the score and the text. uploadImages then either calls commit straight away
 * with an empty image string, or first posts the compressed files and passes the server's result
 * string to commit. The picker view reports its selection to selectList through a listener and
 * gets gallery results through onActivityResult. The loading dialog is shown once at the start and
 * is dismissed on every outcome of the upload and post calls.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.EvaluateListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.ImagePicker.PictureSelectView;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reviews one purchased product: a score of 1 to 5 stars, a text, up to three pictures and an
 * anonymous flag. The pending list reloads when this screen closes.
 */
public class AddEvaluateActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_product_icon)
    ImageView ivProductIcon;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.picture_select_view)
    PictureSelectView pictureSelectView;
    @BindView(R.id.cb_anonymous)
    CheckBox cbAnonymous;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Order line taken from the "bean" Serializable extra; its orderpro id is sent as the review's
     * code.
     */
    private EvaluateListBean bean;
    /**
     * Read once from preferences in initView; it is 0 when no id is stored, and that 0 is then
     * sent by both the upload and commit.
     */
    private int user_id;
    /**
     * Starts empty and is replaced as a whole by the picker listener, so when nothing is picked
     * uploadImages skips the upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Shown by uploadImages and dismissed in every callback path, so one dialog covers both the
     * upload and the review post.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_evaluate_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("发表评价");
        // Must come before any bean getter below; initView relies on actionActivity having put the
        // bean under the key "bean".
        bean = (EvaluateListBean) getIntent().getSerializableExtra("bean");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        loadingDialog = new LoadingDialog(this);
        Glide.with(this).load(API.IMAGE_BOOT + bean.getProduct_picture()).error(R.drawable.default_image).into(ivProductIcon);
        tvProductTitle.setText(bean.getProduct_title());
        // An orderpro_specs of 0 shows the fixed default-spec text. Any other value joins the
        // specs and attribute names with ';', so "Red" and "XL" give "Red;XL".
        tvProductDesc.setText(0 == bean.getOrderpro_specs() ? "默认规格" : bean.getSpecs_name() + ";" + bean.getAttribute_name());
        // Caps the picker at three images, so the upload never sends more than three files.
        pictureSelectView.setMaxImgCount(3);
        pictureSelectView.setType(PictureSelectView.IMAGE);
        pictureSelectView.initPicker(this);
        pictureSelectView.setOnSelectListener(new PictureSelectView.OnSelectListener() {
            @Override
            public void onSelectBack(List<LocalMedia> list) {
                // Each callback replaces the whole selection rather than adding to it.
                selectList = list;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                // An untouched bar reads 0.0, which is below 1, so the commit stops here;
                // fractional ratings are cut to whole numbers later in commit.
                if (ratingBar.getRating() < 1) {
                    Toast.makeText(this, "请为商品评分", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    Toast.makeText(this, etContent.getHint(), Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when both checks pass; the loading dialog is shown from here
                    // on.
                    uploadImages();
                }
                break;
        }
    }

    /**
     * Uploads the chosen pictures first and sends their paths with the review; without pictures
     * the review goes out at once with an empty image field.
     */
    private void uploadImages() {
        // Shown before the branch so that both the direct commit and the upload path close it
        // later.
        loadingDialog.show();
        if (selectList == null || selectList.isEmpty()) {
            commit("");
            return;
        }
        List<File> files = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // Uses each item's compressed path, so the picker must have produced compressed
            // copies.
            files.add(new File(media.getCompressPath()));
        }
        Map<String, String> params = new HashMap<>();
        // The upload names the user under "code", the same id that commit later sends as ucode.
        params.put("code", String.valueOf(user_id));
        // All files go in one multipart field named "file[]", and the request is tied to this
        // activity's lifecycle.
        RequestFactory.getRequestManager(getLifecycle()).post(API.UPLOAD_FILE, params, "file[]", files, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only errorCode 200 goes on, and the result string is passed unchanged as the
                    // review's image value.
                    if (200 == jsonObject.getInt("errorCode")) {
                        // The dialog stays open here because commit dismisses it when the review
                        // call ends.
                        commit(jsonObject.getString("result"));
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(AddEvaluateActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON ends the flow with no message apart from
                    // closing the dialog.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure only closes the dialog; the entered review stays on screen so
                // it can be sent again.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts the review, with image set to the upload's result string or to an empty string. For
     * example, 4 stars, the text " Good ", anonymous checked and no pictures send score "4", text
     * "Good", image "" and anonymous "1".
     */
    private void commit(String image) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(bean.getOrderpro_id()));
        params.put("ucode", String.valueOf(user_id));
        // The cast truncates the float rating, so 4.5 stars are sent as 4.
        params.put("score", String.valueOf((int) ratingBar.getRating()));
        params.put("text", etContent.getText().toString().trim());
        params.put("image", image);
        params.put("anonymous", cbAnonymous.isChecked() ? "1" : "0");
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_EVALUATE, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing, so the dialog also closes when the reply is not valid
                // JSON.
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's errorMsg is shown for success and failure codes alike.
                    Toast.makeText(AddEvaluateActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    if (200 == jsonObject.getInt("errorCode")) {
                        // Only errorCode 200 closes the screen; any other code leaves the input in
                        // place to be corrected.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker view started the gallery and takes its result.
        pictureSelectView.setOnActivityResult(requestCode, resultCode, data);
    }

    public static void actionActivity(Context context, EvaluateListBean bean) {
        // Puts the order line under "bean", the key initView reads it back from.
        Intent intent = new Intent(context, AddEvaluateActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }
}

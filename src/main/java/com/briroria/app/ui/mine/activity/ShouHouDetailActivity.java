/*
 * Flow of one after-sale request. initView reads the order id, type and item extras, fills the
 * product header, computes the amount and sets up the picture picker. initData loads the reason
 * list. Tapping the reason text offers that list, and commit is refused until a reason is picked.
 * After that, uploadImages shows the loading dialog, uploads any pictures and passes the returned
 * paths to commit. commit posts the request, dismisses the dialog on every outcome and closes the
 * screen on errorCode 200.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.OrderDetailBean;
import com.briroria.app.bean.ShouHouReason;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.ImagePicker.PictureSelectView;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.DecimalUtil;
import com.briroria.app.utils.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After-sale request for one ordered product: a reason from the server's list, a description and
 * up to three pictures. type "0" asks for a refund only, "1" for return and refund; the amount is
 * the product's price times its count.
 */
public class ShouHouDetailActivity extends MyBaseActivity {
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
    @BindView(R.id.tv_product_status)
    TextView tvProductStatus;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.tv_reason_content)
    TextView tvReasonContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money_layout)
    LinearLayout llMoneyLayout;
    @BindView(R.id.tv_desc_title)
    TextView tvDescTitle;
    @BindView(R.id.et_desc_content)
    EditText etDescContent;
    @BindView(R.id.picture_select_view)
    PictureSelectView pictureSelectView;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Read from the "orderId" extra, default 0, and sent as the request's code.
     */
    private int orderId;
    /**
     * Read from preferences once in initView. It is used both for the upload and for the request's
     * ucode.
     */
    private int user_id;
    /**
     * Either "0" or "1" from the launcher. It picks the labels and is sent as the request's type.
     */
    private String type;
    /**
     * Computed once in initView and sent unchanged. It is never recomputed, so later screen
     * changes cannot alter the amount.
     */
    private String money;
    private OrderDetailBean.ListBean item;
    /**
     * Empty until initData's reply arrives, then replaced whole. The reason dialog lists whatever
     * it holds at the time of the tap.
     */
    private List<ShouHouReason> reasons = new ArrayList<>();
    /**
     * The chosen reason; null until one is picked.
     */
    private ShouHouReason reason;
    /**
     * Replaced by each picker callback with the picker's current list. uploadImages reads it at
     * commit time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Shown at the start of uploadImages. Every end point of the upload and commit chain dismisses
     * it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shou_hou_detail_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        orderId = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getStringExtra("type");
        item = (OrderDetailBean.ListBean) getIntent().getSerializableExtra("item");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        loadingDialog = new LoadingDialog(this);
        // Only "0" gets the refund-only label. Any other value, including null, gets the
        // return-and-refund label.
        String typeName = "0".equals(type) ? "仅退款" : "退货退款";
        titleBarTitle.setText(typeName);
        Glide.with(this).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(ivProductIcon);
        tvProductTitle.setText(item.getProduct_title());
        tvProductDesc.setText(0 == item.getOrderpro_specs() ? "默认规格" : item.getSpecs_name() + ";" + item.getAttribute_name());
        // The label is followed by the ordered count, so a count of 2 shows the type label, two
        // spaces and "x2".
        tvProductStatus.setText(typeName + "  x" + item.getOrderpro_count());
        tvReasonTitle.setText(typeName + "原因");
        tvReasonContent.setText("请选择");
        // The per-item price string is multiplied by the count as a string through DecimalUtil,
        // for example "19.90" and "2". The string it returns is exactly what is shown and sent.
        money = DecimalUtil.multiply(item.getOrderpro_money(), String.valueOf(item.getOrderpro_count()));
        tvMoney.setText("￥" + money);
        tvDescTitle.setText(typeName + "说明");
        // The limit of three images and the image-only mode are set before initPicker, and the
        // picker starts the gallery from this activity.
        pictureSelectView.setMaxImgCount(3);
        pictureSelectView.setType(PictureSelectView.IMAGE);
        pictureSelectView.initPicker(this);
        pictureSelectView.setOnSelectListener(new PictureSelectView.OnSelectListener() {
            @Override
            public void onSelectBack(List<LocalMedia> list) {
                // The callback hands over the whole current selection, so removing a picture here
                // also removes it from the upload.
                selectList = list;
            }
        });
    }

    /**
     * Loads the after-sale reasons offered in the reason dialog.
     */
    @Override
    public void initData() {
        // A GET with no parameters, so every order gets the same reason list.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SHOU_HOU_REASON, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        // Gson reads the result array through a TypeToken into a list. On a code
                        // other than 200 the list keeps its old contents.
                        reasons = mGson.fromJson(jsonObject.getString("result"), new TypeToken<List<ShouHouReason>>() {
                        }.getType());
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

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        tvReasonContent.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_reason_content:
                showReasons();
                break;
            case R.id.btn_commit:
                // The reason check comes before any upload, so commit() can always read reason
                // without a null check.
                if (reason == null) {
                    Toast.makeText(this, "请选择" + tvReasonTitle.getText(), Toast.LENGTH_SHORT).show();
                } else {
                    uploadImages();
                }
                break;
        }
    }

    /**
     * names is built in the same order as reasons, so the dialog's index `which` points straight
     * into reasons.
     */
    private void showReasons() {
        String[] names = new String[reasons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = reasons.get(i).getShyy_name();
        }
        new AlertDialog.Builder(this)
                .setTitle(tvReasonTitle.getText())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking again overwrites the earlier choice, and only the last pick is
                        // sent.
                        reason = reasons.get(which);
                        tvReasonContent.setText(reason.getShyy_name());
                    }
                })
                .show();
    }

    /**
     * Uploads the chosen pictures first and sends their paths with the request; without pictures
     * the request goes out at once with an empty image field.
     */
    private void uploadImages() {
        // The dialog is shown before the branch, so both the picture and no-picture paths reach
        // commit with it showing.
        loadingDialog.show();
        // A null or empty selection skips the upload, and the request is sent with image "".
        if (selectList == null || selectList.isEmpty()) {
            commit("");
            return;
        }
        List<File> files = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // Each picture is uploaded from its compressed path, not from the original file.
            files.add(new File(media.getCompressPath()));
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        // All files go in one multipart POST under the field name "file[]", with the user id as
        // code.
        RequestFactory.getRequestManager(getLifecycle()).post(API.UPLOAD_FILE, params, "file[]", files, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        // The upload's result string goes into the request's image field
                        // unchanged.
                        commit(jsonObject.getString("result"));
                    } else {
                        // When the upload is refused, the dialog is closed and the server's
                        // message shown. The request is not sent.
                        loadingDialog.dismiss();
                        Toast.makeText(ShouHouDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * image is either "" or the upload result. The other fields come from the intent, the
     * preferences and the form.
     */
    private void commit(String image) {
        Map<String, String> params = new HashMap<>();
        // code is the order, ucode the user and orderpro the single ordered product that the
        // request covers.
        params.put("code", String.valueOf(orderId));
        params.put("ucode", String.valueOf(user_id));
        params.put("orderpro", String.valueOf(item.getOrderpro_id()));
        params.put("type", type);
        // Only the reason's id is sent. Its name is used only for display.
        params.put("reason", String.valueOf(reason.getShyy_id()));
        params.put("money", money);
        // The description is trimmed and may be empty, because nothing on this screen requires it.
        params.put("text", etDescContent.getText().toString().trim());
        params.put("image", image);
        RequestFactory.getRequestManager(getLifecycle()).post(API.APPLY_SHOU_HOU, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing, so a malformed reply still leaves the screen usable.
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(ShouHouDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    // Only a 200 code closes the screen. Other codes show errorMsg and keep the
                    // form filled for another try.
                    if (200 == jsonObject.getInt("errorCode")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed request only closes the dialog. The form stays as it was.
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

    /**
     * @param type "0" refund only, "1" return and refund
     */
    public static void actionActivity(Context context, int orderId, OrderDetailBean.ListBean item, String type) {
        // Carries the three extras that initView reads back: "orderId", "item" and "type".
        Intent intent = new Intent(context, ShouHouDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("item", item);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}

/*
 * Edits the profile reached from Mine → 设置 → 资料设置 and verifies each change by reopening the screen
 * or by reading the backend directly. openInfo opens MyInfoActivity from the setting field and
 * waits until the name field shows the expected nickname, which is also the sign that the profile
 * has loaded. The avatar test drives the picture picker activity itself and hands its result back
 * to the profile screen by hand.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.account.Screens.type;
import static com.briroria.app.account.Screens.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.net.API;
import com.briroria.app.ui.mine.activity.MyInfoActivity;
import com.briroria.app.ui.mine.activity.SettingActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Editing my profile from Mine → 设置 → 资料设置. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Each test sets this before calling openInfo, because openInfo clicks from it.
     */
    private SettingActivity setting;

    @Before
    public void setUp() {
        Screens.fresh();
    }

    private MyInfoActivity openInfo(String shownName) {
        click(setting.findViewById(R.id.ll_data));
        MyInfoActivity info = follow(setting, MyInfoActivity.class);
        EditText name = info.findViewById(R.id.et_input_name);
        waitFor("profile", () -> shownName.equals(name.getText().toString()));
        return info;
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void editedNameGenderAndRegionShowAfterReopening() {
        setting = Screens.settings("13800000001");
        MyInfoActivity info = openInfo("小美");
        type(info, R.id.et_input_name, "美美");
        click(info.findViewById(R.id.ll_nan));
        // The tap is repeated inside the wait, so each poll taps the region row again until a
        // dialog view exists.
        waitFor("region picker", () -> {
            click(info.findViewById(R.id.ll_select_di_qu));
            return dialogView(info) != null;
        });
        // Province, city and district are tapped in turn and then 确定. The chosen names end up
        // joined with no separator in tv_diqu.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区", "确定"}) {
            click(findText(dialogView(info), place));
        }
        assertEquals("浙江省杭州市西湖区", ((TextView) info.findViewById(R.id.tv_diqu)).getText().toString());
        click(info.findViewById(R.id.tv_save));
        waitFor("saved", info::isFinishing);

        // Reopening with the new name succeeds only once the saved profile is read back, so the
        // gender and region checks that follow see stored values.
        MyInfoActivity again = openInfo("美美");
        assertTrue(((CheckBox) again.findViewById(R.id.cb_nan)).isChecked());
        assertEquals("浙江省杭州市西湖区", ((TextView) again.findViewById(R.id.tv_diqu)).getText().toString());
    }

    @Test
    public void savingOnlyTheNameKeepsTheGender() {
        setting = Screens.settings("13800000002");
        MyInfoActivity info = openInfo("阿强");
        assertTrue(((CheckBox) info.findViewById(R.id.cb_nan)).isChecked());
        type(info, R.id.et_input_name, "强哥");
        click(info.findViewById(R.id.tv_save));
        waitFor("saved", info::isFinishing);
        assertTrue(((CheckBox) openInfo("强哥").findViewById(R.id.cb_nan)).isChecked());
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        // The bytes are written into the public pictures directory so the picker has a file to
        // list. They are later compared with the uploaded copy.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "me.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(photo.toPath(), bytes);

        setting = Screens.settings("13800000001");
        MyInfoActivity info = openInfo("小美");
        click(info.findViewById(R.id.ll_avatar));
        click(findText(dialogView(info), "从相册选择"));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picker intent is captured instead of followed, and the picker is built from it, so
        // its result can be handed back with receiveResult.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        TestSupport.idle();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(1);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        // 完成(1/1) confirms the one picked item, after which the picker must report RESULT_OK.
        click(findText(root, "完成(1/1)"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitToast("头像修改成功");
        // The backend is queried directly for the stored portrait URL. That URL is then downloaded
        // so that the stored file itself is compared byte for byte.
        String json = new OkHttpClient().newCall(new Request.Builder().url(API.GET_USER_INFO + "?code=1").build())
                .execute().body().string();
        String portrait = new JSONObject(json).getJSONObject("result").getString("user_portrait");
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(portrait).build()).execute().body().bytes();
        assertArrayEquals(bytes, uploaded);
    }
}

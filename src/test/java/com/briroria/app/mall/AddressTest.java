/*
 * Exercises the delivery address screens. The Mine tab and settings lead to the address list, and
 * from there the add and edit form. The fill helper enters a fixed name suffix, phone, street and
 * region through the region picker dialog, then saves and returns to the list. The tests check the
 * list's order and its default mark, editing and deleting, and choosing an address from the order
 * confirmation page. Each test opens and follows activities through Shop, which tracks every
 * started activity, so the helpers rely on being called in the order a user would tap.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.root;
import static com.briroria.app.mall.Shop.row;
import static com.briroria.app.mall.Shop.shows;
import static com.briroria.app.mall.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.AddAddreaaActivity;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.cart.activity.ControllAddressActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Manage delivery addresses (ControllAddressActivity, AddAddreaaActivity), and pick one at checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class AddressTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    /** Mine tab, "设置", "收货地址". */
    private static ControllAddressActivity addresses(String mobile) {
        // Each follow(...) takes the activity the previous screen just started, so the two clicks
        // must come before the matching follow calls.
        MainActivity main = Shop.main(mobile, "我的");
        click(main.findViewById(R.id.tv_setting));
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings.findViewById(R.id.ll_address));
        return follow(settings, ControllAddressActivity.class);
    }

    /** Fills the form, picks 浙江省 杭州市 西湖区, ticks default if asked, saves. */
    private static void fill(ControllAddressActivity list, AddAddreaaActivity form, String name, boolean asDefault) {
        ((EditText) form.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13700000002");
        ((EditText) form.findViewById(R.id.et_input_address)).setText("文三路 90 号");
        // The click is repeated inside the wait until a dialog exists. A picker that does not open
        // on the first click is therefore still reached.
        waitFor("the region picker", () -> {
            click(form.findViewById(R.id.ll_select_diqu));
            return dialogView(form) != null;
        });
        View picker = dialogView(form);
        // Province, city and district are tapped in this order because each level's list appears
        // only after its parent is picked; "确定" then closes the picker.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区", "确定"}) {
            tap(picker, place);
        }
        // The picker writes the three levels joined with no separator into the region field.
        assertEquals("浙江省杭州市西湖区", ((android.widget.TextView) form.findViewById(R.id.tv_diqu)).getText().toString());
        if (asDefault) {
            click(form.findViewById(R.id.cb_set_default));
        }
        click(form.findViewById(R.id.tv_save));
        // Saving finishes the form. Waiting for isFinishing ensures the save has gone through
        // before the list is brought back.
        waitFor("saved", form::isFinishing);
        // Brings the list to the front again so it reloads and shows the saved address.
        Shop.back(list);
    }

    @Test
    public void addedAddressesShowAndTheChosenOneBecomesDefault() {
        ControllAddressActivity list = addresses("13800000002");
        click(list.findViewById(R.id.tv_add_address));
        fill(list, follow(list, AddAddreaaActivity.class), "王小二", false);
        shows(list, "王小二");
        // The account starts with no address, so the first one is marked "默认" even though the
        // default box was not ticked.
        assertEquals(Arrays.asList("王小二", "13700000002", "浙江省杭州市西湖区", "默认"), texts(list.findViewById(R.id.recyclerview)));

        click(list.findViewById(R.id.tv_add_address));
        fill(list, follow(list, AddAddreaaActivity.class), "王大二", true);
        shows(list, "王大二");
        // Ticking default on the second address moves it to the top with the "默认" mark, and the
        // first address loses its mark.
        assertEquals(Arrays.asList("王大二", "13700000002", "浙江省杭州市西湖区", "默认", "王小二", "13700000002", "浙江省杭州市西湖区"),
                texts(list.findViewById(R.id.recyclerview)));
    }

    @Test
    public void editAndDeleteAnAddress() {
        ControllAddressActivity list = addresses("13800000001");
        shows(list, "小美妈妈");
        // Each list row has its own edit icon, so the row holding the name is found first and its
        // icon is clicked.
        click(row(root(list), "小美妈妈").findViewById(R.id.iv_edit));
        AddAddreaaActivity form = follow(list, AddAddreaaActivity.class);
        // The form opens in edit mode, with its title and every field filled from the chosen
        // address.
        assertTrue(texts(form).containsAll(Arrays.asList("编辑收货地址", "小美妈妈", "13900000011", "上海市上海市浦东新区", "世纪大道 88 号")));
        ((EditText) form.findViewById(R.id.et_user_name)).setText("小美爸爸");
        click(form.findViewById(R.id.tv_save));
        waitFor("saved", form::isFinishing);
        Shop.back(list);
        shows(list, "小美爸爸");

        click(row(root(list), "小美爸爸").findViewById(R.id.iv_ljt));
        // Deleting asks for confirmation in a dialog; only "确定" removes the row.
        tap(dialogView(list), "确定");
        waitFor("deleted", () -> !texts(list).contains("小美爸爸"));
        // After the deletion, only the account's other address remains, and it keeps its default
        // mark.
        assertEquals(Arrays.asList("小美", "13800000001", "广东省广州市天河区", "默认"), texts(list.findViewById(R.id.recyclerview)));
    }

    @Test
    public void checkoutUsesTheAddressPickedFromTheList() {
        MainActivity main = Shop.main("13800000001", "购物车");
        ConfirmOrderActivity confirm = Shop.checkoutCart(main);
        // Tapping the consignee line on the confirmation page opens the address list for picking.
        tap(root(confirm), "收货人：小美");
        ControllAddressActivity list = follow(confirm, ControllAddressActivity.class);
        shows(list, "小美妈妈");
        click(row(root(list), "小美妈妈"));
        // Clicking a row only sets the list's result, and returnResult hands it back to the
        // confirmation page, which then shows the picked consignee and region.
        Shop.returnResult(confirm, list);
        shows(confirm, "收货人：小美妈妈");
        assertTrue(texts(confirm).contains("上海市上海市浦东新区"));
    }
}

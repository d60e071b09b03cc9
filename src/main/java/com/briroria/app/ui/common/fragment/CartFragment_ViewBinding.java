/*
 * Binds CartFragment's view fields: the constructor finds each view by id under the source view,
 * checks its type and assigns it to the fragment. unbind then sets every one of those fields back
 * to null. A second unbind throws, because the stored target is cleared on the first call.
 */
package com.briroria.app.ui.common.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; a null value here marks the bindings as already cleared.
     */
    private CartFragment target;

    public CartFragment_ViewBinding(CartFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has a different type, and
        // the quoted field name goes into its error message. The title id comes from the imkit R
        // class, as in the fragment's annotation.
        target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_bianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tv_bianji'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_botom_layout = Utils.findRequiredViewAsType(source, R.id.ll_botom_layout, "field 'll_botom_layout'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tv_yun_fei, "field 'tvYunFei'", TextView.class);
        target.tvJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
        target.rl_heji_layout = Utils.findRequiredViewAsType(source, R.id.rl_heji_layout, "field 'rl_heji_layout'", RelativeLayout.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        // Guards against unbinding twice; the target is cleared before the fields, so a repeated
        // call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the views stops the fragment holding on to its old view tree after unbinding.
        target.tvTitle = null;
        target.tv_bianji = null;
        target.recyclerView = null;
        target.ll_botom_layout = null;
        target.smartRefreshLayout = null;
        target.cbSelectAll = null;
        target.tvTotalTitle = null;
        target.tvTotalMoney = null;
        target.tvYunFei = null;
        target.tvJiesuan = null;
        target.rl_heji_layout = null;
        target.tv_delete = null;
    }
}

/*
 * Binds one saved address per row: name, mobile, and the province, city and country names joined
 * with no separator. The default badge shows only when address_isdef is 1. Taps on the edit and
 * iv_ljt icons go to the adapter's child-click listener.
 */
package com.briroria.app.ui.cart.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.AddressListBean;

import java.util.List;

public class ControllerAddressAdapter extends BaseQuickAdapter<AddressListBean,BaseViewHolder> {
    public ControllerAddressAdapter(int layoutResId, @Nullable List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        helper.setText(R.id.tv_user_name,item.getAddress_username());
        helper.setText(R.id.tv_moblie,item.getAddress_mobile());
        helper.setText(R.id.tv_address,item.getProvince_name()+item.getCity_name()+item.getCountry_name());
        // setGone takes a visibility flag here, so the badge is visible for 1 and gone for any
        // other value.
        helper.setGone(R.id.tv_default, item.getAddress_isdef()==1);

        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_ljt);

    }
}

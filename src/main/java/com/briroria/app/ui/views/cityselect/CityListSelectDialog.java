/*
 * Shows a dialog listing cities fetched from the server, with row 0 reserved for the device's
 * located city, and passes a tapped city to a registered listener. onCreate starts location
 * tracking, and convertView builds the list, the side letter bar and the server request. The two
 * asynchronous paths share adapterData and locatedCity, so the located city reaches row 0
 * whichever one finishes first. A failed fix is retried on retryHandler until onDestroy clears
 * pending retries and stops location.
 */
package com.briroria.app.ui.views.cityselect;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.bean.CityListBean;
import com.briroria.app.bean.MyCityBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.location.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListSelectDialog extends BaseNiceDialog {
    private CityListShowAdapter adapter;
    private List<MyCityBean> adapterData;
    private String type;
    private LocationUtil locationUtil;
    /**
     * Null until the first successful fix; holds it so initData can put it at index 0 instead of
     * the placeholder.
     */
    private MyCityBean locatedCity;
    /**
     * Used only for scheduling location retries, so onDestroy can cancel all of them at once.
     */
    private Handler retryHandler;

    public interface OnCityItemClickListener {
        void onClick(MyCityBean cityName);
    }

    OnCityItemClickListener onCityItemClickListener;

    /**
     * The type value goes into the arguments Bundle under the key "type".
     */
    public static CityListSelectDialog newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        CityListSelectDialog cityListDialog = new CityListSelectDialog();
        cityListDialog.setArguments(bundle);
        return cityListDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationUtil = LocationUtil.getInstance();
        retryHandler = new Handler();
        AMapLocationClientOption signInOption = locationUtil.getSignInOption();
        locationUtil.init(getContext(), signInOption, new LocationUtil.OnLocationListener() {
            @Override
            public void onLocation(int type, AMapLocation aMapLocation) {
                // Only callbacks with type 1 are handled; any other type is ignored.
                if (type == 1) {
                    // On success the placeholder at index 0 is replaced with the located city.
                    // If the fix arrives before initData has filled adapterData, the located city
                    // is kept and placed at index 0 when the list loads.
                    if (aMapLocation.getErrorCode() == 0) {
                        // Uses the same initial, id, depict and first flag as the placeholder in
                        // initData, so the letter index built for position 0 still matches after
                        // the swap.
                        MyCityBean bean = new MyCityBean();
                        bean.setCity_name(aMapLocation.getCity());
                        bean.setFirst(true);
                        bean.setCity_initial("定位");
                        bean.setCity_id(1);
                        bean.setCity_depict("dingwei");
                        locatedCity = bean;
                        if (adapterData != null) {
                            // Safe to index 0 because initData always adds the placeholder or
                            // located city before any group cities.
                            adapterData.set(0, bean);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // On any error code, location is retried every 2 seconds with no upper
                        // limit until it succeeds. The Handler is bound to the looper of the
                        // thread that ran onCreate.
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                locationUtil.startLocation();
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Must follow init, which installs the listener above.
        locationUtil.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (retryHandler != null) {
            // A null token removes every pending retry Runnable, so startLocation is not called
            // after the dialog is destroyed.
            retryHandler.removeCallbacksAndMessages(null);
        }
        if (locationUtil != null) {
            locationUtil.stopLocation();
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Order matters: initView creates the adapter that initData and initListener both use.
        initView(holder);
        initData();
        initListener();
    }

    private void initView(ViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        final TextView letterOverlay = holder.getView(R.id.tv_letter_overlay);
        SideLetterBar sideLetterBar = holder.getView(R.id.side_letter_bar);
        sideLetterBar.setOverlay(letterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition returns -1 for letters with no group, and also before the list
                // loads; scrollToPosition ignores -1.
                int position = adapter.getLetterPosition(letter);
                adapter.scrollToPosition(recyclerView, position);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CityListShowAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_CITY_LIST, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only errorCode 200 counts as success; any other code shows the server's
                    // errorMsg as a toast.
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        // result holds a JSON array of groups, each carrying its own list of
                        // cities.
                        List<CityListBean> data = new Gson().fromJson(result, new TypeToken<List<CityListBean>>() {
                        }.getType());
                        adapterData = new ArrayList<MyCityBean>();


                        MyCityBean bean = new MyCityBean();
                        bean.setFirst(true);
                        bean.setCity_name("定位");
                        bean.setCity_initial("定位");
                        bean.setCity_id(1);
                        bean.setCity_depict("dingwei");
                        // The located city is used if a fix already arrived; otherwise the "定位"
                        // placeholder holds row 0 until onLocation replaces it.
                        adapterData.add(locatedCity != null ? locatedCity : bean);

                        // Groups are flattened in order, and each group's first city is flagged so
                        // the adapter shows its header and indexes it. Example: groups [a1, a2]
                        // and [b1] give [location, a1*, a2, b1*], and the letter map points a1's
                        // initial to 1 and b1's to 3.
                        for (CityListBean city : data) {
                            List<CityListBean.ListBean> list = city.getList();
                            for (int j = 0; j < list.size(); j++) {
                                MyCityBean cityBean = new MyCityBean();
                                CityListBean.ListBean listBean = list.get(j);
                                if (j == 0) {
                                    cityBean.setFirst(true);
                                } else {
                                    cityBean.setFirst(false);
                                }
                                cityBean.setCity_id(listBean.getCity_id());
                                cityBean.setId(listBean.getId());
                                cityBean.setCity_name(listBean.getCity_name());
                                cityBean.setCity_initial(listBean.getCity_initial());
                                cityBean.setCity_depict(listBean.getCity_depict());
                                cityBean.setCity_tuijian(listBean.getCity_tuijian());
                                adapterData.add(cityBean);
                            }
                        }
                        // setData rebuilds the letter index from the first flags set above.
                        adapter.setData(adapterData);
                    } else {
                        Toast.makeText(getContext(), jsonObject.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the list stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private void initListener() {
        // The listener field is read at click time, so setOnCityItemClickListener may be called
        // before or after the dialog is shown.
        adapter.setOnItemClickListener(new CityListShowAdapter.OnItemClickListener() {
            @Override
            public void onClick(MyCityBean cityName) {
                if (onCityItemClickListener != null) {
                    onCityItemClickListener.onClick(cityName);
                }
            }
        });
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.layout_city_list_select_layout;
    }
}

/*
 * An activity that requests the cart list from the server with the parameter code=1003, parses the
 * JSON reply and shows the groups in a RecyclerView through MyAdapter. initView must give the
 * RecyclerView its layout manager before the request callback sets the adapter. On success the
 * result array is parsed with Gson, and the first group is padded with repeated entries. Any other
 * errorCode is shown as a toast. ChildAdapter holds the same kind of inner list and fills a title
 * view for each child entry.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.CartListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen with one vertical list of cart groups; all of its data comes from the single request
 * made in initData.
 */
public class DemoCoordinatorLayout extends MyBaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    List<CartListBean> listParent;
    List<List<CartListBean.ListBean>> listChild;

    @Override
    public int getLayoutId() {
        return R.layout.demo_collapsing_toolbar_layout;
    }

    @Override
    public void initView() {
        // A LinearLayoutManager with no orientation argument gives a vertical list; without a
        // layout manager a RecyclerView lays out no items.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("code", "1003");
        // The activity's lifecycle is passed to the request factory; the only request parameter is
        // the code entry in the map.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_CART_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // getInt throws JSONException when errorCode is missing or not numeric, so a
                    // malformed body ends in the catch below and no adapter is set.
                    int errorCode = obj.getInt("errorCode");
                    // Success is judged by the errorCode field inside the body, not by any
                    // transport status.
                    if (200 == errorCode) {
                        //请求成功
                        String string = obj.getString("result");
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<CartListBean>, so Gson builds CartListBean elements instead of
                        // generic maps.
                        List<CartListBean> listBeans = mGson.fromJson(string, new TypeToken<List<CartListBean>>() {
                        }.getType());

                        // The first group and its first child are read only when both exist; an
                        // empty result array or an empty child list skips the duplication below.
                        if (!listBeans.isEmpty() && listBeans.get(0).getList() != null
                                && !listBeans.get(0).getList().isEmpty()) {
                            CartListBean bean = listBeans.get(0);
                            List<CartListBean.ListBean> list = bean.getList();
                            CartListBean.ListBean listBean = list.get(0);
                            // Each pass adds the same ListBean reference, so the list from
                            // getList() grows by exactly ten entries that all point at its first
                            // child.
                            for (int i = 0; i < 10; i++) {
                                list.add(listBean);
                            }
                            // These six appends add the same group object, not copies. For
                            // example, 2 groups whose first holds 3 children become 8 groups, and
                            // that child list holds 13 entries.
                            listBeans.add(bean);
                            listBeans.add(bean);
                            listBeans.add(bean);
                            listBeans.add(bean);
                            listBeans.add(bean);
                            listBeans.add(bean);
                        }
                        // The adapter is built only after the padding, so its item count includes
                        // the added groups.
                        MyAdapter myAdapter = new MyAdapter(DemoCoordinatorLayout.this, listBeans);
                        recyclerview.setAdapter(myAdapter);
                    } else {
                        String errorMsg = obj.getString("errorMsg");
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null to Toast.
                        Toast.makeText(DemoCoordinatorLayout.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View view) {

    }

    /****
     * 外层的adapter
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * The rows shown by this adapter; a null list gives zero items.
         */
        List<CartListBean> groupData;
        Context context;

        public MyAdapter(Context context, List<CartListBean> groupData) {
            this.groupData = groupData;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself, while parent
            // still supplies the layout params for the row's root.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_list, parent, false));
        }

        @Override
        public int getItemCount() {
            return groupData == null ? 0 : groupData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        /**
         * Looks up tv_test once when the holder is created, so a recycled row does not search its
         * view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_test);
            }
        }
    }

    /****
     * 内层的adapter
     */
    class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {
        /**
         * The child entries for one group; a null list gives zero rows.
         */
        List<CartListBean.ListBean> childData;
        Context context;

        public ChildAdapter(Context context, List<CartListBean.ListBean> childData) {
            this.childData = childData;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_child_list, parent, false));
        }

        @Override
        public int getItemCount() {
            return childData == null ? 0 : childData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // position is always below getItemCount, so get(position) stays in range of childData.
            holder.tv_child.setText(childData.get(position).getProduct_title());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_child;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_child = (TextView) itemView.findViewById(R.id.tv_child);
            }

        }
    }

    /**
     * Starts this screen with no extras; all of its data is fetched in initData.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, DemoCoordinatorLayout.class));
    }
}

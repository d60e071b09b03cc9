/*
 * A search screen that first shows a grid of suggested keywords, then a results list split into a
 * product section and a shop section. Pressing Enter sends a paged query. The response fills both
 * sections and adds or removes title rows in one shared list of delegate adapters. Pull to refresh
 * and load more repeat the last submitted query. The key handler, the refresh listener and the
 * response callback share page, loadMore, str and that adapter list. initListener attaches to the
 * tag adapter, so it works only after initView has built it.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.bean.SearchTag;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.adapter.MeitiTitleAdapter;
import com.briroria.app.ui.home.adapter.SearchProductAdapter;
import com.briroria.app.ui.home.adapter.SearchStoreAdapter;
import com.briroria.app.utils.SoftKeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_tag_layout)
    LinearLayout llTagLayout;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent with each query. It goes back to 1 for a new search or a refresh,
     * and rises by one only when a page comes back full.
     */
    int page = 1;
    /**
     * The last query actually sent. The title row callbacks read it to open the full product or
     * shop list for that query.
     */
    public String searchContent = "";
    private MyAdapter adapter;
    /**
     * The list object the tag adapter holds. It is cleared and refilled in place, so the adapter
     * sees every change.
     */
    private List<SearchTag> adapterData;
    private String type;

    /**
     * Title row for the product section. Null means the row is not in the adapters list right now.
     */
    private MeitiTitleAdapter titleAdapter;
    /**
     * Title row for the shop section, with the same null rule as titleAdapter.
     */
    private MeitiTitleAdapter titleAdapter2;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads titleLayout below the status bar and switches the status bar to dark icons.
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // Four keyword tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(gridLayoutManager);

        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_search_tags, adapterData);
        recyclerview.setAdapter(adapter);

        type = getIntent().getStringExtra("type");
        // 搜索
        initRecyclerView();
        // Load more keeps the current page and appends to the lists. Refresh restarts at page 1
        // and replaces them. Both use str, the last query submitted with Enter, not whatever the
        // field holds now.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore = true;
                goToSearch(str, "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMore = false;
                page = 1;
                goToSearch(str, "");
            }
        });
    }

    /**
     * Lets each delegate adapter lay out its own section inside one RecyclerView.
     */
    private VirtualLayoutManager layoutManager;

    private void initRecyclerView() {
        // The manager has to exist before initLayoutAdapters, because the DelegateAdapter is built
        // on it.
        layoutManager = new VirtualLayoutManager(this);
        searchRecycler.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }
    private SearchProductAdapter adapter_product;
    private SearchStoreAdapter adapter_store;
    private List<ProductBean> adapterData_product;
    private List<StoreListBean> adapterData_store;
    private DelegateAdapter delegateAdapter;
    /**
     * Tells the response callback whether to append the new page (true) or replace the lists
     * (false).
     */
    private boolean loadMore;
    private void initLayoutAdapters() {
        adapterData_product = new ArrayList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The product section is laid out with a linear helper. The shop adapter is given no
        // helper here.
        adapter_product = new SearchProductAdapter(linearLayoutHelper,this,adapterData_product);

        adapterData_store = new ArrayList<>();
        adapter_store = new SearchStoreAdapter(this, adapterData_store);
        // The adapters list starts as [products, shops]. Title rows are later inserted by index
        // ahead of these two, so this order fixes the section order.
        adapters.add(adapter_product);
        adapters.add(adapter_store);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        searchRecycler.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        // Only the keyword tags are loaded at start. Results wait for the first Enter.
        getTag();
    }

    /**
     * Sends a GET with no parameters. When errorCode is 200, the result array replaces the tag
     * list. Any other code shows errorMsg as a toast. A response that is not valid JSON is only
     * logged.
     */
    private void getTag() {
        HashMap<String, String> params = new HashMap<>();
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SEARCH_TAGS, params, new IRequestCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        // The anonymous TypeToken subclass keeps List<SearchTag> at run time, so
                        // Gson builds SearchTag objects instead of generic maps.
                        Type listType = new TypeToken<List<SearchTag>>() {
                        }.getType();
                        List<SearchTag> stringList = mGson.fromJson(result, listType);
                        adapterData.clear();
                        adapterData.addAll(stringList);
                        adapter.notifyDataSetChanged();
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(SearchActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);

        // Tapping a tag copies its keyword into the field. That switches to the results area
        // through afterTextChanged, but no search runs until Enter is pressed.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchTag searchTag = adapterData.get(position);
                etSearch.setText(searchTag.getKeyword_name());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field brings back the tag grid and empties both result lists, so old
                // results do not appear when the list is shown again. The null checks cover text
                // changes that come before initLayoutAdapters has built the lists.
                if (TextUtils.isEmpty(editable.toString())) {
                    llTagLayout.setVisibility(View.VISIBLE);
                    searchRecycler.setVisibility(View.GONE);
                    if (adapterData_product != null)
                        adapterData_product.clear();
                    if (adapterData_store != null)
                        adapterData_store.clear();
                    if (adapter_store != null)
                        adapter_store.notifyDataSetChanged();
                    if (adapter_product != null)
                        adapter_product.notifyDataSetChanged();
                } else {
                    llTagLayout.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matches only the ENTER press, so a single key press starts the search once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏键盘
                    SoftKeyboardUtils.hideSoftKeyboard(SearchActivity.this);
                    // 搜索
                    str = etSearch.getText().toString().trim();

                    // Trimming turns input made only of spaces into an empty string, and empty
                    // input starts no search.
                    if (!TextUtils.isEmpty(str)) {
                        page = 1;
                        loadMore = false;
                        // Turns load more back on, since a short page from an earlier search may
                        // have switched it off.
                        smartRefreshLayout.setEnableLoadMore(true);
                        goToSearch(str, "");
                    }
                }
                // Returning false lets the key event go on to the field's normal handling.
                return false;
            }
        });
    }

    /**
     * Returns the last query sent, or an empty string before any search.
     */
    public String getSearchContent() {
        return searchContent;
    }

    /**
     * Set when the field is declared, so the list already exists when initView calls
     * initLayoutAdapters.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * The last trimmed query submitted with Enter. Refresh and load more reuse it.
     */
    private String str = "";

    /**
     * Records the query, then requests one page with keysearch and page. The callback fills the
     * store and product lists, keeps the title rows in step with which sections have items, hands
     * the adapter list to the delegate, and finally closes any refresh or load more animation
     * still running.
     */
    private void goToSearch(String content, String productId) {
        this.searchContent = content;
        Map<String, String> map = new HashMap<>();
        map.put("keysearch", content);
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_SEARCH_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        JSONObject resultData = new JSONObject(result);
                        String products = resultData.getString("product");
                        String stores = resultData.getString("shop");
                        // With neither section present, the user is told there is nothing to show
                        // and paging stops. On a new search the lists are still cleared below.
                        if (TextUtils.isEmpty(products) && TextUtils.isEmpty(stores)) {
                            Toast.makeText(SearchActivity.this, "暂无搜索内容", Toast.LENGTH_SHORT).show();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        // A fresh search or a refresh replaces the old results. Load more keeps
                        // them and appends.
                        if (loadMore == false) {
                            if (adapterData_store != null && adapterData_store.size() > 0) {
                                adapterData_store.clear();
                            }
                            if (adapterData_product != null){
                                adapterData_product.clear();
                            }
                        }
                        // Worked once from the page that was just requested, before either section
                        // can change page.
                        int nextPage = page + 1;
                        if (!TextUtils.isEmpty(stores)) {
                            Type listType = new TypeToken<List<StoreListBean>>() {
                            }.getType();
                            List<StoreListBean> stringList = mGson.fromJson(stores, listType);
                            if (stringList != null && stringList.size() > 0) {
                                adapterData_store.addAll(stringList);
                                // A page of exactly 10 is taken as full, so more may follow; fewer
                                // stops paging. Products and shops each test this on their own, but
                                // both set the same next page, so page rises by at most 1.
                                if (stringList.size() == 10) {
                                    page = nextPage;
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                        // Notified even when no shops came back, so a cleared list redraws as
                        // empty.
                        adapter_store.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(products)) {
                            Type listType = new TypeToken<List<ProductBean>>() {
                            }.getType();
                            List<ProductBean> stringList = mGson.fromJson(products, listType);
                            adapterData_product.addAll(stringList);
                            // For example, 10 products on page 1 move page to 2 and leave load
                            // more on. 7 products switch load more off and leave page at 1.
                            if (stringList.size() == 10) {
                                page = nextPage;
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter_product.notifyDataSetChanged();

                        // A title row is dropped when its list is empty, so it never sits over an
                        // empty section.
                        if (adapter_product.getItemCount() == 0 && titleAdapter != null) {
                            adapters.remove(titleAdapter);
                            titleAdapter = null;
                        }
                        if (adapter_store.getItemCount() == 0 && titleAdapter2 != null) {
                            adapters.remove(titleAdapter2);
                            titleAdapter2 = null;
                        }

                        // The product title is added just ahead of the product list whenever
                        // products appear without one.
                        if (adapter_product.getItemCount() != 0 && titleAdapter == null) {
                            // Tapping the product title opens the full product list for
                            // searchContent. Returning null satisfies the Function0<Unit>
                            // signature from Java.
                            titleAdapter = new MeitiTitleAdapter("商品", new Function0<Unit>() {
                                @Override
                                public Unit invoke() {

                                    SearchProductListActivity.actionActivity(SearchActivity.this,searchContent);
                                    return null;
                                }
                            });
                            // indexOf gives the product list's current slot. Inserting there
                            // pushes the list down one place, so the title sits directly above it.
                            adapters.add(adapters.indexOf(adapter_product), titleAdapter);
                        }

                        // With shops only, the shop title goes just ahead of the shop list.
                        if (adapter_store.getItemCount() != 0 && adapter_product.getItemCount() == 0 && titleAdapter2 == null) {
                            titleAdapter2 = new MeitiTitleAdapter("店铺", new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    SearchStoretListActivity.actionActivity(SearchActivity.this,searchContent);
                                    return null;
                                }
                            });
                            adapters.add(adapters.indexOf(adapter_store), titleAdapter2);
                        }

                        // With both kinds, the order is [product title, products, shop title,
                        // shops]; the shop title goes just ahead of the shop list. Only one of
                        // these two branches can run, since each needs titleAdapter2 to be null.
                        if (adapter_store.getItemCount() != 0 && adapter_product.getItemCount() != 0 && titleAdapter2 == null) {
                            titleAdapter2 = new MeitiTitleAdapter("店铺", new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    SearchStoretListActivity.actionActivity(SearchActivity.this,searchContent);
                                    return null;
                                }
                            });
                            adapters.add(adapters.indexOf(adapter_store), titleAdapter2);
                        }

                        // Pushes the current adapter list, including any new title rows, into the
                        // delegate before the redraw. A row's view type follows its adapter's place
                        // in that list, so the list is set again to drop rows kept for old places.
                        delegateAdapter.setAdapters(adapters);
                        searchRecycler.setAdapter(delegateAdapter);
                        delegateAdapter.notifyDataSetChanged();
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(SearchActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Ends only the gesture that is actually open. A search started with Enter leaves
                // neither header nor footer open, so neither finish call runs.
                if (smartRefreshLayout.getState().isHeader && smartRefreshLayout.getState().isOpening) {
                    smartRefreshLayout.finishRefresh();
                }
                if (smartRefreshLayout.getState().isFooter && smartRefreshLayout.getState().isOpening) {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The same check on a network failure, so a pull gesture does not keep spinning.
                if (smartRefreshLayout.getState().isHeader && smartRefreshLayout.getState().isOpening) {
                    smartRefreshLayout.finishRefresh();
                }
                if (smartRefreshLayout.getState().isFooter && smartRefreshLayout.getState().isOpening) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void processClick(View v) {
        // The back button and the right button behave the same way: hide the keyboard if it is
        // showing, then close the screen.
        switch (v.getId()) {
            case R.id.title_bar_back:
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.hideSoftKeyboard(this);
                }
                finish();
                break;
            case R.id.title_bar_right:
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.hideSoftKeyboard(this);
                }
                finish();
                break;
        }
    }

    /**
     * Renders each suggested keyword into the tv_tag text view of one grid cell.
     */
    public class MyAdapter extends BaseQuickAdapter<SearchTag, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<SearchTag> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchTag item) {
            helper.setText(R.id.tv_tag, item.getKeyword_name());
        }
    }

    /**
     * Opens the search screen with the given value as the "type" extra, which initView reads into
     * the type field.
     */
    public static void actionActivity(Context context, String type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_layout;
    }
}

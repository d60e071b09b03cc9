/*
 * Builds the 拍拍赚 home screen from three independent GET requests: a three-column grid of big
 * categories, a horizontal row of super prizes, and a tabbed ViewPager with one PaiPaiFragment per
 * small category. initView creates the adapters and their backing lists, and initListener attaches
 * click handlers to those adapters, so it relies on initView having run first. Each response is
 * checked for errorCode 200 and its "result" array is parsed with Gson. Grid and row data are
 * refilled in place in the lists the adapters hold, while the tabs and pages are rebuilt from new
 * lists. Taps open PaiPaiTaskActivity or PaiPaiProductDetailActivity with values taken from the
 * tapped item.
 */
package com.briroria.app.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.PaiPaiBigLeavel;
import com.briroria.app.bean.PaiPaiSmallLeavel;
import com.briroria.app.bean.SuperPrizeBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.common.adapter.PaiPaiSuperPrizeAdapter;
import com.briroria.app.ui.common.adapter.PaiPaiTopAdapter;
import com.briroria.app.ui.common.fragment.PaiPaiFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍拍赚主页
 *
 */

public class PaiPaiZhuanActivity extends MyBaseActivity {

  @BindView(R.id.title_bar_back)
  RelativeLayout titleBarBack;
  @BindView(R.id.title_bar_title)
  TextView titleBarTitle;
  @BindView(R.id.titlebar_right_text)
  TextView titlebarRightText;
  @BindView(R.id.title_bar_right)
  RelativeLayout titleBarRight;
  @BindView(R.id.title_bar_layout)
  LinearLayout titleLayout;
  @BindView(R.id.recycler_big_leavel)
  RecyclerView recyclerBigLeavel;
  @BindView(R.id.recyclerview_super)
  RecyclerView recyclerviewSuper;
  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  /**
   * The super prize adapter keeps this same list instance, so responses must clear and refill it
   * rather than assign a new list.
   */
  private List<SuperPrizeBean> adapterData_super;

  @Override
  public int getLayoutId() {
    return R.layout.activity_paipai_zhuan_layout;
  }

  private PaiPaiTopAdapter adapter_top;
  private List<PaiPaiBigLeavel> adapterData_top;
  private PaiPaiSuperPrizeAdapter adapter_super_prize;
  private FragmentVpAdapter mVpAdapter;
  /**
   * mFragments and mTitles run in parallel, so entry i of one matches entry i of the other, and
   * both are replaced on every small-category response.
   */
  private List<Fragment> mFragments;
  private List<String> mTitles;

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    // ImmersionBar adjusts the title bar layout so it is not covered by the status bar and uses
    // dark status bar icons.
    ImmersionBar.with(this)
        .titleBar(titleLayout)
        .statusBarDarkFont(true).init();
  }

  @Override
  public void initView() {
    titleBarTitle.setText("拍拍赚");
    // The right-hand title text shows the message drawable as its background instead of text.
    titlebarRightText.setBackgroundResource(R.drawable.message);
    initRecyclerView();
  }

  private void initRecyclerView() {
    adapterData_top = new ArrayList<>();
    adapter_top = new PaiPaiTopAdapter(R.layout.item_pai_pai_big_leavel, adapterData_top);
    // Big categories are laid out three per row, so six items fill two rows.
    recyclerBigLeavel.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerBigLeavel.setAdapter(adapter_top);

    adapterData_super = new ArrayList<>();
    adapter_super_prize = new PaiPaiSuperPrizeAdapter(R.layout.item_super_prize_item, adapterData_super);
    // Spacing for the prize row: the first item gets 10dp on its left, every other item 0, the
    // last item 8dp on its right and the rest 10dp. With three items this gives left/right pairs
    // of 10/10, 0/10 and 0/8.
    recyclerviewSuper.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The item count is read at layout time, so after a refill the 8dp end margin moves to the
        // new last item.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        outRect.left = (childAdapterPosition == 0) ? UIUtil.dip2px(getApplicationContext(), 10) : 0;
        outRect.right = (childAdapterPosition == adapter_super_prize.getItemCount() - 1 ?
            UIUtil.dip2px(getApplicationContext(), 8) : UIUtil.dip2px(getApplicationContext(), 10));//设置右边间距
      }
    });
    recyclerviewSuper.setAdapter(adapter_super_prize);
  }

  @Override
  public void initData() {
    // The three requests update separate fields and views, so their responses may arrive in any
    // order.
    getBigLeavel();
    getSuperPrize();
    getSmallLeavel();
  }

  private void getSuperPrize() {
    RequestFactory.getRequestManager(getLifecycle()).get(API.GET_PAI_PAI_SUPER_PRIZE, new IRequestCallback() {
      @Override
      public void onSuccess(String s) {
        try {
          JSONObject json = new JSONObject(s);
          // A body that is not JSON, or lacks a numeric errorCode, throws JSONException, which is
          // only logged below and leaves the row unchanged.
          int code = json.getInt("errorCode");
          if (200 == code) {
            // getString turns the JSON array into its text, and Gson then parses that text into
            // the typed list.
            String result = json.getString("result");
            List<SuperPrizeBean> superPrizeBeans = mGson.fromJson(result, new TypeToken<List<SuperPrizeBean>>() {
            }.getType());
            if (adapterData_super != null) {
              adapterData_super.clear();
            }
            // If the result is the JSON literal null, Gson returns null here and the row is left
            // empty.
            if (superPrizeBeans != null) adapterData_super.addAll(superPrizeBeans);
            // A full refresh also reruns the item decoration, so the first and last margins follow
            // the new data.
            adapter_super_prize.notifyDataSetChanged();

          } else {
            // The "" + turns the message into a String. If errorMsg is missing, getString throws
            // before the toast appears, and the exception is only logged.
            Toast.makeText(PaiPaiZhuanActivity.this, "" + json.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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

  private void getBigLeavel() {
    RequestFactory.getRequestManager(getLifecycle()).get(API.GET_PAI_PAI_BIG_LEAVEL, new IRequestCallback() {
      @Override
      public void onSuccess(String s) {
        try {
          JSONObject json = new JSONObject(s);
          int code = json.getInt("errorCode");
          if (200 == code) {
            String result = json.getString("result");
            List<PaiPaiBigLeavel> paiPaiBigLeavels = mGson.fromJson(result, new TypeToken<List<PaiPaiBigLeavel>>() {
            }.getType());
            if (adapterData_top != null) {
              adapterData_top.clear();
            }
            // The grid clicks read from this list by position, so it must stay in the same order
            // as the adapter. A JSON literal null result leaves the grid empty.
            if (paiPaiBigLeavels != null) adapterData_top.addAll(paiPaiBigLeavels);
            adapter_top.notifyDataSetChanged();
          } else {
            Toast.makeText(PaiPaiZhuanActivity.this, "" + json.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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

  private List<PaiPaiSmallLeavel> smallLeavels;

  private void getSmallLeavel() {
    RequestFactory.getRequestManager(getLifecycle()).get(API.GET_PAI_PAI_SMALL_CLASS, new IRequestCallback() {
      @Override
      public void onSuccess(String s) {
        try {
          JSONObject json = new JSONObject(s);
          int code = json.getInt("errorCode");
          if (200 == code) {
            String result = json.getString("result");
            // The parsed list is also kept in the smallLeavels field. A JSON null result becomes
            // an empty list before initFragment, which calls size() on it.
            smallLeavels = mGson.fromJson(result, new TypeToken<List<PaiPaiSmallLeavel>>() {
            }.getType());
            // An empty list still runs initFragment, which leaves a ViewPager with no pages and an
            // indicator with no titles.
            initFragment(smallLeavels != null ? smallLeavels : new ArrayList<PaiPaiSmallLeavel>());
          } else {
            Toast.makeText(PaiPaiZhuanActivity.this, "" + json.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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

  /**
   * 初始化指示器
   */
  private void initIndicator() {
    magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode off lets each title keep its own width and scroll sideways instead of splitting
    // the bar width equally.
    commonNavigator.setAdjustMode(false);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // mTitles is null until the first small-category response builds it, so the count is 0
        // then.
        return mTitles == null ? 0 : mTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
        simplePagerTitleView.setContentView(R.layout.item_common_title_layout);
        // Only the first tab gets a 10dp left margin, and later tabs sit flush against their
        // neighbours.
        final CardView cardView = (CardView) simplePagerTitleView.findViewById(R.id.cardView);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        layoutParams.leftMargin = index == 0 ? UIUtil.dip2px(PaiPaiZhuanActivity.this, 10) : 0;
        final TextView tv_title = (TextView) simplePagerTitleView.findViewById(R.id.tv_title);
        tv_title.setText(mTitles.get(index));
        // Selection is shown only by colours: white text on a main_color_red card when selected,
        // txt_333333 text on a white card when not.
        simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
          @Override
          public void onSelected(int index, int totalCount) {
            tv_title.setTextColor(getResources().getColor(R.color.white));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.main_color_red));
          }

          @Override
          public void onDeselected(int index, int totalCount) {
            tv_title.setTextColor(getResources().getColor(R.color.txt_333333));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
          }

          @Override
          public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

          }

          @Override
          public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

          }
        });
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping a title switches the page. The ViewPagerHelper binding below then moves the
            // indicator's selection to match.
            mViewPager.setCurrentItem(index);
          }
        });


        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // With no indicator object, nothing is drawn under the titles, and the card colours alone
        // mark the current tab.
        return null;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(magicIndicator, mViewPager);
  }

  /**
   * 初始化fragment
   */
  private void initFragment(List<PaiPaiSmallLeavel> smallLeavels) {
    // Fresh lists are created on each call, so a repeated response replaces the adapter and
    // indicator wholesale instead of appending tabs.
    mFragments = new ArrayList<>();
    mTitles = new ArrayList<>();
    for (int i = 0; i < smallLeavels.size(); i++) {
      PaiPaiSmallLeavel paiPaiSmallLeavel = smallLeavels.get(i);
      mTitles.add(paiPaiSmallLeavel.getTasklist_title());
      // Each entry adds its title and a fragment carrying its tasklist id and task name at the
      // same index. For two entries, A and B, tab 0 shows A's title and opens A's page.
      mFragments.add(new PaiPaiFragment().setPassData(paiPaiSmallLeavel.getTasklist_id(), paiPaiSmallLeavel.getTask_name()));
    }
    mVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(), mTitles, mFragments);
    mViewPager.setAdapter(mVpAdapter);
    // The indicator is built after mTitles is filled, so its getCount and getTitleView read the
    // finished list.
    initIndicator();
  }

  @Override
  public void initListener() {
    titleBarBack.setOnClickListener(this);
    titleBarRight.setOnClickListener(this);
    adapter_top.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the list size, so a tap on a position the list no longer
        // holds is ignored.
        if (adapterData_top != null&&adapterData_top.size()>position) {
          PaiPaiBigLeavel paiPaiBigLeavel = adapterData_top.get(position);
          PaiPaiTaskActivity.actionActivity(PaiPaiZhuanActivity.this, paiPaiBigLeavel.getTask_id(),paiPaiBigLeavel.getTask_name());
        }
      }
    });
    adapter_super_prize.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The prize is read by position from the list the adapter displays, so the position
        // matches the tapped item.
        SuperPrizeBean bean = adapterData_super.get(position);

        String isprofit = bean.getProduct_lirun();
        int product_volume = bean.getProduct_volume();

        // 剩余库存数
        int pro_stock = bean.getProduct_stock();
        // The remaining stock is the stock minus the volume. For example, a stock of 50 with a
        // volume of 12 sends 38 to the detail screen, and a volume above the stock gives a
        // negative number.
        int remainG = pro_stock - product_volume;
        PaiPaiProductDetailActivity.actionActivity(PaiPaiZhuanActivity.this, bean.getProduct_id(), isprofit, remainG);
      }
    });
  }

  @Override
  public void processClick(View v) {
    // Only the back button's id has a case, and it closes this screen. Clicks from other
    // registered views do nothing here.
    switch (v.getId()) {
      case R.id.title_bar_back:
        finish();
        break;
    }
  }

  /**
   * Starts the screen with a plain intent. It takes no extras, because everything it shows comes
   * from its own requests.
   */
  public static void actionActivity(Activity activity){
    activity.startActivity(new Intent(activity,PaiPaiZhuanActivity.class));
  }
}

/*
 * Shows a product's HTML description in a WebView as the single row of a vlayout DelegateAdapter,
 * with the like text view shown or hidden beneath it. refreshData swaps the HTML and rebinds, and
 * each bind configures the WebView, loads the HTML and applies isShowLike to the label.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.interfaces.OnItemClickListener;

/**
 * 产品详情的 webAdapter
 */

public class ProductDetailWebAdapter extends DelegateAdapter.Adapter<ProductDetailWebAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context mContext;
    private String htmlCode;
    OnItemClickListener myItemClickListener;
    /**
     * False unless set through the four-argument constructor; decides whether the like label is
     * visible.
     */
    boolean isShowLike;

    public ProductDetailWebAdapter(LayoutHelper layoutHelper, Context mContext, String htmlCode) {
        this.layoutHelper = layoutHelper;
        this.mContext = mContext;
        this.htmlCode = htmlCode;
    }

    public ProductDetailWebAdapter(LayoutHelper layoutHelper, Context mContext, String htmlCode, boolean isShowLike) {
        this.layoutHelper = layoutHelper;
        this.mContext = mContext;
        this.htmlCode = htmlCode;
        this.isShowLike = isShowLike;
    }


    /**
     * Replaces the HTML and rebinds, which reloads the WebView with the new content.
     */
    public void refreshData(String htmlCode) {
        this.htmlCode = htmlCode;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_detail_web_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind turns on JavaScript and keeps link navigation inside this WebView. It then loads
     * the HTML with a script prepended that, once the page has loaded, sets every img to 100%
     * width and auto height so pictures fit the view width.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.webView.getSettings().setDefaultTextEncodingName("UTF -8");
        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps tapped links in this same
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        holder. webView.loadData(htmlCode,"text/html; charset=UTF-8", null);
        // 控制 图片在 正常范围
        holder.webView.loadDataWithBaseURL(null, "<script type='text/javascript'> " +
                "window.onload = function(){var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'}}</script>" +htmlCode, "text/html", "UTF-8", null);

        if(isShowLike){
            holder.like.setVisibility(View.VISIBLE);
        }else{
            holder.like.setVisibility(View.GONE);

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        WebView webView;
        TextView like;

        public ViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.web_view);
            like = itemView.findViewById(R.id.tv_you_like);

        }
    }

}

/*
 * Fixes the Banner library's generic view to HomeBannerItem items and an ImageNetAdapter and adds
 * nothing else. The three constructors pass straight to Banner, so the view can be built from
 * code, from XML, or from XML with a default style attribute.
 */
package com.briroria.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.briroria.app.bean.HomeBannerItem;
import com.briroria.app.ui.common.adapter.ImageNetAdapter;
import com.youth.banner.Banner;

/**
 * The home page banner (home_banner in header_home_view). HomeNewFragment reaches it through a
 * Kotlin synthetic property, whose type is the layout tag's class, so the tag needs a banner
 * whose item and adapter types are fixed: it sets an ImageNetAdapter and a click listener that
 * receives HomeBannerItems.
 */
public class HomeBanner extends Banner<HomeBannerItem, ImageNetAdapter> {

    public HomeBanner(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so the home_banner tag needs it.
     */
    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/* Stand-in for MagicIndicator 1.x IPagerIndicator (not served): the mark (e.g. a line) that the
   CommonNavigator draws over its titles and moves along with the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * This stub passes the title views themselves, where the library passes a PositionData list.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in page order, laid out in the same coordinates as the indicator. */
    void onPositionDataProvide(List<View> titleViews);
}

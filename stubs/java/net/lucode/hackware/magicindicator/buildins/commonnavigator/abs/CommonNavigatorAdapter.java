/* Stand-in for MagicIndicator 1.x CommonNavigatorAdapter (not served): supplies the
   CommonNavigator's titles and its indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * It has no notifyDataSetChanged, unlike the library's adapter.
 */
public abstract class CommonNavigatorAdapter {

    /** Number of titles (pages). */
    public abstract int getCount();

    /** The title for a page; must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator, a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}

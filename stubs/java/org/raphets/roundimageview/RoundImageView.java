/* Stand-in for raphets RoundImageView (not served): an ImageView with rounded corners, built on
   the served RoundedImageView (its riv_* XML attributes apply). */
package org.raphets.roundimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded-corner ImageView. Without a corner radius from the layout it rounds by 5dp.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getMaxCornerRadius() == 0) {
            setCornerRadius(5 * context.getResources().getDisplayMetrics().density);
        }
    }
}

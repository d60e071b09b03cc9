/* Stand-in for the R class of RongCloud IMKit 2.x (not served): the app names IMKit's resource ids
 * for views of its own layouts. A library's ids are the app's merged ids, so each one is the app's
 * id of the same name. */
package io.rong.imkit;

public final class R {
    public static final class id {
        public static final int tv_title = com.briroria.app.R.id.tv_title;
    }
}

/* Stand-in for Umeng share SDK SHARE_MEDIA (not served): the platforms the app shares to or signs in
 * with. */
package com.umeng.socialize.bean;

/**
 * Only five of the SDK's many platforms.
 */
public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE }

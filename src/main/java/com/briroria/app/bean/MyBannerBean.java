package com.briroria.app.bean;

/**
 * A banner advert of the live page (GET_LIVE_BANNER_IMAGE); same keys as the other adverts.
 */
public class MyBannerBean extends HomeImageResult.ListBean {
}

package com.briroria.app.bean;

/**
 * The advert image of the body-care page (GET_SCDZ_IMAGE); same keys as the other adverts.
 */
public class CommonIconBean extends HomeImageResult.ListBean {
}

/*
 * Response bean for the home page, with each part under its own JSON key. Any part is null when
 * its key is absent.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * The home page images (GET_INDEX_IMAGE): banners, the shade dialog advert, the three activity
 * images, hot messages and the floating invite image (yqbd). The adverts have the keys of
 * HomeBannerItem, the messages those of HomeHotMessageItem.
 */
public class HomeImageResult {

    private List<ListBean> list;
    private ShadeBean shade;
    private TiyanBean tiyan;
    private BipinBean bipin;
    private XinrenBean xinren;
    private List<ManageBean> manage;
    /**
     * Address of the floating invite image, held as a plain string rather than as an advert.
     */
    private String yqbd;

    public List<ListBean> getList() {
        return list;
    }

    public ShadeBean getShade() {
        return shade;
    }

    public TiyanBean getTiyan() {
        return tiyan;
    }

    public BipinBean getBipin() {
        return bipin;
    }

    public XinrenBean getXinren() {
        return xinren;
    }

    public List<ManageBean> getManage() {
        return manage;
    }

    public String getYqbd() {
        return yqbd;
    }

    /**
     * An advert (banner item), read through getters.
     */
    public static class ListBean extends HomeBannerItem {
        /**
         * Public field, set directly by parsing; the other advert fields come from HomeBannerItem
         * and are read through the getters below.
         */
        public String advert_content;

        public int getAdvert_id() {
            return advert_id;
        }

        public String getAdvert_img() {
            return advert_img;
        }

        public String getAdvert_title() {
            return advert_title;
        }

        public String getAdvert_url() {
            return advert_url;
        }

        public String getAdvert_class() {
            return advert_class;
        }

        public int getAdvert_type() {
            return advert_type;
        }
    }

    /**
     * ShadeBean, TiyanBean, BipinBean and XinrenBean add nothing to ListBean. Each is the type of
     * one single-advert key, so all four parse the same advert fields.
     */
    public static class ShadeBean extends ListBean {
    }

    public static class TiyanBean extends ListBean {
    }

    public static class BipinBean extends ListBean {
    }

    public static class XinrenBean extends ListBean {
    }

    /**
     * Hot message; new_id and new_title are inherited from HomeHotMessageItem and exposed here as
     * getters, with new_id a long.
     */
    public static class ManageBean extends HomeHotMessageItem {

        public long getNew_id() {
            return new_id;
        }

        public String getNew_title() {
            return new_title;
        }
    }
}

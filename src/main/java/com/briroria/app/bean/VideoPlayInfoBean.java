/*
 * Response bean for one short video: its counts, author, title and linked product, plus the nested
 * play data.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * A short video with its play addresses (GET_VIDEO_DETAIL); PlayInfo has the keys of the video
 * service, capitalised.
 */
public class VideoPlayInfoBean {

    /**
     * The capitalised field names match the keys exactly because parsing goes by field name;
     * renaming PlayInfo to playInfo would leave it null.
     */
    private PlayInfoBeanX PlayInfo;
    /**
     * The counts are ints and read 0 when their key is absent.
     */
    private int share_num;
    private int video_num;
    private int video_dzcount;
    private int plcount;
    private int video_userid;
    private String user_portrait;
    private String user_nickname;
    private String video_title;
    /**
     * product_id and product_cxmoney are strings, so they must be parsed before any arithmetic.
     */
    private String product_id;
    private String product_title;
    private String product_cxmoney;
    private String product_picture;

    public PlayInfoBeanX getPlayInfo() {
        return PlayInfo;
    }

    public int getShare_num() {
        return share_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getVideo_dzcount() {
        return video_dzcount;
    }

    public int getPlcount() {
        return plcount;
    }

    public int getVideo_userid() {
        return video_userid;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getProduct_cxmoney() {
        return product_cxmoney;
    }

    public String getProduct_picture() {
        return product_picture;
    }

    /**
     * The play address sits four levels down:
     * getPlayInfo().getPlayInfoList().getPlayInfo().get(0).getPlayURL(). Any level may be null and
     * the list may be empty, so each step needs a check.
     */
    public static class PlayInfoBeanX {
        private PlayInfoListBean PlayInfoList;

        public PlayInfoListBean getPlayInfoList() {
            return PlayInfoList;
        }

        public static class PlayInfoListBean {
            private List<PlayInfoBean> PlayInfo;

            public List<PlayInfoBean> getPlayInfo() {
                return PlayInfo;
            }

            public static class PlayInfoBean {
                private String PlayURL;

                public String getPlayURL() {
                    return PlayURL;
                }
            }
        }
    }
}

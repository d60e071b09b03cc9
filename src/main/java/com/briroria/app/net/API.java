/*
 * Builds every server endpoint URL as a string constant, all rooted in one base address read from
 * the briroria.api.boot system property when the class is first initialized. The private boot
 * helper makes sure the base ends in a slash, IMAGE_BOOT extends it with the images folder, and
 * each endpoint appends a fixed path to it. The values are computed in static initializers, not as
 * compile-time constants, so they are fixed for the life of the process; setting the property
 * after the class has loaded changes nothing. isLogShow is the only field here that can be
 * reassigned.
 */
package com.briroria.app.net;

import com.briroria.app.BuildConfig;

/**
 * 服务器地址与接口路径。
 * <p>
 * BOOT 取自系统属性 {@code briroria.api.boot}（默认 http://localhost:8080/），以 "/" 结尾；
 * 所有接口都在 BOOT + "api/&lt;模块&gt;/&lt;接口名小写&gt;" 下，服务器返回的相对图片路径拼在 IMAGE_BOOT 后。
 */
public final class API {

    /**
     * Private and empty, so no code outside this class can create an instance; everything is
     * reached statically.
     */
    private API() {
    }

    /** 服务器根地址（网页、分享海报等也拼在它后面） */
    public static final String BOOT = boot(System.getProperty("briroria.api.boot", "http://localhost:8080/"));
    /** 图片根地址 */
    public static final String IMAGE_BOOT = BOOT + "images/";
    /** 是否打印页面日志 */
    public static boolean isLogShow = BuildConfig.DEBUG;

    /**
     * Appends a slash only when the base lacks one, so every BOOT + "api/..." concatenation below
     * has a separator: a base ending in ":8080" becomes ":8080/", while one ending in "/" is
     * returned unchanged. Calling it during BOOT's own initialization is allowed, because a static
     * method needs no earlier field to be set. getProperty is given a non-null default, so url is
     * never null here.
     */
    private static String boot(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    // ---- 账号、登录、个人资料 (api/user/...) ----
    public static final String LOGIN_MOBILE = BOOT + "api/user/login_mobile";
    /**
     * Every endpoint constant needs BOOT to be assigned first. Static fields initialize in textual
     * order, and the compiler rejects reading BOOT by its simple name in an initializer placed
     * above its declaration, so new constants belong below BOOT.
     */
    public static final String USER_AUTH = BOOT + "api/user/user_auth";
    /**
     * Because BOOT is read at run time, none of these strings is a compile-time constant. They
     * cannot be used as switch case labels, and comparing a URL against them must use equals,
     * since == with an equal literal compares different objects.
     */
    public static final String USER_AUTH_LOGIN = BOOT + "api/user/user_auth_login";
    public static final String REGISTER_MOBILE = BOOT + "api/user/register_mobile";
    public static final String SEND_MOBILE_SMS = BOOT + "api/user/send_mobile_sms";
    public static final String FORGET_USER_PASSWORD = BOOT + "api/user/forget_user_password";
    public static final String CHANGE_USER_PASSWORD = BOOT + "api/user/change_user_password";
    public static final String CHANGE_MOBILE = BOOT + "api/user/change_mobile";
    public static final String GET_USER_INFO = BOOT + "api/user/get_user_info";
    public static final String CHANGE_USER_ICON = BOOT + "api/user/change_user_icon";
    public static final String CHANGE_USER_INFO = BOOT + "api/user/change_user_info";
    public static final String EDIT_PAY_ACCOUNT = BOOT + "api/user/edit_pay_account";
    /**
     * The three city lookups sit under api/user, not under a module of their own, so they stay in
     * this group.
     */
    public static final String GET_CITY_ADDRESS = BOOT + "api/user/get_city_address";
    public static final String GET_CITY_LIST = BOOT + "api/user/get_city_list";
    public static final String GET_CITY_ID = BOOT + "api/user/get_city_id";

    // ---- 首页、活动、门店、社区 (api/home/...) ----
    public static final String GET_INDEX_IMAGE = BOOT + "api/home/get_index_image";
    public static final String GET_INDEX_CLASS = BOOT + "api/home/get_index_class";
    public static final String HOME_CHECKUSERROLE = BOOT + "api/home/home_checkuserrole";
    public static final String HOME_USERROLEGIFT = BOOT + "api/home/home_userrolegift";
    public static final String HOME_PACKE_NEW = BOOT + "api/home/home_packe_new";
    public static final String HOME_NEW_DETAILS = BOOT + "api/home/home_new_details";
    public static final String GET_INDEX_SHOP_LIST = BOOT + "api/home/get_index_shop_list";
    public static final String GET_INDEX_LIVE_LIST = BOOT + "api/home/get_index_live_list";
    public static final String GET_CLASS_TWO_LIST = BOOT + "api/home/get_class_two_list";
    public static final String GET_HAO_DIAN_SHIP_LIST = BOOT + "api/home/get_hao_dian_ship_list";
    public static final String GET_HAO_DIAN_BANNER = BOOT + "api/home/get_hao_dian_banner";
    public static final String GET_STORE_DETAIL = BOOT + "api/home/get_store_detail";
    public static final String GET_SHOP_PRODUCT_LIST = BOOT + "api/home/get_shop_product_list";
    public static final String GET_STAR_ARTICLE_LIST = BOOT + "api/home/get_star_article_list";
    public static final String GET_STAR_ARTICLE_DETIAL = BOOT + "api/home/get_star_article_detial";
    public static final String GET_STAR_ARTICLE_PING_LUN = BOOT + "api/home/get_star_article_ping_lun";
    public static final String ADD_SHAPING_TEXT = BOOT + "api/home/add_shaping_text";
    public static final String USER_TO_PRAISE = BOOT + "api/home/user_to_praise";
    public static final String ADD_ARTICLE_ZAN = BOOT + "api/home/add_article_zan";
    public static final String ADD_ARTICLE_PING_LUN = BOOT + "api/home/add_article_ping_lun";
    public static final String ADD_SHAPING_NEWS = BOOT + "api/home/add_shaping_news";
    public static final String GET_NUM = BOOT + "api/home/get_num";
    public static final String COMMIT_DING_ZHHI = BOOT + "api/home/commit_ding_zhhi";
    public static final String GET_MTSX_BANNER = BOOT + "api/home/get_mtsx_banner";
    public static final String GET_SCDZ_IMAGE = BOOT + "api/home/get_scdz_image";
    public static final String MEN_DIAN_CHA_XUN = BOOT + "api/home/men_dian_cha_xun";
    public static final String GET_COURSE_BANNER = BOOT + "api/home/get_course_banner";
    public static final String GET_COURSE_CONTENT_LIST = BOOT + "api/home/get_course_content_list";
    public static final String GET_COURSE_INFO = BOOT + "api/home/get_course_info";
    public static final String GET_LIST_DATA_INFO = BOOT + "api/home/get_list_data_info";
    public static final String GET_XIN_REN_LIST = BOOT + "api/home/get_xin_ren_list";
    public static final String GET_XIN_REN_DETAIL = BOOT + "api/home/get_xin_ren_detail";
    public static final String GET_XIN_REN_LI_BAO = BOOT + "api/home/get_xin_ren_li_bao";
    public static final String GET_PRODUCT_TIYAN = BOOT + "api/home/get_product_tiyan";
    public static final String GET_INVITE_LIST = BOOT + "api/home/get_invite_list";
    public static final String GET_INVITE_DETAIL = BOOT + "api/home/get_invite_detail";
    public static final String GET_SPREAD_LIST = BOOT + "api/home/get_spread_list";
    public static final String SEND_POST_GRATIS = BOOT + "api/home/send_post_gratis";
    public static final String GET_MIAO_SHA_LIST = BOOT + "api/home/get_miao_sha_list";
    public static final String GET_MALL_PIN_TUAN_PRODUCTS = BOOT + "api/home/get_mall_pin_tuan_products";
    public static final String ORDER_PTINFO_LIST = BOOT + "api/home/order_ptinfo_list";
    public static final String ORDER_PTINFO = BOOT + "api/home/order_ptinfo";
    public static final String GET_DAI_LI_LEVEL = BOOT + "api/home/get_dai_li_level";
    /**
     * Payment endpoints are split across modules: the VIP pair is under api/home, the main and sub
     * order pairs are under api/order, and the coin pair is under api/live, each with its own wx
     * and ali paths.
     */
    public static final String WX_VIP_PAY = BOOT + "api/home/wx_vip_pay";
    public static final String ALI_VIP_PAY = BOOT + "api/home/ali_vip_pay";
    /**
     * GET_SHARE_HAI_BAO resolves under api/home, while its product, live and video counterparts
     * resolve under api/mall.
     */
    public static final String GET_SHARE_HAI_BAO = BOOT + "api/home/get_share_hai_bao";
    public static final String GET_YAO_QING_LIST = BOOT + "api/home/get_yao_qing_list";

    // ---- 商城、商品、搜索、分享 (api/mall/...) ----
    public static final String GET_MALL_FIRST_CLASS = BOOT + "api/mall/get_mall_first_class";
    public static final String GET_MALL_SECOND_CLASS = BOOT + "api/mall/get_mall_second_class";
    public static final String GET_MALL_ALL_PRODUCTS = BOOT + "api/mall/get_mall_all_products";
    public static final String GET_MALL_NEW_PRODUCT = BOOT + "api/mall/get_mall_new_product";
    public static final String GET_MALL_BANNER = BOOT + "api/mall/get_mall_banner";
    public static final String GET_MALL_BRAND_LIST = BOOT + "api/mall/get_mall_brand_list";
    public static final String GET_PIN_PAI_PRODUCT = BOOT + "api/mall/get_pin_pai_product";
    public static final String GET_MALL_PRODUCT_DETAIL = BOOT + "api/mall/get_mall_product_detail";
    public static final String GET_PRODUCT_PING_LUN = BOOT + "api/mall/get_product_ping_lun";
    public static final String GET_GUI_GE_SHU_XING = BOOT + "api/mall/get_gui_ge_shu_xing";
    public static final String GET_KU_CUN = BOOT + "api/mall/get_ku_cun";
    public static final String GET_MALL_RECOMMEND_LIST = BOOT + "api/mall/get_mall_recommend_list";
    public static final String PRODUCT_SHOUCANG = BOOT + "api/mall/product_shoucang";
    public static final String SET_SHOP_COLLECT = BOOT + "api/mall/set_shop_collect";
    public static final String ADD_TO_CART = BOOT + "api/mall/add_to_cart";
    public static final String GET_SEARCH_TAGS = BOOT + "api/mall/get_search_tags";
    public static final String GET_SEARCH_LIST = BOOT + "api/mall/get_search_list";
    public static final String GET_SHARE_HAI_BAO_PRODUCT = BOOT + "api/mall/get_share_hai_bao_product";
    /**
     * LIVE_SHARE_HAI_BAO_NEW and VIDEO_SHARE_HAI_BAO resolve under api/mall, not api/live or
     * api/video, which is why they are grouped here with the other mall paths.
     */
    public static final String LIVE_SHARE_HAI_BAO_NEW = BOOT + "api/mall/live_share_hai_bao_new";
    public static final String VIDEO_SHARE_HAI_BAO = BOOT + "api/mall/video_share_hai_bao";
    public static final String SHARE_NUM = BOOT + "api/mall/share_num";

    // ---- 购物车、地址、订单、支付 (api/order/...) ----
    public static final String GET_CART_LIST = BOOT + "api/order/get_cart_list";
    public static final String UPDATE_SHOOPING_CART_NUM = BOOT + "api/order/update_shooping_cart_num";
    public static final String UPDATE_SHOOPING_CART = BOOT + "api/order/update_shooping_cart";
    public static final String DELETE_CART_PRODUCT = BOOT + "api/order/delete_cart_product";
    public static final String GET_DEFAULT_ADDRESS = BOOT + "api/order/get_default_address";
    public static final String GET_KUAI_DI_FEI = BOOT + "api/order/get_kuai_di_fei";
    public static final String ADD_NEW_ORDER = BOOT + "api/order/add_new_order";
    public static final String COMMIT_PIN_TUAN_ORDER = BOOT + "api/order/commit_pin_tuan_order";
    public static final String WX_SEND_MAIN_ORDER_PAY = BOOT + "api/order/wx_send_main_order_pay";
    public static final String ALI_SEND_MAIN_ORDER_PAY = BOOT + "api/order/ali_send_main_order_pay";
    public static final String WX_SEND_SUB_ORDER_PAY = BOOT + "api/order/wx_send_sub_order_pay";
    public static final String ALI_SEND_SUB_ORDER_PAY = BOOT + "api/order/ali_send_sub_order_pay";
    public static final String GET_USER_ADDRESS_LIST = BOOT + "api/order/get_user_address_list";
    public static final String DELETE_ADDRESS = BOOT + "api/order/delete_address";
    public static final String EDIT_ADDRESS = BOOT + "api/order/edit_address";
    /**
     * Both award endpoints live under api/order, so they are grouped with the order paths rather
     * than the home ones.
     */
    public static final String GET_AWARD_BY_RAIN_LIST = BOOT + "api/order/get_award_by_rain_list";
    public static final String ADD_AWARD_BY_RAIN = BOOT + "api/order/add_award_by_rain";
    public static final String GET_MY_ORDER_LIST = BOOT + "api/order/get_my_order_list";
    public static final String GET_MY_SERVICE_ORDER_LIST = BOOT + "api/order/get_my_service_order_list";
    public static final String GET_ORDER_DETAIL = BOOT + "api/order/get_order_detail";
    public static final String GET_ORDER_QRCODE = BOOT + "api/order/get_order_qrcode";
    public static final String QUXIAO_ORDER = BOOT + "api/order/quxiao_order";
    public static final String QUE_REN_SHOU_HUO = BOOT + "api/order/que_ren_shou_huo";
    public static final String GET_WAIT_PING_JIA_LIST = BOOT + "api/order/get_wait_ping_jia_list";
    public static final String ADD_EVALUATE = BOOT + "api/order/add_evaluate";
    public static final String GET_SHOU_HOU_REASON = BOOT + "api/order/get_shou_hou_reason";
    public static final String APPLY_SHOU_HOU = BOOT + "api/order/apply_shou_hou";

    // ---- 我的：资产、收藏、积分、推广、公告 (api/mine/...) ----
    public static final String SHUA_XIN_MY_ASSETS = BOOT + "api/mine/shua_xin_my_assets";
    public static final String LIAN_XI_KE_FU = BOOT + "api/mine/lian_xi_ke_fu";
    public static final String GET_SHOU_CANG_PRODUCT = BOOT + "api/mine/get_shou_cang_product";
    public static final String GET_SHOU_CANG_STORE = BOOT + "api/mine/get_shou_cang_store";
    /**
     * GET_SHOU_CANG_LIVES is under api/mine, while SHOU_CANG_LIVE is under api/live and
     * PRODUCT_SHOUCANG is under api/mall; the similar names resolve to different modules.
     */
    public static final String GET_SHOU_CANG_LIVES = BOOT + "api/mine/get_shou_cang_lives";
    public static final String DELETE_SHOUCANG = BOOT + "api/mine/delete_shoucang";
    public static final String GET_JIFEN_BANNER = BOOT + "api/mine/get_jifen_banner";
    public static final String GET_JIFEN_PRODUCT_LIST = BOOT + "api/mine/get_jifen_product_list";
    public static final String GET_JIFEN_PRODUCT_DETAIL = BOOT + "api/mine/get_jifen_product_detail";
    public static final String JIFEN_DUI_HUAN = BOOT + "api/mine/jifen_dui_huan";
    public static final String GET_JIFEN_DUI_HUAN_NOTE = BOOT + "api/mine/get_jifen_dui_huan_note";
    public static final String TI_XIAN = BOOT + "api/mine/ti_xian";
    public static final String GET_TUI_GUANG_NOTE = BOOT + "api/mine/get_tui_guang_note";
    public static final String GET_FANXIAN_LIST = BOOT + "api/mine/get_fanxian_list";
    /**
     * GET_ZHI_BO_BI_LIST is under api/mine, while GET_ZHI_BO_BI_TAO_CAN and the matching wx and
     * ali pay pair are under api/live.
     */
    public static final String GET_ZHI_BO_BI_LIST = BOOT + "api/mine/get_zhi_bo_bi_list";
    public static final String SHOP_SEND_INFO = BOOT + "api/mine/shop_send_info";
    public static final String GET_QUAN_NUM = BOOT + "api/mine/get_quan_num";
    public static final String GET_QUAN_LIST = BOOT + "api/mine/get_quan_list";
    public static final String GET_GONG_GAO_LIST = BOOT + "api/mine/get_gong_gao_list";
    public static final String GET_GONG_GAO_DETAIL = BOOT + "api/mine/get_gong_gao_detail";
    public static final String GET_MY_FANS = BOOT + "api/mine/get_my_fans";
    public static final String GET_FEEDBACK_TYPE = BOOT + "api/mine/get_feedback_type";
    public static final String ADD_FEEDBACK = BOOT + "api/mine/add_feedback";
    public static final String ADD_REPORT = BOOT + "api/mine/add_report";

    // ---- 直播 (api/live/...) ----
    public static final String GET_LIVE_TYPE = BOOT + "api/live/get_live_type";
    public static final String GET_LIVE_BANNER_IMAGE = BOOT + "api/live/get_live_banner_image";
    /**
     * GET_LIST_BY_TYPE resolves under api/live and is a different path from GET_VIDEO_LIST_BY_TYPE
     * under api/video.
     */
    public static final String GET_LIST_BY_TYPE = BOOT + "api/live/get_list_by_type";
    public static final String GET_LIVE_PLAY_URL = BOOT + "api/live/get_live_play_url";
    public static final String GET_LIVE_DETAIL = BOOT + "api/live/get_live_detail";
    public static final String VERIFY_LIVE_PWD = BOOT + "api/live/verify_live_pwd";
    public static final String GET_ROMG_IM_TOKEN = BOOT + "api/live/get_romg_im_token";
    public static final String GET_LIVE_GIFT_LIST = BOOT + "api/live/get_live_gift_list";
    public static final String REFRESH_USER_YUE = BOOT + "api/live/refresh_user_yue";
    public static final String SHOU_CANG_LIVE = BOOT + "api/live/shou_cang_live";
    public static final String DA_SHANG_ZHU_BO = BOOT + "api/live/da_shang_zhu_bo";
    public static final String GET_ZHI_BO_BI_TAO_CAN = BOOT + "api/live/get_zhi_bo_bi_tao_can";
    public static final String WX_ZHI_BO_BI_PAY = BOOT + "api/live/wx_zhi_bo_bi_pay";
    public static final String ALI_ZHI_BO_BI_PAY = BOOT + "api/live/ali_zhi_bo_bi_pay";
    public static final String GET_LIVE_SHAP_LIST = BOOT + "api/live/get_live_shap_list";
    public static final String ADD_LIVE_CHANG_CI = BOOT + "api/live/add_live_chang_ci";
    public static final String CHECK_LIVE_AUTH = BOOT + "api/live/check_live_auth";
    public static final String EDIT_LIVE_ROOM = BOOT + "api/live/edit_live_room";
    public static final String GET_LIVE_SELECT_PRODUCT = BOOT + "api/live/get_live_select_product";
    public static final String GET_LIVE_PUSH_URL = BOOT + "api/live/get_live_push_url";
    /**
     * GET_ZHU_BO_GIFT_LIST and GET_LIVE_GIFT_LIST are two distinct paths in the same api/live
     * module.
     */
    public static final String GET_ZHU_BO_GIFT_LIST = BOOT + "api/live/get_zhu_bo_gift_list";

    // ---- 短视频、拍拍赚、上传 (api/video/...) ----
    public static final String GET_VIDEO_LIST_BY_TYPE = BOOT + "api/video/get_video_list_by_type";
    public static final String GET_VIDEO_DETAIL = BOOT + "api/video/get_video_detail";
    public static final String GET_VIDEO_PING_LUN = BOOT + "api/video/get_video_ping_lun";
    public static final String VIDEO_DIAN_ZAN = BOOT + "api/video/video_dian_zan";
    public static final String ADD_VIDEO_PING_LUN = BOOT + "api/video/add_video_ping_lun";
    public static final String VIDEO_PING_LUN_ZAN = BOOT + "api/video/video_ping_lun_zan";
    public static final String GET_PAI_PAI_SUPER_PRIZE = BOOT + "api/video/get_pai_pai_super_prize";
    public static final String GET_PAI_PAI_BIG_LEAVEL = BOOT + "api/video/get_pai_pai_big_leavel";
    public static final String GET_PAI_PAI_SMALL_CLASS = BOOT + "api/video/get_pai_pai_small_class";
    public static final String GET_PAI_PAI_LIST = BOOT + "api/video/get_pai_pai_list";
    /**
     * UPLOAD_FILE resolves under api/video despite its general name, so it stays in this group.
     */
    public static final String UPLOAD_FILE = BOOT + "api/video/upload_file";
    public static final String GET_VIDEO_UPLOAD_INFO = BOOT + "api/video/get_video_upload_info";
    public static final String REFRESH_VIDEO_TOKEN = BOOT + "api/video/refresh_video_token";
    public static final String ADD_VIDEO_INFO = BOOT + "api/video/add_video_info";
    public static final String GET_MY_PAI_PAI_VIDEO_LIST = BOOT + "api/video/get_my_pai_pai_video_list";
    public static final String DELETE_VIDEO_MY_LIST = BOOT + "api/video/delete_video_my_list";
    public static final String EDIT_MY_PAI_PAI_VIDEO = BOOT + "api/video/edit_my_pai_pai_video";
}

package com.amap.api.map3d;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int amap_map3d_progressColor = 2130968667;
        public static final int amap_map3d_progressText = 2130968668;
        public static final int amap_map3d_progressTextColor = 2130968669;
        public static final int amap_map3d_progressTextSize = 2130968670;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int amap_map3d_collapse = 2131230904;
        public static final int amap_map3d_divider_vertical_bright_opaque = 2131230905;
        public static final int amap_map3d_down = 2131230906;
        public static final int amap_map3d_downarrow = 2131230907;
        public static final int amap_map3d_expand = 2131230908;
        public static final int amap_map3d_group_collapse = 2131230909;
        public static final int amap_map3d_group_expand = 2131230910;
        public static final int amap_map3d_offline_common_bar_bg = 2131230911;
        public static final int amap_map3d_offlinearrow_start = 2131230912;
        public static final int amap_map3d_offlinearrow_stop = 2131230913;
        public static final int amap_map3d_rightarrow = 2131230914;
        public static final int amap_map3d_route_history_close = 2131230915;
        public static final int amap_map3d_shape = 2131230916;
        public static final int amap_map3d_sousuo = 2131230917;
        public static final int amap_map3d_title_back = 2131230918;

        private drawable() {
        }
    }

    public static final class id {
        public static final int amap_map3d_city_header = 2131296421;
        public static final int amap_map3d_city_header_image = 2131296422;
        public static final int amap_map3d_city_listview = 2131296423;
        public static final int amap_map3d_dialog_cancle = 2131296424;
        public static final int amap_map3d_dialog_delete = 2131296425;
        public static final int amap_map3d_dialog_status = 2131296426;
        public static final int amap_map3d_dialog_title = 2131296427;
        public static final int amap_map3d_divider1 = 2131296428;
        public static final int amap_map3d_download_header = 2131296429;
        public static final int amap_map3d_download_header_image = 2131296430;
        public static final int amap_map3d_download_header_text = 2131296431;
        public static final int amap_map3d_download_listview = 2131296432;
        public static final int amap_map3d_download_progress_status = 2131296433;
        public static final int amap_map3d_download_status_image = 2131296434;
        public static final int amap_map3d_download_status_layout = 2131296435;
        public static final int amap_map3d_download_title_back = 2131296436;
        public static final int amap_map3d_download_title_layout = 2131296437;
        public static final int amap_map3d_download_title_text = 2131296438;
        public static final int amap_map3d_footer = 2131296439;
        public static final int amap_map3d_group_image = 2131296440;
        public static final int amap_map3d_group_text = 2131296441;
        public static final int amap_map3d_header = 2131296442;
        public static final int amap_map3d_name = 2131296443;
        public static final int amap_map3d_name_size = 2131296444;
        public static final int amap_map3d_progress = 2131296445;
        public static final int amap_map3d_search_input = 2131296446;
        public static final int amap_map3d_search_input_clean = 2131296447;
        public static final int amap_map3d_search_input_searchimg = 2131296448;
        public static final int amap_map3d_search_listview = 2131296449;

        private id() {
        }
    }

    public static final class layout {
        public static final int amap_map3d_expand_header = 2131493059;
        public static final int amap_map3d_mapdialog_layout = 2131493060;
        public static final int amap_map3d_offlinemap_child = 2131493061;
        public static final int amap_map3d_offlinemap_group = 2131493062;
        public static final int amap_map3d_service_offlinemap_layout = 2131493063;

        private layout() {
        }
    }

    public static final class string {
        public static final int amap_map3d_app_name = 2131820671;

        private string() {
        }
    }

    public static final class dimen {
        public static final int amap_map3d_city_name_size = 2131165303;
        public static final int amap_map3d_city_progress_size = 2131165304;
        public static final int amap_map3d_city_size_size = 2131165305;
        public static final int amap_map3d_font_160 = 2131165306;
        public static final int amap_map3d_font_170 = 2131165307;
        public static final int amap_map3d_font_22 = 2131165308;
        public static final int amap_map3d_font_24 = 2131165309;
        public static final int amap_map3d_font_26 = 2131165310;
        public static final int amap_map3d_font_28 = 2131165311;
        public static final int amap_map3d_font_30 = 2131165312;
        public static final int amap_map3d_font_32 = 2131165313;
        public static final int amap_map3d_font_34 = 2131165314;
        public static final int amap_map3d_font_58 = 2131165315;
        public static final int amap_map3d_margin_left = 2131165316;
        public static final int amap_map3d_margin_padding = 2131165317;
        public static final int amap_map3d_margin_right = 2131165318;
        public static final int amap_map3d_normal_margin = 2131165319;
        public static final int amap_map3d_offline_down_title_hight = 2131165320;
        public static final int amap_map3d_offset_title = 2131165321;
        public static final int amap_map3d_offset_title_left = 2131165322;
        public static final int amap_map3d_poi_field_size = 2131165323;
        public static final int amap_map3d_poi_title_size = 2131165324;
        public static final int amap_map3d_title_text_size = 2131165325;
        public static final int amap_map3d_trace_spinner_padding = 2131165326;
        public static final int amap_map3d_width_title_leftImg = 2131165327;
        public static final int amap_map3d_zero = 2131165328;

        private dimen() {
        }
    }

    public static final class style {
        public static final int amap_map3d_AppBaseTheme = 2131886895;
        public static final int amap_map3d_AppTheme = 2131886896;

        private style() {
        }
    }

    public static final class styleable {
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressColor = 0;
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressText = 1;
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextColor = 2;
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextSize = 3;
        public static final int[] amap_map3d_DownloadProgressView = {2130968667, 2130968668, 2130968669, 2130968670};

        private styleable() {
        }
    }
}

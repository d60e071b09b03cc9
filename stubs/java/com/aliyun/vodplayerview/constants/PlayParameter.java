/* Stand-in for PlayParameter of Aliyun's player demo module AliyunVodPlayerView (never published):
 * the source last handed to a player view, as static fields. */
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    /** "localSource" for a URL or file played directly. */
    public static String PLAY_PARAM_TYPE = "localSource";
    public static String PLAY_PARAM_URL = "";
}

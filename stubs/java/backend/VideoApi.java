/* Stand-in for the app's backend, which can't be had: short-video and "PaiPai" endpoints
 * (api.md 6.7) - video lists, detail, likes and comments, PaiPai tasks and products, file uploads,
 * and video upload tickets. A ticket's UploadAddress is this server's /vod/<VideoId> (PUT the file's
 * bytes there with header Authorization: <UploadAuth>); the video is then played from
 * /media/video/<VideoId>.mp4. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.UUID;

final class VideoApi extends Api {

    static void register() {
        on("video/get_video_list_by_type", q -> page(sorted(where("videos", v -> i(v, "video_istype") == 0
                && (q.i("type") == 0 || i(v, "video_type") == q.i("type"))), desc("video_addtime")), q, 10));
        on("video/get_video_detail", VideoApi::detail);
        on("video/get_video_ping_lun", VideoApi::comments);
        on("video/video_dian_zan", VideoApi::likeVideo);
        on("video/add_video_ping_lun", VideoApi::addComment);
        on("video/video_ping_lun_zan", VideoApi::likeComment);
        on("video/get_pai_pai_super_prize", q -> array(where("products", p -> !s(p, "make").isEmpty() && i(p, "product_isdel") == 0)));
        on("video/get_pai_pai_big_leavel", q -> array(rows("tasks")));
        on("video/get_pai_pai_small_class", VideoApi::smallClasses);
        on("video/get_pai_pai_list", q -> page(where("products", p -> i(p, "product_isdel") == 0
                && i(p, q.i("type") == 1 ? "product_tasklist" : "product_task") == q.i("code")), q, 10));
        on("video/upload_file", VideoApi::upload);
        on("video/get_video_upload_info", VideoApi::ticket);
        on("video/refresh_video_token", VideoApi::refreshTicket);
        on("video/add_video_info", q -> save(q, new JsonObject(), "ucode"));
        on("video/get_my_pai_pai_video_list", VideoApi::myVideos);
        on("video/delete_video_my_list", VideoApi::delete);
        on("video/edit_my_pai_pai_video", q -> save(q, own(q), "ucode"));
    }

    private static Object detail(Req q) {
        JsonObject v = found(byId("videos", q.i("code")), "视频");
        JsonObject play = new JsonObject(), list = new JsonObject(), info = new JsonObject();
        JsonArray infos = new JsonArray();
        play.addProperty("PlayURL", q.base + "media/video/" + s(v, "video_url") + ".mp4");
        infos.add(play);
        list.add("PlayInfo", infos);
        info.add("PlayInfoList", list);
        JsonObject o = withUser(copy(v), i(v, "video_userid"));
        o.add("PlayInfo", info);
        o.addProperty("share_num", i(v, "video_num"));
        o.addProperty("plcount", where("video_pj", c -> i(c, "videopj_videoid") == i(v, "video_id")).size());
        JsonObject p = product(i(v, "video_product"));
        for (String k : new String[]{"product_id", "product_title", "product_picture", "product_cxmoney"}) {
            o.addProperty(k, p != null ? s(p, k) : "");
        }
        return o;
    }

    private static Object comments(Req q) {
        found(byId("videos", q.i("code")), "视频");
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("video_pj", c -> i(c, "videopj_videoid") == q.i("code")), desc("videopj_addtime")), q, 10)) {
            JsonObject c = withUser(e.getAsJsonObject(), i(e.getAsJsonObject(), "videopj_userid"));
            c.addProperty("user_id", i(c, "videopj_userid"));
            c.addProperty("is_zan", liked("video_pj", q.i("ucode"), i(c, "videopj_id")) ? 1 : 0);
            out.add(c);
        }
        return out;
    }

    private static Object likeVideo(Req q) {
        JsonObject v = found(byId("videos", q.i("code")), "视频");
        if (!like("video", i(q.user("ucode"), "user_id"), i(v, "video_id"))) {
            throw fail(STATE, "您已经点过赞了");
        }
        v.addProperty("video_dzcount", i(v, "video_dzcount") + 1);
        return ok("点赞成功", i(v, "video_dzcount"));
    }

    private static Object addComment(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject v = found(byId("videos", q.i("code")), "视频");
        JsonObject c = new JsonObject();
        c.addProperty("videopj_userid", i(u, "user_id"));
        c.addProperty("videopj_videoid", i(v, "video_id"));
        c.addProperty("videopj_info", q.need("text", "请输入评论内容"));
        c.addProperty("videopj_dzcount", 0);
        c.addProperty("videopj_addtime", now());
        return ok("评论成功", add("video_pj", "videopj_id", c));
    }

    private static Object likeComment(Req q) {
        JsonObject c = found(byId("video_pj", q.i("code")), "评论");
        if (!like("video_pj", i(q.user("ucode"), "user_id"), i(c, "videopj_id"))) {
            throw fail(STATE, "您已经点过赞了");
        }
        c.addProperty("videopj_dzcount", i(c, "videopj_dzcount") + 1);
        return ok("点赞成功", i(c, "videopj_dzcount"));
    }

    private static Object smallClasses(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject t : sorted(rows("tasklist"), Comparator.comparingInt(t -> i(t, "tasklist_sort")))) {
            JsonObject o = copy(t);
            o.addProperty("task_name", s(byId("tasks", i(t, "tasklist_taskid")), "task_name"));
            out.add(o);
        }
        return out;
    }

    // ---- uploads ----

    /** Keeps an uploaded file in memory and returns its path under images/. */
    static String store(Upload f) {
        String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')).toLowerCase() : ".png";
        String path = "upload/" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        FILES.put(path, f.bytes);
        return path;
    }

    /** Stores every uploaded file; the result is their paths joined with commas. */
    private static Object upload(Req q) {
        StringBuilder paths = new StringBuilder();
        for (Upload f : q.files) {
            if (f.bytes.length > 0) {
                paths.append(paths.length() > 0 ? "," : "").append(store(f));
            }
        }
        if (paths.length() == 0) {
            throw fail(BAD, "请选择要上传的文件");
        }
        return ok("上传成功", paths.toString());
    }

    private static JsonObject ticketOut(Req q, String videoId) {
        String auth = UUID.randomUUID().toString().replace("-", "");
        VOD.put(videoId, auth);
        JsonObject o = new JsonObject();
        o.addProperty("UploadAddress", q.base + "vod/" + videoId);
        o.addProperty("VideoId", videoId);
        o.addProperty("RequestId", UUID.randomUUID().toString());
        o.addProperty("UploadAuth", auth);
        return o;
    }

    private static Object ticket(Req q) {
        q.user("code");
        q.need("title", "请输入视频标题");
        q.need("fielname", "请选择视频");
        return ticketOut(q, "vod-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
    }

    private static Object refreshTicket(Req q) {
        String videoId = q.need("videoId", "视频ID不能为空");
        if (!VOD.containsKey(videoId)) {
            throw fail(NOT_FOUND, "视频不存在");
        }
        return ticketOut(q, videoId);
    }

    /**
     * Receives the file of an upload ticket (PUT /vod/VideoId, Authorization: UploadAuth, body =
     * the file). Answers the HTTP status: 200 stored, 403 unknown ticket or auth not (or no longer)
     * valid, 400 empty file.
     */
    static int receive(String videoId, String auth, Req q) {
        synchronized (LOCK) {
            if (!VOD.containsKey(videoId) || !VOD.get(videoId).equals(auth)) {
                return 403;
            }
            if (q.files.isEmpty()) {
                return 400;
            }
            VIDEOS.put(videoId, q.files.get(0).bytes);
            return 200;
        }
    }

    // ---- the user's own videos ----

    private static JsonObject own(Req q) {
        JsonObject v = found(byId("videos", q.i("code")), "视频");
        if (i(v, "video_userid") != q.i("ucode")) {
            throw fail(NOT_FOUND, "视频不存在");
        }
        return v;
    }

    /** Adds (empty {@code v}) or changes a video from the request's fields. */
    private static Object save(Req q, JsonObject v, String userKey) {
        JsonObject u = q.user(userKey);
        String title = q.need("title", "请输入视频标题");
        String url = q.need("url", "请先上传视频");
        if (!url.equals(s(v, "video_url")) && !VOD.containsKey(url)) {
            throw fail(NOT_FOUND, "视频未上传");
        }
        if (byId("liveclass", q.i("type")) == null) {
            throw fail(BAD, "请选择视频分类");
        }
        v.addProperty("video_title", title);
        v.addProperty("video_fengmian", q.need("fengmian", "请上传视频封面"));
        v.addProperty("video_type", q.i("type"));
        v.addProperty("video_userid", i(u, "user_id"));
        v.addProperty("video_info", q.s("info"));
        v.addProperty("video_url", url);
        v.addProperty("video_product", product(q.i("goods")) != null ? q.i("goods") : 0);
        if (q.has("istype")) {
            v.addProperty("video_istype", q.i("istype"));
        }
        if (!v.has("video_id")) {
            v.addProperty("video_num", 0);
            v.addProperty("video_dzcount", 0);
            v.addProperty("video_addtime", now());
            v.addProperty("video_istype", q.i("istype"));
            add("videos", "video_id", v);
            return ok("发布成功", "");
        }
        return ok("修改成功", "");
    }

    private static Object myVideos(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("videos", v -> i(v, "video_userid") == q.i("code")), desc("video_addtime")), q, 10)) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("liveclass_name", s(byId("liveclass", i(v, "video_type")), "liveclass_name"));
            out.add(v);
        }
        return out;
    }

    private static Object delete(Req q) {
        remove("videos", own(q));
        return ok("删除成功", "");
    }
}

// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of the video part (details, comments, lists, a category's videos, the search) and of the
// home page's daily picks. Likes (call/approval, call/checkApproval) are CommunityRoutes' answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static backend.AccountRoutes.user;
import static backend.Reply.answer;
import static backend.Reply.array;
import static backend.Reply.copy;
import static backend.Reply.encrypted;
import static backend.Reply.object;
import static backend.Store.now;
import static backend.Store.number;
import static backend.Store.seconds;
import static backend.Store.text;

/**
 * Collections: video_categories, videos (category_id, created_at in seconds, link: the play address), video_comments
 * (video_id, the writer's user_id, user_name and profile_image_url, message, created_at in seconds,
 * and for a reply source_id, source_user_id, source_user_name) and daily (the home page's picks,
 * start_time: the day yyyy-MM-dd they are shown from).
 */
public final class VideoRoutes implements Routes {

    private static final int PAGE = 10;

    @Override
    public void register(StandInServer s) {
        s.route("/video/show", this::show);
        s.route("/video/comment", this::comments);
        s.route("/video/addReply", this::addReply);
        s.route("/video/list", this::list);
        s.route("/video/category", this::categoryVideos);
        s.route("/NewVideo/Category", this::search);
        s.route("/recommend/daily", this::daily);
        s.route("app.example", "/mobile/test", this::testPage);
    }

    /** Newest first (created_at, then id). */
    private static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparingLong(Store::seconds)
                .thenComparingLong(o -> number(o, "id")).reversed());
        return items;
    }

    /**
     * A video as the lists and the detail read it: its comment count, the time in seconds and the cover as an
     * image id (the dorlenia part's videos keep a date and a cover address: their time is converted, their
     * cover is 0, no image).
     */
    private static JsonObject video(JsonObject v) {
        JsonObject c = copy(v);
        c.addProperty("comment_total", String.valueOf(Store.get().where("video_comments", "video_id", text(v, "id")).size()));
        c.addProperty("created_at", String.valueOf(seconds(v)));
        if (!String.valueOf(text(v, "cover")).matches("\\d+")) {
            c.addProperty("cover", "0");
        }
        return c;
    }

    private static JsonArray videos(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject v : items) {
            a.add(video(v));
        }
        return a;
    }

    // VideoDetail: {code, message: the video, with tencent_link (JSON of play addresses by quality, "30" the one
    // played) and the bq, gq, cq addresses}
    private Reply show(Request r) {
        JsonObject v = Store.get().find("videos", "id", r.decrypted("id"));
        if (v == null) {
            return encrypted(object("code", 404));
        }
        JsonObject detail = video(v);
        String link = text(v, "link");
        detail.addProperty("tencent_link", object("30", link).toString());
        for (String quality : new String[]{"bq", "gq", "cq"}) {
            detail.addProperty(quality, link);
        }
        return answer(200, detail);
    }

    // VideoComment: {code, message: {total_number, list}}, newest first, pages of 10; a page with no comments
    // is a failure (404), which the video screens take as no comments to show.
    private Reply comments(Request r) {
        List<JsonObject> list = newest(Store.get().where("video_comments", "video_id", r.decrypted("id")));
        List<JsonObject> page = Reply.page(list, r.decryptedInt("page", 1), PAGE);
        if (page.isEmpty()) {
            return answer(404, "暂无评论").withStatus(404);
        }
        return answer(200, object("total_number", String.valueOf(list.size()),
                "list", array(page)));
    }

    // RepInfo: a comment on a video, or a reply to one of its comments (reply_id), by a signed-in user.
    private Reply addReply(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        Store store = Store.get();
        String videoId = r.decrypted("video_id");
        if (store.find("videos", "id", videoId) == null) {
            return answer(404, "视频不存在");
        }
        String content = r.decrypted("content");
        if (content == null || content.trim().isEmpty()) {
            return answer(400, "评论内容不能为空");
        }
        JsonObject comment = object("video_id", videoId, "user_id", text(user, "id"),
                "user_name", text(user, "username"), "profile_image_url", text(user, "profile_image_url"),
                "message", content.trim(), "created_at", now(), "like_total", "0", "reply_total", "0");
        String replyId = r.decrypted("reply_id");
        if (replyId != null) {
            JsonObject source = store.find("video_comments", "id", replyId);
            if (source == null || !videoId.equals(text(source, "video_id"))) {
                return answer(404, "评论不存在");
            }
            comment.addProperty("source_id", replyId);
            comment.addProperty("source_user_id", text(source, "user_id"));
            comment.addProperty("source_user_name", text(source, "user_name"));
            source.addProperty("reply_total", String.valueOf(number(source, "reply_total") + 1));
        }
        store.put("video_comments", comment);
        return answer(200, "评论成功");
    }

    // IndexVideoMoreInfo: {code, message: {total_number, list}}, all videos newest first, pages of 10.
    private Reply list(Request r) {
        List<JsonObject> list = newest(Store.get().all("videos"));
        return answer(200, object("total_number", String.valueOf(list.size()),
                "list", videos(Reply.page(list, r.decryptedInt("page", 1), PAGE))));
    }

    // FragmentVideoInfo: {code, message: {category, list, total_number}}: the categories, and the videos of one
    // category (id), newest first, pages of 10; the start screen asks for no category, and its list is empty.
    private Reply categoryVideos(Request r) {
        Store store = Store.get();
        List<JsonObject> list = newest(store.where("videos", "category_id", r.decrypted("id")));
        return answer(200, object("category", array(store.all("video_categories")),
                "list", videos(Reply.page(list, r.decryptedInt("page", 1), PAGE)),
                "total_number", String.valueOf(list.size())));
    }

    // FragmentVideoInfo as plain JSON: the videos whose title, summary or text holds the keyword, newest
    // first, pages of count (10 when not given).
    private Reply search(Request r) {
        String keyword = r.field("keyword") == null ? "" : r.field("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : newest(Store.get().all("videos"))) {
            for (String field : new String[]{"title", "concise", "content"}) {
                String value = text(v, field);
                if (value != null && value.contains(keyword)) {
                    found.add(v);
                    break;
                }
            }
        }
        int page;
        int count;
        try {
            page = Integer.parseInt(r.field("page"));
            count = r.field("count") == null ? PAGE : Integer.parseInt(r.field("count"));
        } catch (NumberFormatException e) {
            return Reply.json(object("code", 400, "message", "参数错误"));
        }
        return Reply.json(object("code", 200, "message", object("total_number", String.valueOf(found.size()),
                "list", videos(Reply.page(found, page, count)))));
    }

    // IndexDailyCommandInfo: {code, message: {total_number, next_day, list}}: the picks shown on the asked day
    // (today): those of the newest pick day up to it; next_day the pick day before, "" when there is none.
    private Reply daily(Request r) {
        String today = r.decrypted("today");
        if (today == null || !today.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return encrypted(object("code", 400));
        }
        List<JsonObject> all = Store.get().all("daily");
        TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject pick : all) {
            String day = text(pick, "start_time");
            if (day != null && day.compareTo(today) <= 0) {
                days.add(day);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        String next = "";
        if (!days.isEmpty()) {
            String day = days.first();
            list = Store.get().where("daily", "start_time", day);
            String before = days.higher(day);
            next = before == null ? "" : before;
        }
        return answer(200, object("total_number", list.size(),
                "next_day", next, "list", array(list)));
    }

    // The page of the 众测 (public test) picks that a 众测 tag of the home page opens.
    private Reply testPage(Request r) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>众测</title></head><body><h1>众测</h1>");
        for (JsonObject pick : Store.get().all("daily")) {
            if (String.valueOf(text(pick, "tags")).contains("众测")) {
                b.append("<p>").append(CommunityRoutes.html(text(pick, "title"))).append(" · 浏览 ")
                        .append(CommunityRoutes.html(text(pick, "views_total"))).append("</p>");
            }
        }
        return Reply.bytes("text/html; charset=utf-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}

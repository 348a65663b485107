// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of the community (plaza, groups, forum, posts and replies, likes, collects, the IP and
// lifestyle pages, the discovery page) and the post page that the app shows in a WebView.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static backend.AccountRoutes.user;
import static backend.Reply.answer;
import static backend.Reply.array;
import static backend.Reply.encrypted;
import static backend.Reply.object;
import static backend.Request.empty;
import static backend.Store.now;
import static backend.Store.seconds;
import static backend.Store.text;

/**
 * Collections: groups (id, name, cover, description, user_id of the owner), members (group_id,
 * user_id), threads (id, user_id, group_id, plate_id, tag_id, title, sub_title, parts: the post's
 * lines, each {text} or {image: an upload address}, views_total, great "1" for the essence list,
 * app_tag_name/app_tag_color/app_hot_top/app_new_top, created_at in seconds), replies (id,
 * thread_id, user_id, reply_id, reply_user_id, parts, created_at), approvals (user_id, type
 * thread or post, target_id), collects (user_id, thread_id), uploads (pid, purl), plates: the IP
 * list (id, platename, cover, type: empty for an IP page, overhaul or publictest, url, list
 * ipmodule or regular, module: the ipmodule type that lists its threads, tag_id for the overhaul
 * page), plate_parts (plate_id, num, platename, plattype: the tabs of an IP page, num being the
 * plate_id of its threads), discovery (kind banner, carousel or goods), rephones (the repair
 * offers of the fix pages) and banners of type plus_carousel, plus_banner, index_carousel, open_banner and center_banner.
 */
public final class CommunityRoutes implements Routes {

    private static final int PAGE = 10;
    /** Where uploaded pictures are kept and served from. */
    private static final String UPLOAD = "http://app.forum.example/upload/";

    @Override
    public void register(StandInServer s) {
        s.route("/plus/list", this::plusList);
        s.route("/plus/grouphot", this::groupNews);
        s.route("/plus/search", this::search);
        s.route("/plus/iplist", this::ipList);
        s.route("/plus/Ipdetail", this::ipDetail);
        s.route("/plus/ipmodule", this::ipModule);
        s.route("/plus/tagtogether", this::tagTogether);
        s.route("/plus/upload", this::upload);
        s.route("/plus/addThread", this::addThread);
        s.route("/plus/addReply", this::addReply);
        s.route("/plus/checkCollect", this::checkCollect);
        s.route("/plus/AddCollect", this::addCollect);
        s.route("/call/checkApproval", this::checkApproval);
        s.route("/call/approval", this::approval);
        s.route("/plusGroup/recommand", this::recommendGroups);
        s.route("/plusGroup/myGroup", this::myGroups);
        s.route("/plusGroup/join", this::join);
        s.route("/plusGroup/quit", this::quit);
        s.route("/plusGroup/list", this::groupDetail);
        s.route("/plusGroup/myList", this::myGroupThreads);
        s.route("/recommend/list", this::recommendList);
        s.route("/recommend/discovery", this::discovery);
        s.route("/recommend/rephone", this::rephone);
        s.route("/mobile/post/", this::postPage);
        s.route("fix.app.example", "/mobile", this::fixPage);
        s.route("fix.app.example", "/reMobile", this::fixPage);
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject page(List<JsonObject> items, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject item : Reply.page(items, r.decryptedInt("page", 1), PAGE)) {
            list.add(item);
        }
        return object("list", list, "total_number", String.valueOf(items.size()));
    }

    static List<JsonObject> threads(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : Store.get().all("threads")) {
            if (filter.test(t)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparingLong(Store::seconds).reversed());
        return found;
    }

    /** The text lines of a post or reply, one per line. */
    private static String content(JsonObject item) {
        StringBuilder b = new StringBuilder();
        JsonArray parts = item.has("parts") ? item.getAsJsonArray("parts") : new JsonArray();
        for (JsonElement p : parts) {
            JsonObject part = p.getAsJsonObject();
            if (part.has("text")) {
                b.append(b.length() == 0 ? "" : "\n").append(text(part, "text"));
            }
        }
        return b.toString();
    }

    private static List<String> images(JsonObject item) {
        List<String> found = new ArrayList<>();
        JsonArray parts = item.has("parts") ? item.getAsJsonArray("parts") : new JsonArray();
        for (JsonElement p : parts) {
            if (p.getAsJsonObject().has("image")) {
                found.add(text(p.getAsJsonObject(), "image"));
            }
        }
        return found;
    }

    /**
     * A thread as every list of the app reads it: the names that its beans use for the same
     * thing (id, post_id, thread_id, tid; user_name, username; group_name, name) all given.
     */
    private static JsonObject view(JsonObject t) {
        Store store = Store.get();
        String id = text(t, "id");
        JsonObject user = store.find("users", "id", text(t, "user_id"));
        JsonObject group = store.find("groups", "id", text(t, "group_id"));
        List<String> covers = images(t);
        JsonObject v = object("id", id, "post_id", id, "thread_id", id, "tid", id, "source_id", id,
                "title", text(t, "title"), "sub_title", text(t, "sub_title"), "content", content(t),
                "cover", covers.isEmpty() ? "" : covers.get(0), "cover_list", covers,
                "user_id", text(t, "user_id"),
                "user_name", user == null ? "" : text(user, "username"),
                "username", user == null ? "" : text(user, "username"),
                "profile_image_url", user == null ? "" : text(user, "profile_image_url"),
                "group_id", text(t, "group_id"),
                "group_name", group == null ? "" : text(group, "name"),
                "name", group == null ? "" : text(group, "name"),
                "plate_id", text(t, "plate_id"), "tag_id", text(t, "tag_id"),
                "post_total", String.valueOf(store.where("replies", "thread_id", id).size()),
                "views_total", text(t, "views_total") == null ? "0" : text(t, "views_total"),
                "created_at", text(t, "created_at"), "type", text(t, "type"), "video", text(t, "video"));
        for (String extra : new String[]{"app_tag_name", "app_tag_color", "app_hot_top", "app_new_top"}) {
            v.addProperty(extra, text(t, extra) == null ? "" : text(t, extra));
        }
        return v;
    }

    static List<JsonObject> views(List<JsonObject> threads) {
        List<JsonObject> v = new ArrayList<>();
        for (JsonObject t : threads) {
            v.add(view(t));
        }
        return v;
    }

    private static int hot(JsonObject t) {
        return Store.number(t, "views_total") + 10 * Store.get().where("replies", "thread_id", text(t, "id")).size();
    }

    /** A group as RecommendTeamInfo and GroupDetailInfo read it. */
    private static JsonObject groupView(JsonObject g) {
        Store store = Store.get();
        String id = text(g, "id");
        return object("id", id, "name", text(g, "name"), "cover", text(g, "cover"),
                "description", text(g, "description"), "user_id", text(g, "user_id"),
                "thread_total", threads(t -> id.equals(text(t, "group_id"))).size(),
                "user_total", String.valueOf(store.where("members", "group_id", id).size()));
    }

    private static JsonObject member(String groupId, String userId) {
        return Store.get().find("members", "group_id", groupId, "user_id", userId);
    }

    /** The lines of a multipart post or reply: content-N and imageUrl-N (an upload's pid), N = 1..total. */
    private static JsonArray parts(Request r) {
        JsonArray parts = new JsonArray();
        int total = r.decryptedInt("total", 0);
        for (int n = 1; n <= total + 1; n++) {
            String line = r.decrypted("content-" + n);
            String pid = r.decrypted("imageUrl-" + n);
            if (line != null) {
                parts.add(object("text", line));
            } else if (pid != null) {
                JsonObject upload = Store.get().find("uploads", "pid", pid);
                if (upload != null) {
                    parts.add(object("image", text(upload, "purl")));
                }
            }
        }
        return parts;
    }

    // ---------------------------------------------------------------- forum lists

    // FroumAllReq / PlazaNewsReq: type all (newest first), hot (most read and answered) or great (the essence).
    private Reply plusList(Request r) {
        String type = r.decrypted("type");
        List<JsonObject> found;
        if ("great".equals(type)) {
            found = threads(t -> "1".equals(text(t, "great")));
        } else {
            found = threads(t -> true);
            if ("hot".equals(type)) {
                found.sort(Comparator.comparingInt(CommunityRoutes::hot).reversed());
            }
        }
        return answer(200, page(views(found), r));
    }

    // GroupNewsReq: the newest threads posted in a group.
    private Reply groupNews(Request r) {
        return answer(200, page(views(threads(t -> !empty(text(t, "group_id")))), r));
    }

    // FroumAllReq: threads whose title or text holds the keyword.
    private Reply search(Request r) {
        String keyword = r.decrypted("keyword");
        if (empty(keyword)) {
            return answer(400, "请输入关键字");
        }
        return answer(200, page(views(threads(t -> String.valueOf(text(t, "title")).contains(keyword)
                || content(t).contains(keyword))), r));
    }

    // IPListReq: {ipmodule, regular}
    private Reply ipList(Request r) {
        Store store = Store.get();
        return answer(200, object("ipmodule", array(store.where("plates", "list", "ipmodule"), "list", "module", "tag_id"),
                "regular", array(store.where("plates", "list", "regular"), "list", "module", "tag_id")));
    }

    // DeskInfo: the threads of an IP page, the page itself and its tabs.
    private Reply ipDetail(Request r) {
        Store store = Store.get();
        String tid = r.decrypted("tid");
        JsonObject plate = store.find("plates", "id", tid);
        if (plate == null) {
            return answer(404, "没有这个页面");
        }
        List<JsonObject> parts = store.where("plate_parts", "plate_id", tid);
        List<String> ids = new ArrayList<>();
        ids.add(tid);
        for (JsonObject part : parts) {
            ids.add(text(part, "num"));
        }
        JsonObject message = page(views(threads(t -> ids.contains(text(t, "plate_id")))), r);
        message.add("plate", Reply.copy(plate, "list", "module", "tag_id"));
        message.add("plate_list", array(parts, "plate_id"));
        return answer(200, message);
    }

    // HealthInfo, TripInfo: the threads of the IP page whose module is the type asked for.
    private Reply ipModule(Request r) {
        JsonObject plate = Store.get().find("plates", "module", r.decrypted("type"));
        String id = plate == null ? "" : text(plate, "id");
        return answer(200, page(views(threads(t -> id.equals(text(t, "plate_id")))), r));
    }

    // FixInfo: the threads of the overhaul page's tag.
    private Reply tagTogether(Request r) {
        JsonObject plate = Store.get().find("plates", "type", "overhaul");
        String tag = plate == null ? "" : text(plate, "tag_id");
        return answer(200, page(views(threads(t -> tag.equals(text(t, "tag_id")))), r));
    }

    // ---------------------------------------------------------------- posting

    // upLoadImageInfo: {code, message: {message, pid, purl}}; the picture is served at purl.
    private Reply upload(Request r) {
        if (user(r) == null) {
            return answer(401, object("message", "请先登录"));
        }
        Request.Part image = r.files.get("images");
        if (image == null || image.bytes.length == 0) {
            return answer(400, object("message", "没有图片"));
        }
        String pid = UUID.randomUUID().toString().replace("-", "");
        String purl = UPLOAD + pid + ".jpg";
        Store store = Store.get();
        store.putFile(purl, image.contentType, image.bytes);
        store.put("uploads", object("pid", pid, "purl", purl));
        return answer(200, object("message", "上传成功", "pid", pid, "purl", purl));
    }

    // DianZanInfo: a new thread in the group asked for.
    private Reply addThread(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        String title = r.decrypted("title");
        JsonArray parts = parts(r);
        if (empty(title) || parts.size() == 0) {
            return answer(400, "标题和内容不能为空");
        }
        String groupId = r.decrypted("group_id");
        JsonObject thread = object("user_id", text(user, "id"), "group_id", empty(groupId) ? "" : groupId,
                "title", title, "parts", parts, "views_total", "0", "created_at", now());
        Store.get().put("threads", thread);
        return answer(200, "发帖成功");
    }

    // DianZanInfo: a reply to a thread, or to a reply in it.
    private Reply addReply(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        String threadId = r.decrypted("thread_id");
        if (Store.get().find("threads", "id", threadId) == null) {
            return answer(404, "帖子不存在");
        }
        JsonArray parts = parts(r);
        if (parts.size() == 0 || content(object("parts", parts)).trim().isEmpty() && images(object("parts", parts)).isEmpty()) {
            return answer(400, "评论内容不能为空");
        }
        Store.get().put("replies", object("thread_id", threadId, "user_id", text(user, "id"),
                "reply_id", r.decrypted("reply_id"), "reply_user_id", r.decrypted("reply_user_id"),
                "parts", parts, "created_at", now()));
        return answer(200, "评论成功");
    }

    // ---------------------------------------------------------------- likes and collects

    private static JsonObject approvalOf(String userId, String type, String target) {
        return Store.get().find("approvals", "user_id", userId, "type", type, "target_id", target);
    }

    // DianZanInfo: message yes or no (the video screens read the code: 200 only for yes).
    private Reply checkApproval(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "no");
        }
        boolean liked = approvalOf(text(user, "id"), r.decrypted("type"), r.decrypted("post_id")) != null;
        return answer(liked ? 200 : 404, liked ? "yes" : "no");
    }

    // DianZanInfo / CollectInfo: a like of a thread (type thread) or of a reply (type post) given or taken back.
    private Reply approval(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        String type = r.decrypted("type");
        String target = "post".equals(type) ? r.decrypted("reply_id") : r.decrypted("post_id");
        if (empty(target)) {
            return answer(400, "参数错误");
        }
        JsonObject given = approvalOf(text(user, "id"), type, target);
        if (given != null) {
            Store.get().remove("approvals", given);
            return answer(200, "Decrease");
        }
        Store.get().put("approvals", object("user_id", text(user, "id"), "type", type, "target_id", target));
        return answer(200, "Increase");
    }

    private static JsonObject collectOf(String userId, String threadId) {
        return Store.get().find("collects", "user_id", userId, "thread_id", threadId);
    }

    // CollectInfo: code 200 when the user keeps the thread.
    private Reply checkCollect(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        return collectOf(text(user, "id"), r.decrypted("thread_id")) == null ? answer(404, "未收藏") : answer(200, "已收藏");
    }

    // CollectInfo: the thread kept or let go.
    private Reply addCollect(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        String threadId = r.decrypted("thread_id");
        if (Store.get().find("threads", "id", threadId) == null) {
            return answer(404, "帖子不存在");
        }
        JsonObject kept = collectOf(text(user, "id"), threadId);
        if (kept != null) {
            Store.get().remove("collects", kept);
            return answer(200, "取消收藏");
        }
        Store.get().put("collects", object("user_id", text(user, "id"), "thread_id", threadId, "created_at", now()));
        return answer(200, "收藏成功");
    }

    // ---------------------------------------------------------------- groups

    // RecommendReq: the groups that the user has not joined (all of them for a guest).
    private Reply recommendGroups(Request r) {
        JsonObject user = user(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : Store.get().all("groups")) {
            if (user == null || member(text(g, "id"), text(user, "id")) == null) {
                found.add(groupView(g));
            }
        }
        return answer(200, object("list", found, "total_number", found.size()));
    }

    // GroupMyGroupReq: the groups that the user has joined.
    private Reply myGroups(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : Store.get().where("members", "user_id", text(user, "id"))) {
            JsonObject g = Store.get().find("groups", "id", text(m, "group_id"));
            if (g != null) {
                found.add(groupView(g));
            }
        }
        return answer(200, page(found, r));
    }

    private Reply join(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        String groupId = r.decrypted("group_id");
        if (Store.get().find("groups", "id", groupId) == null) {
            return answer(404, "小组不存在");
        }
        if (member(groupId, text(user, "id")) == null) {
            Store.get().put("members", object("group_id", groupId, "user_id", text(user, "id")));
        }
        return answer(200, "加入成功");
    }

    private Reply quit(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        JsonObject m = member(r.decrypted("group_id"), text(user, "id"));
        if (m != null) {
            Store.get().remove("members", m);
        }
        return answer(200, "已退出");
    }

    // GroupDetailReq (type empty: with info and follow) and FroumAllReq (type list): the threads of a group.
    private Reply groupDetail(Request r) {
        String groupId = r.decrypted("group_id");
        JsonObject group = Store.get().find("groups", "id", groupId);
        if (group == null) {
            return answer(404, "小组不存在");
        }
        JsonObject message = page(views(threads(t -> groupId.equals(text(t, "group_id")))), r);
        JsonObject user = user(r);
        message.addProperty("follow", user != null && member(groupId, text(user, "id")) != null);
        message.add("info", groupView(group));
        return answer(200, message);
    }

    // FroumGroupReq: the threads of the groups that the user has joined.
    private Reply myGroupThreads(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "请先登录");
        }
        String userId = text(user, "id");
        return answer(200, page(views(threads(t -> !empty(text(t, "group_id"))
                && member(text(t, "group_id"), userId) != null)), r));
    }

    // ---------------------------------------------------------------- recommend

    // PlusListsReq for type plus, IndexInfo for type index, BannerReq ({list}) for the open_banner and
    // center_banner types.
    private Reply recommendList(Request r) {
        Store store = Store.get();
        String type = r.decrypted("type");
        if ("plus".equals(type)) {
            return answer(200, object("plus_carousel", array(store.where("banners", "type", "plus_carousel")),
                    "plus_banner", array(store.where("banners", "type", "plus_banner"))));
        }
        if ("index".equals(type)) {
            return encrypted(object("code", "200", "message", object(
                    "index_banner", array(store.where("banners", "type", "index_banner")),
                    "index_carousel", array(store.where("banners", "type", "index_carousel")),
                    "index_disc", array(store.where("discovery", "kind", "goods")),
                    "index_video", array(store.where("videos", "recommend", "1")))));
        }
        if ("open_banner".equals(type) || "center_banner".equals(type)) {
            return answer(200, object("list", array(store.where("banners", "type", type))));
        }
        return null;
    }

    // HuiWanInfo: type all gives banner, carousel and the first goods; type goods gives a further page of goods.
    private Reply discovery(Request r) {
        Store store = Store.get();
        List<JsonObject> goods = store.where("discovery", "kind", "goods");
        goods.sort(Comparator.comparingLong(Store::seconds).reversed());
        JsonObject message = object("total", String.valueOf(goods.size()),
                "discovery_goods", array(Reply.page(goods, r.decryptedInt("page", 1), PAGE)));
        if (!"goods".equals(r.decrypted("type"))) {
            message.add("discovery_banner", array(store.where("discovery", "kind", "banner")));
            message.add("discovery_carousel", array(store.where("discovery", "kind", "carousel")));
        }
        return answer(200, message);
    }

    // RecommendPhone: the repair offers.
    private Reply rephone(Request r) {
        List<JsonObject> offers = Store.get().all("rephones");
        return encrypted(object("code", "200", "message", object("total_number", offers.size(), "list", array(offers))));
    }

    // ---------------------------------------------------------------- pages

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String partsHtml(JsonObject item) {
        StringBuilder b = new StringBuilder();
        for (JsonElement p : item.has("parts") ? item.getAsJsonArray("parts") : new JsonArray()) {
            JsonObject part = p.getAsJsonObject();
            if (part.has("image")) {
                b.append("<p><img src=\"").append(html(text(part, "image"))).append("\"/></p>");
            } else {
                b.append("<p>").append(html(text(part, "text"))).append("</p>");
            }
        }
        return b.toString();
    }

    /**
     * The post with its replies, as the app's WebView shows it. Each reply has a reply link
     * (/mobile/reply?thread_id&amp;reply_user_id&amp;reply_id, read by IndexCorousel and
     * ThreadCommentActivity) and a like link (/mobile/likeAction?reply_id); changeLike shows
     * the answer of a like. Each read counts one view.
     */
    private Reply postPage(Request r) {
        Store store = Store.get();
        JsonObject t = store.find("threads", "id", r.path.substring(r.path.lastIndexOf('/') + 1));
        if (t == null) {
            return Reply.notFound();
        }
        synchronized (store) {
            t.addProperty("views_total", String.valueOf(Integer.parseInt(view(t).get("views_total").getAsString()) + 1));
        }
        JsonObject v = view(t);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(text(t, "title"))).append("</title><script>function changeLike(m){document.getElementById('like').innerHTML=m=='Increase'?'已赞':'已取消';}</script></head><body>")
                .append("<h1>").append(html(text(t, "title"))).append("</h1><p>").append(html(text(v, "user_name")))
                .append(" · ").append(html(text(v, "group_name"))).append(" · 浏览 ").append(text(v, "views_total"))
                .append("</p>").append(partsHtml(t)).append("<h2>评论 ").append(text(v, "post_total")).append("</h2><p id=\"like\"></p>");
        List<JsonObject> replies = store.where("replies", "thread_id", text(t, "id"));
        replies.sort(Comparator.comparingLong(Store::seconds));
        for (JsonObject reply : replies) {
            JsonObject user = store.find("users", "id", text(reply, "user_id"));
            String name = user == null ? "" : text(user, "username");
            int likes = store.where("approvals", "target_id", text(reply, "id"), "type", "post").size();
            b.append("<div class=\"reply\"><p>").append(html(name)).append("</p>").append(partsHtml(reply))
                    .append("<a href=\"/mobile/reply?thread_id=").append(text(t, "id")).append("&reply_user_id=")
                    .append(text(reply, "user_id")).append("&reply_id=").append(text(reply, "id")).append("\">回复</a> ")
                    .append("<a href=\"/mobile/likeAction?reply_id=").append(text(reply, "id")).append("\">赞 ")
                    .append(likes).append("</a></div>");
        }
        b.append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The repair page (mobile) and the page of repair offers (reMobile) that the fix entries open. */
    private Reply fixPage(Request r) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>维修</title></head><body><h1>")
                .append(r.path.endsWith("reMobile") ? "推荐维修" : "手机维修").append("</h1>");
        for (JsonObject offer : Store.get().all("rephones")) {
            b.append("<p><a href=\"").append(html(text(offer, "url"))).append("\">").append(html(text(offer, "name")))
                    .append(" ￥").append(html(text(offer, "price"))).append("</a></p>");
        }
        b.append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }
}

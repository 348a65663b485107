// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of "me" (profile updates and the head image, feedback, my messages, notices read,
// the posts I collected and wrote).
package backend;

import com.dorlenia.app.utils.ImageUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.AccountRoutes.user;
import static backend.Reply.answer;
import static backend.Reply.array;
import static backend.Reply.encrypted;
import static backend.Reply.object;
import static backend.Request.empty;
import static backend.Store.text;

/**
 * Collections: users (of AccountRoutes; username, description and profile_image_url change
 * here), images (id: the image id of an uploaded head image, served at its ImageUtils address),
 * feedback (user_id, email, content, created_at), feeds (my messages: id, user_id of the one it is
 * for, type reply / score / collect / pubtest / great / sign_up / assist, username and
 * profile_image_url of who did it, message: the post title, content, reply_content, user_type,
 * post_id, thread_id, status N until read, created_at in seconds) and notice_reads (user_id,
 * device_token: who has read the notices); my collects and posts are the collects and threads of
 * CommunityRoutes.
 */
public final class MeRoutes implements Routes {

    private static final int PAGE = 10;
    /** Image ids of uploads start above the ids that the seed's covers use. */
    private static final int FIRST_IMAGE = 900001;

    @Override
    public void register(StandInServer s) {
        s.route("/call/TokenUpUser", this::updateUser);
        s.route("/call/feedback", this::feedback);
        s.route("/call/UnreadFeed", this::noticesRead);
        s.route("/user/feed", this::feeds);
        s.route("/user/FeedRead", this::feedRead);
        s.route("/user/collect", this::collects);
        s.route("/user/thread", this::myThreads);
    }

    // AdviceInfo / DianZanInfo: one change of the profile per request: the head image (a
    // multipart file, answered with its new image id), the nickname or the introduction.
    private Reply updateUser(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "登录已过期，请重新登录");
        }
        Store store = Store.get();
        Request.Part image = r.files.get("profile_image_url");
        if (image != null) {
            if (image.bytes.length == 0) {
                return answer(400, "图片不能为空");
            }
            String id = String.valueOf(FIRST_IMAGE + store.all("images").size());
            store.put("images", object("id", id, "user_id", text(user, "id")));
            store.putFile(ImageUtils.getImageUrl(Integer.parseInt(id), "", 0, 0, "20"), image.contentType, image.bytes);
            user.addProperty("profile_image_url", id);
            return answer(200, id);
        }
        String name = r.decrypted("screen_name");
        if (name != null) {
            name = name.trim();
            if (name.isEmpty()) {
                return answer(400, "昵称不能为空");
            }
            JsonObject other = store.find("users", "username", name);
            if (other != null && other != user) {
                return answer(400, "该昵称已被使用");
            }
            user.addProperty("username", name);
            return answer(200, "修改成功");
        }
        String description = r.decrypted("description");
        if (description != null) {
            user.addProperty("description", description.trim());
            return answer(200, "修改成功");
        }
        return answer(400, "没有要修改的资料");
    }

    // AdviceInfo: the app sends the text followed by "\n(" and the device it runs on.
    private Reply feedback(Request r) {
        String content = r.decrypted("content");
        String email = r.decrypted("email");
        int device = content == null ? -1 : content.lastIndexOf("\n(");
        String text = device < 0 ? content : content.substring(0, device);
        if (empty(text)) {
            return answer(400, "请填写你的意见和建议");
        }
        if (!empty(email) && !email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            return answer(400, "请输入正确的邮箱");
        }
        JsonObject user = user(r);
        Store.get().put("feedback", object("user_id", user == null ? "" : text(user, "id"),
                "email", email == null ? "" : email.trim(), "content", content,
                "created_at", Store.now()));
        return answer(200, "提交成功");
    }

    // MessageAllReq: {code, message: {list, total_number}}, newest first, pages of 10.
    private Reply feeds(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return encrypted(object("code", 401));
        }
        List<JsonObject> feeds = Store.get().where("feeds", "user_id", text(user, "id"));
        feeds.sort(Comparator.comparingLong(Store::seconds).reversed());
        return answer(200, object(
                "list", array(Reply.page(feeds, r.decryptedInt("page", 1), PAGE), "user_id"),
                "total_number", String.valueOf(feeds.size())));
    }

    // {code, message}: one of my messages is read.
    private Reply feedRead(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "登录已过期，请重新登录");
        }
        JsonObject feed = Store.get().find("feeds", "id", r.decrypted("feed_id"), "user_id", text(user, "id"));
        if (feed == null) {
            return answer(404, "没有这条消息");
        }
        feed.addProperty("status", "Y");
        return answer(200, "已读");
    }

    // FroumAllReq: the posts I collected (collects of CommunityRoutes), the last collected first.
    private Reply collects(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return encrypted(object("code", 401));
        }
        Store store = Store.get();
        List<JsonObject> collects = store.where("collects", "user_id", text(user, "id"));
        collects.sort(Comparator.comparingLong(Store::seconds).reversed());
        List<JsonObject> threads = new ArrayList<>();
        for (JsonObject c : collects) {
            JsonObject thread = store.find("threads", "id", text(c, "thread_id"));
            if (thread != null) {
                threads.add(thread);
            }
        }
        return answer(200, CommunityRoutes.page(CommunityRoutes.views(threads), r));
    }

    // FroumAllReq: the posts I wrote, newest first.
    private Reply myThreads(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return encrypted(object("code", 401));
        }
        String id = text(user, "id");
        return answer(200, CommunityRoutes.page(
                CommunityRoutes.views(CommunityRoutes.threads(t -> id.equals(text(t, "user_id")))), r));
    }

    // {code, message}: the notices are read on this device.
    private Reply noticesRead(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return answer(401, "登录已过期，请重新登录");
        }
        Store.get().put("notice_reads", object("user_id", text(user, "id"), "device_token", r.decrypted("device_token")));
        return answer(200, "已读");
    }
}

// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of the official, X and client-voices part (NewVideo/*, api/cpVoc*, the applications).
package backend;

import com.dorlenia.app.utils.ImageUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Reply.array;
import static backend.Reply.copy;
import static backend.Reply.object;
import static backend.Reply.ok;
import static backend.Reply.refused;
import static backend.Request.empty;
import static backend.Store.number;
import static backend.Store.text;

/**
 * Collections: videos (those with platform "X" or "MEDIA" are this part's: method_id is their X
 * category, x_recommend their X recommendation, media_id their official medium), x_categories,
 * x_recommends, sliders (platform), official_media; voc_articles (the client-voices articles, by
 * article_id; article_category 1 users' talk, 2 factories' answers, 3 for the notaries),
 * voc_votes (the options of an article's vote), voc_vote_records (user_id, vote_id), voc_likes,
 * voc_discuss (comments), voc_labels (the label dictionary), voc_identities (a user's identity:
 * type 0 user, 1 factory, 2 notary; status 0 waiting, 1 passed, 2 rejected, 3 expired), salecps
 * (by salecpid, as the advertiser centre reads them) and cps (by cpId, as the traffic owners'
 * centre and the market read them): the advertisers' and the traffic owners' applications. The forms' options
 * (cpconst/getAllList) are AdvertiserRoutes' answer; their codes are sent by cpmessage/getCode
 * (FlowRoutes) and checked by AccountRoutes.sentCode.
 */
public final class DorleniaRoutes implements Routes {

    private static final int SIFT_PAGE = 10;
    /** How long a notary has for an article once he takes it, in seconds. */
    static final int REVIEW_SECONDS = 30 * 60;
    private static final Pattern IMG_SRC = Pattern.compile("<img\\s+src=\\s*\"?([^\"\\s>]+)");

    @Override
    public void register(StandInServer s) {
        s.route("/NewVideo/Slider", this::slider);
        s.route("/NewVideo/Xshow", this::xShow);
        s.route("/NewVideo/Xrecommend", this::xRecommend);
        s.route("/NewVideo/Sift", this::sift);
        s.route("/NewVideo/Media", this::media);
        s.route("/NewVideo/MediaList", this::mediaList);
        s.route("/api/cpVoc/getVocArticleList", this::articleList);
        s.route("/api/cpVoc/getVocArticleDetails", this::articleDetails);
        s.route("/api/cpVoc/createVocArticle", this::createArticle);
        s.route("/api/cpVoc/updateVocArticle", this::updateArticle);
        s.route("/api/cpVoc/delArticle", this::deleteArticle);
        s.route("/api/cpVoc/getVocDiscussList", this::discussList);
        s.route("/api/cpVoc/createVocDiscuss", this::createDiscuss);
        s.route("/api/cpVoc/addLikAarticleNumber", this::like);
        s.route("/api/cpVoc/putVocVote", this::vote);
        s.route("/api/cpDictionary/createVocArticle", this::labels);
        s.route("/api/cpVocIdentity/getVocIdentityDetailst", this::identity);
        s.route("/api/cpVocIdentity/updateVocIdentity", this::updateIdentity);
        s.route("/api/cpUpload/uploadImage", this::uploadImage);
        s.route("/api/cpmessage/checkCode", this::checkCode);
        s.route("/api/cpsalecp/create", this::createSaleCp);
        s.route("/api/cpcp/createCp", this::createCp);
    }

    // ---- NewVideo: {error: "200", message}

    private static Reply message(JsonElement message) {
        return Reply.json(object("error", "200", "message", message));
    }

    private static Reply notFound(String what) {
        return Reply.json(object("error", "404", "message", what));
    }

    /**
     * The fields of a video that the lists show (XShowData.VideoListBean); the cover, a picture id
     * as the videos keep it, becomes the picture's address, which these lists load as it is.
     */
    private static JsonArray videoList(List<JsonObject> videos) {
        JsonArray list = new JsonArray();
        for (JsonObject v : videos) {
            list.add(object("id", text(v, "id"), "title", text(v, "title"),
                    "cover", ImageUtils.getImageUrl(number(text(v, "cover"), 0), "", 0, 0, "20"),
                    "comment_total", text(v, "comment_total")));
        }
        return list;
    }

    /** This part's videos of a platform, newest first, narrowed by the fields given (empty ones left out). */
    private static List<JsonObject> videos(String platform, String... fieldsAndValues) {
        List<JsonObject> found = new ArrayList<>();
        outer:
        for (JsonObject v : Store.get().where("videos", "platform", platform)) {
            for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
                String value = fieldsAndValues[i + 1];
                if (!empty(value) && !value.equals(text(v, fieldsAndValues[i]))) {
                    continue outer;
                }
            }
            found.add(v);
        }
        found.sort(Comparator.comparing((JsonObject v) -> text(v, "created_at")).reversed());
        return found;
    }

    // [HomeSliderData]
    private Reply slider(Request r) {
        return message(array(Store.get().where("sliders", "platform", r.field("platform"))));
    }

    // XShowData: {categoryList, videoList (the first page of all X videos)}
    private Reply xShow(Request r) {
        return message(object("categoryList", array(Store.get().all("x_categories")),
                "videoList", videoList(Reply.page(videos("X"), 1, SIFT_PAGE))));
    }

    // [XRecommendData]
    private Reply xRecommend(Request r) {
        return message(array(Store.get().all("x_recommends")));
    }

    // [VideoListBean]: a page of X videos (of a category: method_id, of a recommendation: cid), or of
    // an official medium's videos (platform MEDIA, cid the medium)
    private Reply sift(Request r) {
        String platform = empty(r.field("platform")) ? "X" : r.field("platform");
        List<JsonObject> found = "MEDIA".equals(platform)
                ? videos(platform, "media_id", r.field("cid"))
                : videos(platform, "method_id", r.field("method_id"), "x_recommend", r.field("cid"));
        return message(videoList(Reply.page(found, number(r.field("page"), 1), SIFT_PAGE)));
    }

    // [OfficialData]: the official media
    private Reply media(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : Store.get().all("official_media")) {
            list.add(object("id", text(m, "id"), "name", text(m, "title")));
        }
        return message(list);
    }

    // OfficialDetailData: {name, category: {list: all media}, videoList: the medium's first page}
    private Reply mediaList(Request r) {
        Store store = Store.get();
        JsonObject medium = store.find("official_media", "id", r.field("cp"));
        if (medium == null) {
            return notFound("没有这个官方媒体");
        }
        return message(object("name", text(medium, "title"),
                "category", object("list", array(store.all("official_media"))),
                "videoList", videoList(Reply.page(videos("MEDIA", "media_id", text(medium, "id")), 1, SIFT_PAGE))));
    }

    // ---- mcn api: {code: "2000", data}; another code with a message data for a refusal

    private static JsonObject article(String id) {
        return Store.get().find("voc_articles", "article_id", id);
    }

    private static JsonObject user(String id) {
        return Store.get().find("users", "id", id);
    }

    private static String nickname(String userId) {
        JsonObject u = user(userId);
        return u == null ? null : text(u, "username");
    }

    /** An article as the lists and the details read it (ClientVideosInfo, GraphicDetailInfo, JustGraphicData). */
    private static JsonObject shown(JsonObject a, String viewer) {
        Store store = Store.get();
        JsonObject c = copy(a, "claimed_at");
        String author = text(a, "user_id");
        JsonObject u = user(author);
        c.addProperty("nickname", u == null ? null : text(u, "username"));
        c.addProperty("profile_image_url", u == null ? "" : text(u, "profile_image_url"));
        c.addProperty("auditor_nickname", nickname(text(a, "auditor_id")));
        JsonArray images = new JsonArray();
        Matcher m = IMG_SRC.matcher(String.valueOf(text(a, "article_text")));
        while (m.find()) {
            images.add(m.group(1));
        }
        c.add("img_list", images);
        for (JsonObject label : store.where("voc_labels", "dictionary_value", text(a, "article_sort"))) {
            c.addProperty("dictionary_type_name", text(label, "dictionary_type_name"));
            for (JsonElement brand : label.getAsJsonArray("brand_list")) {
                if (text(brand.getAsJsonObject(), "child_value").equals(text(a, "article_brand"))) {
                    c.addProperty("child_name", text(brand.getAsJsonObject(), "child_name"));
                }
            }
        }
        JsonArray votes = new JsonArray();
        for (JsonObject option : store.where("voc_votes", "article_id", text(a, "article_id"))) {
            String voteId = text(option, "id");
            votes.add(object("vote_id", number(voteId, 0), "article_id", number(text(a, "article_id"), 0),
                    "vote_content", text(option, "vote_content"),
                    "vote_number", store.where("voc_vote_records", "vote_id", voteId).size(),
                    "user_vote_status", store.find("voc_vote_records", "vote_id", voteId, "user_id", viewer) == null ? 0 : 1));
        }
        c.add("vote", votes);
        c.addProperty("history_like_status", store.find("voc_likes", "article_id", text(a, "article_id"), "user_id", viewer) == null ? 0 : 1);
        c.addProperty("count_down", countDown(a));
        return c;
    }

    /** The seconds left to the notary who took the article; the whole time while nobody has. */
    private static long countDown(JsonObject a) {
        String claimed = text(a, "claimed_at");
        if (claimed == null) {
            return REVIEW_SECONDS;
        }
        long left = REVIEW_SECONDS - (System.currentTimeMillis() - Long.parseLong(claimed)) / 1000;
        return Math.max(0, left);
    }

    // [ClientVideosInfo]: the articles of the filters given, in the order sort_type asks
    // (1, 2: by time up, down; 3, 4: by reads up, down; newest first otherwise), from firstResult
    private Reply articleList(Request r) {
        List<JsonObject> found = new ArrayList<>();
        String title = r.field("article_title");
        outer:
        for (JsonObject a : Store.get().all("voc_articles")) {
            for (String filter : new String[]{"article_category", "article_status", "article_sort", "article_brand",
                    "article_type", "article_multiSelect"}) {
                String value = r.field(filter);
                if (!empty(value) && !value.equals(text(a, filter))) {
                    continue outer;
                }
            }
            if (!empty(title) && !String.valueOf(text(a, "article_title")).contains(title.trim())) {
                continue;
            }
            found.add(a);
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong((JsonObject a) -> Long.parseLong(text(a, "create_time")));
        Comparator<JsonObject> byReads = Comparator.comparingInt((JsonObject a) -> number(text(a, "article_read_number"), 0));
        switch (String.valueOf(r.field("sort_type"))) {
            case "1":
                found.sort(byTime);
                break;
            case "3":
                found.sort(byReads);
                break;
            case "4":
                found.sort(byReads.reversed());
                break;
            default:
                found.sort(byTime.reversed());
                break;
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : r.window(found)) {
            list.add(shown(a, r.field("user_id")));
        }
        return ok(list);
    }

    // GraphicDetailInfo / JustGraphicData; each read counts
    private Reply articleDetails(Request r) {
        JsonObject a = article(r.field("article_id"));
        if (a == null) {
            return refused("4004", "文章不存在");
        }
        a.addProperty("article_read_number", number(text(a, "article_read_number"), 0) + 1);
        return ok(shown(a, r.field("user_id")));
    }

    // A new article, with its vote (article_type 2) when it carries one
    private Reply createArticle(Request r) throws ParseException {
        String userId = r.field("user_id");
        if (empty(userId) || user(userId) == null) {
            return refused("4001", "请先登录");
        }
        if (empty(r.field("article_title")) || empty(r.field("article_text"))) {
            return refused("4001", "标题和内容不能为空");
        }
        Store store = Store.get();
        long now = System.currentTimeMillis();
        JsonObject a = object("user_id", userId, "article_title", r.field("article_title"),
                "article_text", r.field("article_text"),
                "article_category", empty(r.field("article_category")) ? "1" : r.field("article_category"),
                "article_sort", r.field("article_sort"), "article_brand", r.field("article_brand"),
                "article_type", empty(r.field("article_type")) ? "1" : r.field("article_type"),
                "article_status", empty(r.field("article_status")) ? "0" : r.field("article_status"),
                "article_multiSelect", empty(r.field("article_multiSelect")) ? "0" : r.field("article_multiSelect"),
                "article_read_number", 0, "article_like_number", 0, "article_share_number", 0,
                "create_time", now, "update_time", now, "mobile", text(user(userId), "mobile"));
        a.addProperty("article_id", String.valueOf(nextArticleId()));
        if ("2".equals(text(a, "article_type"))) {
            if (empty(r.field("vote_title")) || empty(r.field("stop_time"))) {
                return refused("4001", "投票缺少标题或截止时间");
            }
            a.addProperty("vote_title", r.field("vote_title"));
            a.addProperty("stop_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.field("stop_time")).getTime());
            store.put("voc_articles", a);
            for (JsonElement option : JsonParser.parseString(r.field("vote")).getAsJsonArray()) {
                store.put("voc_votes", object("article_id", text(a, "article_id"),
                        "vote_content", text(option.getAsJsonObject(), "vote_content")));
            }
        } else {
            store.put("voc_articles", a);
        }
        return ok(object("article_id", text(a, "article_id")));
    }

    private static long nextArticleId() {
        long max = 0;
        for (JsonObject a : Store.get().all("voc_articles")) {
            max = Math.max(max, Long.parseLong(text(a, "article_id")));
        }
        return max + 1;
    }

    // The fields sent replace the article's (a notary's taking, pass and refusal; a submit or cancel)
    private Reply updateArticle(Request r) {
        JsonObject a = article(r.field("article_id"));
        if (a == null) {
            return refused("4004", "文章不存在");
        }
        String status = r.field("article_status");
        if (!empty(r.field("auditor_id"))) {
            if (!"0".equals(text(a, "article_status"))) {
                return refused("4003", "该文章已被领取");
            }
            a.addProperty("claimed_at", String.valueOf(System.currentTimeMillis()));
        } else if (("2".equals(status) || "3".equals(status)) && "3".equals(r.field("article_category"))
                && text(a, "claimed_at") != null && countDown(a) == 0) {
            return refused("4003", "已过审核时间");
        }
        for (String field : new String[]{"article_status", "auditor_id", "reject_reason", "update_user", "article_category",
                "article_multiSelect", "article_sort", "article_type", "article_title", "article_text", "article_brand"}) {
            if (!empty(r.field(field))) {
                a.addProperty(field, r.field(field));
            }
        }
        a.addProperty("update_time", System.currentTimeMillis());
        return ok(object("article_id", text(a, "article_id")));
    }

    // Only the author deletes an article
    private Reply deleteArticle(Request r) {
        JsonObject a = article(r.field("article_id"));
        if (a == null) {
            return refused("4004", "文章不存在");
        }
        if (!text(a, "user_id").equals(r.field("user_id"))) {
            return refused("4003", "只能删除自己的文章");
        }
        Store.get().remove("voc_articles", a);
        return ok("");
    }

    // [CommentData], oldest first
    private Reply discussList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject d : Store.get().where("voc_discuss", "article_id", r.field("article_id"))) {
            JsonObject c = copy(d);
            JsonObject u = user(text(d, "user_id"));
            c.addProperty("discuss_id", number(text(d, "id"), 0));
            c.addProperty("nickname", u == null ? "" : text(u, "username"));
            c.addProperty("profile_image_url", u == null ? "" : text(u, "profile_image_url"));
            list.add(c);
        }
        return ok(list);
    }

    private Reply createDiscuss(Request r) {
        if (article(r.field("article_id")) == null) {
            return refused("4004", "文章不存在");
        }
        if (empty(r.field("discuss_content"))) {
            return refused("4001", "评论内容不能为空");
        }
        Store.get().put("voc_discuss", object("article_id", r.field("article_id"), "user_id", r.field("user_id"),
                "discuss_content", r.field("discuss_content").trim(), "create_time", System.currentTimeMillis()));
        return ok("");
    }

    // A like, or taking it back when the user has liked the article already
    private Reply like(Request r) {
        JsonObject a = article(r.field("article_id"));
        String userId = r.field("user_id");
        if (a == null || empty(userId)) {
            return refused("4001", "文章或用户不存在");
        }
        Store store = Store.get();
        JsonObject mine = store.find("voc_likes", "article_id", text(a, "article_id"), "user_id", userId);
        int likes = number(text(a, "article_like_number"), 0);
        if (mine == null) {
            store.put("voc_likes", object("article_id", text(a, "article_id"), "user_id", userId));
            a.addProperty("article_like_number", likes + 1);
        } else {
            store.remove("voc_likes", mine);
            a.addProperty("article_like_number", Math.max(0, likes - 1));
        }
        return ok(object("like_status", mine == null ? 1 : 0));
    }

    // One vote a user, before the article's stop time, for one option or (multiSelect) several
    private Reply vote(Request r) {
        JsonObject a = article(r.field("article_id"));
        String userId = r.field("user_id");
        if (a == null || empty(userId)) {
            return refused("4001", "文章或用户不存在");
        }
        Store store = Store.get();
        List<JsonObject> options = store.where("voc_votes", "article_id", text(a, "article_id"));
        List<String> chosen = new ArrayList<>();
        JsonElement ids = r.json == null ? null : r.json.getAsJsonObject().get("vote_id_list");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                chosen.add(id.getAsString());
            }
        }
        if (chosen.isEmpty()) {
            return refused("4001", "请选择投票选项");
        }
        if (chosen.size() > 1 && !"1".equals(text(a, "article_multiSelect"))) {
            return refused("4001", "只能选一项");
        }
        if (text(a, "stop_time") != null && Long.parseLong(text(a, "stop_time")) < System.currentTimeMillis()) {
            return refused("4003", "投票已截止");
        }
        for (JsonObject option : options) {
            if (store.find("voc_vote_records", "vote_id", text(option, "id"), "user_id", userId) != null) {
                return refused("4002", "已经投过票了");
            }
        }
        for (String id : chosen) {
            if (store.find("voc_votes", "id", id, "article_id", text(a, "article_id")) == null) {
                return refused("4001", "没有这个选项");
            }
        }
        for (String id : chosen) {
            store.put("voc_vote_records", object("vote_id", id, "user_id", userId));
        }
        return ok("");
    }

    // [PublishLabelBean]
    private Reply labels(Request r) {
        return ok(array(Store.get().all("voc_labels")));
    }

    // ClientVoiceLevelData: the identity with the user's counts; a user who applied for none is a plain user
    private Reply identity(Request r) {
        String userId = r.field("user_id");
        if (user(userId) == null) {
            return refused("4004", "用户不存在");
        }
        Store store = Store.get();
        JsonObject found = store.find("voc_identities", "user_id", userId);
        JsonObject level = found == null ? object("user_id", number(userId, 0), "user_identity_type", 0,
                "user_identity_status", 1) : copy(found);
        int verified = 0;
        int beLiked = 0;
        for (JsonObject a : store.where("voc_articles", "user_id", userId)) {
            if ("2".equals(text(a, "article_status"))) {
                verified++;
            }
            beLiked += number(text(a, "article_like_number"), 0);
        }
        level.addProperty("voc_verified_number", verified);
        level.addProperty("voc_be_like_number", beLiked);
        level.addProperty("voc_like_number", store.where("voc_likes", "user_id", userId).size());
        level.addProperty("voc_shared_number", 0);
        level.addProperty("voc_be_shared_number", 0);
        return ok(level);
    }

    // A factory's or a notary's application (status 0: waiting for review)
    private Reply updateIdentity(Request r) {
        String userId = r.field("user_id");
        if (user(userId) == null) {
            return refused("4004", "用户不存在");
        }
        if (empty(r.field("contact_name")) || empty(r.field("contact_phone"))) {
            return refused("4001", "联系人和联系电话不能为空");
        }
        Store store = Store.get();
        JsonObject identity = store.find("voc_identities", "user_id", userId);
        if (identity == null) {
            identity = store.put("voc_identities", object("user_id", userId, "create_time", System.currentTimeMillis()));
        }
        for (String field : new String[]{"contact_name", "contact_phone", "company_name", "business_license_url",
                "apply_reason", "user_identity_status", "user_identity_type"}) {
            if (!empty(r.field(field))) {
                identity.addProperty(field, r.field(field));
            }
        }
        identity.addProperty("update_time", System.currentTimeMillis());
        return ok("");
    }

    // The uploaded image, kept and served at the address answered
    private Reply uploadImage(Request r) {
        Request.Part file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return refused("4001", "没有图片");
        }
        return ok(Store.get().upload("http://mcn.host.example/upload/", file));
    }

    // The code that cpmessage/getCode (FlowRoutes) sent to the phone (account)
    private Reply checkCode(Request r) {
        if (AccountRoutes.sentCode(r.field("account"), r.field("identifyCode")) == null) {
            return refused("4001", "验证码错误");
        }
        return ok("");
    }

    /**
     * Keeps the application, waiting for review (its field review 0), under the next number of its
     * key field; refuses one with a required field empty.
     */
    private static Reply keep(Request r, String collection, String key, String review, String... required) {
        for (String field : required) {
            if (empty(r.field(field))) {
                return refused("4001", "请将信息填写完整");
            }
        }
        long max = 0;
        for (JsonObject other : Store.get().all(collection)) {
            max = Math.max(max, number(text(other, key), 0));
        }
        JsonObject application = r.json.getAsJsonObject().deepCopy();
        application.addProperty(key, max + 1);
        application.addProperty(review, 0);
        application.addProperty("create_time", System.currentTimeMillis());
        Store.get().put(collection, application);
        return ok(object(key, max + 1));
    }

    // An advertiser's application (ApplyADParams): a new salecp, waiting for review (isreview 0)
    private Reply createSaleCp(Request r) {
        return keep(r, "salecps", "salecpid", "isreview", "compname", "contact", "mp", "wechatno", "profession", "pribusiness", "licenceUrl");
    }

    // A traffic owner's application, of a company or a person (ApplyFlowCompanyParams, ApplyFlowPersonParams),
    // waiting for review (isReview 0, as MeInfoData reads it; the market leaves it out until then)
    private Reply createCp(Request r) {
        return keep(r, "cps", "cpId", "isReview", "contact", "mp", "wechatNo", "progType", "cpChannel");
    }
}

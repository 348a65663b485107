// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of the advertisers' market (programs, CPs, details, search, the cart and the orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Reply.copy;
import static backend.Reply.ok;
import static backend.Reply.object;
import static backend.Reply.refused;
import static backend.Store.number;
import static backend.Store.text;

/**
 * Collections: market_programs (one programme of any kind: id, progLeiXing 34 video / 35 WeChat /
 * 36 Weibo / 37 banner, wechatType 72 subscription or 73 service account, progName, progIntro,
 * imageUrl, cpId, minPay, maxPay, pay (the price of a WeChat, Weibo or banner programme), stage
 * (episodes of a video programme), latestshow, booknum, volume, the ConstantTable codes of its
 * audience (profession, cpType, sex, cityLevel, terminal, people, ageLevel, incomeLevel, progType,
 * interest, state, buyPower), hot, prices (the opening and closing ad prices of a video),
 * playbacks (past episodes), soldDates (windows sold outside the app)), cps (the traffic owners, by cpId,
 * as FlowRoutes and DorleniaRoutes keep them too; the market reads cpChannel, cpIntro, cpType,
 * level, logourl, booknum, contact, mp, funsnum, updatenum, the average views, intromyself, hot,
 * and leaves out those whose application is under review, isReview 0), consts (the filter options: constcode, the
 * ConstantTable code that programmes carry, constvalue and consttype, the ProgramScreenData list
 * they belong to), market_sales (sales history rows of a programme),
 * shopping_cart (ShoppingCartTwoData's fields, with its weekStageList) and books (the orders as
 * FlowRoutes keeps them too: MyOrderData's fields and the stages in bookStage; the order lists
 * are FlowRoutes' answer, which serves both sides). Answers are
 * {code, data}; "2000" is success.
 */
public final class AdvertiserRoutes implements Routes {

    static final String PROGRAMS = "market_programs";
    static final String CPS = "cps";
    static final String SALES = "market_sales";
    static final String CART = "shopping_cart";
    static final String BOOKS = "books";

    /** The programme list's filters: request field, programme field. */
    private static final String[][] FILTERS = {{"profession", "profession"}, {"cptype", "cpType"}, {"sex", "sex"},
            {"citylevel", "cityLevel"}, {"terminal", "terminal"}, {"progleixing", "progLeiXing"}, {"people", "people"},
            {"agelevel", "ageLevel"}, {"incomelevel", "incomeLevel"}, {"progtype", "progType"},
            {"interest", "interest"}, {"state", "state"}, {"buypower", "buyPower"}, {"cpid", "cpId"}};
    /** A programme's fields that the server keeps to itself. */
    private static final String[] PROGRAM_INNER = {"hot", "prices", "playbacks", "soldDates"};
    private static final int WEEKS = 8;

    @Override
    public void register(StandInServer s) {
        s.route("/api/cpHotprogram/getMapList", r -> ok(hot(PROGRAMS, true)));
        s.route("/api/cpHotcp/getMapList", r -> ok(hot(CPS, false)));
        s.route("/api/cpconst/getAllList", this::screen);
        s.route("/api/cpvideo/getAllProgList", this::programList);
        s.route("/api/cpcp/getMapList", this::cpList);
        s.route("/api/cpcp/getMapById", this::cpDetail);
        s.route("/api/cpcp/getCpHistory", r -> history(r, "cpId", "cpid"));
        s.route("/api/cpvideo/getMapList", r -> search(r, 34, "paysort", "booknum"));
        s.route("/api/cpwechatprog/getMapList", r -> search(r, 35, "paytype", "latestshow"));
        s.route("/api/cptwitter/getMapList", r -> search(r, 36, "paytype", "latestshow"));
        s.route("/api/cpGuanGuang/getCpGuanGuangList", r -> search(r, 37, "paysort", "booknum"));
        s.route("/api/cpvideo/getMapById", r -> survey(r.field("id")));
        s.route("/api/cptwitter/getMapById", r -> survey(r.field("id")));
        s.route("/api/cpwechatprog/getMapById", r -> survey(r.field("id")));
        s.route("/api/cpGuanGuang/getCpGuanGuangDetail", r -> survey(r.field("guanguangId")));
        s.route("/api/cpvideo/getVideoPay", this::videoPay);
        s.route("/api/cpbeforeprog/getMapList", this::playbacks);
        s.route("/api/cpvideo/getSaleDate", r -> saleDates(6));
        s.route("/api/cpwechatprog/getSaleDate", r -> saleDates(4));
        s.route("/api/cpvideo/getVideoHistory", r -> history(r, "progId", "videoid"));
        s.route("/api/cptwitter/getTwitterHistory", r -> history(r, "progId", "twitterid"));
        s.route("/api/cpwechatprog/getWechatprogHistory", r -> history(r, "progId", "wechatprogid"));
        s.route("/api/cpbooklist/getSalesRecordHistoryList", r -> history(r, "progId", "progId"));
        s.route("/api/cpshoppingcart/getDateWindow", r -> dateWindow(r.field("videoid")));
        s.route("/api/cpwechatprog/getDateWindow", r -> dateWindow(r.field("wechatprogid")));
        s.route("/api/cpshoppingcart/getStageWindow", this::stageWindow);
        s.route("/api/cpwechatprog/getWXSaleDateList", this::saleDays);
        s.route("/api/cpshoppingcart/create", this::createCart);
        s.route("/api/cpshoppingcart/getCartList", this::cartList);
        s.route("/api/cpshoppingcart/deleteShopping", this::deleteCart);
        s.route("/api/cpbooklist/create", this::createBooks);
        s.route("service.example", "/api/cpbooklist/getBookById", this::book);
    }

    private static Reply error(String message) {
        return refused("4000", message);
    }

    private static double money(JsonObject item, String field) {
        try {
            return Double.parseDouble(text(item, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Sorts by a field: 1 from high to low, 2 from low to high, anything else leaves the order. */
    private static void sort(List<JsonObject> items, String direction, String field) {
        int d = number(direction, 0);
        if (d == 1 || d == 2) {
            Comparator<JsonObject> byField = Comparator.comparingDouble(item -> money(item, field));
            items.sort(d == 1 ? byField.reversed() : byField);
        }
    }

    private static JsonObject program(String id) {
        return id == null ? null : Store.get().find(PROGRAMS, "id", String.valueOf(number(id, -1)));
    }

    private static JsonObject cp(String id) {
        return Store.get().find(CPS, "cpId", String.valueOf(number(id, -1)));
    }

    /**
     * A programme as the list, search and detail beans read it: the ids and names under each
     * bean's spelling, the CP's channel, and the price of a WeChat, Weibo or banner programme.
     */
    private static JsonObject programView(JsonObject p) {
        JsonObject v = copy(p, PROGRAM_INNER);
        String id = text(p, "id");
        for (String alias : new String[]{"videoId", "progId", "wechatprogId", "wechatprogid", "twitterId", "twitterid", "guanguangId"}) {
            v.addProperty(alias, number(id, 0));
        }
        v.add("progname", p.get("progName"));
        v.add("progintro", p.get("progIntro"));
        v.add("imageurl", p.get("imageUrl"));
        v.add("logourl", p.get("imageUrl"));
        v.add("cpid", p.get("cpId"));
        v.add("cptype", p.get("cpType"));
        v.add("progleixing", p.get("progLeiXing"));
        v.add("progtype", p.get("progType"));
        v.add("wechattype", p.get("wechatType"));
        v.add("buypower", p.get("buyPower"));
        v.add("minpay", p.get("minPay"));
        v.add("maxpay", p.get("maxPay"));
        for (String alias : new String[]{"wechatPay", "wechatpay", "twitterPay", "twitterpay"}) {
            v.add(alias, p.get("pay"));
        }
        JsonObject cp = cp(text(p, "cpId"));
        if (cp != null) {
            v.add("cpChannel", cp.get("cpChannel"));
            v.add("cp", cpInfo(cp));
        }
        return v;
    }

    /** A CP as CPInfoData, CPDetailData and the CP list beans read it. */
    private static JsonObject cpInfo(JsonObject c) {
        JsonObject v = copy(c, "hot");
        v.add("cpid", c.get("cpId"));
        v.add("cpchannel", c.get("cpChannel"));
        v.add("cpintro", c.get("cpIntro"));
        v.add("cptype", c.get("cpType"));
        double min = 0;
        double max = 0;
        for (JsonObject p : Store.get().where(PROGRAMS, "cpId", text(c, "cpId"))) {
            double low = p.has("pay") ? money(p, "pay") : money(p, "minPay");
            double high = p.has("pay") ? money(p, "pay") : money(p, "maxPay");
            min = min == 0 ? low : Math.min(min, low);
            max = Math.max(max, high);
        }
        v.addProperty("progminpay", min);
        v.addProperty("progmaxpay", max);
        return v;
    }

    private JsonArray hot(String collection, boolean programs) {
        JsonArray hot = new JsonArray();
        for (JsonObject item : Store.get().where(collection, "hot", "true")) {
            hot.add(programs ? programView(item) : cpInfo(item));
        }
        return hot;
    }

    /** The programme list (ProgramListSortParams) and a CP's programmes (CPProgramListParams). */
    private Reply programList(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : Store.get().all(PROGRAMS)) {
            boolean match = true;
            for (String[] filter : FILTERS) {
                int wanted = number(r.field(filter[0]), 0);
                match &= wanted <= 0 || wanted == number(p, filter[1]);
            }
            if (match) {
                found.add(p);
            }
        }
        sort(found, r.field("paysort"), "minPay");
        sort(found, r.field("booknum"), "booknum");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject p : found) {
            views.add(programView(p));
        }
        return ok(r.window(views));
    }

    /** The CP list (CPListSortParams) and the CP search (SearchCPParams), without the applications still under review. */
    private Reply cpList(Request r) {
        String name = r.field("cpchannel");
        int type = number(r.field("cptype"), 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : Store.get().all(CPS)) {
            if (!"0".equals(text(c, "isReview")) && (name == null || String.valueOf(text(c, "cpChannel")).contains(name))
                    && (type <= 0 || type == number(c, "cpType"))) {
                found.add(cpInfo(c));
            }
        }
        // A higher level has the lower code (S before A), so high to low is the codes ascending.
        int level = number(r.field("level"), 0);
        if (level == 1 || level == 2) {
            sort(found, level == 1 ? "2" : "1", "level");
        }
        sort(found, r.field("booknum"), "booknum");
        return ok(r.window(found));
    }

    private Reply cpDetail(Request r) {
        JsonObject c = cp(r.field("id"));
        return c == null ? error("没有这个CP") : ok(cpInfo(c));
    }

    /** One kind of programme found by name, sorted by price or by sales/readings. */
    private Reply search(Request r, int kind, String priceSort, String otherSort) {
        String name = r.field("progname");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : Store.get().where(PROGRAMS, "progLeiXing", String.valueOf(kind))) {
            if (name == null || String.valueOf(text(p, "progName")).contains(name)) {
                found.add(programView(p));
            }
        }
        sort(found, r.field(priceSort), kind == 34 ? "minPay" : "pay");
        sort(found, r.field(otherSort), "latestshow".equals(otherSort) ? "latestshow" : "booknum");
        return ok(r.window(found));
    }

    private Reply survey(String id) {
        JsonObject p = program(id);
        return p == null ? error("没有这个节目") : ok(programView(p));
    }

    private Reply videoPay(Request r) {
        JsonObject p = program(r.field("id"));
        return p == null || !p.has("prices") ? error("没有这个视频的价格") : ok(p.get("prices"));
    }

    private Reply playbacks(Request r) {
        JsonObject p = program(r.field("videoid"));
        List<JsonObject> items = new ArrayList<>();
        if (p != null && p.has("playbacks")) {
            for (JsonElement e : p.getAsJsonArray("playbacks")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("programid", number(text(p, "id"), 0));
                items.add(item);
            }
        }
        return ok(r.window(items));
    }

    /**
     * The sales history of a programme (or of a CP's programmes) by the request's id, its weeks'
     * dates as month-day, the form that the advertiser's history screens read.
     */
    private Reply history(Request r, String field, String param) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sale : Store.get().where(SALES, field, String.valueOf(number(r.field(param), -1)))) {
            JsonObject v = copy(sale);
            for (JsonElement e : v.getAsJsonArray("weekStageList")) {
                JsonObject week = e.getAsJsonObject();
                week.addProperty("starDate", FlowRoutes.monthDay(text(week, "starDate")));
                week.addProperty("endDate", FlowRoutes.monthDay(text(week, "endDate")));
            }
            v.add("videoId", sale.get("progId"));
            v.add("wechatprogId", sale.get("progId"));
            found.add(v);
        }
        return ok(r.window(found));
    }

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    private static synchronized String day(Calendar c) {
        return DAY.format(c.getTime());
    }

    private static synchronized String format(String day, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(DAY.parse(day));
        } catch (ParseException e) {
            return day;
        }
    }

    /** The Monday after today. */
    private static Calendar nextMonday() {
        Calendar c = Calendar.getInstance();
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        return c;
    }

    /** The coming weekly windows as text, for the "可售时间" of the detail screens. */
    private Reply saleDates(int weeks) {
        JsonArray list = new JsonArray();
        Calendar c = nextMonday();
        for (int i = 0; i < weeks; i++) {
            String start = day(c);
            c.add(Calendar.DAY_OF_MONTH, 6);
            list.add(format(start, "MM月dd日") + "~" + format(day(c), "MM月dd日"));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok(list);
    }

    /**
     * The slots already taken for a programme, in the cart or in an order (by its name and kind),
     * each as an order's stage: starDate, endDate, and for a video stagenum, isStOrEnd, secondstage.
     */
    private static List<JsonObject> takenSlots(JsonObject p) {
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject row : Store.get().all(CART)) {
            if (sameProgramme(p, row)) {
                slots.addAll(slots(row));
            }
        }
        for (JsonObject book : Store.get().all(BOOKS)) {
            if (sameProgramme(p, book) && book.has("bookStage")) {
                for (JsonElement stage : book.getAsJsonArray("bookStage")) {
                    slots.add(stage.getAsJsonObject());
                }
            }
        }
        return slots;
    }

    private static boolean sameProgramme(JsonObject p, JsonObject row) {
        return text(p, "progName").equals(text(row, "progName")) && text(p, "progLeiXing").equals(text(row, "progLeiXing"));
    }

    /** The start days sold: those the seed names and, but for a video (sold by the episode), those taken. */
    private static Set<String> soldStarts(JsonObject p) {
        Set<String> sold = new HashSet<>();
        if (p.has("soldDates")) {
            for (JsonElement e : p.getAsJsonArray("soldDates")) {
                sold.add(e.getAsString());
            }
        }
        if (number(p, "progLeiXing") != 34) {
            for (JsonObject slot : takenSlots(p)) {
                sold.add(text(slot, "starDate"));
            }
        }
        return sold;
    }

    /** The coming weekly windows of a programme to order, those sold marked "已售". */
    private Reply dateWindow(String id) {
        JsonObject p = program(id);
        if (p == null) {
            return error("没有这个节目");
        }
        Set<String> sold = soldStarts(p);
        JsonArray list = new JsonArray();
        Calendar c = nextMonday();
        for (int i = 0; i < WEEKS; i++) {
            String start = day(c);
            c.add(Calendar.DAY_OF_MONTH, 6);
            String end = day(c);
            c.add(Calendar.DAY_OF_MONTH, 1);
            String text = format(start, "MM月dd日") + "~" + format(end, "MM月dd日") + (sold.contains(start) ? "（已售）" : "");
            list.add(object("dateString", text, "startDate", start, "endDate", end));
        }
        return ok(list);
    }

    /** The episodes of a video window whose opening or closing slot is taken. */
    private Reply stageWindow(Request r) {
        JsonObject p = program(r.field("videoid"));
        if (p == null) {
            return error("没有这个节目");
        }
        Map<String, JsonArray> taken = new LinkedHashMap<>();
        for (JsonObject slot : takenSlots(p)) {
            if (String.valueOf(r.field("startdate")).equals(text(slot, "starDate")) && slot.has("stagenum")) {
                taken.computeIfAbsent(text(slot, "stagenum"), k -> new JsonArray())
                        .add(object("isStOrEnd", slot.get("isStOrEnd"), "secondstage", text(slot, "secondstage")));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : taken.entrySet()) {
            list.add(object("stagenum", e.getKey(), "data", e.getValue()));
        }
        return ok(list);
    }

    /** The days of this month and the next of a subscription programme (data in seconds): 1 free, 0 sold. */
    private Reply saleDays(Request r) {
        JsonObject p = program(r.field("wechatprogId"));
        if (p == null) {
            return error("没有这个节目");
        }
        Set<String> sold = soldStarts(p);
        JsonArray list = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        while (!c.after(end)) {
            String d = day(c);
            list.add(object("data", c.getTimeInMillis() / 1000, "time", format(d, "MM月dd日"), "status", sold.contains(d) ? 0 : 1));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok(list);
    }

    /**
     * Puts an order into the cart: a "cart" object with the programme's stages under "weeklist"
     * (video), "wechatPayCart" or "guanguangPayCart" (a day, sent without an end, ends on itself),
     * or the fields of a Weibo order as they are.
     */
    private Reply createCart(Request r) {
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        JsonObject cart = body.has("cart") ? body.getAsJsonObject("cart") : body;
        int kind = number(text(cart, "progleixing"), 0);
        if (number(text(cart, "salecpid"), 0) <= 0 || kind < 34 || kind > 37 || number(text(cart, "num"), 0) <= 0
                || text(cart, "promorequire") == null || text(cart, "promorequire").isEmpty()) {
            return error("下单信息不全");
        }
        JsonArray stages = new JsonArray();
        if (body.has("weeklist")) {
            for (JsonElement e : body.getAsJsonArray("weeklist")) {
                JsonObject week = e.getAsJsonObject();
                Map<String, JsonArray> episodes = new LinkedHashMap<>();
                double pay = 0;
                for (JsonElement s : week.getAsJsonArray("videopaycart")) {
                    JsonObject slot = s.getAsJsonObject();
                    pay += money(slot, "pay");
                    episodes.computeIfAbsent(text(slot, "stagenum"), k -> new JsonArray()).add(object(
                            "isStOrEnd", number(slot, "isstorend"), "secondstage", text(slot, "secondstage"),
                            "pay", money(slot, "pay")));
                }
                JsonArray data = new JsonArray();
                for (Map.Entry<String, JsonArray> episode : episodes.entrySet()) {
                    data.add(object("stagenum", episode.getKey(), "data", episode.getValue()));
                }
                stages.add(object("starDate", text(week, "stardate"), "endDate", text(week, "enddate"),
                        "unitPrice", pay, "num", 1, "sumMoney", pay, "data", data));
            }
        }
        for (String key : new String[]{"wechatPayCart", "guanguangPayCart"}) {
            if (body.has(key)) {
                for (JsonElement e : body.getAsJsonArray(key)) {
                    JsonObject week = e.getAsJsonObject();
                    stages.add(object("starDate", text(week, "stardate"),
                            "endDate", text(week, week.has("enddate") ? "enddate" : "stardate"),
                            "unitPrice", money(cart, "unitprice"), "num", 1, "sumMoney", money(cart, "unitprice"),
                            "data", new JsonArray()));
                }
            }
        }
        int cartId = 1;
        for (JsonObject row : Store.get().all(CART)) {
            cartId = Math.max(cartId, number(row, "cartId") + 1);
        }
        JsonObject row = object("cartId", cartId, "salecpId", number(text(cart, "salecpid"), 0),
                "cpId", number(text(cart, "cpid"), 0), "progId", number(text(cart, "progid"), 0),
                "progName", text(cart, "progname"), "progLeiXing", kind, "progIntro", text(cart, "progintro"),
                "imageUrl", text(cart, "imageurl"), "contact", text(cart, "contact"),
                "unitPrice", money(cart, "unitprice"), "num", number(text(cart, "num"), 0),
                "sumMoney", money(cart, "summoney"), "PromoRequire", text(cart, "promorequire"),
                "creatTime", System.currentTimeMillis(), "weekStageList", stages);
        Store.get().put(CART, row);
        return ok(object("cartId", cartId));
    }

    /** An advertiser's cart, one group per CP, the newest first. */
    private Reply cartList(Request r) {
        List<JsonObject> rows = Store.get().where(CART, "salecpId", String.valueOf(number(r.field("salecpid"), -1)));
        rows.sort(Comparator.comparingLong((JsonObject row) -> (long) money(row, "creatTime")).reversed());
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject group = groups.computeIfAbsent(text(row, "cpId"), id -> {
                JsonObject c = cp(id);
                return object("cpId", number(id, 0), "cpChannel", c == null ? null : text(c, "cpChannel"),
                        "logourl", c == null ? null : text(c, "logourl"), "dataList", new JsonArray());
            });
            group.getAsJsonArray("dataList").add(copy(row, "id"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            list.add(group);
        }
        return ok(list);
    }

    private Reply deleteCart(Request r) {
        JsonObject row = Store.get().find(CART, "cartId", String.valueOf(number(r.field("cartid"), -1)));
        if (row == null) {
            return error("购物车里没有这个节目");
        }
        Store.get().remove(CART, row);
        return ok(object("cartId", number(row, "cartId")));
    }

    /** Turns the chosen cart rows ("booklist", ShoppingCartPayBean's fields) into orders awaiting payment. */
    private Reply createBooks(Request r) {
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        List<JsonObject> rows = new ArrayList<>();
        if (body.has("booklist")) {
            for (JsonElement e : body.getAsJsonArray("booklist")) {
                JsonObject pay = e.getAsJsonObject();
                JsonObject row = Store.get().find(CART, "cartId", String.valueOf(number(pay, "cartid")));
                if (row == null || !text(row, "salecpId").equals(String.valueOf(number(text(pay, "salecpid"), -1)))) {
                    return error("购物车里没有这个节目");
                }
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return error("没有要结算的节目");
        }
        int bookId = 200;
        for (JsonObject b : Store.get().all(BOOKS)) {
            bookId = Math.max(bookId, number(b, "bookId"));
        }
        JsonArray books = new JsonArray();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (JsonObject row : rows) {
            bookId++;
            JsonObject book = object("bookId", bookId, "bookNo", "B" + today + bookId, "bookStatus", 1,
                    "bookDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "salecpId", row.get("salecpId"),
                    "cpId", row.get("cpId"), "cartId", row.get("cartId"), "progId", row.get("progId"),
                    "progLeiXing", row.get("progLeiXing"), "progName", row.get("progName"), "imageUrl", row.get("imageUrl"),
                    "promoRequire", row.get("PromoRequire"), "sumMoney", row.get("sumMoney"), "bookValue", row.get("sumMoney"),
                    "actualValue", row.get("sumMoney"), "refundPay", 0, "sum", row.get("num"), "isInvoice", 0,
                    "isContract", 0, "creatTime", System.currentTimeMillis());
            JsonArray stages = new JsonArray();
            slots(row).forEach(stages::add);
            book.add("bookStage", stages);
            Store.get().put(BOOKS, book);
            Store.get().remove(CART, row);
            books.add(copy(book, "id"));
        }
        return ok(books);
    }

    /**
     * The stages of a cart row as an order keeps them (bookStage): a video one per bought slot of
     * an episode, WeChat and banner one per week or day, Weibo one per post; each waiting to be
     * accepted (stageStatus 0) under its own paycart id.
     */
    private static List<JsonObject> slots(JsonObject row) {
        List<JsonObject> slots = new ArrayList<>();
        int kind = number(row, "progLeiXing");
        // paycart ids of their own range, apart from those of the seed's orders
        int id = 900000 + number(row, "cartId") * 100;
        if (kind == 36) {
            for (int n = 1; n <= number(row, "num"); n++) {
                slots.add(object("pay", money(row, "unitPrice"), "stageStatus", 0, "twitterpayid", ++id, "twitterid", id,
                        "adverttwitterno", n));
            }
            return slots;
        }
        for (JsonElement e : row.getAsJsonArray("weekStageList")) {
            JsonObject week = e.getAsJsonObject();
            if (kind == 34) {
                for (JsonElement ep : week.getAsJsonArray("data")) {
                    JsonObject episode = ep.getAsJsonObject();
                    for (JsonElement s : episode.getAsJsonArray("data")) {
                        JsonObject slot = s.getAsJsonObject();
                        slots.add(object("starDate", text(week, "starDate"), "endDate", text(week, "endDate"),
                                "stagenum", text(episode, "stagenum"), "isStOrEnd", slot.get("isStOrEnd"),
                                "secondstage", text(slot, "secondstage"), "pay", slot.get("pay"), "stageStatus", 0,
                                "videopaycartId", ++id));
                    }
                }
            } else {
                slots.add(object("starDate", text(week, "starDate"), "endDate", text(week, "endDate"),
                        "pay", week.get("unitPrice"), "stageStatus", 0, "videopaycartId", ++id,
                        kind == 37 ? "guanguangtpaycartId" : "wechatpaycartId", id));
            }
        }
        return slots;
    }

    /**
     * An order as the detail screens read it: its stages (bookStage, with the Weibo names of the
     * status and the post number), and as weekStageList the same stages, or for a video the weeks
     * with their episodes' slots (FlowRoutes.weekStages).
     */
    private static JsonObject bookView(JsonObject b) {
        JsonObject v = copy(b, "id", "tradeNo");
        JsonArray stages = new JsonArray();
        if (b.has("bookStage")) {
            for (JsonElement e : b.getAsJsonArray("bookStage")) {
                JsonObject stage = e.getAsJsonObject().deepCopy();
                stage.add("stagestatus", stage.get("stageStatus"));
                stages.add(stage);
            }
        }
        v.add("bookStage", stages);
        v.add("weekStageList", number(b, "progLeiXing") == 34 ? FlowRoutes.weekStages(b) : stages.deepCopy());
        return v;
    }

    private Reply book(Request r) {
        JsonObject b = Store.get().find(BOOKS, "bookId", String.valueOf(number(r.field("id"), -1)));
        return b == null ? error("没有这个订单") : ok(bookView(b));
    }

    /** The filter options, one list per ProgramScreenData field. */
    private Reply screen(Request r) {
        JsonObject screen = new JsonObject();
        for (JsonObject c : Store.get().all("consts")) {
            String type = text(c, "consttype");
            if (!screen.has(type)) {
                screen.add(type, new JsonArray());
            }
            screen.getAsJsonArray(type).add(c);
        }
        JsonArray list = new JsonArray();
        list.add(screen);
        return ok(list);
    }
}

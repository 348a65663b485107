// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of the traffic owners' centre (flow/): orders, statistics, finances and profile.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Reply.answer;
import static backend.Reply.array;
import static backend.Reply.copy;
import static backend.Reply.object;
import static backend.Reply.ok;
import static backend.Reply.refused;
import static backend.Request.empty;
import static backend.Store.filter;
import static backend.Store.number;
import static backend.Store.text;

/**
 * The mcn API answers plain JSON {code: "2000", data} (BaseData); any other code is a failure.
 * Collections: cps (a traffic owner's profile, id = cpId), books (orders between an advertiser,
 * salecpId, and a traffic owner, cpId; bookStage holds the stages, each with its paycart ids, its
 * stageStatus and its statistics, kpi), financials (bank details and balance of an account, by
 * financialid and salorcpid; iscporsalecp 2 for a traffic owner), cp_datacenter (report addresses of
 * a traffic owner), invoice_infos and invoice_addrs (by salecpid). The order lists serve the
 * advertisers too. The codes sent to a phone are AccountRoutes' (sendCode, sentCode). The bank
 * check, withdrawals and their list are AdvertiserCentreRoutes' answers (financials, withdrawals),
 * which serve both centres.
 */
public final class FlowRoutes implements Routes {

    /** Fields of a book that the server keeps to itself. */
    private static final String[] PRIVATE_BOOK = {"id", "tradeNo"};
    /** The order fields that ContractApplyData reads in lower case. */
    private static final String[] BOOK_LOWER = {"bookId", "progId", "bookNo", "progName", "imageUrl", "promoRequire",
            "progLeiXing", "sumMoney", "bookStatus", "isInvoice", "isContract", "bookValue", "actualValue", "cpId",
            "salecpId", "creatTime"};

    @Override
    public void register(StandInServer s) {
        s.route("/api/cpbooklist/getMapList", this::books);
        s.route("/api/cpbooklist/getBookById", this::book);
        s.route("/api/cpbooklist/modify", this::modifyBook);
        s.route("/api/cpbooklist/putProgram", this::putProgram);
        s.route("/api/cpbooklist/getProgramKpiDetails", this::kpi);
        s.route("/api/cpbooklist/getBalanceList", this::balanceList);
        s.route("/api/cpbooklist/getTradeNo", this::tradeNo);
        s.route("/api/cpbooklist/getIncomeProfile", this::incomeProfile);
        s.route("/api/cpcpdatacenter/getMapList", this::dataCenter);
        s.route("/api/cpcp/getCpDetails", this::cpDetails);
        s.route("/api/cpcp/uploadLogo", this::uploadLogo);
        s.route("/api/cpinvoiceinfo/getInfoAll", this::clearingInfo);
        s.route("/api/cpfinancial/getCode", this::bankCode);
        s.route("/api/cpfinancial/modify", this::modifyBank);
        s.route("/api/cpmessage/getCode", this::messageCode);
        s.route("/api/cpmessage/modify", this::messagePhone);
        s.route("/api/cpvideo/updateExampleVideo", this::suggestion);
    }

    /** When an order's delivery ended (its creation time where none is given). */
    private static long endTime(JsonObject book) {
        String end = text(book, "advertEndTime");
        return Long.parseLong(end != null ? end : text(book, "creatTime"));
    }

    private static JsonObject bookById(String bookId) {
        return bookId == null ? null : Store.get().find("books", "bookId", bookId);
    }

    private static JsonArray stages(JsonObject book) {
        JsonElement stages = book.get("bookStage");
        return stages == null ? new JsonArray() : stages.getAsJsonArray();
    }

    /** The stage of a book that one of its paycart ids names. */
    private static JsonObject stage(JsonObject book, String paycartId) {
        for (JsonElement e : stages(book)) {
            JsonObject stage = e.getAsJsonObject();
            for (String id : new String[]{"videopaycartId", "wechatpaycartId", "twitterpayid", "twitterid", "guanguangtpaycartId"}) {
                if (paycartId != null && paycartId.equals(text(stage, id))) {
                    return stage;
                }
            }
        }
        return null;
    }

    /** "2017-05-08" as the week stages of the lists and of the sales histories give it: "05-08". */
    static String monthDay(String date) {
        return date == null ? null : date.substring(date.indexOf('-') + 1);
    }

    /**
     * The week stages of a list row (WeekStageListBean) and of a video order's detail (AdvertiserRoutes):
     * one per week, its dates as month-day, with its unit price and its videos, each video with its
     * opening and closing ads.
     */
    static JsonArray weekStages(JsonObject book) {
        Map<String, JsonObject> weeks = new LinkedHashMap<>();
        for (JsonElement e : stages(book)) {
            JsonObject stage = e.getAsJsonObject();
            String key = text(stage, "starDate") + "~" + text(stage, "endDate");
            JsonObject week = weeks.get(key);
            if (week == null) {
                week = object("starDate", monthDay(text(stage, "starDate")), "endDate", monthDay(text(stage, "endDate")),
                        "unitPrice", stage.get("pay"), "data", new JsonArray());
                weeks.put(key, week);
            }
            JsonObject video = null;
            for (JsonElement v : week.getAsJsonArray("data")) {
                if (Objects.equals(text(v.getAsJsonObject(), "stagenum"), text(stage, "stagenum"))) {
                    video = v.getAsJsonObject();
                }
            }
            if (video == null) {
                video = object("stagenum", text(stage, "stagenum"), "data", new JsonArray());
                week.getAsJsonArray("data").add(video);
            }
            video.getAsJsonArray("data").add(object("isStOrEnd", stage.get("isStOrEnd"), "secondstage", text(stage, "secondstage")));
        }
        JsonArray list = new JsonArray();
        weeks.values().forEach(list::add);
        return list;
    }

    /**
     * The order lists: List<MyOrderData> of either side (MyOrderParams names the party salecpId, as
     * advertiser or as traffic owner; timesort 1 newest first, else oldest first) and the advertiser
     * centre's lists (salecpid: the advertiser; isinvoice), of one status or all, from firstResult
     * on. Each order goes out with its stages as weekStageList and, for ContractApplyData, its
     * fields in lower case too.
     */
    private Reply books(Request r) {
        String party = r.field("salecpId");
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : Store.get().all("books")) {
            if (party == null || party.equals(text(book, "cpId")) || party.equals(text(book, "salecpId"))) {
                books.add(book);
            }
        }
        books = filter(filter(filter(books, "salecpId", r.field("salecpid")), "isInvoice", r.field("isinvoice")),
                "bookStatus", r.field("bookstatus"));
        if (r.field("timesort") != null) {
            Comparator<JsonObject> byTime = Comparator.comparingLong(b -> Long.parseLong(text(b, "creatTime")));
            books.sort("1".equals(r.field("timesort")) ? byTime.reversed() : byTime);
        }
        JsonArray list = new JsonArray();
        for (JsonObject book : r.window(books)) {
            JsonObject row = copy(book, PRIVATE_BOOK);
            row.remove("bookStage");
            row.add("weekStageList", weekStages(book));
            for (String name : BOOK_LOWER) {
                if (book.has(name)) {
                    row.add(name.toLowerCase(), book.get(name));
                }
            }
            list.add(row);
        }
        return ok(list);
    }

    // OrderCenterDetailData: the order with its stages (bookStage, each with its status also as
    // stagestatus, the name that the Weibo adapters read, and weekStageList as the same list) and its
    // advertiser (salecpMap, priBusiness, from salecps where the order has none).
    private Reply book(Request r) {
        JsonObject book = bookById(r.field("id"));
        if (book == null) {
            return null;
        }
        JsonObject detail = copy(book, PRIVATE_BOOK);
        JsonArray stages = stages(book).deepCopy();
        stages.forEach(e -> e.getAsJsonObject().add("stagestatus", e.getAsJsonObject().get("stageStatus")));
        detail.add("bookStage", stages);
        detail.add("weekStageList", stages.deepCopy());
        JsonObject salecp = Store.get().find("salecps", "salecpid", text(book, "salecpId"));
        if (!detail.has("salecpMap") && salecp != null) {
            detail.add("salecpMap", object("compName", text(salecp, "compname"), "mp", text(salecp, "mp")));
        }
        if (!detail.has("priBusiness") && salecp != null) {
            detail.addProperty("priBusiness", text(salecp, "pribusiness"));
        }
        return ok(detail);
    }

    // Accepting (3), delivering or refusing (5, with its reason) an order. An accepted order's stages
    // become ready to be put in (stageStatus 1).
    private Reply modifyBook(Request r) {
        JsonObject book = bookById(r.field("bookId"));
        String status = r.field("bookStatus");
        if (book == null) {
            return refused("4004", "订单不存在");
        }
        if (status == null || !status.matches("[2-5]")) {
            return refused("4001", "订单状态不对");
        }
        if ("5".equals(status) && empty(r.field("refusalReason"))) {
            return refused("4001", "请填写拒绝理由");
        }
        synchronized (Store.get()) {
            book.addProperty("bookStatus", Integer.parseInt(status));
            if ("5".equals(status)) {
                book.addProperty("refusalReason", r.field("refusalReason"));
            }
            if ("3".equals(status)) {
                for (JsonElement e : stages(book)) {
                    if (number(e.getAsJsonObject(), "stageStatus") == 0) {
                        e.getAsJsonObject().addProperty("stageStatus", 1);
                    }
                }
            }
        }
        return ok(object("bookId", book.get("bookId"), "bookStatus", book.get("bookStatus")));
    }

    // Confirms that a stage is put in: the stage keeps the advert's title and address and moves from
    // ready (1) to put in (2).
    private Reply putProgram(Request r) {
        String paycartId = null;
        for (String id : new String[]{"videopaycartId", "wechatpaycartId", "twitterpayId", "guanguangtpaycartId"}) {
            if (!empty(r.field(id))) {
                paycartId = r.field(id);
            }
        }
        JsonObject stage = null;
        for (JsonObject book : Store.get().all("books")) {
            if (stage == null && paycartId != null) {
                stage = stage(book, paycartId);
            }
        }
        if (stage == null) {
            return refused("4004", "排期不存在");
        }
        synchronized (Store.get()) {
            for (String field : new String[]{"advertGuanguangTitle", "advertTwitterTitle", "advertTwitterUrl", "advertWechatTitle", "advertWechatUrl"}) {
                if (!empty(r.field(field))) {
                    stage.addProperty(field, r.field(field));
                }
            }
            if (number(stage, "stageStatus") == 1) {
                stage.addProperty("stageStatus", 2);
            }
        }
        return ok(copy(stage, "kpi"));
    }

    // ViewStatisticsData / ViewStatisticsThreeData: the statistics of one stage, with its price and
    // the order's programme name. The paycart id names the stage (PutInOrderActivity's rows send no
    // book id).
    private Reply kpi(Request r) {
        JsonObject book = null;
        JsonObject stage = null;
        for (JsonObject b : Store.get().all("books")) {
            JsonObject found = stage(b, r.field("paycartId"));
            if (found != null && (stage == null || text(b, "bookId").equals(r.field("bookId")))) {
                book = b;
                stage = found;
            }
        }
        if (stage == null || stage.get("kpi") == null) {
            return refused("4004", "暂无统计数据");
        }
        JsonObject kpi = stage.getAsJsonObject("kpi").deepCopy();
        kpi.add("pay", stage.get("pay"));
        kpi.addProperty("progName", text(book, "progName"));
        return ok(kpi);
    }

    // List<FinancialCenterItemData>: the traffic owner's delivered orders, settled (1), not settled
    // (0) or both.
    private Reply balanceList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject book : Store.get().where("books", "cpId", r.field("cpid"))) {
            if (number(book, "bookStatus") == 4
                    && (r.field("balanceStatus") == null || r.field("balanceStatus").equals(String.valueOf(number(book, "balanceStatus"))))) {
                list.add(object("bookId", book.get("bookId"), "bookNo", text(book, "bookNo"), "cpId", book.get("cpId"),
                        "cartId", book.get("cartId"), "progId", book.get("progId"), "progLeiXing", book.get("progLeiXing"),
                        "progName", text(book, "progName"), "imageUrl", text(book, "imageUrl"),
                        "balanceStatus", number(book, "balanceStatus"), "actualValue", book.get("actualValue"),
                        "advertEndTime", endTime(book)));
            }
        }
        return ok(list);
    }

    // SerialNumberData: the trade number of a settled order (none before it is settled).
    private Reply tradeNo(Request r) {
        JsonObject book = bookById(r.field("bookId"));
        if (book == null) {
            return refused("4004", "订单不存在");
        }
        return ok(object("tradeNo", number(book, "balanceStatus") == 1 ? text(book, "tradeNo") : null));
    }

    // IncomeProfileData: the balance, and the delivered orders and their income this month and in all.
    private Reply incomeProfile(Request r) {
        String cpid = r.field("cpid");
        Calendar now = Calendar.getInstance();
        int booknum = 0;
        int booknumall = 0;
        int balancePayall = 0;
        for (JsonObject book : Store.get().where("books", "cpId", cpid)) {
            if (number(book, "bookStatus") == 4) {
                booknumall++;
                balancePayall += number(book, "actualValue");
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(endTime(book));
                if (end.get(Calendar.YEAR) == now.get(Calendar.YEAR) && end.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                    booknum++;
                }
            }
        }
        JsonObject financial = Store.get().find("financials", "salorcpid", cpid);
        return ok(object("balancePay", financial == null ? 0 : number(financial, "balance"), "booknum", booknum,
                "booknumall", booknumall, "balancePayall", balancePayall));
    }

    // List<CPDataCenterBean>: the report addresses of the traffic owner.
    private Reply dataCenter(Request r) {
        return ok(array(Store.get().where("cp_datacenter", "cpid", r.field("id")), "id"));
    }

    // MeInfoData
    private Reply cpDetails(Request r) {
        JsonObject cp = Store.get().find("cps", "cpId", r.field("cpId"));
        if (cp == null) {
            return refused("4004", "流量主不存在");
        }
        return ok(copy(cp, "id"));
    }

    // DianZanInfo, encrypted: {code: 200, message: the address of the new logo}; the logo is served there.
    private Reply uploadLogo(Request r) {
        JsonObject cp = Store.get().find("cps", "cpId", r.field("cpid"));
        Request.Part file = r.files.get("file");
        if (cp == null || file == null) {
            return answer(400, "上传失败");
        }
        String address = Store.get().upload("http://mcn.host.example/upload/cp/" + text(cp, "cpId") + "/", file);
        synchronized (Store.get()) {
            cp.addProperty("logourl", address);
        }
        return answer(200, address);
    }

    // ClearingInfoData: the bank account, the invoice details and the address of the traffic owner.
    private Reply clearingInfo(Request r) {
        Store store = Store.get();
        String id = r.field("salecpid");
        JsonObject financial = store.find("financials", "salorcpid", id);
        JsonObject info = store.find("invoice_infos", "salecpid", id);
        JsonObject addr = store.find("invoice_addrs", "salecpid", id);
        if (financial == null) {
            return refused("4004", "暂无结算信息");
        }
        return ok(object("financialMap", copy(financial, "id"), "infoMap", info == null ? null : copy(info, "id"),
                "addrMap", addr == null ? null : copy(addr, "id")));
    }

    // The code for changing the bank details: BaseData carries it back as idencode, and the screen
    // checks what is typed against it.
    private Reply bankCode(Request r) {
        JsonObject sent = AccountRoutes.sendCode(r.field("account"));
        if (sent == null) {
            return refused("4001", "请输入正确的手机号码");
        }
        return Reply.json(object("code", "2000", "data", "验证码已发送", "idencode", number(sent, "code")));
    }

    // New bank details for an account: name, bank and card number all given.
    private Reply modifyBank(Request r) {
        JsonObject financial = Store.get().find("financials", "financialid", r.field("financialid"));
        if (financial == null) {
            return refused("4004", "财务信息不存在");
        }
        if (empty(r.field("bankname")) || empty(r.field("bank")) || empty(r.field("bankaccount"))) {
            return refused("4001", "请填写完整的银行卡信息");
        }
        synchronized (Store.get()) {
            for (String field : new String[]{"bankname", "bank", "bankaccount"}) {
                financial.addProperty(field, r.field(field));
            }
        }
        return ok(copy(financial, "id"));
    }

    // A code sent to a phone (kept as a text message would carry it); BaseData carries the id of the
    // message back as responsePk.
    private Reply messageCode(Request r) {
        JsonObject sent = AccountRoutes.sendCode(r.field("account"));
        if (sent == null) {
            return refused("4001", "请输入正确的手机号码");
        }
        return Reply.json(object("code", "2000", "data", "验证码已发送", "responsePk", number(sent, "id")));
    }

    // The new notice phone: the code sent to that phone is checked, used up, and the phone kept.
    private Reply messagePhone(Request r) {
        Store store = Store.get();
        JsonObject sent = AccountRoutes.sentCode(r.field("account"), r.field("identifycode"));
        if (sent == null) {
            return refused("4001", "验证码错误");
        }
        store.remove("codes", sent);
        store.put("notice_phones", object("mobile", r.field("account"), "status", r.field("status"), "messageid", r.field("messageid")));
        return ok(object("account", r.field("account")));
    }

    // A revision suggestion for the sample video of a stage, kept on the stage.
    private Reply suggestion(Request r) {
        JsonObject stage = null;
        for (JsonObject book : Store.get().all("books")) {
            if (stage == null) {
                stage = stage(book, r.field("videopaycartId"));
            }
        }
        if (stage == null || empty(r.field("suggestion"))) {
            return refused("4001", "提交修改意见失败");
        }
        synchronized (Store.get()) {
            stage.addProperty("suggestion", r.field("suggestion"));
        }
        return ok(copy(stage, "kpi"));
    }
}

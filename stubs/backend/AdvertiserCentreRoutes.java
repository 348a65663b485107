// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had:
// the answers of the advertiser's own centre (AdvertiserMeFragment and the screens it opens).
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Reply.array;
import static backend.Reply.copy;
import static backend.Reply.json;
import static backend.Reply.object;
import static backend.Reply.ok;
import static backend.Reply.refused;
import static backend.Store.filter;
import static backend.Store.text;

/**
 * Collections: salecps (an advertiser: salecpid, contact, mp, compname, profession, pribusiness,
 * logourl), financials (an account's balance and bank card, FinanceManagementBean's fields, with
 * iscporsalecp 1 for an advertiser, 2 for a cp), withdrawals (financialid, salorcpid, withdrawpay,
 * tradeno, creattime, status 0 done / 1 in progress), contracts, invoices (ContractHistoryData's and InvoiceHistoryData's fields) and salecp_datacenter
 * (CPDataCenterBean's fields: the addresses of an advertiser's reports). The accounts and
 * withdrawals serve the traffic owners' centre too (FlowRoutes), whose order list serves this
 * centre's lists of orders (books). The mcn answers are
 * {code, data} as plain JSON; "2000" is success.
 */
public final class AdvertiserCentreRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        s.route("/api/cpsalecp/getMapById", this::advertiser);
        s.route("/api/cpsalecp/uploadLogo", this::uploadLogo);
        s.route("/api/cpfinancial/getMapById", this::checkFinance);
        s.route("/api/cpfinancial/getBaseMapInfo", this::financeInfo);
        s.route("/api/cpfinancial/getSalerRefundpay", this::refundPay);
        s.route("/api/cpfinancial/getWithdraw", this::withdraw);
        s.route("/api/cpwithdraw/getWithdrawing", this::withdrawing);
        s.route("/api/cpwithdraw/getMapList", this::withdrawals);
        s.route("/api/cpcontract/getMapList", this::contracts);
        s.route("/api/cpinvoice/getMapList", this::invoices);
        s.route("/api/cpsaledatacenter/getMapList", this::dataCenter);
    }

    // AdvertiserInfo: {code, data: {salecpid, contact, mp, ...}}
    private Reply advertiser(Request r) {
        JsonObject salecp = Store.get().find("salecps", "salecpid", r.field("id"));
        return salecp == null ? refused("4004", "没有该广告主") : ok(copy(salecp));
    }

    // AdvertiserHeadImgData: {msg, salecpid, code, logourl, status}; the picture is served back at logourl.
    private Reply uploadLogo(Request r) {
        Request.Part file = r.files.get("file");
        JsonObject salecp = Store.get().find("salecps", "salecpid", r.field("salecpid"));
        if (file == null || file.bytes.length == 0 || salecp == null) {
            return json(object("msg", file == null ? "请选择图片" : "没有该广告主", "code", "4000", "status", false));
        }
        String address = Store.get().upload("http://mcn.host.example/upload/logo/" + text(salecp, "salecpid") + "-", file);
        salecp.addProperty("logourl", address);
        return json(object("msg", "更换成功", "salecpid", salecp.get("salecpid"), "code", "2000",
                "logourl", address, "status", true));
    }

    private static JsonObject financial(String owner, String type) {
        for (JsonObject f : Store.get().where("financials", "salorcpid", owner)) {
            if (type == null || type.equals(text(f, "iscporsalecp"))) {
                return f;
            }
        }
        return null;
    }

    // check: data is the account, or null when no bank card is on file
    private Reply checkFinance(Request r) {
        JsonObject f = financial(r.field("salorcpid"), r.field("iscporsalecp"));
        return ok(f == null ? null : copy(f));
    }

    // FinanceManagementBean, with countWithdraw: what is being withdrawn now
    private Reply financeInfo(Request r) {
        JsonObject f = financial(r.field("salorcpid"), null);
        if (f == null) {
            return ok(null);
        }
        JsonObject answer = copy(f);
        answer.addProperty("countWithdraw", withdrawing(text(f, "salorcpid"), "1"));
        return ok(answer);
    }

    // SalerRefundPayData: {refundPay}: the whole yuan of the balance
    private Reply refundPay(Request r) {
        JsonObject f = financial(r.field("salecpId"), null);
        return ok(object("refundPay", f == null ? 0 : (int) f.get("balance").getAsDouble()));
    }

    // a withdrawal: taken off the balance of the account it names and its owner's, in progress until paid out
    private Reply withdraw(Request r) {
        JsonObject f = Store.get().find("financials", "financialid", r.field("financialid"));
        double amount;
        try {
            amount = Double.parseDouble(r.field("withdrawPay"));
        } catch (RuntimeException e) {
            return refused("4000", "请输入提现金额");
        }
        if (f == null) {
            return refused("4004", "请完善银行卡信息");
        }
        double balance = f.get("balance").getAsDouble();
        if (amount < 1 || amount > balance) {
            return refused("4001", "提现金额超出可提现金额");
        }
        f.addProperty("balance", balance - amount);
        long now = System.currentTimeMillis();
        JsonObject w = Store.get().put("withdrawals", object("financialid", f.get("financialid"),
                "salorcpid", f.get("salorcpid"), "withdrawpay", amount, "tradeno", "TX" + now, "creattime", now, "status", 1));
        return ok(copy(w));
    }

    private static double withdrawing(String owner, String status) {
        double sum = 0;
        for (JsonObject w : filter(Store.get().where("withdrawals", "salorcpid", owner), "status", status)) {
            sum += w.get("withdrawpay").getAsDouble();
        }
        return sum;
    }

    // WithDrawingData: {salorcpid, withdrawPay}
    private Reply withdrawing(Request r) {
        String owner = r.field("salorcpid");
        return ok(object("salorcpid", Store.number(r.field("salorcpid"), 0), "withdrawPay", (int) withdrawing(owner, r.field("status"))));
    }

    // PresentRecordBean list of one account, newest first
    private Reply withdrawals(Request r) {
        List<JsonObject> found = filter(Store.get().where("withdrawals", "financialid", r.field("financialid")),
                "salorcpid", r.field("salorcpid"));
        found.sort((a, b) -> Long.compare(b.get("creattime").getAsLong(), a.get("creattime").getAsLong()));
        return ok(array(r.window(found)));
    }

    private Reply contracts(Request r) {
        return ok(array(r.window(filter(Store.get().all("contracts"), "contractstatus", r.field("contractstatus")))));
    }

    private Reply invoices(Request r) {
        return ok(array(r.window(filter(Store.get().all("invoices"), "invoicestatus", r.field("invoicestatus")))));
    }

    // CPDataCenterBean list: the reports of one advertiser
    private Reply dataCenter(Request r) {
        return ok(array(Store.get().where("salecp_datacenter", "cpid", r.field("id"))));
    }
}

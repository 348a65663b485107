/*
 * Holds the detail of one order as read from a JSON response: top-level order values, two lists of
 * per-stage records, and one nested company record. The outer class and its three static nested
 * classes only store data. Each getter returns the stored field and each setter overwrites it,
 * with no checks, copies or derived values. The @SerializedName annotations show the data is read
 * with Gson, which matches JSON keys to field names unless an annotation gives the key. Field
 * names and types here therefore have to match the server's JSON, and absent keys leave numbers at
 * 0 and strings, lists and objects at null.
 */
package com.dorlenia.app.advertiser.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class declares no constructor, so Java supplies the implicit no-argument one and Gson can
 * build instances through it. If only constructors with arguments existed, Gson would create
 * objects without running any constructor or field initializer.
 */
public class WeChatOrderDetailData  {
    private String bookNo;
    private String progName;
    /**
     * bookStatus holds the raw status code as sent. No constants for its values are defined here,
     * so callers compare plain ints, and a missing key reads as 0.
     */
    private int bookStatus;
    private String promoRequire;
    private int salecpId;
    /**
     * sumMoney, actualValue and refundPay are double, so fractional JSON amounts parse, but they
     * carry binary floating-point error. For example, 0.1 + 0.2 gives 0.30000000000000004, so sums
     * of these values need rounding or formatting before display.
     */
    private double sumMoney;
    private int cpId;
    private int cartId;
    private int progId;
    private int progLeiXing;
    private int bookId;
    /**
     * Held as long, so a JSON number above 2147483647 still parses here, while the same value
     * would fail in an int field.
     */
    private long creatTime;
    private double actualValue;
    private String imageUrl;
    private double refundPay;
    /**
     * bookValue is an int even though actualValue is a double. A fractional JSON value such as
     * 12.5 under this key makes Gson throw JsonSyntaxException and abandons the whole parse, not
     * just this field.
     */
    private int bookValue;
    /**
     * stageStatus is a String at this level, while the nested stage classes hold their status as
     * int. Gson reads a JSON number into a String field as its text, so 3 arrives here as "3" and
     * must be parsed before being compared with the nested ints.
     */
    private String stageStatus;
    private int sum;
    private String profession;
    private String priBusiness;
    private String nickname;
    /**
     * Both lists are null when the key is absent or JSON null, and empty when the JSON has [].
     * Callers must check for null before iterating.
     */
    private List<WeekStageListBean> weekStageList;
    private List<BookStageBean> bookStage;
    /**
     * Null when the response has no salecpMap object. The top-level salecpId and salecpMap's
     * salecpIdX are each read from a key named salecpId, one at each nesting level.
     */
    private SalecpMapBean salecpMap;

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getPromoRequire() {
        return promoRequire;
    }

    public void setPromoRequire(String promoRequire) {
        this.promoRequire = promoRequire;
    }

    public int getSalecpId() {
        return salecpId;
    }

    public void setSalecpId(int salecpId) {
        this.salecpId = salecpId;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getProgId() {
        return progId;
    }

    public void setProgId(int progId) {
        this.progId = progId;
    }

    public int getProgLeiXing() {
        return progLeiXing;
    }

    public void setProgLeiXing(int progLeiXing) {
        this.progLeiXing = progLeiXing;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * contents.
     */
    public List<WeekStageListBean> getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(List<WeekStageListBean> weekStageList) {
        this.weekStageList = weekStageList;
    }

    public double getActualValue() {
        return actualValue;
    }

    public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getRefundPay() {
        return refundPay;
    }

    public void setRefundPay(double refundPay) {
        this.refundPay = refundPay;
    }

    public int getBookValue() {
        return bookValue;
    }

    public void setBookValue(int bookValue) {
        this.bookValue = bookValue;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(String stageStatus) {
        this.stageStatus = stageStatus;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getPriBusiness() {
        return priBusiness;
    }

    public void setPriBusiness(String priBusiness) {
        this.priBusiness = priBusiness;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public SalecpMapBean getSalecpMap() {
        return salecpMap;
    }

    public void setSalecpMap(SalecpMapBean salecpMap) {
        this.salecpMap = salecpMap;
    }

    public List<BookStageBean> getBookStage() {
        return bookStage;
    }

    public void setBookStage(List<BookStageBean> bookStage) {
        this.bookStage = bookStage;
    }

    /**
     * One weekly stage row. Here sumMoney, unitPrice and actualValueX are int, unlike the double
     * amounts of the outer class, so a fractional value under any of these keys fails the parse.
     * pay stays double.
     */
    public static class WeekStageListBean {

        private String starDate;
        private int advertguanguangId;
        private String endDate;
        private int unitPrice;
        private int guanguangId;
        private int stageStatus;
        private int guanguangtpaycartId;
        private int num;
        private int sumMoney;
        private int cartIdX;
        private int actualValueX;
        private int guanguangKpiId;
        private double pay;
        private int progId;
        /**
         * This is a different field from cartIdX. If the JSON sends only one of the two keys, the
         * other stays 0.
         */
        private int cartId;

        public int getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(int sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStarDate() {
            return starDate;
        }

        public void setStarDate(String starDate) {
            this.starDate = starDate;
        }

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getProgId() {
            return progId;
        }

        public void setProgId(int progId) {
            this.progId = progId;
        }

        public int getStageStatus() {
            return stageStatus;
        }

        public void setStageStatus(int stageStatus) {
            this.stageStatus = stageStatus;
        }

        public int getAdvertguanguangId() {
            return advertguanguangId;
        }

        public void setAdvertguanguangId(int advertguanguangId) {
            this.advertguanguangId = advertguanguangId;
        }

        public int getGuanguangKpiId() {
            return guanguangKpiId;
        }

        public void setGuanguangKpiId(int guanguangKpiId) {
            this.guanguangKpiId = guanguangKpiId;
        }

        public int getCartIdX() {
            return cartIdX;
        }

        public void setCartIdX(int cartIdX) {
            this.cartIdX = cartIdX;
        }

        public int getActualValueX() {
            return actualValueX;
        }

        public void setActualValueX(int actualValueX) {
            this.actualValueX = actualValueX;
        }

        public double getPay() {
            return pay;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public int getGuanguangId() {
            return guanguangId;
        }

        public void setGuanguangId(int guanguangId) {
            this.guanguangId = guanguangId;
        }

        public int getGuanguangtpaycartId() {
            return guanguangtpaycartId;
        }

        public void setGuanguangtpaycartId(int guanguangtpaycartId) {
            this.guanguangtpaycartId = guanguangtpaycartId;
        }
    }

    /**
     * Nested company record. Two of its fields are renamed on the Java side while keeping the JSON
     * key.
     */
    public static class SalecpMapBean {

        /**
         * Gson reads and writes this field under the key salecpId, so renaming the Java field
         * leaves the JSON mapping unchanged, but editing the annotation string breaks it. Adding
         * another field called salecpId to this class would make Gson throw
         * IllegalArgumentException for declaring two JSON fields with the same name.
         */
        @SerializedName("salecpId")
        private int salecpIdX;
        private String compName;
        private String profession;
        private String creatUser;
        private String suffixNo;
        /**
         * isReview is an int code rather than a boolean. Its values are not defined here, and an
         * absent key reads as 0.
         */
        private int isReview;
        private String mp;
        private String contact;
        /**
         * Filled from the JSON key creatTime. The same duplicate-name rule applies as for
         * salecpIdX.
         */
        @SerializedName("creatTime")
        private long creatTimeX;
        private String areaCode;
        private String priBusiness;
        private String logourl;
        private String refusReason;
        private String updateUser;
        /**
         * Held as long like creatTimeX, so values beyond the int range still parse.
         */
        private long updateTime;
        private String tel;
        private String wechatNo;

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public int getSalecpIdX() {
            return salecpIdX;
        }

        public void setSalecpIdX(int salecpIdX) {
            this.salecpIdX = salecpIdX;
        }

        public String getMp() {
            return mp;
        }

        public void setMp(String mp) {
            this.mp = mp;
        }

        public String getRefusReason() {
            return refusReason;
        }

        public void setRefusReason(String refusReason) {
            this.refusReason = refusReason;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public String getSuffixNo() {
            return suffixNo;
        }

        public void setSuffixNo(String suffixNo) {
            this.suffixNo = suffixNo;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getPriBusiness() {
            return priBusiness;
        }

        public void setPriBusiness(String priBusiness) {
            this.priBusiness = priBusiness;
        }

        public long getCreatTimeX() {
            return creatTimeX;
        }

        public void setCreatTimeX(long creatTimeX) {
            this.creatTimeX = creatTimeX;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }


        public String getCreatUser() {
            return creatUser;
        }

        public void setCreatUser(String creatUser) {
            this.creatUser = creatUser;
        }

        public int getIsReview() {
            return isReview;
        }

        public void setIsReview(int isReview) {
            this.isReview = isReview;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWechatNo() {
            return wechatNo;
        }

        public void setWechatNo(String wechatNo) {
            this.wechatNo = wechatNo;
        }
    }

    /**
     * Most fields are typed Object, so Gson chooses the runtime type from the JSON. Numbers become
     * Double, strings become String, objects become a Map, arrays become a List, and null stays
     * null. For example, a bookid of 42 is read as Double 42.0, so casting it to Integer throws
     * ClassCastException. Convert it through Number.intValue() instead.
     */
    public static class BookStageBean {

        private Object page;
        private Object pageSize;
        /**
         * firstResult and sortType are primitive ints, so an absent key gives 0 rather than null,
         * and 0 cannot be told apart from a missing value.
         */
        private int firstResult;
        private Object maxResult;
        private int sortType;
        private Object ids;
        private Object twitterpayid;
        private Object bookid;
        private Object adverttwitterno;
        private Object twitterid;
        /**
         * pay is double, while stagestatus is an int. This differs from the String stageStatus in
         * the outer class.
         */
        private double pay;
        private int stagestatus;
        private Object adverttwitterid;
        private Object twitterkpiid;

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        public Object getMaxResult() {
            return maxResult;
        }

        public void setMaxResult(Object maxResult) {
            this.maxResult = maxResult;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public Object getIds() {
            return ids;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public Object getTwitterpayid() {
            return twitterpayid;
        }

        public void setTwitterpayid(Object twitterpayid) {
            this.twitterpayid = twitterpayid;
        }

        public Object getBookid() {
            return bookid;
        }

        public void setBookid(Object bookid) {
            this.bookid = bookid;
        }

        public Object getAdverttwitterno() {
            return adverttwitterno;
        }

        public void setAdverttwitterno(Object adverttwitterno) {
            this.adverttwitterno = adverttwitterno;
        }

        public Object getTwitterid() {
            return twitterid;
        }

        public void setTwitterid(Object twitterid) {
            this.twitterid = twitterid;
        }

        public double getPay() {
            return pay;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public int getStagestatus() {
            return stagestatus;
        }

        public void setStagestatus(int stagestatus) {
            this.stagestatus = stagestatus;
        }

        public Object getAdverttwitterid() {
            return adverttwitterid;
        }

        public void setAdverttwitterid(Object adverttwitterid) {
            this.adverttwitterid = adverttwitterid;
        }

        public Object getTwitterkpiid() {
            return twitterkpiid;
        }

        public void setTwitterkpiid(Object twitterkpiid) {
            this.twitterkpiid = twitterkpiid;
        }
    }
}

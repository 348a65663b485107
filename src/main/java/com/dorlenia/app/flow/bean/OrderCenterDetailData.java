/*
 * Holds one order's detail record as a mutable data object with only field access. It is shaped
 * for Gson: the outer fields carry no annotation, so their names are the JSON keys. The two nested
 * classes, salecpMap and video, use @SerializedName to map their X-suffixed fields onto key names
 * the outer object also uses. Each nested object therefore holds its own values for those keys,
 * apart from the outer ones. Absent keys leave numbers at 0 and references null.
 */
package com.dorlenia.app.flow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The getters return the stored references, including the bookStage list and the nested beans.
 * Changes made through them alter this object.
 */
public class OrderCenterDetailData {

    /**
     * Of the five money amounts, this is the only one whose setter takes a double. Values set here
     * from code keep their fraction.
     */
    private double actualValue;
    /**
     * Kept as text, while creatTime and bookOkDate are long numbers. Nothing here converts between
     * the three.
     */
    private String bookDate;
    private int bookId;
    private String bookNo;
    /**
     * Null when the key is absent. Callers should check before iterating.
     */
    private List<BookStageBean> bookStage;
    private int bookStatus;
    private double bookValue;
    private int cartId;
    private int cpId;
    private long creatTime;
    private String imageUrl;
    /**
     * isContract and isInvoice are ints rather than booleans. An absent key reads as 0, which
     * cannot be told apart from an explicit 0.
     */
    private int isContract;
    private int isInvoice;
    private int progLeiXing;
    private double refundPay;
    /**
     * Read from the top-level salecpId key. SalecpMapBean.salecpIdX reads the same key name inside
     * salecpMap, and nothing here keeps the two equal.
     */
    private int salecpId;
    /**
     * Null when the JSON has no salecpMap. Check it before calling its getters.
     */
    private SalecpMapBean salecpMap;
    private VideoBean video;
    /**
     * Declared as Object, so Gson decodes whatever arrives into generic maps, lists, strings,
     * booleans or doubles, and every number becomes a double. Callers must inspect the runtime
     * type and cast.
     */
    private Object weekStageList;
    private String profession;
    private String progName;
    private String nickname;
    /**
     * Spelled refusalReason. The nested bean's refusReason is a different key, so the two values
     * are separate.
     */
    private String refusalReason;
    private long bookOkDate;
    private int progId;
    private double sumMoney;
    /**
     * Same key name as SalecpMapBean.priBusinessX, read at a different level.
     */
    private String priBusiness;
    /**
     * A whole-number count, kept apart from the double sumMoney.
     */
    private int sum;
    private String promoRequire;
    private double pay;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public long getBookOkDate() {
        return bookOkDate;
    }

    public void setBookOkDate(long bookOkDate) {
        this.bookOkDate = bookOkDate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public SalecpMapBean getSalecpMap() {
        return salecpMap;
    }

    public void setSalecpMap(SalecpMapBean salecpMap) {
        this.salecpMap = salecpMap;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }

    public String getPriBusiness() {
        return priBusiness;
    }

    public void setPriBusiness(String priBusiness) {
        this.priBusiness = priBusiness;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public double getPay() {
        return pay;
    }

    /**
     * Takes an int that is widened to the double field. For example, setPay(12) makes getPay()
     * return 12.0. A fractional pay can only come from deserialization, which writes the field
     * without calling setters.
     */
    public void setPay(int pay) {
        this.pay = pay;
    }

    /**
     * Returns the untyped decoded value; see the field for the types it can hold.
     */
    public Object getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(Object weekStageList) {
        this.weekStageList = weekStageList;
    }

    public List<BookStageBean> getBookStage() {
        return bookStage;
    }

    public void setBookStage(List<BookStageBean> bookStage) {
        this.bookStage = bookStage;
    }

    public double getBookValue() {
        return bookValue;
    }

    /**
     * Widens an int into the double field, as setPay does. For example, setBookValue(5) stores
     * 5.0.
     */
    public void setBookValue(int bookValue) {
        this.bookValue = bookValue;
    }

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

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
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

    /**
     * Int parameter widened to double. Fractions can reach sumMoney only through deserialization.
     */
    public void setSumMoney(int sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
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

    public double getActualValue() {
        return actualValue;
    }

    public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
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

    public int getIsContract() {
        return isContract;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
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

    /**
     * Takes an int, unlike ViewStatisticsData.setRefundPay, which takes a double.
     */
    public void setRefundPay(int refundPay) {
        this.refundPay = refundPay;
    }

    /**
     * The order's video sub-object. Four fields carry an X suffix in Java but read the plain keys
     * creatTime, cpId, imageUrl and progLeiXing from inside the video object.
     */
    public static class VideoBean {

        private int stage;
        /**
         * The annotation fixes the key, so the Java field can be renamed freely. Without it, Gson
         * would look for creatTimeX and the field would stay 0.
         */
        @SerializedName("creatTime")
        private long creatTimeX;
        @SerializedName("cpId")
        private int cpIdX;
        @SerializedName("imageUrl")
        private String imageUrlX;
        /**
         * videoId and videoNum are unannotated, so their field names are their keys.
         */
        private int videoId;
        private int videoNum;
        /**
         * Shares its key name with the outer progLeiXing but holds the video object's own value.
         */
        @SerializedName("progLeiXing")
        private int progLeiXingX;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public long getCreatTimeX() {
            return creatTimeX;
        }

        public void setCreatTimeX(long creatTimeX) {
            this.creatTimeX = creatTimeX;
        }

        public int getCpIdX() {
            return cpIdX;
        }

        public void setCpIdX(int cpIdX) {
            this.cpIdX = cpIdX;
        }

        public String getImageUrlX() {
            return imageUrlX;
        }

        public void setImageUrlX(String imageUrlX) {
            this.imageUrlX = imageUrlX;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getProgLeiXingX() {
            return progLeiXingX;
        }

        public void setProgLeiXingX(int progLeiXingX) {
            this.progLeiXingX = progLeiXingX;
        }
    }

    /**
     * Seller sub-object of the order. Its creatTimeX, salecpIdX and priBusinessX are bound by
     * annotation to keys the outer object also uses; the other fields read keys matching their own
     * names.
     */
    public static class SalecpMapBean {

        private String areaCode;
        private String compName;
        /**
         * Reads creatTime within salecpMap, independent of the outer creatTime and
         * VideoBean.creatTimeX.
         */
        @SerializedName("creatTime")
        private long creatTimeX;
        private String creatUser;
        /**
         * Int flag; an absent key leaves 0.
         */
        private int isReview;
        private String mp;
        /**
         * Must keep this annotation to stay paired with the salecpId key.
         */
        @SerializedName("salecpId")
        private int salecpIdX;
        private String suffixNo;
        private String tel;
        private String wechatNo;
        /**
         * Unannotated and named like the outer profession field. Both read the key profession,
         * each at its own level.
         */
        private String profession;
        private String refusReason;
        private String updateUser;
        /**
         * Stored as a long number, like creatTimeX.
         */
        private long updateTime;
        private String logourl;
        private String contact;
        /**
         * Binds to priBusiness inside salecpMap; the outer priBusiness stays separate.
         */
        @SerializedName("priBusiness")
        private String priBusinessX;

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

        public String getPriBusinessX() {
            return priBusinessX;
        }

        public void setPriBusinessX(String priBusinessX) {
            this.priBusinessX = priBusinessX;
        }

        /**
         * Returns the value read from creatTime inside salecpMap, not the order's top-level
         * creatTime.
         */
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

        /**
         * Returns 0 both when the key was 0 and when it was absent.
         */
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
}

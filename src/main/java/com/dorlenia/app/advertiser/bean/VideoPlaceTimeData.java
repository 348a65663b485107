/*
 * Groups a list of DataBean entries under one stagenum string. Each entry carries a video id, a
 * secondstage string, a pay amount, an isStOrEnd flag, a cartId and an isSelected boolean. The
 * outer getter and setter pass the list reference through unchanged, so callers share the stored
 * list and can change it.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class VideoPlaceTimeData {

    private String stagenum;
    private List<DataBean> data;

    public String getStagenum() {
        return stagenum;
    }

    public void setStagenum(String stagenum) {
        this.stagenum = stagenum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so entries can be created without an enclosing VideoPlaceTimeData instance.
     */
    public static class DataBean {

        private int    videoId;
        private String secondstage;
        private double pay;
        private int isStOrEnd;

        public int getIsStOrEnd() {
            return isStOrEnd;
        }

        public void setIsStOrEnd(int isStOrEnd) {
            this.isStOrEnd = isStOrEnd;
        }

        private int cartId;
        private boolean isSelected;

        public String getSecondstage() {
            return secondstage;
        }

        public void setSecondstage(String secondstage) {
            this.secondstage = secondstage;
        }

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public double getPay() {
            return pay;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        /**
         * Under JavaBeans naming, getIsSelected and setIsSelected expose a property called
         * isSelected; the field starts false.
         */
        public boolean getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}

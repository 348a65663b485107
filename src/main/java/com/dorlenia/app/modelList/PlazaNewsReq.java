package com.dorlenia.app.modelList;

/**
 * Holds a response envelope with an integer code and a PlazaNewsList payload under message, plus
 * getters, setters and a toString.
 */
public class PlazaNewsReq {

    private int code;

    private PlazaNewsList message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PlazaNewsList getMessage() {
        return message;
    }

    public void setMessage(PlazaNewsList message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PlazaNewsReq [code=" + code + ", message=" + message + "]";
    }


}

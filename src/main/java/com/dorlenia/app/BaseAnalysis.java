package com.dorlenia.app;

import com.google.gson.Gson;
import com.dorlenia.app.utils.LogUtils;

import java.lang.reflect.Type;

public final class BaseAnalysis {
    /**
     * Logs the whole raw response, then reads its data part back into type through a second JSON
     * pass. If json is empty, fromJson returns null and getData() throws.
     */
    public <T> T getBean(String json, Type type) {
        LogUtils.e(json);
        Gson gson = new Gson();
        BaseData baseData = gson.fromJson(json, BaseData.class);
        String dataJson = gson.toJson(baseData.getData());
        return gson.fromJson(dataJson, type);
    }

    /**
     * Same steps as getBean.
     */
    public <T> T getBeanList(String json, Type type) {
        LogUtils.e(json);
        Gson gson = new Gson();
        BaseData baseData = gson.fromJson(json, BaseData.class);
        String dataJson = gson.toJson(baseData.getData());
        return gson.fromJson(dataJson, type);
    }
}

package com.dorlenia.app;

import com.google.gson.Gson;
import com.dorlenia.app.utils.LogUtils;

import java.lang.reflect.Type;

public final class BaseAnalysis {
    /**
     * Logs the whole raw response, then reads its data part back into type through a second JSON
     * pass. If store is empty, fromJson returns null and getData() throws.
     */
    public <T> T getBean(String store, Type type) {
        LogUtils.e(store);
        Gson gson = new Gson();
        BaseData baseData = gson.fromJson(store, BaseData.class);
        String list = gson.toJson(baseData.getData());
        return gson.fromJson(list, type);
    }

    /**
     * Same steps as getBean.
     */
    public <T> T getBeanList(String store, Type type) {
        LogUtils.e(store);
        Gson gson = new Gson();
        BaseData baseData = gson.fromJson(store, BaseData.class);
        String list = gson.toJson(baseData.getData());
        return gson.fromJson(list, type);
    }
}

package com.dorlenia.app.okhttp.callback;

/**
 * Json序列化
 */
public interface IGenericsSerializator {
    <T>  T transform(String response, Class<T> classOfT);
}

/*
 * Sends HTTP requests whose parameters come from a bean's String fields, added as query-string
 * parameters under their ParamsField names. It reports start, success and failure to an
 * HttpCallBack along with the URLMsg id. Instances are pooled in a static linked stack of at most
 * 15, guarded by sPoolSync: obtain pops or creates one, send issues the request, and recycle
 * returns it. Unlike HttpClientTwoUtils, it sends no JSON body and checks no response code.
 */
package com.dorlenia.app.nets;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sina.weibo.sdk.utils.LogUtil;
import com.dorlenia.app.utils.AESUtil;

import java.lang.reflect.Field;

/**
 * 用于网络访问的方法工具
 *
 */

public class HttpClientUtils {

    /**
     * Link to the next free instance while this one is pooled; it is null once the instance has
     * been obtained.
     */
    private HttpClientUtils next;// 下一个对象

    private static final Object sPoolSync = new Object(); // 对象池的同步锁

    private Object params;
    private Context context;
    private HttpCallBack callBack;
    /**
     * Top of the free-instance stack, or null when the pool is empty.
     */
    private static HttpClientUtils sPool;
    private static int sPoolSize = 0;

    private static final int MAX_POOL_SIZE = 15; // 对象池的最大容量

    // 静态方法从对象池获取一个对象实例
    public static HttpClientUtils obtain(Context context, Object params,
                                         HttpCallBack callBack) {

        // 同步锁
        HttpClientUtils returnSPool;
        // Pops the head and fills it under the lock; if the pool is empty, a new instance is
        // created outside the lock.
        synchronized (sPoolSync) {
            if (sPool != null) {
                returnSPool = sPool;
                sPool = sPool.next;
                returnSPool.context = context;
                returnSPool.params = params;
                returnSPool.callBack = callBack;

                returnSPool.next = null; // 从对象池中取出对象 是要断开next指向
                sPoolSize--;
                return returnSPool;
            }
        }

        // 对象池中没有对象了，返回新new出来的，避免同步的开销
        return new HttpClientUtils(context, params, callBack);
    }

    /**
     * Keeps the instance only while fewer than MAX_POOL_SIZE are pooled, clearing references first
     * so the pool holds no caller objects.
     */
    public void recycle() {
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                // sPool可能为空，but 不影响
                next = sPool; // 对象的next指向当前的对象池顶引用
                params = null;
                context = null;
                callBack = null;

                sPool = this; // 对象池顶指向当前已经清空的对象
                sPoolSize++;
            }
        }
    }

    private HttpClientUtils(Context context, Object params,
                            HttpCallBack callBack) {
        this.params = params;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Throws if no bean was supplied. The method, path and id come from the URLMsg annotation on
     * the bean's class.
     */
    public HttpClientUtils send() {

        RequestParams params2 = new RequestParams();
        if (params == null) {
            throw new RuntimeException("请先为访问接口定义参数类");
        }
        final URLMsg urlMsg = params.getClass().getAnnotation(URLMsg.class);


        Field[] fields = params.getClass().getDeclaredFields();

        // 遍历所有属性
        for (Field field : fields) {
            // 打开私有访问
            field.setAccessible(true);

            try {
                Object value = field.get(params);
                if (value != null) {

                    // Only String fields are sent, including the literal text "null". Integers and
                    // all other types are ignored here.
                    if (value instanceof String) {

                        // 获得注解对象
                        ParamsField anno = field.getAnnotation(ParamsField.class);
                        params2.addQueryStringParameter(anno.pName(),
                                (String) value);

                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        LogUtil.e("HTTP SERVICE", "method : " + urlMsg.httpMethod() + ", url :" + urlMsg.path() + ", bean : " + params2.getQueryStringParams());

        HttpUtilsEntiy.getInstance().send(urlMsg.httpMethod(), urlMsg.path(), params2, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                if (callBack != null) {
                    callBack.onFailure(error, msg, urlMsg.id());
                }
                LogUtil.e("ERROR", "message : " + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any transport success is passed on as is; the reply is neither parsed nor
                // checked.
                if (callBack != null) {
                    callBack.onSuccess(responseInfo, urlMsg.id());
                }
                // Only the logged copy goes through AESUtil.decrypt; the callback has already
                // received the raw result.
                LogUtil.e("SECCESS", "result : " + AESUtil.decrypt(responseInfo.result));
            }

            @Override
            public void onStart() {
                super.onStart();
                if (callBack != null) {
                    callBack.onStart(urlMsg.id());
                }
            }

        });
        return this;
    }

    public interface HttpCallBack {
        void onFailure(HttpException error, String msg, int id);

        void onSuccess(ResponseInfo<String> responseInfo, int id);

        void onStart(int id);
    }
}

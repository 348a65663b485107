/*
 * Builds JSON-body HTTP requests, sends them through the shared HttpUtils instance, and reports
 * start, success and failure to an HttpTwoCallBack along with an integer request id. Instances are
 * pooled in a static singly linked stack guarded by sPoolSync. obtain or obtainMap pops an
 * instance (or constructs one) and fills its fields, send or sendMap issues the request, and
 * recycle pushes the instance back. send builds the body by reflection over a params bean whose
 * class carries URLMsg and whose fields carry ParamsField. sendMap posts a prebuilt JSON string to
 * an explicit method and url. In both paths a reply counts as success only when its parsed code
 * equals "2000".
 */
package com.dorlenia.app.nets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sina.weibo.sdk.utils.LogUtil;
import com.dorlenia.app.BaseData;
import com.dorlenia.app.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class HttpClientTwoUtils {

    /**
     * Points to the next free instance while this one sits in the pool, and is null once the
     * instance has been handed out.
     */
    private HttpClientTwoUtils next;// 下一个对象

    /**
     * obtain, obtainMap and recycle all take this one lock, so the stack head and sPoolSize always
     * change together.
     */
    private static final Object sPoolSync = new Object(); // 对象池的同步锁
    /**
     * Prebuilt JSON body that sendMap posts unchanged; send ignores it and builds its body from
     * params instead.
     */
    private String gsonData = "";
    private String url = "";
    /**
     * Request bean that send reads by reflection; send throws at once if this is null.
     */
    private Object params;
    /**
     * When non-null, send shows a loading dialog as the request starts; recycle clears it so a
     * pooled instance holds no screen.
     */
    private Context context;
    private HttpTwoCallBack callBack;
    /**
     * Top of the free-instance stack, or null when the pool is empty.
     */
    private static HttpClientTwoUtils sPool;
    /**
     * Number of instances currently pooled, kept in step with sPool under sPoolSync and capped by
     * MAX_POOL_SIZE.
     */
    private static int sPoolSize = 0;
    private HttpRequest.HttpMethod httpMethod;
    /**
     * Request id that sendMap reports to the callbacks; send reports URLMsg.id instead.
     */
    private int id;
    /**
     * Rebuilt on every send from the annotated field values, then serialized as the JSON body.
     */
    private Map<String, Object> objectMap;
    /**
     * Loading dialog that send creates in onStart and dismisses when the reply or failure arrives.
     */
    private Dialog dialog;

    /**
     * Once 15 instances are pooled, recycle stops keeping more and any extra instance is left to
     * be garbage collected.
     */
    private static final int MAX_POOL_SIZE = 15; // 对象池的最大容量

    // 静态方法从对象池获取一个对象实例
    public static HttpClientTwoUtils obtain(Context context, Object params,
            HttpTwoCallBack callBack) {

        // 同步锁
        HttpClientTwoUtils returnSPool;
        // Pops the head under the lock. For example, with A->B pooled, A is returned and B becomes
        // the new head.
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
        return new HttpClientTwoUtils(context, params, callBack);
    }

    // 静态方法从对象池获取一个对象实例
    public static HttpClientTwoUtils obtainMap(Context context, HttpRequest.HttpMethod httpMethod, String gsonData, int id, String url, HttpTwoCallBack callBack) {
        // 同步锁
        HttpClientTwoUtils returnSPool;
        // Performs the same pop as obtain but fills the fields sendMap uses; params stays null,
        // because recycle cleared it.
        synchronized (sPoolSync) {
            if (sPool != null) {
                returnSPool = sPool;
                sPool = sPool.next;

                returnSPool.context = context;
                returnSPool.gsonData = gsonData;
                returnSPool.callBack = callBack;
                returnSPool.httpMethod = httpMethod;
                returnSPool.id = id;
                returnSPool.url = url;
                returnSPool.next = null; // 从对象池中取出对象 是要断开next指向
                sPoolSize--;
                return returnSPool;
            }
        }

        // 对象池中没有对象了，返回新new出来的，避免同步的开销
        return new HttpClientTwoUtils(context, httpMethod, gsonData, id, url, callBack);
    }

    /**
     * Pushes this instance onto the pool only while fewer than MAX_POOL_SIZE are held. Clearing
     * context, callBack and dialog keeps the pool from holding the caller's screen or listener.
     */
    public void recycle() {
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                // sPool可能为空，but 不影响
                next = sPool; // 对象的next指向当前的对象池顶引用
                params = null;
                context = null;
                callBack = null;
                dialog = null;

                sPool = this; // 对象池顶指向当前已经清空的对象
                sPoolSize++;
            }
        }
    }

    /**
     * Used by obtain when the pool is empty; it fills only the fields send needs.
     */
    private HttpClientTwoUtils(Context context, Object params, HttpTwoCallBack callBack) {
        this.params = params;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Used by obtainMap when the pool is empty; it fills only the fields sendMap needs.
     */
    private HttpClientTwoUtils(Context context, HttpRequest.HttpMethod httpMethod, String gsonData, int id, String url, HttpTwoCallBack callBack) {
        this.gsonData = gsonData;
        this.context = context;
        this.callBack = callBack;
        this.httpMethod = httpMethod;
        this.id = id;
        this.url = url;
    }

    /**
     * Collects the bean's annotated field values into a map, logs the request, and sends it
     * asynchronously, returning this at once before any reply. The HTTP method, path and id all
     * come from the URLMsg annotation on the bean's class.
     */
    public HttpClientTwoUtils send() {

        objectMap = new HashMap<String, Object>();

        RequestParams params2 = new RequestParams();
        params2.setContentType("application/json");
        if (params == null) {
            throw new RuntimeException("请先为访问接口定义参数类");
        }
        // Read once and held final so the anonymous callback below can report the same id and
        // path.
        final URLMsg urlMsg = params.getClass().getAnnotation(URLMsg.class);

        // getDeclaredFields returns only fields declared on the bean's own class, so inherited
        // fields never reach the body.
        Field[] fields = params.getClass().getDeclaredFields();

        // 遍历所有属性
        for (Field field : fields) {
            // 打开私有访问
            field.setAccessible(true);

            try {
                Object value = field.get(params);

                if (value != null) {

                    // A String is sent unless it is the literal text "null", and an Integer only
                    // when zero or more, so a field holding -1 is left out. Values of any other
                    // type are skipped.
                    if (value instanceof String && !"null".equals(value)) {

                        // 获得注解对象
                        ParamsField anno = field.getAnnotation(ParamsField.class);
                        // The key is the annotation's pName, not the Java field name. If two
                        // fields share a pName, whichever is read last wins.
                        objectMap.put(anno.pName(), value);

                    } else if (value instanceof Integer && Integer.parseInt(String.valueOf(value)) >= 0) {

                        // 获得注解对象
                        ParamsField anno = field.getAnnotation(ParamsField.class);
                        objectMap.put(anno.pName(), value);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The same Gson instance later parses the reply in onSuccess.
        final Gson gson = new Gson();
        try {
            // Serializes the map as a UTF-8 JSON object, for example {"name":"a","page":1} for one
            // String field and one Integer field.
            params2.setBodyEntity(new StringEntity(gson.toJson(objectMap), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Reads the body back out of the entity only to produce the logged text, adding a newline
        // after each line.
        StringBuilder strber = new StringBuilder();
        InputStream inStream;
        try {
            inStream = params2.getEntity().getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                strber.append(line + "\n");
            }
            inStream.close();
        } catch (Exception e) {
            // A read failure is rethrown unchecked, so send aborts before the request goes out.
            throw new RuntimeException(e);
        }

        LogUtil.e("HTTP SERVICE", "\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37");
        LogUtil.e("HTTP SERVICE", "|    ");
        LogUtil.e("HTTP SERVICE", "|    method : " + urlMsg.httpMethod());
        LogUtil.e("HTTP SERVICE", "|    url :" + urlMsg.path());
        LogUtil.e("HTTP SERVICE", "|    id :" + urlMsg.id());
        LogUtil.e("HTTP SERVICE", "|    bean : " + strber.toString());
        LogUtil.e("HTTP SERVICE", "|    ");
        LogUtil.e("HTTP SERVICE", "\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38");

        // Sends asynchronously. The callback maps transport failures and the reply's code onto
        // HttpTwoCallBack, then dismisses the loading dialog.
        HttpUtilsEntiy.getInstance().send(urlMsg.httpMethod(), urlMsg.path(), params2, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport-level failure passes the library's error and message through, tagged
                // with the URLMsg id.
                if (callBack != null) {
                    callBack.onFailure(error, msg, urlMsg.id());
                }
                LogUtil.e("ERROR", "message : " + msg);
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parses the raw reply as BaseData. Only code "2000" reaches callBack.onSuccess,
                // which receives the raw ResponseInfo rather than the parsed object.
                BaseData data = gson.fromJson(responseInfo.result, BaseData.class);
                //判断是否成功
                if (data != null && "2000".equals(data.getCode())) {
                    if (callBack != null) {
                        callBack.onSuccess(responseInfo, urlMsg.id());
                    }
                    LogUtil.e("SECCESS",
                            "\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37");
                    LogUtil.e("SECCESS", "|   ");
                    LogUtil.e("SECCESS", "|   url :" + urlMsg.path());
                    LogUtil.e("SECCESS", "|   id : " + urlMsg.id());
                    LogUtil.e("SECCESS", "|   result : " + responseInfo.result);
                    LogUtil.e("SECCESS", "|   ");
                    LogUtil.e("SECCESS",
                            "\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38");

                } else if (data == null || data.getData() == null) {
                    // Reached when parsing gave null, or when the code is not "2000" and getData
                    // is null. The callback receives a new HttpException with the message "data
                    // null".
                    HttpException error = new HttpException();
                    if (callBack != null) {
                        callBack.onFailure(error, "data null", urlMsg.id());
                    }
                    LogUtil.e("ERROR", "message : data :null; code :"
                            + (data == null ? null : data.getCode()) + "; id :" + urlMsg.id() + "; url :" + urlMsg.path());
                } else {
                    // The code is not "2000" but data is present, so the code string itself
                    // becomes the failure message.
                    HttpException error = new HttpException();
                    if (callBack != null) {
                        callBack.onFailure(error, data.getCode(), urlMsg.id());
                    }
                    LogUtil.e("ERROR", "message : " + data.getCode() + "  ,id : " + urlMsg.id());
                }
                // Runs after every branch, so the dialog closes whatever the reply's outcome.
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (callBack != null) {
                    callBack.onStart(urlMsg.id());
                }
                // The dialog appears only when a context was supplied; obtaining with a null
                // context shows no dialog.
                if (context != null) {
                    dialog = createLoadingDialog(context);
                    dialog.show();
                }
            }

        });
        return this;
    }

    /**
     * Posts gsonData unchanged to the url and httpMethod given to obtainMap, reporting id to the
     * callbacks. It needs no annotated bean, and its onStart creates no loading dialog.
     */
    public HttpClientTwoUtils sendMap() {
        RequestParams params2 = new RequestParams();
        params2.setContentType("application/json");
        // Used only to parse the reply, because the body is already a JSON string.
        final Gson gson = new Gson();
        try {
            params2.setBodyEntity(new StringEntity(gsonData, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Reads the entity back only to log it, in the same way as send.
        StringBuilder strber = new StringBuilder();
        InputStream inStream;
        try {
            inStream = params2.getEntity().getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                strber.append(line + "\n");
            }
            inStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        LogUtil.e("HTTP SERVICE", "\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37");
        LogUtil.e("HTTP SERVICE", "|    ");
        LogUtil.e("HTTP SERVICE", "|    method : " + httpMethod);
        LogUtil.e("HTTP SERVICE", "|    url :" + url);
        LogUtil.e("HTTP SERVICE", "|    id :" + id);
        LogUtil.e("HTTP SERVICE", "|    bean : " + gsonData);
        LogUtil.e("HTTP SERVICE", "|    ");
        LogUtil.e("HTTP SERVICE", "\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38");

        // Success is judged by the same "2000" code rules as send, but every callback reports the
        // id stored in this instance.
        HttpUtilsEntiy.getInstance().send(httpMethod, url, params2, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                if (callBack != null) {
                    callBack.onFailure(error, msg, id);
                }
                LogUtil.e("ERROR", "message : " + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseData data = gson.fromJson(responseInfo.result, BaseData.class);
                //判断是否成功
                if (data != null && "2000".equals(data.getCode())) {
                    if (callBack != null) {
                        callBack.onSuccess(responseInfo, id);
                    }
                    LogUtil.e("SECCESS",
                            "\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37\ufe37");
                    LogUtil.e("SECCESS", "|   ");
                    LogUtil.e("SECCESS", "|   url :" + url);
                    LogUtil.e("SECCESS", "|   id : " + id);
                    LogUtil.e("SECCESS", "|   result : " + responseInfo.result);
                    LogUtil.e("SECCESS", "|   ");
                    LogUtil.e("SECCESS",
                            "\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38\ufe38");

                } else if (data == null || data.getData() == null) {
                    HttpException error = new HttpException();
                    if (callBack != null) {
                        callBack.onFailure(error, "data null", id);
                    }
                    // Unlike send, this log omits the code, id and url.
                    LogUtil.e("ERROR", "message : data null");
                } else {
                    HttpException error = new HttpException();
                    if (callBack != null) {
                        callBack.onFailure(error, data.getCode(), id);
                    }
                    LogUtil.e("ERROR", "message : " + data.getCode());
                }
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (callBack != null) {
                    callBack.onStart(id);
                }
            }

        });
        return this;
    }

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @return
     */
    public Dialog createLoadingDialog(Context context) {

        // Inflates loading_dialog and uses only its ll_layout child as the content, filling the
        // dialog window, which is styled with R.style.dialog.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_layout);// 加载布局

        Dialog loadingDialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }

    /**
     * Listener for a request; every method receives the request id so one listener can tell
     * several requests apart.
     */
    public interface HttpTwoCallBack {
        void onFailure(HttpException error, String msg, int id);

        void onSuccess(ResponseInfo<String> responseInfo, int id);

        void onStart(int id);
    }

}

/*
 * Sends multipart image uploads through OkHttpUtils and keeps a lazily built Gson. getInstance
 * must run before any upload, because it stores the Context that the avatar upload uses to read
 * the saved token. Each call replaces that Context, even after the single instance exists. The
 * three sendImageUrl overloads differ in target URL and form fields, and each passes the caller's
 * Callback to execute.
 */
package com.dorlenia.app.nets;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlenia.app.okhttp.OkHttpUtils;
import com.dorlenia.app.okhttp.callback.Callback;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.PreferenceUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class DORLENIAManager {

    private static final String TAG = "Manager";

    private static DORLENIAManager mManager;
    private Gson gson;
    private static Context mContext;


    public static DORLENIAManager getInstance(Context context) {
        // The Context is static and reassigned on every call, so the most recently passed Context
        // is the one later uploads use.
        mContext = context;
        if (mManager == null) {
            synchronized (DORLENIAManager.class) {
                if (mManager == null)
                    mManager = new DORLENIAManager();
            }
        }
        return mManager;
    }


    /**
     * Gson is built once, on first use, so its naming strategy and null handling are fixed from
     * that point on.
     */
    private Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setFieldNamingStrategy(new AnnotateNaming());
            builder.serializeNulls();
            // Passing only TRANSIENT replaces Gson's default of skipping both static and transient
            // fields, so static fields are no longer excluded.
            builder.excludeFieldsWithModifiers(Modifier.TRANSIENT);
            gson = builder.create();
        }
        return gson;
    }


    private static class AnnotateNaming implements FieldNamingStrategy {


        @Override
        public String translateName(Field field) {
            // A ParamNames annotation overrides the JSON key; for example, a field tagged with
            // value user_id is written as user_id, while untagged fields keep their Java name.
            ParamNames options = field.getAnnotation(ParamNames.class);
            return options != null ? options.value() : FieldNamingPolicy.IDENTITY.translateName(field);
        }
    }


    /**
     * 上传用户头像
     */
    public void sendImageUrl(String path, Callback callBack) {
        // The token comes from preferences through the Context set in getInstance and is passed
        // through AESUtil.encrypt before sending.
        String token = PreferenceUtils.getString(mContext, "token");
        File file = new File(path);
        OkHttpUtils.post()
                .url("http://app.host.example/call/TokenUpUser")
                .addFile("profile_image_url", file.getName(), file)
                .addParams("android","android")
                .addParams("token", AESUtil.encrypt(token))
                .build()
                .execute(callBack);
    }


    /**
     * type == 1  上传品牌logo   其他 上传商品logo
     */
    public void sendImageUrl(String path, Callback callBack, int type, int id) {
        File file = new File(path);
        // When type is 1, the file goes to the cpsalecp endpoint with id as salecpid; any other
        // type goes to cpcp with cpid. For example, id 42 is sent as the string 42.
        OkHttpUtils.post()
                .url(type == 1 ? "http://mcn.host.example/api/cpsalecp/uploadLogo" : "http://mcn.host.example/api/cpcp/uploadLogo")
                .addFile("file", file.getName(), file)
                .addParams(type == 1 ? "salecpid" : "cpid",id+"")
                .build()
                .execute(callBack);
    }
    /**
     * 上传图文富文本各种图片
     */
    public void sendImageUrl(String path, Callback callBack, int type) {
        // Only the file part named file is sent, with no token or id fields.
        File file = new File(path);
        OkHttpUtils.post()
                .url("http://mcn.host.example/api/cpUpload/uploadImage")
                .addFile("file", file.getName(), file)
                .build()
                .execute(callBack);
    }
}

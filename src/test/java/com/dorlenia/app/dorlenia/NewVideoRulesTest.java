package com.dorlenia.app.dorlenia;

import com.dorlenia.app.TestServer;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The video lists the official and X screens page through: by category, by recommendation, by
 * official medium, as their GET addresses ask for them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVideoRulesTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static JsonObject get(String address) throws Exception {
        final String[] answer = new String[1];
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, address, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                answer[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                answer[0] = "{\"error\":\"" + msg + "\"}";
            }
        });
        TestServer.idleUntil(() -> answer[0] != null);
        return JsonParser.parseString(answer[0]).getAsJsonObject();
    }

    private static String ids(JsonObject answer) {
        StringBuilder ids = new StringBuilder();
        for (com.google.gson.JsonElement video : answer.getAsJsonArray("message")) {
            ids.append(video.getAsJsonObject().get("id").getAsString()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void siftNarrowsByCategoryRecommendationOrMediumAndPages() throws Exception {
        assertEquals("102 104", ids(get("http://app.example/NewVideo/Sift?page=1&order=created_at&method_id=1&platform=X")));
        assertEquals("103 104", ids(get("http://app.videosite.example/NewVideo/Sift?cid=2&page=1&order=created_at&platform=X")));
        assertEquals("", ids(get("http://app.example/NewVideo/Sift?page=2&order=created_at&method_id=&platform=X")));
        assertEquals("111 112", ids(get("http://app.vidmark.example/NewVideo/Sift?cid=1&page=1&method_id=&order=created_at&platform=MEDIA")));
    }

    @Test
    public void mediaListNamesTheMediumAmongAllOfThem() throws Exception {
        JsonObject medium = get("http://app.vidmark.example/NewVideo/MediaList?cp=2").getAsJsonObject("message");
        assertEquals("官方评测", medium.get("name").getAsString());
        JsonArray all = medium.getAsJsonObject("category").getAsJsonArray("list");
        assertEquals(3, all.size());
        assertEquals("113", medium.getAsJsonArray("videoList").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("404", get("http://app.vidmark.example/NewVideo/MediaList?cp=9").get("error").getAsString());
    }
}

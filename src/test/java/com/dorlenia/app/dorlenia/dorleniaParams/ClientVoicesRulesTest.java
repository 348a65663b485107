package com.dorlenia.app.dorlenia.dorleniaParams;

import com.dorlenia.app.TestServer;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.params.ClientVoiceCommentParams;
import com.dorlenia.app.params.GraphicDetailParams;
import com.dorlenia.app.params.ReceiveTaskParams;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The server's rules that the client-voices screens rest on (their likes, comments, votes and the
 * notaries' taking), through the app's own requests as the screens send them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientVoicesRulesTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static JsonElement send(Object params) throws Exception {
        return call(params, null, null);
    }

    /** Sends params, or a body to the url, as the screens do; gives the answer's data, or the code of a refusal. */
    private static JsonElement call(Object params, String url, Map<String, Object> body) throws Exception {
        final JsonElement[] answer = new JsonElement[1];
        HttpClientTwoUtils.HttpTwoCallBack callBack = new HttpClientTwoUtils.HttpTwoCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo, int id) {
                answer[0] = JsonParser.parseString(responseInfo.result).getAsJsonObject().get("data");
            }

            @Override
            public void onFailure(HttpException error, String msg, int id) {
                answer[0] = JsonParser.parseString("\"" + msg + "\"");
            }

            @Override
            public void onStart(int id) {
            }
        };
        if (params != null) {
            HttpClientTwoUtils.obtain(null, params, callBack).send();
        } else {
            HttpClientTwoUtils.obtainMap(null, HttpRequest.HttpMethod.POST, new Gson().toJson(body), 401, url, callBack).sendMap();
        }
        TestServer.idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    private static JsonObject detail(String articleId, String userId) throws Exception {
        GraphicDetailParams params = new GraphicDetailParams();
        params.article_id = articleId;
        params.user_id = userId;
        return send(params).getAsJsonObject();
    }

    private static JsonElement like(String articleId, String userId) throws Exception {
        ClientVoiceLikeParams params = new ClientVoiceLikeParams();
        params.article_id = articleId;
        params.user_id = userId;
        return send(params);
    }

    private static JsonElement vote(String articleId, String userId, String... voteIds) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", articleId);
        map.put("user_id", userId);
        map.put("vote_id_list", Arrays.asList(voteIds));
        return call(null, "http://app.example/api/cpVoc/putVocVote", map);
    }

    @Test
    public void aSecondLikeTakesTheFirstBack() throws Exception {
        like("1", "13");
        JsonObject liked = detail("1", "13");
        assertEquals(1, liked.get("history_like_status").getAsInt());
        assertEquals(9, liked.get("article_like_number").getAsInt());
        like("1", "13");
        JsonObject unliked = detail("1", "13");
        assertEquals(0, unliked.get("history_like_status").getAsInt());
        assertEquals(8, unliked.get("article_like_number").getAsInt());
    }

    @Test
    public void aCommentIsListedWithItsAuthorAndAnEmptyOneIsRefused() throws Exception {
        CommentParams comment = new CommentParams();
        comment.article_id = "3";
        comment.user_id = "2";
        comment.discuss_content = "  ";
        assertEquals("4001", send(comment).getAsString());
        comment.discuss_content = "我的也会发热";
        send(comment);
        ClientVoiceCommentParams list = new ClientVoiceCommentParams();
        list.article_id = "3";
        JsonObject shown = send(list).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("我的也会发热", shown.get("discuss_content").getAsString());
        assertEquals("周明", shown.get("nickname").getAsString());
    }

    @Test
    public void aUserVotesOnceAndSeesHisChoice() throws Exception {
        vote("2", "2", "2", "3");
        JsonArray options = detail("2", "2").getAsJsonArray("vote");
        assertEquals(0, options.get(0).getAsJsonObject().get("user_vote_status").getAsInt());
        assertEquals(1, options.get(1).getAsJsonObject().get("user_vote_status").getAsInt());
        assertEquals(1, options.get(1).getAsJsonObject().get("vote_number").getAsInt());
        assertEquals("4002", vote("2", "2", "1").getAsString());
        assertEquals("4001", vote("2", "1").getAsString());
    }

    @Test
    public void anArticleIsTakenByOneNotaryOnly() throws Exception {
        ReceiveTaskParams take = new ReceiveTaskParams();
        take.article_id = "4";
        take.article_status = "1";
        take.auditor_id = "12";
        send(take);
        JsonObject taken = detail("4", "12");
        assertEquals(1, taken.get("article_status").getAsInt());
        assertEquals("公证人老王", taken.get("auditor_nickname").getAsString());
        assertEquals("4003", send(take).getAsString());
    }
}

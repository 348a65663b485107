package com.dorlenia.app.params;

import com.dorlenia.app.TestServer;
import com.dorlenia.app.utils.AESUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** The video rules that the video screens rest on (comments, replies, likes), through the app's own requests. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        store.put("tokens", "{\"token\":\"tok7\",\"user_id\":\"7\",\"expires\":\"" + (System.currentTimeMillis() + 60000) + "\"}");
        store.put("users", "{\"id\":\"7\",\"username\":\"tester\",\"profile_image_url\":\"\"}");
    }

    private static JsonObject send(Object params) throws Exception {
        return JsonParser.parseString(AESUtil.decrypt(TestServer.send(params))).getAsJsonObject();
    }

    private static JsonObject comments(String video) throws Exception {
        VideoCommentParams params = new VideoCommentParams();
        params.id = AESUtil.encrypt(video);
        params.page = AESUtil.encrypt("1");
        return send(params).getAsJsonObject("message");
    }

    @Test
    public void aCommentAndAReplyShowOnTheNextRead() throws Exception {
        ContentParams comment = new ContentParams();
        comment.token = AESUtil.encrypt("tok7");
        comment.id = AESUtil.encrypt("3");
        comment.content = AESUtil.encrypt("  做工不错  ");
        assertEquals(200, send(comment).get("code").getAsInt());
        JsonObject first = comments("3").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("做工不错", first.get("message").getAsString());
        assertEquals("tester", first.get("user_name").getAsString());

        AddContentParams reply = new AddContentParams();
        reply.token = comment.token;
        reply.id = comment.id;
        reply.content = AESUtil.encrypt("谢谢");
        reply.reply_id = AESUtil.encrypt(first.get("id").getAsString());
        reply.reply_user_id = AESUtil.encrypt("7");
        assertEquals(200, send(reply).get("code").getAsInt());
        JsonObject page = comments("3");
        assertEquals("2", page.get("total_number").getAsString());

        VideoParams show = new VideoParams();
        show.id = AESUtil.encrypt("3");
        assertEquals("2", send(show).getAsJsonObject("message").get("comment_total").getAsString());
    }

    @Test
    public void aCommentNeedsASignedInUserAndText() throws Exception {
        ContentParams comment = new ContentParams();
        comment.token = AESUtil.encrypt("unknown");
        comment.id = AESUtil.encrypt("3");
        comment.content = AESUtil.encrypt("hello");
        assertEquals(401, send(comment).get("code").getAsInt());
        comment.token = AESUtil.encrypt("tok7");
        comment.content = AESUtil.encrypt(" ");
        assertEquals(400, send(comment).get("code").getAsInt());
        assertEquals("0", comments("3").get("total_number").getAsString());
    }

    @Test
    public void aLikeIsPutAndTakenBack() throws Exception {
        DianzanParams check = new DianzanParams();
        check.token = AESUtil.encrypt("tok7");
        check.id = AESUtil.encrypt("2");
        check.type = AESUtil.encrypt("video");
        assertEquals(404, send(check).get("code").getAsInt());

        Dianzan1Params like = new Dianzan1Params();
        like.token = check.token;
        like.id = check.id;
        like.type = check.type;
        assertEquals("Increase", send(like).get("message").getAsString());
        assertEquals(200, send(check).get("code").getAsInt());
        assertEquals("Decrease", send(like).get("message").getAsString());
        assertEquals("no", send(check).get("message").getAsString());

        ReplyDianzanParams replyLike = new ReplyDianzanParams();
        replyLike.setToken(check.token);
        replyLike.setPost_id(AESUtil.encrypt("3"));
        replyLike.setReply_id(AESUtil.encrypt("9"));
        replyLike.setType(AESUtil.encrypt("post"));
        assertEquals("Increase", send(replyLike).get("message").getAsString());
        assertEquals("Decrease", send(replyLike).get("message").getAsString());
    }
}

package com.dorlenia.app.params;

import com.dorlenia.app.TestServer;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.bean.RecommendTeamInfo;
import com.dorlenia.app.modelList.FroumGroupReq;
import com.dorlenia.app.modelList.GroupDetailReq;
import com.dorlenia.app.modelList.GroupMyGroupReq;
import com.dorlenia.app.modelList.RecommendReq;
import com.dorlenia.app.utils.AESUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The group rules of the server that the group screens rest on, through the app's own requests and beans. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private static final String TOKEN = AESUtil.encrypt("t-2");

    @Before
    public void setUp() {
        TestServer.start().put("tokens", "{\"token\":\"t-2\",\"user_id\":\"2\",\"expires\":\"" + (System.currentTimeMillis() + 60000) + "\"}");
    }

    private static <T> T send(Object params, Class<T> type) throws Exception {
        return new Gson().fromJson(AESUtil.decrypt(TestServer.send(params)), type);
    }

    private static List<String> names(List<RecommendTeamInfo> groups) {
        List<String> names = new ArrayList<>();
        for (RecommendTeamInfo g : groups) {
            names.add(g.getName());
        }
        return names;
    }

    private static List<String> myGroups() throws Exception {
        GroupInMyGroupParams params = new GroupInMyGroupParams();
        params.setToken(TOKEN);
        params.setPage(AESUtil.encrypt("1"));
        return names(send(params, GroupMyGroupReq.class).getMessage().getList());
    }

    private static GroupDetailReq group(String id) throws Exception {
        GroupDetailParams params = new GroupDetailParams();
        params.setType(AESUtil.encrypt(""));
        params.setGroup_id(AESUtil.encrypt(id));
        params.setPage(AESUtil.encrypt("1"));
        params.setToken(TOKEN);
        return send(params, GroupDetailReq.class);
    }

    @Test
    public void joiningAndQuittingAGroupChangeMyGroupsAndItsPosts() throws Exception {
        assertEquals(List.of("耳机发烧友"), myGroups());
        assertFalse(group("1").getMessage().getFollow());

        GroupJoinParams join = new GroupJoinParams();
        join.setGroup_id(AESUtil.encrypt("1"));
        join.setToken(TOKEN);
        assertEquals(200, send(join, DianZanInfo.class).code);
        assertEquals(List.of("耳机发烧友", "数码开箱"), myGroups());
        GroupDetailReq detail = group("1");
        assertTrue(detail.getMessage().getFollow());
        assertEquals("2", detail.getMessage().getInfo().getUser_total());

        RecommendTeamParams recommend = new RecommendTeamParams();
        recommend.setToken(TOKEN);
        assertFalse(names(send(recommend, RecommendReq.class).getMessage().getList()).contains("数码开箱"));
        PlusGroupParams posts = new PlusGroupParams();
        posts.setToken(TOKEN);
        posts.setPage(AESUtil.encrypt("1"));
        assertEquals("2", send(posts, FroumGroupReq.class).getMessage().getTotal_number());

        GroupQuitParams quit = new GroupQuitParams();
        quit.setGroup_id(AESUtil.encrypt("1"));
        quit.setToken(TOKEN);
        assertEquals(200, send(quit, DianZanInfo.class).code);
        assertEquals(List.of("耳机发烧友"), myGroups());
        assertFalse(group("1").getMessage().getFollow());
    }

    @Test
    public void aGuestHasNoGroupsOfHisOwn() throws Exception {
        GroupInMyGroupParams params = new GroupInMyGroupParams();
        params.setPage(AESUtil.encrypt("1"));
        assertEquals(401, send(params, DianZanInfo.class).code);
        assertEquals(4, send(new RecommendTeamParams(), RecommendReq.class).getMessage().getList().size());
    }
}

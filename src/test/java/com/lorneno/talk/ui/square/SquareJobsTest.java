package com.lorneno.talk.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.bean.RegisterUserInfoResponse;
import com.lorneno.talk.ui.square.bean.SearchTopicData;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.bean.SquareOssTokenEntity;
import com.lorneno.talk.ui.square.details.bean.TopicDetailBean;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.ui.square.dynamic.bean.DynamicDetailBean;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubserver.api.ApiServer;
import stubserver.api.SquareApi;
import stubserver.oss.OssServer;

/** The square jobs (area G) through NimAccountApi and OssUploadUtils, against the API and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SquareJobsTest {

    private static ApiServer server;
    private static int phones;
    private Context context;

    @BeforeClass
    public static void startServers() throws Exception {
        server = ApiServer.shared();
        System.setProperty("talk.oss.endpoint", OssServer.start(0).endpoint());
    }

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // The installed app's version, which every request carries.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** J134/J143: the home has no square profile until the user makes one; then it carries it. */
    @Test
    public void squareProfileIsMadeAndShownOnTheHome() {
        signIn();
        Outcome<SquareHomeData> before = call(cb -> NimAccountApi.getSquareHome(context, cb));
        assertNull(before.value.getResultData().getUser());
        assertNotNull(before.value.getResultData().getDefaultTopic().getName());

        Outcome<RegisterUserInfoResponse> made = call(cb -> NimAccountApi.updateUserProfile(context, "Moon", 2, "18-24", cb));
        assertEquals("Moon", made.value.getResultData().getUser().getNickname());
        Outcome<SquareHomeData> after = call(cb -> NimAccountApi.getSquareHome(context, cb));
        SquareHomeData.ResultDataBean.UserBean user = after.value.getResultData().getUser();
        assertEquals("Moon", user.getNickname());
        assertEquals(2, user.getGender());
        assertEquals(1, user.getStatus());
    }

    /** J137/J135: pictures go to the square bucket, the post carries them and its topics, and heads the lists. */
    @Test
    public void publishedPostWithPicturesAndTopicsHeadsTheLists() throws Exception {
        signIn();
        Outcome<RegisterUserInfoResponse> profile = call(cb -> NimAccountApi.updateUserProfile(context, "Sun", 1, "25-30", cb));
        assertTrue(profile.ok);
        Outcome<SquareOssTokenEntity> token = call(NimAccountApi::getOssToken);
        SquareOssTokenEntity.ResultDataBean data = token.value.getResultData();
        OssUploadUtils.createOssClient(data.getCredentials().getAccessKeyId(), data.getCredentials().getAccessKeySecret(), data.getCredentials().getSecurityToken());
        PicDataBean picture = new PicDataBean();
        picture.setUrl(picture().getPath());
        picture.setThumbnail(picture.getUrl());
        List<PicDataBean> uploaded = upload(picture, data.getUpload_url());
        String url = uploaded.get(0).getUrl();
        assertTrue(url, url.startsWith(data.getUpload_url()));
        assertNotNull(OssServer.object("cxsquare", url.substring(data.getUpload_url().length())));

        String topic = "topic" + System.nanoTime();
        Outcome<Void> published = call(cb -> NimAccountApi.publishDynamic(context, "hello square", "#" + topic + ",日常", 0, 0, JSON.toJSONString(uploaded, true), "", cb));
        assertTrue(published.ok);
        SquareDynamicData.ResultDataBean.PostsBean latest = posts("latest", 0, 0, 0).get(0);
        assertEquals("hello square", latest.getContent());
        assertEquals("Sun", latest.getNickname());
        assertEquals(url, JSON.parseArray(latest.getImages()).getJSONObject(0).getString("url"));
        assertEquals(topic, latest.getTopics().get(0).getName());
        assertEquals(latest.getId(), posts("me", 0, 0, 0).get(0).getId());
        assertEquals(latest.getId(), posts("recommend", 0, 0, latest.getTopics().get(0).getId()).get(0).getId());
    }

    /** J135: nearby posts come nearest first, with their distance in metres. */
    @Test
    public void nearbyPostsComeNearestFirst() {
        signIn();
        done(cb -> NimAccountApi.publishDynamic(context, "far", "", 116.5f, 39.9f, "", "Far place", cb));
        done(cb -> NimAccountApi.publishDynamic(context, "near", "", 116.401f, 39.9f, "", "Near place", cb));
        List<SquareDynamicData.ResultDataBean.PostsBean> nearby = posts("nearby", 116.4f, 39.9f, 0);
        assertEquals("near", nearby.get(0).getContent());
        assertTrue(nearby.get(0).getDistance() < nearby.get(1).getDistance());
        assertEquals("Near place", nearby.get(0).getLocation());
    }

    /** J138: comments and replies on a post, their likes, the post like and a deleted reply. */
    @Test
    public void commentsRepliesAndLikesOnAPost() {
        signIn();
        done(cb -> NimAccountApi.publishDynamic(context, "talk", "", 0, 0, "", "", cb));
        int post = posts("me", 0, 0, 0).get(0).getId();
        Outcome<DynamicDetailBean> detail = call(cb -> NimAccountApi.fetchDynamicDetail(context, post, cb));
        assertEquals("talk", detail.value.getResultData().getPost().getContent());

        Outcome<Integer> comment = call(cb -> NimAccountApi.publishComment(context, "first!", post, 0, cb));
        Outcome<Integer> reply = call(cb -> NimAccountApi.publishComment(context, "agreed", post, comment.value, cb));
        Outcome<Integer> answer = call(cb -> NimAccountApi.publishComment(context, "me too", post, reply.value, cb));
        DetailMomentBean.ResultDataBean.CommentsBean top = comments(post, 0).get(0);
        assertEquals("first!", top.getMessage());
        assertEquals(2, top.getReplies());
        assertEquals("me too", top.getLast_reply().getMessage());
        assertNotNull("an answer to a reply names whom it answers", top.getLast_reply().getReply());
        assertEquals(2, comments(post, comment.value).size());

        Outcome<Integer> like = call(cb -> NimAccountApi.likeComment(context, comment.value, cb));
        assertTrue(like.value > 0);
        assertEquals(1, comments(post, 0).get(0).getLikes());
        Outcome<Integer> unlike = call(cb -> NimAccountApi.likeComment(context, comment.value, cb));
        assertEquals(0, (int) unlike.value);

        Outcome<Void> liked = call(cb -> NimAccountApi.queryPost(context, post, cb));
        assertTrue(liked.ok);
        assertEquals(1, posts("me", 0, 0, 0).get(0).getLikes());

        Outcome<Void> deleted = call(cb -> NimAccountApi.deleteComment(context, answer.value, cb));
        assertTrue(deleted.ok);
        assertEquals(2, comments(post, comment.value).get(1).getStatus());
    }

    /** J139/J140/J141: a topic's detail counts its views; topics rank by score; search finds by name. */
    @Test
    public void topicsRankAndAreFound() {
        signIn();
        String name = "rank" + System.nanoTime();
        for (int i = 0; i < 3; i++) {
            done(cb -> NimAccountApi.publishDynamic(context, "p", name, 0, 0, "", "", cb));
        }
        Outcome<SearchTopicData> found = call(cb -> NimAccountApi.searchTopic(context, name.substring(0, 10), cb));
        SearchTopicData.ResultDataBean.ListBean topic = found.value.getResultData().getList().get(0);
        assertEquals(name, topic.getName());
        assertEquals(3, topic.getPosts());

        Outcome<TopicDetailBean> detail = call(cb -> NimAccountApi.getTopicDetail(context, topic.getId(), cb));
        assertEquals(1, detail.value.getResultData().getTopic().getViews());
        Outcome<HotTopicData> hot = call(cb -> NimAccountApi.getHotTopicList(context, 1, cb));
        List<HotTopicData.ResultDataBean.ListBean> ranked = hot.value.getResultData().getList();
        for (int i = 0; i < ranked.size(); i++) {
            assertEquals(i + 1, ranked.get(i).getRank());
            assertTrue(i == 0 || ranked.get(i - 1).getScore() >= ranked.get(i).getScore());
        }
        assertTrue(ranked.stream().anyMatch(t -> t.getName().equals(name)));
        Outcome<HotTopicData> top = call(cb -> NimAccountApi.getTopHotTopics(context, cb));
        assertTrue(top.value.getResultData().getList().size() <= 10);
    }

    /** J142 and the post owner's delete: a report reaches the server; another user may not delete the post. */
    @Test
    public void reportAndDeleteOfAPost() {
        String owner = signIn();
        done(cb -> NimAccountApi.publishDynamic(context, "doomed", "", 0, 0, "", "", cb));
        int post = posts("me", 0, 0, 0).get(0).getId();
        signIn();
        Outcome<Void> report = call(cb -> NimAccountApi.reportContent(context, 1, post, "Fraud", "asks for money", "", cb));
        assertTrue(report.ok);
        assertTrue(server.area(SquareApi.class).reports().get(server.area(SquareApi.class).reports().size() - 1).contains(" 1 " + post + " Fraud asks for money"));
        assertEquals("30403", done(cb -> NimAccountApi.deletePost2(context, post, cb)).code);

        signInAs(owner);
        Outcome<Void> deleted = call(cb -> NimAccountApi.deletePost2(context, post, cb));
        assertTrue(deleted.ok);
        assertFalse(posts("me", 0, 0, 0).stream().anyMatch(p -> p.getId() == post));
    }

    private List<SquareDynamicData.ResultDataBean.PostsBean> posts(String filter, float lng, float lat, int topic) {
        Outcome<SquareDynamicData> list = call(cb -> NimAccountApi.getSquareDynamicList(context, filter, 1, lng, lat, topic, cb));
        return list.value.getResultData().getPosts();
    }

    private List<DetailMomentBean.ResultDataBean.CommentsBean> comments(int post, int comment) {
        Outcome<DetailMomentBean> list = call(cb -> NimAccountApi.fetchMomentDetail(context, post, comment, "latest", 1, cb));
        return list.value.getResultData().getComments();
    }

    private List<PicDataBean> upload(PicDataBean picture, String uploadUrl) {
        List<PicDataBean> pictures = new ArrayList<>();
        pictures.add(picture);
        Outcome<List<PicDataBean>> outcome = new Outcome<>();
        OssUploadUtils.uploadPicDataImages(pictures, uploadUrl, new ThreadUtils.SimpleTask<List<PicDataBean>>() {
            @Override
            public List<PicDataBean> doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(List<PicDataBean> result) {
                outcome.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                outcome.onFailed("-1", String.valueOf(t));
            }
        });
        return await(outcome).value;
    }

    private File picture() throws Exception {
        File file = File.createTempFile("square", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Registers a new account, signs it in and returns its phone. */
    private String signIn() {
        String phone = newPhone();
        Outcome<Void> sent = call(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        String code = server.accounts().lastCode(phone);
        Outcome<String> msgid = call(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb));
        Outcome<Void> registered = call(cb -> NimAccountApi.registerAccount(context, phone, code, "secret1", "Sq" + phone.substring(7), msgid.value, "", cb));
        assertTrue(sent.ok && registered.ok);
        signInAs(phone);
        return phone;
    }

    private void signInAs(String phone) {
        Outcome<Void> login = call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        assertTrue(login.ok);
    }

    private static synchronized String newPhone() {
        return "134" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    private static Outcome<Void> done(Consumer<NimAccountApi.ResultCallback<Void>> request) {
        return call(request);
    }

    private static <T> Outcome<T> call(Consumer<NimAccountApi.ResultCallback<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        return await(outcome);
    }

    /** Runs the main looper until the callback answers; fails after ten seconds. */
    private static <T> Outcome<T> await(Outcome<T> outcome) {
        long end = System.currentTimeMillis() + 10_000;
        while (!outcome.done) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        return outcome;
    }

    private static final class Outcome<T> implements NimAccountApi.ResultCallback<T> {
        volatile boolean done, ok;
        T value;
        String code, msg;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            ok = true;
            done = true;
        }

        @Override
        public void onFailed(String code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }
    }
}

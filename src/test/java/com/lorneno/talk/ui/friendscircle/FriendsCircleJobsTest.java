package com.lorneno.talk.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ThreadUtils;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.friendscircle.entity.CommentPaginationEntity;
import com.lorneno.talk.ui.friendscircle.entity.FirendCircleLikeUnlikeEntity;
import com.lorneno.talk.ui.friendscircle.entity.FriendsCircleDetailsEntity;
import com.lorneno.talk.ui.friendscircle.entity.FriendsCircleListEntity;
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean;
import com.lorneno.talk.ui.friendscircle.entity.OssTokenEntity;
import com.lorneno.talk.ui.friendscircle.entity.PhotoEntity;
import com.lorneno.talk.ui.friendscircle.entity.PostDynamicEntity;
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity;
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;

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
import stubserver.api.MomentsApi;
import stubserver.oss.OssServer;

/** The friends-circle jobs (area F) through FriendsCircleApi and OssUploadUtils, against the API and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FriendsCircleJobsTest {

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

    /** J125/J124: a posted moment with an uploaded picture leads its author's feed. */
    @Test
    public void postedMomentWithPictureLeadsTheFeed() throws Exception {
        signIn();
        Outcome<OssTokenEntity> issued = call(FriendsCircleApi.INSTANCE::getOssToken);
        OssTokenEntity token = issued.value;
        OssUploadUtils.createOssClient(token.getResultData().getCredentials().getAccessKeyId(),
                token.getResultData().getCredentials().getAccessKeySecret(), token.getResultData().getCredentials().getSecurityToken());
        PhotoEntity photo = new PhotoEntity();
        photo.setPath(picture().getPath());
        List<PhotoEntity> uploaded = upload(photo);
        String url = uploaded.get(0).getUrl();
        assertTrue(url, url.startsWith("http://pyq-images.example/" + UserPrefs.getId() + "/"));
        String key = url.substring("http://pyq-images.example/".length());
        assertNotNull("the picture reached the object store", OssServer.object("lingxin-pyq", key));

        String images = "[{\"url\":\"" + url + "\",\"width\":8,\"height\":6}]";
        Outcome<PostDynamicEntity> posted = call(cb -> FriendsCircleApi.INSTANCE.postDynamic("first light", images, cb));
        Outcome<PostDynamicEntity> textOnly = call(cb -> FriendsCircleApi.INSTANCE.postDynamic("just words", "", cb));
        MomentsBean top = feed(1).get(0);
        assertEquals(textOnly.value.getResultData().getMoment_id(), top.getId());
        MomentsBean withPicture = feed(1).get(1);
        assertEquals(posted.value.getResultData().getMoment_id(), withPicture.getId());
        assertEquals("first light", withPicture.getContent());
        assertEquals(url, withPicture.getImages().get(0).getUrl());
        assertEquals(UserPrefs.getAccount(), withPicture.getAccid());
    }

    /** J126: a like is counted and carries the like id that unliking sends. */
    @Test
    public void likeThenUnlike() {
        signIn();
        int id = post("like me");
        Outcome<FirendCircleLikeUnlikeEntity> like = call(cb -> FriendsCircleApi.INSTANCE.likeMoment("" + id, cb));
        MomentsBean liked = feed(1).get(0);
        assertEquals(1, liked.getLikenum());
        assertEquals(like.value.getResultData().getLikeid(), liked.getLikeid());
        assertEquals(UserPrefs.getAccount(), liked.getLikes().get(0).getAccid());

        Outcome<FirendCircleLikeUnlikeEntity> unlike = call(cb -> FriendsCircleApi.INSTANCE.deleteLike("" + like.value.getResultData().getLikeid(), cb));
        assertTrue(unlike.ok);
        assertEquals(0, feed(1).get(0).getLikenum());
    }

    /** J127/J128/J130: a comment and a reply join the moment; the author deletes a comment; the details page them. */
    @Test
    public void commentReplyDeleteAndPagedDetails() {
        signIn();
        int id = post("talk to me");
        String me = UserPrefs.getId();
        Outcome<sendCommentEntity> sent = call(cb -> FriendsCircleApi.INSTANCE.sendComment("nice", "" + id, "", cb));
        Outcome<sendCommentEntity> answered = call(cb -> FriendsCircleApi.INSTANCE.sendComment("thanks", "" + id, me, cb));
        sendCommentEntity comment = sent.value, reply = answered.value;
        assertEquals("nice", comment.getResultData().getReply().getContent());
        assertEquals(comment.getResultData().getReply().getName(), reply.getResultData().getReply().getTo_user_name());

        Outcome<Boolean> deleted = call(cb -> FriendsCircleApi.INSTANCE.deleteComment("" + comment.getResultData().getReplyid(), cb));
        assertTrue(deleted.ok);
        List<MomentsBean.RepliesBean> replies = feed(1).get(0).getReplies();
        assertEquals(1, replies.size());
        assertEquals("thanks", replies.get(0).getContent());

        for (int i = 0; i < 12; i++) {
            int n = i;
            Outcome<sendCommentEntity> more = call(cb -> FriendsCircleApi.INSTANCE.sendComment("c" + n, "" + id, "", cb));
            assertTrue(more.ok);
        }
        Outcome<FriendsCircleDetailsEntity> details = call(cb -> FriendsCircleApi.INSTANCE.getMomentDetails("" + id, cb));
        Outcome<CommentPaginationEntity> page2 = call(cb -> FriendsCircleApi.INSTANCE.getCommentPage("" + id, 2, cb));
        assertEquals(10, details.value.getResultData().getMoment().getReplies().size());
        assertEquals(3, page2.value.getResultData().getReplies().size());
    }

    /** J129: the author deletes a moment; someone else may not. */
    @Test
    public void onlyTheAuthorDeletesAMoment() {
        String author = signIn();
        int id = post("mine");
        signIn();
        Outcome<Boolean> foreign = call(cb -> FriendsCircleApi.INSTANCE.deleteMoment("" + id, cb));
        assertEquals("30403", foreign.code);
        signInAs(author);
        Outcome<Boolean> deleted = call(cb -> FriendsCircleApi.INSTANCE.deleteMoment("" + id, cb));
        assertTrue(deleted.ok);
        assertTrue(feed(1).isEmpty());
    }

    /** J132/J133: following brings another's moments into the feed; unfollowing takes them out; a report is received. */
    @Test
    public void followUnfollowAndReport() {
        String alice = signIn();
        int id = post("from alice");
        String aliceAccid = UserPrefs.getAccount();
        signIn();
        Outcome<FriendsCircleListEntity> first = call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleList(1, cb));
        FriendsCircleListEntity empty = first.value;
        assertTrue(empty.getResultData().getMoments().isEmpty());
        assertTrue("the feed recommends alice", empty.getResultData().getFriends().contains(aliceAccid));

        Outcome<Boolean> followed = call(cb -> FriendsCircleApi.INSTANCE.addFriend(aliceAccid, cb));
        assertTrue(followed.ok);
        assertEquals(id, feed(1).get(0).getId());
        Outcome<FriendsCircleListEntity> of = call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleOf(aliceAccid, cb));
        FriendsCircleListEntity ofAlice = of.value;
        assertEquals("1", ofAlice.getResultData().getFollowed());
        assertEquals(1, ofAlice.getResultData().getMoments().size());

        Outcome<Boolean> reported = call(cb -> FriendsCircleApi.INSTANCE.reportMoment("" + id, "Fraud", "asks for money", cb));
        assertTrue(reported.ok);
        assertTrue(server.area(MomentsApi.class).reports().contains(UserPrefs.getAccount() + " " + id + " Fraud asks for money"));

        Outcome<Boolean> unfollowed = call(cb -> FriendsCircleApi.INSTANCE.removeFriend(aliceAccid, cb));
        assertTrue(unfollowed.ok);
        assertTrue(feed(1).isEmpty());
        Outcome<FriendsCircleListEntity> after = call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleOf(aliceAccid, cb));
        assertEquals("0", after.value.getResultData().getFollowed());
    }

    /** The feed is paged ten at a time, newest first. */
    @Test
    public void feedPagesTenAtATime() {
        signIn();
        for (int i = 0; i < 12; i++) {
            post("m" + i);
        }
        assertEquals("m11", feed(1).get(0).getContent());
        assertEquals(10, feed(1).size());
        assertEquals("m0", feed(2).get(1).getContent());
        assertTrue(feed(3).isEmpty());
    }

    /** Calls without a valid session are refused and reach onFailed with the server's code. */
    @Test
    public void staleSessionIsRefused() {
        signIn();
        UserPrefs.setToken("not-the-token");
        FriendsCircleApi.INSTANCE.clearCache();
        Outcome<FriendsCircleListEntity> refused = call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleList(1, cb));
        assertEquals("10005", refused.code);
    }

    private int post(String text) {
        return call((Consumer<NimAccountApi.ResultCallback<PostDynamicEntity>>) cb -> FriendsCircleApi.INSTANCE.postDynamic(text, "", cb))
                .value.getResultData().getMoment_id();
    }

    private List<MomentsBean> feed(int page) {
        return call((Consumer<NimAccountApi.ResultCallback<FriendsCircleListEntity>>) cb -> FriendsCircleApi.INSTANCE.getFriendsCircleList(page, cb))
                .value.getResultData().getMoments();
    }

    private List<PhotoEntity> upload(PhotoEntity photo) {
        List<PhotoEntity> photos = new ArrayList<>();
        photos.add(photo);
        Outcome<List<PhotoEntity>> outcome = new Outcome<>();
        OssUploadUtils.uploadPhotoEntities(photos, new ThreadUtils.SimpleTask<List<PhotoEntity>>() {
            @Override
            public List<PhotoEntity> doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(List<PhotoEntity> result) {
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
        File file = File.createTempFile("moment", ".png");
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
        Outcome<Void> registered = call(cb -> NimAccountApi.registerAccount(context, phone, code, "secret1", "User" + phone.substring(7), msgid.value, "", cb));
        assertTrue(sent.ok && registered.ok);
        signInAs(phone);
        return phone;
    }

    /** Signs an account in; the friends circle forgets the previous account as the app's logout makes it. */
    private void signInAs(String phone) {
        Outcome<Void> login = call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        assertTrue(login.ok);
        FriendsCircleApi.INSTANCE.clearCache();
    }

    private static synchronized String newPhone() {
        return "135" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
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

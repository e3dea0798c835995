/*
 * Drives the app's square features end to end under Robolectric. The API-level tests call
 * NimAccountApi methods through ApiCalls.call, which hands each request a callback, and then check
 * the beans the local server sends back. The UI-level tests host SquareFragment, tap its rows, and
 * build each activity it starts from the recorded intent. startServers brings up the API server
 * and the object-store server once for the whole class, so data piles up across tests; for that
 * reason names are made unique with System.nanoTime. Every test logs in first, and helpers such as
 * publish, posts, comments and row keep each step to one line.
 */
package com.lorneno.talk.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorneno.talk.ApiCalls.call;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.lorneno.tablayout.SlidingTabLayout;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.activity.ReportActivity;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.bean.RegisterUserInfoResponse;
import com.lorneno.talk.ui.square.bean.SearchTopicData;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.bean.SquareOssTokenEntity;
import com.lorneno.talk.ui.square.details.activity.TopicDetailsActivity;
import com.lorneno.talk.ui.square.details.bean.TopicDetailBean;
import com.lorneno.talk.ui.square.dynamic.activity.DynamicDetailActivity;
import com.lorneno.talk.ui.square.dynamic.activity.ReleaseDynimicActivity;
import com.lorneno.talk.ui.square.dynamic.bean.DetailMomentBean;
import com.lorneno.talk.ui.square.dynamic.bean.DynamicDetailBean;
import com.lorneno.talk.ui.square.fragment.SquareFragment;
import com.lorneno.talk.ui.square.topic.activity.HotTopicActivity;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;
import com.lorneno.talk.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.api.SquareApi;
import stubserver.oss.OssServer;

/** The square jobs through NimAccountApi and OssUploadUtils, against the API and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SquareJobsTest {

    /**
     * Rebuilt by setUp before each test and passed to every NimAccountApi call, so requests made
     * outside any screen still have an Activity context.
     */
    private Context context;

    /**
     * Runs once for the class rather than per test, so posts, topics and reports from earlier
     * tests stay on the servers; tests therefore read the newest item or search by their own
     * unique names.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        // Called only for its effect, with the result dropped; later tests reach the server again
        // through ApiCalls.server().area(SquareApi.class) to read the reports it recorded.
        ApiCalls.server();
        // Port 0 lets the system choose a free port, so the endpoint is known only after start; it
        // is published as the talk.oss.endpoint property before any test makes an upload client.
        System.setProperty("talk.oss.endpoint", OssServer.start(0).endpoint());
    }

    @Before
    public void setUp() {
        // A fully set-up activity is used rather than the bare application, and it is rebuilt each
        // time so no test inherits another's screen state.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // The installed app's version, which every request carries.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** The home has no square profile until the user makes one; then it carries it. */
    @Test
    public void squareProfileIsMadeAndShownOnTheHome() {
        // Each loggedIn call gives a new account, so this one starts with no square profile.
        ApiCalls.loggedIn("secret1");
        SquareHomeData before = call(cb -> NimAccountApi.getSquareHome(context, cb));
        // With no profile the home's user is null, yet the default topic is already filled in, so
        // the square can show it before any profile exists.
        assertNull(before.getResultData().getUser());
        assertNotNull(before.getResultData().getDefaultTopic().getName());

        // The arguments are nickname, gender code and age bracket; the response already carries
        // the new user, so no second fetch is needed to check the nickname.
        RegisterUserInfoResponse made = call(cb -> NimAccountApi.updateUserProfile(context, "Moon", 2, "18-24", cb));
        assertEquals("Moon", made.getResultData().getUser().getNickname());
        SquareHomeData after = call(cb -> NimAccountApi.getSquareHome(context, cb));
        SquareHomeData.ResultDataBean.UserBean user = after.getResultData().getUser();
        assertEquals("Moon", user.getNickname());
        assertEquals(2, user.getGender());
        // Status 1 is the value the server reports for a profile that has just been made.
        assertEquals(1, user.getStatus());
    }

    /** Pictures go to the square bucket, the post carries them and its topics, and heads the lists. */
    @Test
    public void publishedPostWithPicturesAndTopicsHeadsTheLists() throws Exception {
        ApiCalls.loggedIn("secret1");
        // The profile is made first so that the post's author later shows the nickname "Sun".
        ApiCalls.<RegisterUserInfoResponse>call(cb -> NimAccountApi.updateUserProfile(context, "Sun", 1, "25-30", cb));
        // getOssToken takes only the callback, so a method reference fits here, where the other
        // calls need a lambda that adds the context.
        SquareOssTokenEntity.ResultDataBean data = ApiCalls.<SquareOssTokenEntity>call(NimAccountApi::getOssToken).getResultData();
        // The upload client is built from the token's three temporary credentials before upload
        // runs.
        OssUploadUtils.createOssClient(data.getCredentials().getAccessKeyId(), data.getCredentials().getAccessKeySecret(), data.getCredentials().getSecurityToken());
        PicDataBean picture = new PicDataBean();
        // Both url and thumbnail start as the local file path; the upload hands back the picture
        // with its url replaced by the remote one.
        picture.setUrl(ApiCalls.picture().getPath());
        picture.setThumbnail(picture.getUrl());
        List<PicDataBean> uploaded = upload(picture, data.getUpload_url());
        String url = uploaded.get(0).getUrl();
        // The remote URL must start with the upload_url prefix the token response gave.
        assertTrue(url, url.startsWith(data.getUpload_url()));
        // The part of the URL after the prefix is the object key, and it is looked up in the
        // cxsquare bucket to show that the bytes really arrived.
        assertNotNull(OssServer.object("cxsquare", url.substring(data.getUpload_url().length())));

        // A name unique to this run, so this topic cannot match posts that earlier tests left on
        // the shared server.
        String topic = "topic" + System.nanoTime();
        // Topics are given as one comma-separated string. The assertion below shows the leading
        // "#" is dropped from the stored name, and the images field is the uploaded list as JSON.
        publish("hello square", "#" + topic + ",日常", 0, 0, JSON.toJSONString(uploaded, true), "");
        // The "latest" filter ignores position and topic, so zeros are passed for both.
        SquareDynamicData.ResultDataBean.PostsBean latest = posts("latest", 0, 0, 0).get(0);
        assertEquals("hello square", latest.getContent());
        assertEquals("Sun", latest.getNickname());
        assertEquals(url, JSON.parseArray(latest.getImages()).getJSONObject(0).getString("url"));
        assertEquals(topic, latest.getTopics().get(0).getName());
        // The same post must head the author's own "me" list and also the recommend list filtered
        // by the id of its first topic.
        assertEquals(latest.getId(), posts("me", 0, 0, 0).get(0).getId());
        assertEquals(latest.getId(), posts("recommend", 0, 0, latest.getTopics().get(0).getId()).get(0).getId());
    }

    /** Nearby posts come nearest first, with their distance in metres. */
    @Test
    public void nearbyPostsComeNearestFirst() {
        ApiCalls.loggedIn("secret1");
        // Both posts share latitude 39.9. "Far" lies 0.1° of longitude east of the query point,
        // about 8.5 km at that latitude; "near" lies 0.001°, about 85 m.
        publish("far", "", 116.5f, 39.9f, "", "Far place");
        publish("near", "", 116.401f, 39.9f, "", "Near place");
        // Queried from longitude 116.4, latitude 39.9, so "near" should come first and carry the
        // smaller distance in metres.
        List<SquareDynamicData.ResultDataBean.PostsBean> nearby = posts("nearby", 116.4f, 39.9f, 0);
        assertEquals("near", nearby.get(0).getContent());
        assertTrue(nearby.get(0).getDistance() < nearby.get(1).getDistance());
        assertEquals("Near place", nearby.get(0).getLocation());
    }

    /** Comments and replies on a post, their likes, the post like and a deleted reply. */
    @Test
    public void commentsRepliesAndLikesOnAPost() {
        ApiCalls.loggedIn("secret1");
        publish("talk", "", 0, 0, "", "");
        // The newest entry of a new account's "me" list is the post just published.
        int post = posts("me", 0, 0, 0).get(0).getId();
        DynamicDetailBean detail = call(cb -> NimAccountApi.fetchDynamicDetail(context, post, cb));
        assertEquals("talk", detail.getResultData().getPost().getContent());

        // The fourth argument is the parent comment: 0 makes a top-level comment. The call returns
        // the new comment's id, which later calls use as a parent.
        int comment = ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "first!", post, 0, cb));
        int reply = ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "agreed", post, comment, cb));
        // This answers the reply rather than the comment, which gives a third level for the checks
        // below.
        int answer = ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "me too", post, reply, cb));
        DetailMomentBean.ResultDataBean.CommentsBean top = comments(post, 0).get(0);
        assertEquals("first!", top.getMessage());
        // The top comment counts 2 replies: "agreed" and also "me too", the answer to "agreed".
        // Answers to replies are therefore counted under the top comment.
        assertEquals(2, top.getReplies());
        // last_reply is the newest of those replies, and since it answers a reply it names whom it
        // answers.
        assertEquals("me too", top.getLast_reply().getMessage());
        assertNotNull("an answer to a reply names whom it answers", top.getLast_reply().getReply());
        // Asking for the comment's replies returns both levels flat in one list.
        assertEquals(2, comments(post, comment).size());

        // The first like returns a positive number, and the comment's like count becomes 1.
        assertTrue(ApiCalls.<Integer>call(cb -> NimAccountApi.likeComment(context, comment, cb)) > 0);
        assertEquals(1, comments(post, 0).get(0).getLikes());
        // A second like by the same account returns 0, and no check here shows the count going up
        // again.
        assertEquals(0, (int) ApiCalls.<Integer>call(cb -> NimAccountApi.likeComment(context, comment, cb)));

        // queryPost is the call that likes the post, as the like count of 1 checked next shows.
        ApiCalls.<Void>call(cb -> NimAccountApi.queryPost(context, post, cb));
        assertEquals(1, posts("me", 0, 0, 0).get(0).getLikes());

        // Deletes the answer, which is second in the comment's reply list.
        ApiCalls.<Void>call(cb -> NimAccountApi.deleteComment(context, answer, cb));
        // The deleted answer is still at index 1, now with status 2, so deleting marks a reply
        // rather than dropping it from the list.
        assertEquals(2, comments(post, comment).get(1).getStatus());
    }

    /** A topic's detail counts its views; topics rank by score; search finds by name. */
    @Test
    public void topicsRankAndAreFound() {
        ApiCalls.loggedIn("secret1");
        // "rank" plus the nanoTime digits; its first 10 characters, "rank" plus six digits, serve
        // as the search text below.
        String name = "rank" + System.nanoTime();
        for (int i = 0; i < 3; i++) {
            // Three posts under one topic, so the topic's post count should reach 3.
            publish("p", name, 0, 0, "", "");
        }
        // Searching by a prefix of the name must still find the topic, so search matches on part
        // of a name.
        SearchTopicData found = call(cb -> NimAccountApi.searchTopic(context, name.substring(0, 10), cb));
        SearchTopicData.ResultDataBean.ListBean topic = found.getResultData().getList().get(0);
        assertEquals(name, topic.getName());
        assertEquals(3, topic.getPosts());

        TopicDetailBean detail = call(cb -> NimAccountApi.getTopicDetail(context, topic.getId(), cb));
        // The fetch of the detail is itself counted, so a topic never opened before reads 1 view.
        assertEquals(1, detail.getResultData().getTopic().getViews());
        HotTopicData hot = call(cb -> NimAccountApi.getHotTopicList(context, 1, cb));
        List<HotTopicData.ResultDataBean.ListBean> ranked = hot.getResultData().getList();
        // Ranks must run 1, 2, 3… in list order, with scores never rising from one entry to the
        // next.
        for (int i = 0; i < ranked.size(); i++) {
            assertEquals(i + 1, ranked.get(i).getRank());
            assertTrue(i == 0 || ranked.get(i - 1).getScore() >= ranked.get(i).getScore());
        }
        assertTrue(ranked.stream().anyMatch(t -> t.getName().equals(name)));
        HotTopicData top = call(cb -> NimAccountApi.getTopHotTopics(context, cb));
        // The top list shows at most ten topics, whatever the total number of topics.
        assertTrue(top.getResultData().getList().size() <= 10);
    }

    /** A post's report and its owner's delete: a report reaches the server; another user may not delete the post. */
    @Test
    public void reportAndDeleteOfAPost() {
        // The owner's account name is kept so the test can log back in as the owner with its
        // password.
        String owner = ApiCalls.loggedIn("secret1");
        publish("doomed", "", 0, 0, "", "");
        int post = posts("me", 0, 0, 0).get(0).getId();
        // A second loggedIn call switches to another account, which reports the post and then
        // tries to delete it.
        ApiCalls.loggedIn("secret1");
        // Type 1 marks a post report. The arguments after the id are the reason, the detail text
        // and an empty image list.
        ApiCalls.<Void>call(cb -> NimAccountApi.reportContent(context, 1, post, "Fraud", "asks for money", "", cb));
        List<String> reports = ApiCalls.server().area(SquareApi.class).reports();
        // The server keeps each report as a line of text; the newest must carry the type, the post
        // id, the reason and the detail, separated by spaces.
        assertTrue(reports.get(reports.size() - 1).contains(" 1 " + post + " Fraud asks for money"));
        // refused returns the failure code instead of a result; a non-owner's delete must fail
        // with this exact code.
        assertEquals("30403", ApiCalls.<Void>refused(cb -> NimAccountApi.deletePost2(context, post, cb)));

        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(context, owner, "secret1", cb));
        ApiCalls.<Void>call(cb -> NimAccountApi.deletePost2(context, post, cb));
        // Once the owner is logged back in, the delete succeeds and the post is gone from the
        // owner's list.
        assertFalse(posts("me", 0, 0, 0).stream().anyMatch(p -> p.getId() == post));
    }

    /** A comment reported with one album picture: the picture shows in the report's grid, and the report reaches the server with its link on the object store. */
    @Test
    public void commentReportedWithAPictureCarriesItsLink() throws Exception {
        // The first account writes the post and the comment; the second account, made at the next
        // squareUser call, is the one that reports it.
        squareUser();
        publish("talk", "", 0, 0, "", "");
        int post = posts("me", 0, 0, 0).get(0).getId();
        int comment = ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "rude", post, 0, cb));
        squareUser();
        DynamicDetailActivity detail = openFirstPost(squareTab());
        RecyclerView list = detail.findViewById(R.id.recyclerview_comment_detail);
        // Row 0 is the post itself, so row 1 is the first comment.
        ApiCalls.await(() -> row(list, 1) != null);
        row(list, 1).findViewById(R.id.tv_content).performLongClick();
        // A long press opens a popup window; its single action item starts the report screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete_report).performClick();
        // The report screen is built from the intent the detail screen recorded, because
        // Robolectric only records started activities and does not launch them.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Waits until the report screen has stored the upload URL from its token; an upload
        // started earlier would have no destination.
        ApiCalls.await(() -> !SpUtils.getString(report, "oss_token_upload_url").isEmpty());
        // Storage permissions are granted before the picker is opened so the app does not stop to
        // ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView grid = report.findViewById(R.id.recyclerview_pic);
        row(grid, 0).findViewById(R.id.img_add_photo).performClick();
        // The dialog's photo choice starts the picker, whose started intent is answered just
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        LocalMedia media = new LocalMedia();
        media.setRealPath(ApiCalls.picture().getPath());
        // Answers the picker as if one picture at the shared test file's path had been chosen,
        // under the extra key the screen reads.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        // After a pick, the grid holds the picture's tile first, with its delete mark, and then
        // the add tile.
        assertTrue("the picture's tile, with its delete mark", row(grid, 0).findViewById(R.id.img_add_photo_delete).isShown());
        assertFalse("then the add tile", row(grid, 1).findViewById(R.id.img_add_photo_delete).isShown());
        // The thumbnail is set only after it loads, so the test waits for it before submitting.
        ApiCalls.await(() -> ((ImageView) row(grid, 0).findViewById(R.id.img_add_photo)).getDrawable() != null);
        // The third reason row, index 2, is the one that later shows as "Fraud" in the stored
        // report.
        row(report.findViewById(R.id.recyclerview_report), 2).findViewById(R.id.checkbox).performClick();
        report.findViewById(R.id.bt_commit).performClick();
        // The report screen finishes itself once the submit has gone through, so this also waits
        // for the upload and the request.
        ApiCalls.await(report::isFinishing);
        List<String> reports = ApiCalls.server().area(SquareApi.class).reports();
        String last = reports.get(reports.size() - 1);
        // Type 2 marks a comment report, where the post report above used type 1.
        assertTrue(last, last.contains(" 2 " + comment + " Fraud "));
        // The image list is the JSON array that starts at the first "[" in the report line.
        String url = JSON.parseArray(last.substring(last.indexOf('['))).getJSONObject(0).getString("url");
        assertTrue(url, url.startsWith(SpUtils.getString(report, "oss_token_upload_url")));
        // The stored link must also be fetchable from the object store, not just carry the right
        // prefix.
        assertEquals(url, HttpURLConnection.HTTP_OK, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /** A picture post in the square's newest list shows its picture. */
    @Test
    public void newestListShowsAPicturePost() throws Exception {
        ApiCalls.loggedIn("secret1");
        // The images field is given directly as a JSON array holding a local path, with no upload,
        // since this test checks only the list display.
        publish("with picture", "", 0, 0, "[{\"url\":\"" + ApiCalls.picture().getPath() + "\"}]", "");
        RecyclerView newest = squareTab().getView().findViewById(R.id.recyclerview_newest);
        ApiCalls.await(() -> row(newest, 0) != null);
        // Each row holds its own nested picture list, and that list must have a first item bound.
        assertNotNull(row(row(newest, 0).findViewById(R.id.recyclerview_pic), 0));
    }

    /** A post liked in the newest list still shows liked, with its one like, once its row is bound again. */
    @Test
    public void likedPostStaysLikedWhenItsRowIsBoundAgain() {
        squareUser();
        publish("like me", "", 0, 0, "", "");
        RecyclerView newest = squareTab().getView().findViewById(R.id.recyclerview_newest);
        ApiCalls.await(() -> row(newest, 0) != null);
        // Tapping the like area sends the like; the heart becomes selected only once the request
        // has completed, hence the wait.
        row(newest, 0).findViewById(R.id.cl_like).performClick();
        ApiCalls.await(() -> row(newest, 0).findViewById(R.id.iv_like_num).isSelected());
        // Forces every row to bind again, so the row must take its liked state and its count from
        // the item's data rather than from the old view.
        newest.getAdapter().notifyDataSetChanged();
        assertTrue(row(newest, 0).findViewById(R.id.iv_like_num).isSelected());
        assertEquals("1", ((TextView) row(newest, 0).findViewById(R.id.tv_like_num)).getText().toString());
    }

    /** A post tapped in the newest list opens its detail: the post, then its comments above the bottom input, which sends a comment. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tappedPostOpensItsDetailWhereACommentIsSent() {
        squareUser();
        publish("talk", "", 0, 0, "", "");
        int post = posts("me", 0, 0, 0).get(0).getId();
        ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "one", post, 0, cb));
        ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "two", post, 0, cb));
        DynamicDetailActivity detail = openFirstPost(squareTab());
        RecyclerView list = detail.findViewById(R.id.recyclerview_comment_detail);
        // At least three children: the post followed by the two comments.
        ApiCalls.await(() -> list.getChildCount() >= 3);
        // None of the loading or error views may show once the post has loaded.
        for (int id : new int[]{R.id.iv_loading, R.id.rl_error, R.id.iv_data_error, R.id.iv_normal_error, R.id.tv_error, R.id.confirm}) {
            assertFalse(detail.getResources().getResourceEntryName(id), detail.findViewById(id).isShown());
        }
        int barTop = top(detail.findViewById(R.id.constraintlayout_afc_comment));
        assertEquals("talk", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        for (int i = 1; i <= 2; i++) {
            // Each comment starts at or below the bottom of the child above it, so nothing
            // overlaps, and it starts above the bottom comment bar, so nothing hides beneath it.
            assertTrue("comment " + i + " below the post", top(list.getChildAt(i)) >= top(list.getChildAt(i - 1)) + list.getChildAt(i - 1).getHeight());
            assertTrue("comment " + i + " above the bar", top(list.getChildAt(i)) < barTop);
        }
        EditText input = detail.findViewById(R.id.et_square_comment);
        input.setText("first!");
        // The Enter key sends the comment, and no send button is tapped.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The field is cleared once the send has succeeded, which makes an empty field the signal
        // to check the server.
        ApiCalls.await(() -> input.length() == 0);
        // Under the "latest" order, the new comment comes ahead of "one" and "two", which were
        // written before it.
        assertEquals("first!", comments(post, 0).get(0).getMessage());
    }

    /** A comment's replies in the post detail open their sheet, whose own input sends a reply to that comment. */
    @Test
    public void repliesSheetSendsAReplyToTheComment() {
        squareUser();
        publish("talk", "", 0, 0, "", "");
        int post = posts("me", 0, 0, 0).get(0).getId();
        int comment = ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "first!", post, 0, cb));
        ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "agreed", post, comment, cb));
        DynamicDetailActivity detail = openFirstPost(squareTab());
        RecyclerView list = detail.findViewById(R.id.recyclerview_comment_detail);
        ApiCalls.await(() -> row(list, 1) != null);
        // Tapping a comment's reply count opens the bottom sheet, which the detail screen adds
        // under the tag used below.
        row(list, 1).findViewById(R.id.tv_reply_num).performClick();
        ApiCalls.await(() -> detail.getSupportFragmentManager().findFragmentByTag("bottomCommentDialogFragment") != null);
        View sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("bottomCommentDialogFragment")).getView();
        RecyclerView replies = sheet.findViewById(R.id.recyclerview_reply);
        // The test waits for position 1 of the sheet's list before typing, so the sheet has loaded
        // its replies.
        ApiCalls.await(() -> row(replies, 1) != null);
        EditText input = sheet.findViewById(R.id.et_square_comment);
        input.setText("me too");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ApiCalls.await(() -> input.length() == 0);
        // After the send, position 1 of the sheet's list shows the new reply.
        assertEquals("me too", ((TextView) row(replies, 1).findViewById(R.id.tv_reply_content)).getText().toString());
        // The reply must also be stored on the server under that comment.
        assertTrue(comments(post, comment).stream().anyMatch(c -> "me too".equals(c.getMessage())));
    }

    /** In the post detail, a long press on the user's own reply under another user's comment offers Delete. */
    @Test
    public void ownReplyUnderAnotherUsersCommentOffersDelete() {
        squareUser();
        publish("talk", "", 0, 0, "", "");
        int post = posts("me", 0, 0, 0).get(0).getId();
        int comment = ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "first!", post, 0, cb));
        // Switches to a second account, which writes the reply under the first account's comment
        // and then opens the detail.
        squareUser();
        ApiCalls.<Integer>call(cb -> NimAccountApi.publishComment(context, "agreed", post, comment, cb));
        DynamicDetailActivity detail = openFirstPost(squareTab());
        RecyclerView list = detail.findViewById(R.id.recyclerview_comment_detail);
        ApiCalls.await(() -> row(list, 1) != null);
        row(list, 1).findViewById(R.id.tv_reply_content).performLongClick();
        TextView action = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete_report);
        // For a reply of one's own, the popup's single action reads as the delete string rather
        // than a report.
        assertEquals(detail.getString(R.string.action_delete), action.getText().toString());
    }

    /** A post deleted after the list showed it opens to the error pane instead of the post, whose button goes back. */
    @Test
    public void tappedPostGoneFromTheServerShowsTheErrorPane() {
        squareUser();
        publish("doomed", "", 0, 0, "", "");
        int post = posts("me", 0, 0, 0).get(0).getId();
        SquareFragment square = squareTab();
        // The list must show the post before it is deleted, so the row tapped below is left over
        // from an earlier load.
        ApiCalls.await(() -> row(square.getView().findViewById(R.id.recyclerview_newest), 0) != null);
        // Deleted as the same account that posted it, so the server accepts the delete.
        ApiCalls.<Void>call(cb -> NimAccountApi.deletePost2(context, post, cb));
        DynamicDetailActivity detail = openFirstPost(square);
        // The detail screen asks for the post again on opening, and that request now fails, so the
        // error pane replaces the post, the comments and the input.
        ApiCalls.await(() -> detail.findViewById(R.id.rl_error).isShown());
        assertFalse(detail.findViewById(R.id.iv_loading).isShown());
        assertFalse(detail.findViewById(R.id.recyclerview_comment_detail).isShown());
        assertFalse(detail.findViewById(R.id.et_square_comment).isShown());
        View back = detail.findViewById(R.id.rl_error).findViewById(R.id.confirm);
        assertTrue(back.isShown());
        back.performClick();
        // The pane's button closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    /** A first post with one picked picture stores that one picture, and the square gains its "Mine" tab. */
    @Test
    public void firstPostStoresItsOnePictureAndAddsTheMineTab() throws Exception {
        squareUser();
        SquareFragment square = squareTab();
        SlidingTabLayout tabs = square.getView().findViewById(R.id.sliding_tab_layout);
        // A profile with no posts has three tabs; the test expects a fourth after the first post.
        assertEquals(3, tabs.getTabCount());
        square.getView().findViewById(R.id.rl_release).performClick();
        ReleaseDynimicActivity release = Robolectric.buildActivity(ReleaseDynimicActivity.class, shadowOf(square.getActivity()).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The first cell of the composer's grid is the add tile.
        row(release.findViewById(R.id.recyclerview), 0).findViewById(R.id.img_add_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        LocalMedia media = new LocalMedia();
        media.setRealPath(ApiCalls.picture().getPath());
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        // Waits until the composer has stored its upload URL; Send is tapped only after that, so
        // the picture has a place to go.
        ApiCalls.await(() -> !SpUtils.getString(release, "oss_token_upload_url").isEmpty());
        release.findViewById(R.id.bt_send).performClick();
        ApiCalls.await(release::isFinishing);
        // The stored post must carry exactly the one picked picture.
        assertEquals(1, JSON.parseArray(posts("me", 0, 0, 0).get(0).getImages()).size());
        // The tab strip gains the fourth tab without the square being rebuilt.
        assertEquals(4, tabs.getTabCount());
    }

    /** The composer's add-topic sheet, with the topic history an earlier post left, scrolls its chosen, history and hot topics together, so the last hot topic is reached whole and picked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addTopicSheetWithHistoryReachesAndPicksItsLastHotTopic() {
        squareUser();
        List<String> names = new ArrayList<>();
        // Ten unique names, which become the ten topics expected in the hot list.
        for (int i = 0; i < 10; i++) {
            names.add("sheet" + i + "_" + System.nanoTime());
        }
        for (int i = 0; i < 20; i++) {
            // Twenty posts each carrying all ten topics, so these ten should outrank the topics
            // that other tests left with fewer posts.
            publish("p", String.join(",", names), 0, 0, "", "");
        }
        SquareFragment square = squareTab();
        // The first sheet picks one hot topic and the composer sends a post with it, which leaves
        // a topic history for the second sheet.
        DialogFragment earlier = addTopicSheet(square);
        View first = earlier.getView();
        RecyclerView firstHot = first.findViewById(R.id.recyclerview_hot_topic);
        ApiCalls.await(() -> firstHot.findViewHolderForAdapterPosition(0) != null);
        firstHot.findViewHolderForAdapterPosition(0).itemView.performClick();
        first.findViewById(R.id.tv_complete).performClick();
        FragmentActivity composer = earlier.getActivity();
        ((EditText) composer.findViewById(R.id.et_content)).setText("with topics");
        composer.findViewById(R.id.bt_send).performClick();
        ApiCalls.await(composer::isFinishing);

        View sheet = addTopicSheet(square).getView();
        assertTrue(sheet.findViewById(R.id.recyclerview_history_topic).isShown());
        RecyclerView hot = sheet.findViewById(R.id.recyclerview_hot_topic);
        // The test waits for all ten hot topics before it starts scrolling.
        ApiCalls.await(() -> hot.getAdapter().getItemCount() == 10);
        // Each pass of the wait checks whether the tenth row is fully on screen; if it is not, the
        // pass swipes the whole window up 200 px and the wait tries again.
        ApiCalls.await(() -> {
            RecyclerView.ViewHolder last = hot.findViewHolderForAdapterPosition(9);
            if (last != null && wholeOnScreen(last.itemView)) {
                return true;
            }
            swipeUp(sheet.getRootView(), 200);
            return false;
        });
        View last = hot.findViewHolderForAdapterPosition(9).itemView;
        String name = ((TextView) last.findViewById(R.id.tv_topic)).getText().toString();
        // The label carries one leading character before the topic name, so that character is
        // dropped before looking the name up.
        assertTrue(name, names.contains(name.substring(1)));
        last.performClick();
        RecyclerView chosen = sheet.findViewById(R.id.recyclerview_add_topic);
        // The picked topic appears at position 0 of the chosen list, ahead of the topic already
        // there.
        ApiCalls.await(() -> chosen.findViewHolderForAdapterPosition(0) != null
                && name.contentEquals(((TextView) chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText()));
        // The counter shows two chosen topics after the pick.
        assertEquals("已选话题 2/3", ((TextView) sheet.findViewById(R.id.tv_select_topic_num)).getText().toString());
    }

    /** The add-topic sheet opened with the composer's default topic: that topic removed and the sheet completed, the composer is left with no topic. */
    @Test
    public void topicRemovedInTheSheetLeavesTheComposer() {
        squareUser();
        DialogFragment sheet = addTopicSheet(squareTab());
        FragmentActivity composer = sheet.getActivity();
        RecyclerView topics = composer.findViewById(R.id.recyclerview_topic);
        // The composer opens with one topic, the default one the square's home supplied.
        assertEquals(1, topics.getAdapter().getItemCount());
        // Removing the only chosen topic in the sheet empties the sheet's list.
        row(sheet.getView().findViewById(R.id.recyclerview_add_topic), 0).findViewById(R.id.rl_delete).performClick();
        sheet.getView().findViewById(R.id.tv_complete).performClick();
        // Completing the sheet passes its now empty choice back to the composer.
        assertEquals(0, topics.getAdapter().getItemCount());
    }

    /** A post's topic opens the topic page, whose header (name, counts, rank) scrolls away above the topic's posts, so both are reached. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tappedTopicOpensItsPageWhereBothPostsAreReached() {
        squareUser();
        String name = "both" + System.nanoTime();
        publish("older post", name, 0, 0, "", "");
        publish("newer post", name, 0, 0, "", "");
        RecyclerView newest = squareTab().getView().findViewById(R.id.recyclerview_newest);
        ApiCalls.await(() -> row(newest, 0) != null);
        // Taps the first topic chip of the newest post; the topic page is started from the
        // application rather than the host activity, so it is read from the application's shadow.
        row(row(newest, 0).findViewById(R.id.recyclerview_topic), 0).findViewById(R.id.text).performClick();
        TopicDetailsActivity page = Robolectric.buildActivity(TopicDetailsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview_topic_detail);
        TextView rank = page.findViewById(R.id.tv_rank);
        // The test waits for both posts and the rank text, which appears only after the topic
        // detail has loaded.
        ApiCalls.await(() -> list.getChildCount() >= 2 && rank.isShown());
        for (int id : new int[]{R.id.tv_content, R.id.tv_hot_list, R.id.tv_see_num, R.id.tv_rank}) {
            // Before any scroll, the name, the counts and the rank must all be fully visible and
            // above the list.
            assertTrue(page.getResources().getResourceEntryName(id), wholeOnScreen(page.findViewById(id)) && top(page.findViewById(id)) < top(list));
        }
        // A large nested scroll collapses the header, and the toolbar then takes its place at the
        // top.
        list.nestedScrollBy(0, 2000);
        ApiCalls.await(() -> page.findViewById(R.id.toolbar).isShown());
        // The older post comes second, so it must be fully visible once the header has collapsed.
        ApiCalls.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
                if (text != null && "older post".contentEquals(text.getText()) && wholeOnScreen(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** "More" beside the square's hot list opens the hot-topic page, whose header collapses to its titled toolbar above the topics, so each of 12 is reached whole. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void hotListMoreOpensThePageWhereEveryTopicIsReached() {
        squareUser();
        Set<String> unseen = new HashSet<>();
        // Twelve unique topics, each with one post, all of which must show up on the hot page.
        for (int i = 0; i < 12; i++) {
            String name = "hot" + System.nanoTime();
            unseen.add(name);
            publish("p", name, 0, 0, "", "");
        }
        RecyclerView feed = squareTab().getView().findViewById(R.id.recyclerview_dynamic);
        ApiCalls.await(() -> row(feed, 0) != null);
        // The "More" link sits in the first row of the square's feed list.
        row(feed, 0).findViewById(R.id.tv_hot_list).performClick();
        HotTopicActivity page = Robolectric.buildActivity(HotTopicActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview_hot_topic);
        // Each pass crosses off every topic whose row is fully visible and then scrolls 100 px.
        // The wait ends once all twelve have been seen, so each row is seen whole at least once.
        ApiCalls.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_content);
                if (name != null && wholeOnScreen(list.getChildAt(i))) {
                    unseen.remove(name.getText().toString());
                }
            }
            list.nestedScrollBy(0, 100);
            return unseen.isEmpty();
        });
        TextView title = page.findViewById(R.id.title);
        // After the scroll the header has collapsed, and the toolbar's title must be fully visible
        // with the page's title text.
        assertTrue(wholeOnScreen(title) && "话题热榜".contentEquals(title.getText()));
    }

    /**
     * Logs in as a new account and gives it a square profile, which the UI tests need before the
     * square shows their posts under a nickname.
     */
    private void squareUser() {
        ApiCalls.loggedIn("secret1");
        ApiCalls.<RegisterUserInfoResponse>call(cb -> NimAccountApi.updateUserProfile(context, "Sun", 1, "25-30", cb));
    }

    /** Taps the first post of the square's newest list and opens the detail screen it starts. */
    private static DynamicDetailActivity openFirstPost(SquareFragment square) {
        RecyclerView newest = square.getView().findViewById(R.id.recyclerview_newest);
        ApiCalls.await(() -> row(newest, 0) != null);
        row(newest, 0).findViewById(R.id.root).performClick();
        // The detail screen is built from the intent the fragment's host recorded; the tap alone
        // only records it.
        return Robolectric.buildActivity(DynamicDetailActivity.class, shadowOf(square.getActivity()).getNextStartedActivity()).setup().get();
    }

    /** The add-topic sheet of a composer opened from the square's Release button, once shown. */
    private static DialogFragment addTopicSheet(SquareFragment square) {
        square.getView().findViewById(R.id.rl_release).performClick();
        ReleaseDynimicActivity release = Robolectric.buildActivity(ReleaseDynimicActivity.class, shadowOf(square.getActivity()).getNextStartedActivity()).setup().get();
        release.findViewById(R.id.rl_topic).performClick();
        // The fragment is found first and its view only later, so the wait needs both before a
        // caller can look up views in the sheet.
        ApiCalls.await(() -> release.getSupportFragmentManager().findFragmentByTag("addTopicDialogFragment") != null
                && ((DialogFragment) release.getSupportFragmentManager().findFragmentByTag("addTopicDialogFragment")).getView() != null);
        return (DialogFragment) release.getSupportFragmentManager().findFragmentByTag("addTopicDialogFragment");
    }

    /** A finger drawn dy pixels up the window from below its middle. */
    private static void swipeUp(View window, int dy) {
        long at = SystemClock.uptimeMillis();
        // The finger starts at the middle of the width and three quarters down the height; in a
        // 1280 px window that is y = 960.
        float x = window.getWidth() / 2f, y = window.getHeight() * 3 / 4f;
        window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each, 20 ms apart; with dy 200 that is 20 px per step, ending at y =
        // 760.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(at, at + i * 20, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        // The up event comes at 200 ms, where the last move ended, so the gesture reads as a slow
        // drag rather than a fling.
        window.dispatchTouchEvent(MotionEvent.obtain(at, at + 200, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /**
     * True only when the view has height and its visible rectangle is exactly as tall as the view.
     * A zero-height view is excluded, since its empty rectangle would otherwise match.
     */
    private static boolean wholeOnScreen(View view) {
        Rect shown = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /**
     * The view's top edge in window coordinates, so views from different parents can be compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The square tab as the main screen hosts it, once its home has loaded. */
    private SquareFragment squareTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SquareFragment square = new SquareFragment();
        // commitNow adds the fragment at once, so its view exists when this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        // The square saves the home's default topics in preferences when the home arrives, so a
        // non-empty list there shows the home has loaded.
        ApiCalls.await(() -> !SpUtils.getList(host, "square_default_topic", SquareHomeData.ResultDataBean.DefaultTopicBean.class).isEmpty());
        return square;
    }

    private static View row(RecyclerView list, int position) {
        // Forces a measure and layout at a fixed 1080×1920 so the list binds its rows now, without
        // waiting for a frame. Each lookup therefore sees the current adapter data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position is not bound, for example before the data arrives; the waits
        // above rely on that.
        return holder == null ? null : holder.itemView;
    }

    private void publish(String text, String topics, float lng, float lat, String images, String location) {
        // The argument order is text, topics, longitude, latitude, images JSON and place name;
        // empty strings and zeros leave those fields unset.
        ApiCalls.<Void>call(cb -> NimAccountApi.publishDynamic(context, text, topics, lng, lat, images, location, cb));
    }

    private List<SquareDynamicData.ResultDataBean.PostsBean> posts(String filter, float lng, float lat, int topic) {
        // Only the first page is fetched, so tests read the newest posts at index 0.
        return ApiCalls.<SquareDynamicData>call(cb -> NimAccountApi.getSquareDynamicList(context, filter, 1, lng, lat, topic, cb)).getResultData().getPosts();
    }

    private List<DetailMomentBean.ResultDataBean.CommentsBean> comments(int post, int comment) {
        // A parent of 0 lists the post's top-level comments, and any other id lists that comment's
        // replies, newest first, first page only.
        return ApiCalls.<DetailMomentBean>call(cb -> NimAccountApi.fetchMomentDetail(context, post, comment, "latest", 1, cb)).getResultData().getComments();
    }

    private List<PicDataBean> upload(PicDataBean picture, String uploadUrl) {
        List<PicDataBean> pictures = new ArrayList<>();
        pictures.add(picture);
        // Adapts the task callbacks to the callback that call waits on.
        return call(cb -> OssUploadUtils.uploadPicDataImages(pictures, uploadUrl, new ThreadUtils.SimpleTask<List<PicDataBean>>() {
            @Override
            public List<PicDataBean> doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(List<PicDataBean> result) {
                // The uploaded list, with remote URLs, is handed on as the result.
                cb.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                // A failure is passed on with code -1 and the throwable's text, so call reports
                // the upload as failed.
                cb.onFailed("-1", String.valueOf(t));
            }
        }));
    }
}

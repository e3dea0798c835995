/*
 * Robolectric tests that drive the friends circle through FriendsCircleApi, OssUploadUtils and the
 * real screens: posting, picture upload, feed paging, likes, comments, deletion, following,
 * reports and notices. startServers runs once and puts the object store's endpoint into system
 * properties that uploaded picture URLs are checked against. Nearly every test starts with signIn,
 * which registers a fresh account and clears the API's cache. That keeps one account's state out
 * of the next. The helpers post, feed and upload wrap the callback-style API in ApiCalls.call,
 * which returns the success value; ApiCalls.refused returns the failure code instead. Screen tests
 * build an activity, lay it out at display size so RecyclerView rows exist, then click or dispatch
 * touches.
 */
package com.lorneno.talk.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lorneno.talk.ApiCalls.call;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSS;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.tablayout.CommonTabLayout;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.greendao.Entity.FriendCircleNoticeDatabaseEntity;
import com.lorneno.talk.greendao.gen.FriendCircleNoticeDatabaseEntityDao;
import com.lorneno.talk.ui.friendscircle.activity.FriendCircleActivity;
import com.lorneno.talk.ui.friendscircle.activity.FriendCircleDetailsActivity;
import com.lorneno.talk.ui.friendscircle.activity.FriendCircleNoticesActivity;
import com.lorneno.talk.ui.friendscircle.activity.PostDynamicActivity;
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleCommentAdapter;
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleEmptyRecommendAdapter;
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
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.square.DragPhotoNewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.reminder.ReminderManager;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import stubserver.api.MomentsApi;
import stubserver.im.ImServer;
import stubserver.oss.OssServer;

/** The friends-circle jobs through FriendsCircleApi and OssUploadUtils, against the API and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FriendsCircleJobsTest {

    private Context context;

    @BeforeClass
    public static void startServers() throws Exception {
        // Called so the API server is up before any test runs; later tests also use its return
        // value to read what the server recorded, as the report check does.
        ApiCalls.server();
        // The store's endpoint is kept, and the bucket URL under it becomes the prefix that every
        // uploaded picture URL must start with.
        String store = OssServer.start(0).endpoint();
        System.setProperty("talk.oss.endpoint", store);
        // The bucket segment matches the bucket name that OssServer.object is queried with, so a
        // key cut from a URL can be looked up directly.
        System.setProperty("talk.oss.pyq", store + "/lingxin-pyq/");
    }

    @Before
    public void setUp() {
        // A plain activity that has been set up serves as the Context for building views and for
        // logging in by password.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // The installed app's version, which every request carries.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** A posted moment with an uploaded picture leads its author's feed. */
    @Test
    public void postedMomentWithPictureLeadsTheFeed() throws Exception {
        // Signing in comes first because connectToStore asks the API for a temporary key under the
        // new session.
        signIn();
        connectToStore();
        PhotoEntity photo = new PhotoEntity();
        photo.setPath(ApiCalls.picture().getPath());
        List<PhotoEntity> uploaded = upload(photo);
        String url = uploaded.get(0).getUrl();
        // Uploads are filed under the signed-in user's id. A URL of the form prefix + id + "/name"
        // passes this check.
        assertTrue(url, url.startsWith(System.getProperty("talk.oss.pyq") + UserPrefs.getId() + "/"));
        // Cutting off the prefix leaves the object key, for example "id/name", which must then
        // exist in the lingxin-pyq bucket.
        String key = url.substring(System.getProperty("talk.oss.pyq").length());
        assertNotNull("the picture reached the object store", OssServer.object("lingxin-pyq", key));

        // Pictures go to postDynamic as a JSON array string; the text-only post below passes an
        // empty string instead.
        String images = "[{\"url\":\"" + url + "\",\"width\":8,\"height\":6}]";
        PostDynamicEntity posted = call(cb -> FriendsCircleApi.INSTANCE.postDynamic("first light", images, cb));
        PostDynamicEntity textOnly = call(cb -> FriendsCircleApi.INSTANCE.postDynamic("just words", "", cb));
        // The feed is newest first, so the text-only moment, posted second, sits at index 0 and
        // the picture moment at index 1.
        MomentsBean top = feed(1).get(0);
        assertEquals(textOnly.getResultData().getMoment_id(), top.getId());
        MomentsBean withPicture = feed(1).get(1);
        assertEquals(posted.getResultData().getMoment_id(), withPicture.getId());
        assertEquals("first light", withPicture.getContent());
        assertEquals(url, withPicture.getImages().get(0).getUrl());
        assertEquals(UserPrefs.getAccount(), withPicture.getAccid());
    }

    /** A picture the store refuses (its temporary key has expired) fails the upload instead of coming back as uploaded. */
    @Test
    public void pictureRefusedByTheStoreFailsTheUpload() throws Exception {
        signIn();
        // The client is rebuilt with credentials the store refuses. The shared static client then
        // fails the upload below.
        OssUploadUtils.createOssClient("STS.expired", "gone", "gone");
        PhotoEntity photo = new PhotoEntity();
        photo.setPath(ApiCalls.picture().getPath());
        ApiCalls.refused(uploading(photo));
        // A failed upload must leave the photo's URL unset rather than filling it in.
        assertEquals(null, photo.getUrl());
        // A working client is restored, because the client is static and later tests in the same
        // JVM would otherwise upload with the refused key.
        connectToStore();
    }

    /**
     * A moment published with two album pictures leads the feed, whose row links each picture to the object store.
     * Drawn as the start draws, where decoding a picture file needs the test JVM's java.io opened.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void momentPublishedWithTwoPicturesLinksThemToTheStore() throws Exception {
        // The IM environment is set up before signing in, because openFeed connects ChatManager
        // with the new account's IM token.
        ImTestEnv.init();
        signIn();
        // An earlier moment gives openFeed a non-empty feed to wait for.
        post("earlier");
        // The camera permission is granted up front, so choosing from the menu's dialog goes
        // straight on to a started activity without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        FriendCircleActivity circle = openFeed();
        shadowOf(circle).clickMenuItem(R.id.btn_right);
        // Picks the second entry of the dialog. The activity it starts is answered on the next
        // line with the two picked pictures.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(circle).receiveResult(shadowOf(circle).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", twoPickedPictures()));
        // The current upload client is captured so the wait below can tell when the composer has
        // replaced it with a new one.
        OSS before = OssUploadUtils.getOssClient();
        Intent compose = shadowOf(circle).getNextStartedActivityForResult().intent;
        PostDynamicActivity composer = Robolectric.buildActivity(PostDynamicActivity.class, compose).setup().get();
        // Posting before the new client exists would upload with the old one, so the test waits
        // until the reference changes.
        ApiCalls.await(() -> OssUploadUtils.getOssClient() != before);
        ((EditText) composer.findViewById(R.id.edt_apd_dynamic)).setText("two pictures");
        shadowOf(composer).clickMenuItem(R.id.btn_right);
        // The composer's result is handed back to the feed, as returning from the composer would
        // do.
        shadowOf(circle).receiveResult(compose, Activity.RESULT_OK, shadowOf(composer).getResultIntent());
        RecyclerView feed = circle.findViewById(R.id.mRecyclerView_afc);
        // Measuring and laying out at 1080x1920 makes the feed bind its rows, so the adapter's
        // first row can be read.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        MomentsBean row = circle.getMFriendCircleAdapter().getData().get(0);
        // The row is re-sent in the background; the test waits until its send state reaches 0
        // before checking the server and the images.
        ApiCalls.await(() -> row.mSendState == 0);

        assertEquals("two pictures", feed(1).get(0).getContent());
        assertEquals(2, row.getImages().size());
        for (MomentsBean.ImagesBean image : row.getImages()) {
            // Each image URL must be served over HTTP with status 200 and decode to an
            // 8-pixel-wide bitmap, the width of ApiCalls.picture.
            HttpURLConnection served = (HttpURLConnection) new URL(image.getUrl()).openConnection();
            assertEquals(image.getUrl(), HttpURLConnection.HTTP_OK, served.getResponseCode());
            Bitmap picture = BitmapFactory.decodeStream(served.getInputStream());
            assertEquals(8, picture.getWidth());
        }
    }

    /**
     * From the feed, a quick tap on a moment's picture opens only the viewer, and a tap on the gallery's empty space beside
     * it opens the post once, also after the row was bound again.
     */
    @Test
    public void tapOnAFeedPictureOpensTheViewerAndBesideItThePostOnce() throws Exception {
        ImTestEnv.init();
        signIn();
        // The moment only references a URL under the bucket; opening the viewer depends on the URL
        // alone, not on stored content.
        String images = "[{\"url\":\"" + System.getProperty("talk.oss.pyq") + "a.png\",\"width\":8,\"height\":6}]";
        ApiCalls.<PostDynamicEntity>call(cb -> FriendsCircleApi.INSTANCE.postDynamic("one picture", images, cb));
        FriendCircleActivity circle = openFeed();
        // The row is bound again, as a refresh of the feed does.
        circle.getMFriendCircleAdapter().notifyDataSetChanged();
        layOutAtScreenSize(circle);
        RecyclerView feed = circle.findViewById(R.id.mRecyclerView_afc);
        // Adapter positions count the header rows, so the first moment sits at
        // getHeaderLayoutCount().
        RecyclerView gallery = feed.findViewHolderForAdapterPosition(circle.getMFriendCircleAdapter().getHeaderLayoutCount())
                .itemView.findViewById(R.id.mRecyclerView_ifc_gallery);
        View picture = gallery.getChildAt(0);

        // Taps the middle of the single picture; only the photo viewer may start.
        tap(circle, picture, picture.getWidth() / 2);
        // started drains the queue of started activities, so the next assertion sees only what the
        // second tap starts.
        assertEquals(List.of(DragPhotoNewActivity.class.getName()), started(circle));
        // The x coordinate lies halfway between the picture's right edge and the gallery's right
        // edge. With a right edge of 300 and a gallery width of 1000, it is 650, in the empty
        // space beside the picture.
        tap(circle, gallery, (picture.getRight() + gallery.getWidth()) / 2);
        assertEquals(List.of(FriendCircleDetailsActivity.class.getName()), started(circle));
    }

    /** A moment of more than five lines shows folded in the feed, and one tap on its "Full text" unfolds it. */
    @Test
    public void longMomentInTheFeedUnfoldsOnOneTapOfFullText() throws Exception {
        ImTestEnv.init();
        signIn();
        // Seven lines exceed the five a folded moment shows, so the row must offer "Full text".
        post("1\n2\n3\n4\n5\n6\n7");
        FriendCircleActivity circle = openFeed();
        layOutAtScreenSize(circle);
        View row = ((RecyclerView) circle.findViewById(R.id.mRecyclerView_afc))
                .findViewHolderForAdapterPosition(circle.getMFriendCircleAdapter().getHeaderLayoutCount()).itemView;
        TextView fullText = row.findViewById(R.id.txt_ifc_expand);
        assertEquals(circle.getString(R.string.auto_expandable_text_view_full_text), fullText.getText().toString());

        fullText.performClick();
        // Integer.MAX_VALUE as the max line count means the content is no longer limited.
        assertEquals(Integer.MAX_VALUE, ((TextView) row.findViewById(R.id.txt_ifc_content)).getMaxLines());
        assertEquals(circle.getString(R.string.auto_expandable_text_collapse), fullText.getText().toString());
    }

    /** Signs the IM client in, then opens the moments feed and waits until it shows a moment. */
    private static FriendCircleActivity openFeed() {
        // The IM client is connected with the account's token. The wait until its user id equals
        // the account makes sure the feed opens with IM signed in.
        ChatManager.Instance().connect(UserPrefs.getImToken());
        ImTestEnv.await(() -> UserPrefs.getAccount().equals(ChatManager.Instance().getUserId()));
        FriendCircleActivity circle = Robolectric.buildActivity(FriendCircleActivity.class).setup().get();
        // The feed loads asynchronously; callers rely on at least one moment being bound when this
        // returns.
        ApiCalls.await(() -> !circle.getMFriendCircleAdapter().getData().isEmpty());
        return circle;
    }

    /** A quick tap at x in view, halfway down, through the screen's window. */
    private static void tap(Activity screen, View view, int x) {
        int[] at = new int[2];
        // Window coordinates are used because the events are dispatched to the decor view, not to
        // the view itself.
        view.getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // DOWN and UP land on the same point, x in from the view's left and halfway down, 20 ms
        // apart, which reads as a quick tap rather than a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + view.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, at[0] + x, at[1] + view.getHeight() / 2f, 0));
        // Idling the main looper runs the click that the gesture posted, so the started activity
        // can be read right after.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> started(Activity screen) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent from the queue, so the loop collects
        // them all in order and leaves the queue empty.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /** A like is counted and carries the like id that unliking sends. */
    @Test
    public void likeThenUnlike() {
        signIn();
        int id = post("like me");
        // The moment id goes to the API as a string, hence the concatenation with "".
        FirendCircleLikeUnlikeEntity like = call(cb -> FriendsCircleApi.INSTANCE.likeMoment("" + id, cb));
        MomentsBean liked = feed(1).get(0);
        assertEquals(1, liked.getLikenum());
        assertEquals(like.getResultData().getLikeid(), liked.getLikeid());
        assertEquals(UserPrefs.getAccount(), liked.getLikes().get(0).getAccid());

        // Unliking sends the like's own id, not the moment's id.
        ApiCalls.<FirendCircleLikeUnlikeEntity>call(cb -> FriendsCircleApi.INSTANCE.deleteLike("" + like.getResultData().getLikeid(), cb));
        assertEquals(0, feed(1).get(0).getLikenum());
    }

    /**
     * A comment and a reply join the moment; the details screen shows its text and both in one scrolling
     * page, where the author deletes the second by its long-press Delete; the details page the comments.
     */
    @Test
    public void commentReplyDeleteAndPagedDetails() {
        signIn();
        int id = post("talk to me");
        String me = UserPrefs.getId();
        sendCommentEntity comment = call(cb -> FriendsCircleApi.INSTANCE.sendComment("nice", "" + id, "", cb));
        // Passing the user's own id makes the reply address the first comment's author. Both calls
        // come from the same account, so the reply's target name equals the comment's name.
        sendCommentEntity reply = call(cb -> FriendsCircleApi.INSTANCE.sendComment("thanks", "" + id, me, cb));
        assertEquals("nice", comment.getResultData().getReply().getContent());
        assertEquals(comment.getResultData().getReply().getName(), reply.getResultData().getReply().getTo_user_name());

        FriendCircleDetailsActivity screen = Robolectric.buildActivity(FriendCircleDetailsActivity.class,
                new Intent().putExtra("mMomentID", "" + id).putExtra("mPostion", 0)).setup().get();
        // The comment adapter is created only after the details load, so its presence marks the
        // screen as filled.
        ApiCalls.await(() -> screen.getMFriendCircleDetailsCommentAdapter() != null);
        layOutAtScreenSize(screen);
        NestedScrollView page = screen.findViewById(R.id.mNestedScrollView_afcd);
        TextView text = screen.findViewById(R.id.txt_ifc_content);
        assertEquals("talk to me", text.getText().toString());
        // At scroll position 0, the text must end within the visible height of the scrolling page.
        assertTrue("the text shows on opening", text.isShown() && topInPage(text, page) + text.getHeight() <= page.getHeight());
        View second = ((RecyclerView) screen.findViewById(R.id.mRecyclerView_ifc_comment)).findViewHolderForAdapterPosition(1).itemView;
        // This check is against the full height of the page's content child, because the second
        // comment may lie below the visible part.
        assertTrue("the second comment lies in the page", topInPage(second, page) + second.getHeight() <= page.getChildAt(0).getHeight());
        second.performLongClick();
        // The long press opens a popup window, and its Delete entry removes the comment; the
        // adapter then shrinks from 2 to 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_lfcca_delete).performClick();
        ApiCalls.await(() -> screen.getMFriendCircleDetailsCommentAdapter().getData().size() == 1);
        List<MomentsBean.RepliesBean> replies = feed(1).get(0).getReplies();
        assertEquals(1, replies.size());
        assertEquals("nice", replies.get(0).getContent());

        // After the deletion one comment remains, so twelve more make 13 in all.
        for (int i = 0; i < 12; i++) {
            int n = i;
            ApiCalls.<sendCommentEntity>call(cb -> FriendsCircleApi.INSTANCE.sendComment("c" + n, "" + id, "", cb));
        }
        FriendsCircleDetailsEntity details = call(cb -> FriendsCircleApi.INSTANCE.getMomentDetails("" + id, cb));
        CommentPaginationEntity page2 = call(cb -> FriendsCircleApi.INSTANCE.getCommentPage("" + id, 2, cb));
        // With 13 comments, the details carry the first page of 10 and page 2 holds the other 3.
        assertEquals(10, details.getResultData().getMoment().getReplies().size());
        assertEquals(3, page2.getResultData().getReplies().size());
    }

    /** On a moment whose feed row already shows its six-reply cap, a reply sent from the row announces no row past the list. */
    @Test
    public void replyPastTheSixShownAnnouncesNoRowBeyondTheList() throws Exception {
        ImTestEnv.init();
        // The author's phone is kept so that signInAs can return to that account after another
        // account has commented.
        String author = signIn();
        int id = post("busy");
        signIn();
        // Six comments from a second account fill the reply list a feed row shows.
        for (int i = 0; i < 6; i++) {
            int n = i;
            ApiCalls.<sendCommentEntity>call(cb -> FriendsCircleApi.INSTANCE.sendComment("c" + n, "" + id, "", cb));
        }
        signInAs(author);
        FriendCircleActivity circle = openFeed();
        layOutAtScreenSize(circle);
        RecyclerView replies = ((RecyclerView) circle.findViewById(R.id.mRecyclerView_afc))
                .findViewHolderForAdapterPosition(circle.getMFriendCircleAdapter().getHeaderLayoutCount()).itemView.findViewById(R.id.mRecyclerView_ifc_comment);
        RecyclerView.Adapter<?> shown = replies.getAdapter();
        List<Integer> beyond = new ArrayList<>();
        // The observer records any insertion whose range ends past the adapter's current item
        // count.
        shown.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (start + count > shown.getItemCount()) {
                    beyond.add(start);
                }
            }
        });
        // Tapping the first reply puts the comment box on that reply before the text is sent.
        replies.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) circle.findViewById(R.id.edt_afc_comment)).setText("thanks");
        circle.findViewById(R.id.btn_afc_send).performClick();
        // Waits until the server has seven replies and the row's adapter also holds seven.
        ApiCalls.await(() -> feed(1).get(0).getReplies().size() == 7 && ((FriendCircleCommentAdapter) shown).getData().size() == 7);
        assertEquals(List.of(), beyond);
    }

    /** A recommended account's row, bound to another account after the first was followed there, follows that other account on its tap. */
    @Test
    public void recommendedRowBoundToAnotherAccountFollowsIt() throws Exception {
        ImTestEnv.init();
        signIn();
        String alice = UserPrefs.getAccount();
        post("from alice");
        signIn();
        String bob = UserPrefs.getAccount();
        post("from bob");
        signIn();
        // The third account becomes IM friends with both authors, and its friend list is then
        // loaded locally. That lets the recommend adapter bind both accounts.
        ImServer.makeFriends(UserPrefs.getAccount(), alice);
        ImServer.makeFriends(UserPrefs.getAccount(), bob);
        ChatManager.Instance().connect(UserPrefs.getImToken());
        ImTestEnv.await(() -> UserPrefs.getAccount().equals(ChatManager.Instance().getUserId()));
        ImTestEnv.friendList(ChatManager.Instance(), false);
        ImTestEnv.await(() -> ChatManager.Instance().getLocalFriendInfo(alice) != null && ChatManager.Instance().getLocalFriendInfo(bob) != null);
        // The adapter gets both accounts, and the single view holder created below is bound first
        // to position 0 and later to position 1.
        FriendCircleEmptyRecommendAdapter recommended = new FriendCircleEmptyRecommendAdapter(List.of(alice, bob));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        BaseViewHolder row = recommended.createViewHolder(list, recommended.getItemViewType(0));
        recommended.bindViewHolder(row, 0);
        TextView follow = row.getView(R.id.btn_ifcer_follow);
        follow.performClick();
        // A feed of one moment shows that the tap on alice's row followed alice.
        ApiCalls.await(() -> feed(1).size() == 1);
        // The row scrolls off and comes back for bob.
        recommended.bindViewHolder(row, 1);
        follow.performClick();
        // A second moment appears only if the same holder, bound again, followed bob rather than
        // alice once more.
        ApiCalls.await(() -> feed(1).size() == 2);
    }

    /** The composer with two pictures picked: the text field spans the list, and both square thumbnails and the add tile share one row. */
    @Test
    public void composerShowsTwoPicturesAndTheAddTileInOneRowUnderTheField() throws Exception {
        signIn();
        // The composer opens with two picked pictures passed in the mediaList extra.
        PostDynamicActivity screen = Robolectric.buildActivity(PostDynamicActivity.class,
                new Intent().putExtra("mLoadCacheImages", true).putParcelableArrayListExtra("mediaList", twoPickedPictures())).setup().get();
        layOutAtScreenSize(screen);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView_apd_photo);
        // Position 0 is the text field, which must span the full width of the list.
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(0).itemView.getWidth());
        // After the field and the two pictures at positions 1 and 2, position 3 is the add tile,
        // which must be square.
        View addTile = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(addTile.getWidth(), addTile.getHeight());
        for (int i = 1; i <= 2; i++) {
            // An equal top for each picture and the add tile means all three share one row.
            assertEquals(addTile.getTop(), list.findViewHolderForAdapterPosition(i).itemView.getTop());
        }
    }

    /**
     * Both entries point at the same picture file from ApiCalls.picture.
     */
    private static ArrayList<LocalMedia> twoPickedPictures() throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(ApiCalls.picture().getPath());
            picked.add(media);
        }
        return picked;
    }

    /** Lays the screen's window out at the display's size, as the phone would. */
    public static void layOutAtScreenSize(Activity screen) {
        View window = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the window to the display's width and height, so rows are measured
        // and placed as on a device.
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
    }

    /** The author deletes a moment; someone else may not. */
    @Test
    public void onlyTheAuthorDeletesAMoment() {
        String author = signIn();
        int id = post("mine");
        signIn();
        // A second account's delete is refused with the server's code "30403", and the moment
        // stays.
        assertEquals("30403", ApiCalls.<Boolean>refused(cb -> FriendsCircleApi.INSTANCE.deleteMoment("" + id, cb)));
        signInAs(author);
        // Back as the author, the same delete succeeds and the feed is left empty.
        ApiCalls.<Boolean>call(cb -> FriendsCircleApi.INSTANCE.deleteMoment("" + id, cb));
        assertTrue(feed(1).isEmpty());
    }

    /** Following brings another's moments into the feed; unfollowing takes them out; a report is received. */
    @Test
    public void followUnfollowAndReport() {
        signIn();
        int id = post("from alice");
        String aliceAccid = UserPrefs.getAccount();
        signIn();
        // A new account follows no one, so its feed is empty, yet the response still lists alice
        // among the recommended friends.
        FriendsCircleListEntity empty = call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleList(1, cb));
        assertTrue(empty.getResultData().getMoments().isEmpty());
        assertTrue("the feed recommends alice", empty.getResultData().getFriends().contains(aliceAccid));

        ApiCalls.<Boolean>call(cb -> FriendsCircleApi.INSTANCE.addFriend(aliceAccid, cb));
        assertEquals(id, feed(1).get(0).getId());
        FriendsCircleListEntity ofAlice = call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleOf(aliceAccid, cb));
        // The followed flag comes as the string "1" or "0".
        assertEquals("1", ofAlice.getResultData().getFollowed());
        assertEquals(1, ofAlice.getResultData().getMoments().size());

        ApiCalls.<Boolean>call(cb -> FriendsCircleApi.INSTANCE.reportMoment("" + id, "Fraud", "asks for money", cb));
        // The server records a report as the reporter's account, the moment id, the reason and the
        // text, separated by spaces.
        assertTrue(ApiCalls.server().area(MomentsApi.class).reports().contains(UserPrefs.getAccount() + " " + id + " Fraud asks for money"));

        ApiCalls.<Boolean>call(cb -> FriendsCircleApi.INSTANCE.removeFriend(aliceAccid, cb));
        assertTrue(feed(1).isEmpty());
        FriendsCircleListEntity after = call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleOf(aliceAccid, cb));
        assertEquals("0", after.getResultData().getFollowed());
    }

    /** The notices screen lists the account's stored notices, opens the moment a notice names, and clears them once shown. */
    @Test
    public void noticesAreListedOpenTheirMomentAndAreClearedOnceShown() {
        signIn();
        // Builds a notice of op 2 with sender Bob about moment 42.
        String notice = "{\"content\":{\"op\":2,\"opmsg\":\"liked\",\"fromuser\":{\"accid\":\"a1\",\"name\":\"Bob\"},\"moment\":{\"id\":42}}}";
        FriendCircleNoticeDatabaseEntityDao notices = AppApplication.getDaoSession().getFriendCircleNoticeDao();
        // The spare field is set to the signed-in account, which is the column that the screen's
        // listing and clearing are checked by.
        notices.insert(new FriendCircleNoticeDatabaseEntity(null, "", "a1", 1000, notice, false, "2", "42", UserCache.getAccount(), null, null, null, null));
        FriendCircleNoticesActivity screen = Robolectric.buildActivity(FriendCircleNoticesActivity.class).setup().get();
        assertEquals("Bob", screen.getMData().get(0).getContent().getFromuser().getName());
        // After the screen shows the notice, no stored notice is left for the account.
        assertEquals(0, notices.queryBuilder().where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq(UserCache.getAccount())).count());

        // The listener is called directly with a null view at position 0; the details screen for
        // moment 42 must start.
        screen.getMFriendCircleNoticesAdapter().getOnItemClickListener().onItemClick(screen.getMFriendCircleNoticesAdapter(), null, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(FriendCircleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("42", details.getExtras().getString("mMomentID"));
    }

    /** Another user's like on the user's moment reaches the signed-in main screen over IM: stored, counted, shown on the found page. */
    @Test
    public void anotherUsersLikeArrivesAsACountedNotice() throws Exception {
        ImTestEnv.init();
        // NimUIKit is set up before MainActivity is built.
        NimUIKit.init(RuntimeEnvironment.getApplication());
        signIn();
        String author = UserPrefs.getAccount();
        int id = post("sunset");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Waits until the IM client is connected as the author before anything else happens.
        ImTestEnv.await(() -> author.equals(ChatManager.Instance().getUserId()));
        // The SDK's work of its first second after connecting runs before the other user acts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The SDK's work handler looper is drained too, so its queued work does not overlap with
        // the incoming like.
        shadowOf(ChatManager.Instance().getWorkHandler().getLooper()).idle();

        // A new account signs in and likes the author's moment; the notice reaches the author
        // through IM.
        signIn();
        ApiCalls.<FirendCircleLikeUnlikeEntity>call(cb -> FriendsCircleApi.INSTANCE.likeMoment("" + id, cb));
        FriendCircleNoticeDatabaseEntityDao notices = AppApplication.getDaoSession().getFriendCircleNoticeDao();
        // The wait ends only when exactly one notice is stored for the author and the unread count
        // is 1.
        ImTestEnv.await(() -> notices.queryBuilder().where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq(author)).count() == 1
                && ReminderManager.getInstance().getFriendCircleUnreadNum() == 1);
        FriendCircleNoticeDatabaseEntity notice = notices.queryBuilder().where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq(author)).unique();
        assertEquals(UserPrefs.getAccount(), notice.getFromAccount());
        assertEquals("" + id, notice.getMoment_id());
        ((CommonTabLayout) main.findViewById(R.id.ctab_layout)).getChildAt(6).performClick();
        RecyclerView found = main.getSupportFragmentManager().findFragmentByTag("mFoundFragment").getView().findViewById(R.id.mRecyclerView_found);
        ImTestEnv.await(() -> found.getAdapter().getItemCount() > 0);
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        // The first row of the found page shows the unread count as "1".
        assertEquals("1", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rtv_msg_tip)).getText().toString());
        // MainActivity is torn down so its IM listeners do not outlive the test.
        screen.pause().stop().destroy();
    }

    /** The feed is paged ten at a time, newest first. */
    @Test
    public void feedPagesTenAtATime() {
        signIn();
        // With twelve posts, page 1 holds m11 to m2, page 2 holds m1 and m0, and page 3 is empty.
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
        // The session token is replaced, and the cache is cleared so the next request goes to the
        // server with the wrong token.
        UserPrefs.setToken("not-the-token");
        FriendsCircleApi.INSTANCE.clearCache();
        // The refusal reaches onFailed with the server's code "10005".
        assertEquals("10005", ApiCalls.<FriendsCircleListEntity>refused(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleList(1, cb)));
    }

    /** The view's top in the scrolling page's content; fails when the view is not on the page. */
    private static int topInPage(View view, ViewGroup page) {
        int top = 0;
        // The loop adds each view's top while walking up, and stops at the page's direct child,
        // whose top is not added. A view at 40 inside a row at 300 gives 340. If the walk reaches
        // a parent that is not a View, the view is not on the page and the assertion fails.
        for (View v = view; v.getParent() != page; v = (View) v.getParent()) {
            assertTrue("not on the page", v.getParent() instanceof View);
            top += v.getTop();
        }
        return top;
    }

    private int post(String text) {
        return ApiCalls.<PostDynamicEntity>call(cb -> FriendsCircleApi.INSTANCE.postDynamic(text, "", cb)).getResultData().getMoment_id();
    }

    private List<MomentsBean> feed(int page) {
        // Returns only the page's moments. Page numbers start at 1.
        return ApiCalls.<FriendsCircleListEntity>call(cb -> FriendsCircleApi.INSTANCE.getFriendsCircleList(page, cb)).getResultData().getMoments();
    }

    private List<PhotoEntity> upload(PhotoEntity photo) {
        return call(uploading(photo));
    }

    /** The upload of one photo, as a request whose callback gets the uploaded list or the failure. */
    private static Consumer<NimAccountApi.ResultCallback<List<PhotoEntity>>> uploading(PhotoEntity photo) {
        // The upload API takes a list, so the one photo is wrapped in a new mutable list.
        List<PhotoEntity> photos = new ArrayList<>();
        photos.add(photo);
        // Returning a Consumer lets the same upload go to ApiCalls.call for success or to
        // ApiCalls.refused for failure.
        return cb -> OssUploadUtils.uploadPhotoEntities(photos, new ThreadUtils.SimpleTask<List<PhotoEntity>>() {
            @Override
            public List<PhotoEntity> doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(List<PhotoEntity> result) {
                cb.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                // Any failure is reported with code "-1" and the throwable's string as the
                // message.
                cb.onFailed("-1", String.valueOf(t));
            }
        });
    }

    /** Points the upload client at the store with a fresh temporary key from the API server. */
    private static void connectToStore() {
        // The temporary key comes from the API under the current session, so a user must be signed
        // in first.
        OssTokenEntity token = call(FriendsCircleApi.INSTANCE::getOssToken);
        OssUploadUtils.createOssClient(token.getResultData().getCredentials().getAccessKeyId(),
                token.getResultData().getCredentials().getAccessKeySecret(), token.getResultData().getCredentials().getSecurityToken());
    }

    /** Registers a new account, signs it in and returns its phone. */
    private String signIn() {
        // Each call registers a new account with the password "secret1", which signInAs reuses.
        String phone = ApiCalls.loggedIn("secret1");
        // Clearing the cache keeps the previous account's cached friends-circle data from
        // answering for the new one.
        FriendsCircleApi.INSTANCE.clearCache();
        return phone;
    }

    /** Signs an account in; the friends circle forgets the previous account as the app's logout makes it. */
    private void signInAs(String phone) {
        // Logs in by password through the account API before the cache is cleared.
        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        FriendsCircleApi.INSTANCE.clearCache();
    }
}

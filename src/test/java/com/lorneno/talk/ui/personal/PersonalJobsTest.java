/*
 * Drives the personal centre and settings screens under Robolectric, with AppApplication as the
 * app. They run against three servers: the shared ApiServer, an IM server reached through
 * ImTestEnv and ImServer, and an OSS server whose endpoint is published as a system property. Most
 * tests start with signIn, which registers and logs in an account and then logs the IM SDK in.
 * They seed data through PersonalPresenter calls wrapped in ApiCalls.call, build the screen, and
 * poll with await until the asynchronous result shows. Checks read both the screen's views and the
 * server's records (PersonalArea settings and feedback, account profiles). Dialogs are answered
 * through confirm, which taps the positive button and drains the main looper.
 */
package com.lorneno.talk.ui.personal;

import static com.lorneno.talk.ApiCalls.await;
import static com.lorneno.talk.ApiCalls.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.utils.InnerAES;
import com.sun.net.httpserver.HttpServer;
import com.lorneno.tablayout.CommonTabLayout;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.bean.EquipmentBean;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.ui.personal.activity.BlackListNewActivity;
import com.lorneno.talk.ui.personal.activity.ChangePhoneActivity;
import com.lorneno.talk.ui.personal.activity.ChangePhoneConfirmActivity;
import com.lorneno.talk.ui.personal.activity.CxAuthenticationStateActivity;
import com.lorneno.talk.ui.personal.activity.EquipmentManageActivity;
import com.lorneno.talk.ui.personal.activity.FavoritesNewActivity;
import com.lorneno.talk.ui.personal.activity.FeedbackActivity;
import com.lorneno.talk.ui.personal.activity.FontSizeActivity;
import com.lorneno.talk.ui.personal.activity.GlobalActivity;
import com.lorneno.talk.ui.personal.activity.NewMessageSetActivity;
import com.lorneno.talk.ui.personal.activity.QRCodeActivity;
import com.lorneno.talk.ui.personal.activity.SafetyAndPrivacyActivity;
import com.lorneno.talk.ui.personal.activity.SettingActivity;
import com.lorneno.talk.ui.personal.activity.TextPreviewActivity;
import com.lorneno.talk.ui.personal.activity.UserProfileSettingActivity;
import com.lorneno.talk.ui.personal.adapter.EquipmentAdapter;
import com.lorneno.talk.ui.personal.fragment.BottomFavoritesNewDialogFragment;
import com.lorneno.talk.ui.personal.fragment.PersonalFragment;
import com.lorneno.talk.ui.personal.model.AuthenticatedModel;
import com.lorneno.talk.ui.personal.model.FavoritesListEntity;
import com.lorneno.talk.ui.personal.model.UpLoadFavoritesResultEntity;
import com.lorneno.talk.ui.personal.preference.NotifyPreferences;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.team.activity.ComplaintStatusActivity;
import com.lorneno.talk.utils.SpUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.session.activity.WatchMessagePictureDetailActivity;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.api.ApiServer;
import stubserver.api.PersonalArea;
import stubserver.im.ImServer;
import stubserver.oss.OssServer;

/** The personal centre and settings jobs through their screens, against the API and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class PersonalJobsTest {
    /**
     * A single ApiServer instance serves the whole class and keeps every account, so tests never
     * depend on a fixed account but register a new one each time.
     */
    private static ApiServer server;
    private Context app;

    @BeforeClass
    public static void startServers() throws Exception {
        server = ApiServer.shared();
        // Port 0 lets the system pick a free port. The OSS server's endpoint is published under
        // talk.oss.endpoint once, before any test builds an upload client.
        System.setProperty("talk.oss.endpoint", OssServer.start(0).endpoint());
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The installed app's version, which every request carries.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.4";
        // Robolectric gives each test a fresh application, so the UI kit and the IM test
        // environment are set up again before every test.
        NimUIKit.init(app);
        ImTestEnv.init();
    }

    /** The list shows the newest favourite first; a multi-selected favourite is deleted. */
    @Test
    public void favoritesListAndMultiSelectDelete() {
        // Favourites are stored against the signed-in account, so the session must exist before
        // anything is collected.
        signIn();
        collect("first note");
        collect("second note");
        FavoritesNewActivity screen = Robolectric.buildActivity(FavoritesNewActivity.class).setup().get();
        // The list loads asynchronously; await polls until both notes have arrived, and the newer
        // one must come first.
        await(() -> screen.getMData().size() == 2);
        assertEquals("second note", screen.getMData().get(0).getContent());
        RecyclerView list = screen.findViewById(R.id.mRecyclerView_af);
        // Positions 0 and 1 hold the two notes, so position 2 is the quota footer row; it is
        // scrolled into view so its holder is bound before it is read.
        list.scrollToPosition(2);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        // The quota text is the footer row's first child; with only text notes collected it reads
        // 0 MB of the 1024 MB limit.
        TextView quota = (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(2).itemView).getChildAt(0);
        assertEquals("0 MB of 1024 MB used", quota.getText().toString());

        // The right menu button switches the list to multi-select. A tap on row 0 then selects the
        // newest note ("second note") instead of opening it, and the delete button acts on that
        // selection after the dialog is confirmed.
        shadowOf(screen).clickMenuItem(R.id.btn_right);
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.imb_af_delete).performClick();
        confirm();
        await(() -> screen.getMData().size() == 1);
        assertEquals("first note", screen.getMData().get(0).getContent());
        // The server's own list is read back too, so the removal is not only on screen.
        assertEquals(1, favorites().getResultData().getCollects().size());
    }

    /** The favourites are deleted one by one from their detail screen's menu; deleting the last leaves an empty list. */
    @Test
    public void deletingTheLastFavouriteLeavesAnEmptyList() {
        signIn();
        collect("first note");
        collect("second note");
        FavoritesNewActivity screen = Robolectric.buildActivity(FavoritesNewActivity.class).setup().get();
        await(() -> screen.getMData().size() == 2);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView_af);
        // Two rounds, one per note; left is the number of rows that must remain after each
        // deletion (1, then 0).
        for (int left = 1; left >= 0; left--) {
            await(() -> list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Tapping a text row starts TextPreviewActivity, which is built from the intent the
            // list screen started.
            TextPreviewActivity preview = Robolectric.buildActivity(TextPreviewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            shadowOf(preview).clickMenuItem(R.id.btn_right);
            // The menu tap adds the bottom sheet fragment through a transaction, so the main
            // looper is drained before it is looked up by its tag.
            ShadowLooper.idleMainLooper();
            ((DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("bottomFavoritesNewDialogFragment"))
                    .getDialog().findViewById(R.id.cl_delete).performClick();
            // The loop variable is copied into a local so the lambda below can capture it.
            int rows = left;
            // Two things are awaited: the list must have shrunk and the preview must be closing,
            // so the next round taps a fresh row.
            await(() -> screen.getMData().size() == rows && preview.isFinishing());
            // The list is measured and laid out at a fixed 1080x1920, so its child views match the
            // changed data; the check after the loop reads those children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertTrue(favorites().getResultData().getCollects().isEmpty());
        // Each child left must be a footer or loading view; a data row here would mean a deleted
        // favourite was still shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            int type = list.getChildViewHolder(list.getChildAt(i)).getItemViewType();
            assertTrue("only the quota and end rows are left", type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW);
        }
    }

    /** A favourite video whose save is still running when the user closes the sheet is saved all the same: the gallery is told of the file and the save is reported done. */
    @Test
    public void videoSaveFinishingAfterTheSheetClosedStillReachesTheGallery() throws Exception {
        // The latch holds the download back until the sheet has been closed, so the save is still
        // running when the sheet goes away.
        CountDownLatch closed = new CountDownLatch(1);
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler waits up to 10 seconds for the latch, then answers with the 4 bytes of
        // "clip"; the 4 passed to sendResponseHeaders is that body length.
        store.createContext("/", exchange -> {
            try {
                closed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the server thread still sees the interruption.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("clip".getBytes());
            exchange.close();
        });
        store.start();
        try {
            // The favourite is built with Gson with type 4 and a fileurl pointing at the local
            // server's chosen port, so the save downloads from the blocked handler.
            FavoritesListEntity.ResultDataBean.CollectsBean video = new Gson().fromJson("{\"type\":4,\"filename\":\"clip.mp4\",\"fileurl\":\"http://127.0.0.1:"
                    + store.getAddress().getPort() + "/clip.mp4\"}", FavoritesListEntity.ResultDataBean.CollectsBean.class);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BottomFavoritesNewDialogFragment sheet = BottomFavoritesNewDialogFragment.newInstance(video, null, 0, "");
            sheet.show(host.getSupportFragmentManager(), BottomFavoritesNewDialogFragment.TAG);
            // Draining the looper lets the sheet create its dialog, so getDialog is not null
            // below.
            ShadowLooper.idleMainLooper();
            // Save, then cancel straight away: the download is still waiting on the latch when the
            // sheet closes.
            sheet.getDialog().findViewById(R.id.cl_save).performClick();
            sheet.getDialog().findViewById(R.id.cancel).performClick();
            ShadowLooper.idleMainLooper();
            // The download is released only after the sheet has closed.
            closed.countDown();
            String saved = app.getString(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_027768f3);
            String failed = app.getString(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_a2f2df3e);
            // Either toast ends the wait, so a failed save shows up as a wrong toast in the next
            // assertion rather than as a timeout.
            await(() -> saved.equals(ShadowToast.getTextOfLatestToast()) || failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(saved, ShadowToast.getTextOfLatestToast());
            // The last broadcast the application sent must be the media scan request, which tells
            // the gallery about the saved file.
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, last(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()).getAction());
        } finally {
            // The local file server is stopped even if an assertion fails.
            store.stop(0);
        }
    }

    /**
     * On a fresh install, a picture favourite whose chat message is not on the phone is fetched into the
     * picture download folder and opens its detail, which shows the picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureFavouriteOpensItsDetailOnAFreshInstall() throws Exception {
        signIn();
        // The picture is collected the way a chat picture bubble does it, and its upload link is
        // kept, so the detail screen's loaded image can be matched against it.
        File picture = ApiCalls.picture();
        String url = collect(picture);

        FavoritesNewActivity screen = Robolectric.buildActivity(FavoritesNewActivity.class).setup().get();
        await(() -> screen.getMData().size() == 1);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView_af);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen starts only after the picture has been fetched, so the test waits
        // until an activity has been started before building it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        WatchMessagePictureDetailActivity detail = Robolectric.buildActivity(WatchMessagePictureDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ImageView image = detail.findViewById(R.id.image);
        // The image counts as shown only when Glide's request for exactly that link has completed.
        await(() -> loaded(image, url));
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    /** On a fresh install, a multi-selected picture favourite whose name has a hyphen is fetched for forwarding; the message points at the fetched file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureFavouriteForwardedOnAFreshInstallPointsAtTheFetchedFile() throws Exception {
        signIn();
        // A picture of its own (the stand-in keeps earlier uploads by hash), whose name has a hyphen.
        File named = File.createTempFile("my-picture", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(named)) {
            // A single pixel with full alpha and low bits taken from System.nanoTime gives each
            // run different file bytes, and so a different hash.
            Bitmap.createBitmap(new int[]{0xFF000000 | (int) System.nanoTime()}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        collect(named);

        FavoritesNewActivity screen = Robolectric.buildActivity(FavoritesNewActivity.class).setup().get();
        await(() -> screen.getMData().size() == 1);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView_af);
        // In multi-select, the tap on row 0 selects the picture, and the share button then opens
        // the chat picker with the selection.
        shadowOf(screen).clickMenuItem(R.id.btn_right);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.imb_af_share).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The picker's intent carries the messages to forward as a serializable list. The first
        // message's content is JSON whose localPath names the file fetched to the phone.
        List<?> messages = (List<?>) shadowOf(screen).getNextStartedActivity().getSerializableExtra(ChooseSessionNewActivity.REQUEST_DATA_MESSAGES);
        String content = ((com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean) messages.get(0)).getContent();
        File fetched = new File(JsonParser.parseString(content).getAsJsonObject().get("localPath").getAsString());
        // The fetched file keeps the uploaded name, hyphen included, and must exist on disk.
        assertEquals(named.getName(), fetched.getName());
        assertTrue(fetched.exists());
    }

    /** Showing the Me tab of the main screen loads its header with the user's name from the IM server. */
    @Test
    public void meTabLoadsTheHeader() {
        // Only the API login is done here. The IM token and profile are set on the IM server
        // before ImTestEnv.login, so the header has "Alice Me" to load.
        loggedIn("secret1");
        String account = UserPrefs.getAccount();
        ImServer.issueToken(account, "pw-" + account);
        ImServer.setProfile(account, "Alice Me", "");
        ImTestEnv.login(account);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((CommonTabLayout) main.findViewById(R.id.ctab_layout)).getChildAt(5).performClick();
        // The header view exists only once the Me fragment has been inflated, so null is checked
        // before the text.
        await(() -> main.findViewById(R.id.head_title_name) != null
                && "Alice Me".contentEquals(((TextView) main.findViewById(R.id.head_title_name)).getText()));
        // The main screen is taken through pause, stop and destroy, so it does not stay alive
        // after the test.
        screen.pause().stop().destroy();
    }

    /** Log out from the settings clears the account and opens the login screen. */
    @Test
    public void logoutFromSettings() {
        signIn();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.cl_logout).performClick();
        confirm();
        // Logging out clears the stored account to an empty string, opens the email login screen
        // and finishes settings.
        assertEquals("", UserPrefs.getAccount());
        assertEquals(LoginEmailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** After the settings' log out, another account logs in, and its main screen's IM session gets its messages. */
    @Test
    public void anotherAccountLogsInAfterLogoutAndReceivesMessages() throws Exception {
        signIn();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.cl_logout).performClick();
        confirm();
        // A second account is registered and logged in with a different password once the first
        // has logged out.
        loggedIn("secret2");
        String second = UserPrefs.getAccount();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ChatManager chat = ChatManager.Instance();
        // The main screen logs the IM SDK in; the test waits until ChatManager's current user is
        // the second account and not the one that logged out.
        await(() -> second.equals(chat.getUserId()));
        String peer = ImTestEnv.newUser("peer");
        // The peer connection is closed at the end of the block, once its message has arrived.
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            phone.sendText(second, "hello again", 1);
            await(() -> ImTestEnv.newest(chat, peer) != null);
        }
        assertEquals("hello again", ImTestEnv.newest(chat, peer).getContent());
        // The IM session must still belong to the second account after the message came in.
        assertEquals(second, chat.getUserId());
        main.pause().stop().destroy();
    }

    /** The assistant switch and its auto-reply are turned on and are on when the settings open again. */
    @Test
    public void assistantSwitchAndAutoReply() {
        signIn();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat claw = screen.findViewById(R.id.switch_openclaw);
        SwitchCompat reply = screen.findViewById(R.id.switch_openclaw_reply);
        // The assistant switch stays disabled until settings have loaded its state, so the test
        // waits before reading or clicking it.
        await(claw::isEnabled);
        assertFalse(claw.isChecked());
        claw.performClick();
        // Turning the assistant on enables the auto-reply switch and shows the "chat with" row.
        await(() -> claw.isChecked() && reply.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_chat_with_claw).getVisibility());
        reply.performClick();
        await(() -> reply.isChecked() && reply.isEnabled());

        // A new SettingActivity reads the stored state again, so both switches must come back
        // checked.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat replyAgain = again.findViewById(R.id.switch_openclaw_reply);
        await(() -> replyAgain.isChecked() && replyAgain.isEnabled());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_openclaw)).isChecked());
    }

    /** The like notice is saved on the server then locally; the sound switch is kept. */
    @Test
    public void newMessageSettings() {
        signIn();
        NewMessageSetActivity screen = Robolectric.buildActivity(NewMessageSetActivity.class).setup().get();
        ((SwitchCompat) screen.findViewById(R.id.sbtn_msg_like)).performClick();
        // The like-notice value under "like_notify" changes only after the server call returns: it
        // is 1 after the first click and 0 after the second.
        await(() -> SpUtils.getInt(app, "like_notify") == 1);
        ((SwitchCompat) screen.findViewById(R.id.sbtn_msg_like)).performClick();
        await(() -> SpUtils.getInt(app, "like_notify") == 0);
        // The third slot of the account's settings array on the server holds the final "0".
        assertEquals("0", server.area(PersonalArea.class).settings(UserPrefs.getAccount())[2]);

        ((SwitchCompat) screen.findViewById(R.id.sbtn_sound)).performClick();
        // The sound switch is stored at once through NotifyPreferences, without a server call, so
        // there is no await, and a new screen shows it off.
        assertFalse(NotifyPreferences.isSoundEnabled());
        NewMessageSetActivity again = Robolectric.buildActivity(NewMessageSetActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.sbtn_sound)).isChecked());
    }

    /** New-message notices off hides the sound and vibrate rows, and on shows them again. */
    @Test
    public void newMessageNoticesShowAndHideSoundAndVibrate() {
        // No sign-in is needed: showing and hiding the rows happens on the screen alone, without
        // any server call.
        NewMessageSetActivity screen = Robolectric.buildActivity(NewMessageSetActivity.class).setup().get();
        SwitchCompat notices = screen.findViewById(R.id.Sbtn_msg_notice);
        View sound = screen.findViewById(R.id.sbtn_sound);
        View vibrate = screen.findViewById(R.id.sbtn_shake);
        assertTrue(notices.isChecked() && sound.isShown() && vibrate.isShown());
        notices.performClick();
        // The rows are hidden and shown again at once on each click, so the checks run straight
        // after it.
        assertFalse(sound.isShown() || vibrate.isShown());
        notices.performClick();
        assertTrue(sound.isShown() && vibrate.isShown());
    }

    /** Turning off "find me by my account number" is saved on the server and on the device. */
    @Test
    public void searchByAccountNumberSwitch() {
        signIn();
        SafetyAndPrivacyActivity screen = Robolectric.buildActivity(SafetyAndPrivacyActivity.class).setup().get();
        SwitchCompat byNumber = screen.findViewById(R.id.switchCxy);
        // The switch starts checked. After the click, both the session value and the server's
        // second settings slot become "1".
        assertTrue(byNumber.isChecked());
        byNumber.performClick();
        await(() -> "1".equals(UserSession.getIsSearchCxy()));
        assertEquals("1", server.area(PersonalArea.class).settings(UserPrefs.getAccount())[1]);
    }

    /** A switch change the server refuses (here the session has expired) springs back once, and sends no further update. */
    @Test
    public void refusedSearchSwitchChangeSpringsBackOnce() {
        signIn();
        SafetyAndPrivacyActivity screen = Robolectric.buildActivity(SafetyAndPrivacyActivity.class).setup().get();
        SwitchCompat byNumber = screen.findViewById(R.id.switchCxy);
        // The token is replaced after the screen has loaded, so only the update sent by the click
        // is refused.
        UserPrefs.setToken("expired");
        int toasts = ShadowToast.shownToastCount();
        byNumber.performClick();
        // The wait ends once a new toast has appeared and the switch is checked again.
        await(() -> ShadowToast.shownToastCount() > toasts && byNumber.isChecked());
        // About 200 ms more of looper draining would let a second refusal and toast happen;
        // exactly one extra toast must have been shown.
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(byNumber.isChecked());
    }

    /** Once the Me tab has stored the Talk ID in the profile, Privacy and security shows its switch, and switching it reaches the server. */
    @Test
    public void talkIdSwitchShowsAfterTheMeTabAndReachesTheServer() {
        signIn();
        String me = UserPrefs.getAccount();
        // The Me tab is shown so it writes the Talk ID into the profile's ext. The wait below ends
        // when the user's own record holds "cxh".
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) main.get().findViewById(R.id.ctab_layout)).getChildAt(5).performClick();
        // The Me tab stores the Talk ID in the profile's ext, and the user's own record then holds it.
        await(() -> ChatManager.Instance().getLocalFriendInfo(me).getRemoteExt().contains("cxh"));
        // The main screen is paused while Privacy and security is open, and is stopped and
        // destroyed at the end.
        main.pause();

        SafetyAndPrivacyActivity screen = Robolectric.buildActivity(SafetyAndPrivacyActivity.class).setup().get();
        SwitchCompat byTalkId = screen.findViewById(R.id.switchCxy);
        assertTrue(byTalkId.isShown() && byTalkId.isChecked());
        byTalkId.performClick();
        // The click is confirmed by the server's second settings slot becoming "1".
        await(() -> "1".equals(server.area(PersonalArea.class).settings(me)[1]));
        main.stop().destroy();
    }

    /** On the blacklist screen a long press unblocks the last blocked user, and the list shows it is empty. */
    @Test
    public void unblockingTheLastBlockedUserShowsTheEmptyText() {
        loggedIn("secret1");
        // A new IM user is made a friend and then blocked through the SDK (result code 0), so the
        // blacklist holds exactly one entry.
        String blocked = ImTestEnv.newUser("b");
        ImServer.makeFriends(UserPrefs.getAccount(), blocked);
        ChatManager chat = ImTestEnv.login(UserPrefs.getAccount());
        assertEquals(0, ImTestEnv.code(cb -> chat.blockFriend(blocked, cb)));
        BlackListNewActivity screen = Robolectric.buildActivity(BlackListNewActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.black_list_recyclerview);
        View empty = screen.findViewById(R.id.txt_empty);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // While a blocked user is listed, the empty text is hidden.
        assertEquals(View.GONE, empty.getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        // A long press and the confirm unblock the user; with no rows left, the empty text becomes
        // visible.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** The device of the login is listed; in edit mode it is unbound and the list shows it is empty. */
    @Test
    public void devicesListedAndUnbound() {
        signIn();
        EquipmentManageActivity screen = Robolectric.buildActivity(EquipmentManageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The single row is the device of the login, and its id reads "robolectric". Outside edit
        // mode the delete button is hidden.
        assertEquals("robolectric", ((TextView) row.findViewById(R.id.text_equipment_id)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_equipment_delete).getVisibility());

        shadowOf(screen).clickMenuItem(R.id.btn_right);
        // The right menu button enters edit mode, and the test waits until the one row shows its
        // delete button.
        await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.btn_equipment_delete).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.btn_equipment_delete).performClick();
        EquipmentAdapter adapter = (EquipmentAdapter) list.getAdapter();
        // After unbinding, the adapter has no data and a single header, whose first child holds
        // the empty-list text.
        await(() -> adapter.getData().isEmpty() && adapter.getHeaderLayoutCount() == 1);
        assertEquals(screen.getString(R.string.equipment_empty), ((TextView) adapter.getHeaderLayout().getChildAt(0)).getText().toString());
        // Querying the server directly confirms that no device is left bound to the account.
        EquipmentBean none = ApiCalls.call(cb -> PersonalPresenter.getEquipmentInfo(UserSession.getId(), UserSession.getAccount(),
                UserSession.getToken(), cb));
        assertTrue(none.getResultData().isEmpty());
    }

    /** A bigger chat font is stored; a new language is kept and the app restarts. */
    @Test
    public void fontSizeAndLanguage() {
        signIn();
        FontSizeActivity font = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        View slider = font.findViewById(R.id.mFontSliderBar);
        // A down then up at the slider's right end picks its largest step; the menu button then
        // stores the size.
        touch(slider, MotionEvent.ACTION_DOWN);
        touch(slider, MotionEvent.ACTION_UP);
        shadowOf(font).clickMenuItem(R.id.btn_right);
        // The base is 17sp in pixels for the test display, and the stored chat text size is that
        // base plus 15.
        int base = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, font.getResources().getDisplayMetrics());
        assertEquals(base + 15, UserPrefs.getChatTextSize());

        GlobalActivity global = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        global.findViewById(R.id.rel_language).performClick();
        AlertDialog languages = latestDialog();
        // The second entry of the language list is picked and confirmed: "zh-TW" is stored, and
        // the restart intent clears the task.
        languages.getListView().performItemClick(null, 1, 1);
        confirm();
        assertEquals("zh-TW", LanguageManager.getLanguage(app));
        assertTrue((shadowOf(global).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A new GlobalActivity's language dialog must now have its title in the chosen language.
        Robolectric.buildActivity(GlobalActivity.class).setup().get().findViewById(R.id.rel_language).performClick();
        assertEquals("語言設定", shadowOf(latestDialog()).getTitle().toString());
    }

    /**
     * My QR code carries the card link with my account, encrypted; saved from the share sheet, it is a picture
     * (the card drawn as on screen) whose code reads back as that link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeCarriesMyAccountAndIsSavedAsAPicture() throws Exception {
        signIn();
        String me = UserPrefs.getAccount();
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class, new Intent(app, QRCodeActivity.class)
                .putExtra("single", true).putExtra("account", me)).setup().get();
        // The QR image is read straight from the ImageView's bitmap, and its pixels are copied
        // into the int array the luminance source needs.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The screen's code is a pure barcode image (upright, one-module margin), read as one: the
        // finder search meant for photographed codes misses about one such image in a hundred.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        String prefix = ApiUrls.QR_CODE_URL + "?mobid=ktmob&p=";
        assertTrue(text, text.startsWith(prefix));
        // After the fixed prefix, the code holds the card encrypted with InnerAES. Decrypted, it
        // is JSON with the account as id and tag "0".
        JSONObject card = new JSONObject(InnerAES.decrypt(text.substring(prefix.length()), InnerAES.AES_ENCRYPT_KEY, "UTF-8"));
        assertEquals(me, card.getString("id"));
        assertEquals("0", card.getString("tag"));

        // The card is saved once its account number has come in and is laid out; the media store's new picture is written here.
        TextView account = screen.findViewById(R.id.txt_cxh);
        // The card is saved only after the account number has been filled in and laid out, so the
        // saved picture includes it.
        await(() -> account.length() > 0 && !account.isLayoutRequested());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        screen.findViewById(R.id.btnShare).performClick();
        // The share sheet's save row saves the card; the success toast marks the end of the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_save).performClick();
        await(() -> app.getString(R.string.member_qrcode_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The bytes written to the registered stream are decoded back into a bitmap, and its
        // pixels are read for decoding.
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // The saved card (avatar, name, code, account) is read as a photo is: the multi reader tries every trio of
        // finder-like marks, where the single one takes a finder-like patch of data for a corner in about one code in a hundred.
        assertEquals(text, new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, true))[0].getText());
    }

    /** Saving My QR code draws the card on the UI thread; only the media insert runs on the worker thread. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeIsDrawnOnTheUiThreadWhenSaved() {
        signIn();
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class, new Intent(app, QRCodeActivity.class)
                .putExtra("single", true).putExtra("account", UserPrefs.getAccount())).setup().get();
        TextView account = screen.findViewById(R.id.txt_cxh);
        await(() -> account.length() > 0 && !account.isLayoutRequested());
        // The set is synchronized because draw may be called from any thread that renders the
        // card.
        Set<Thread> drawnOn = Collections.synchronizedSet(new HashSet<>());
        // The card's background is replaced by a white drawable that records each thread that
        // draws it. Saving the card draws it, so every thread that renders it is recorded.
        screen.findViewById(R.id.rel_qrcode).setBackground(new ColorDrawable(Color.WHITE) {
            @Override
            public void draw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
                super.draw(canvas);
            }
        });
        // A stream is registered for the inserted picture so the save can complete and show its
        // toast.
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        screen.findViewById(R.id.btnShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_save).performClick();
        await(() -> app.getString(R.string.member_qrcode_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The set must hold the main looper's thread and nothing else.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(drawnOn));
    }

    /** On a fresh install, My QR code's Send to a friend opens the chat picker, and the picture reaches the friend chosen there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeSentToAFriendOnAFreshInstall() throws Exception {
        signIn();
        String me = UserPrefs.getAccount();
        String friend = ImTestEnv.newUser("pal");
        ImServer.makeFriends(me, friend);
        ChatManager chat = ChatManager.Instance();
        // The friend sends "hi" first so a chat with the friend exists. The picker then lists
        // exactly one chat.
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(friend)) {
            phone.sendText(me, "hi", 1);
            await(() -> ImTestEnv.newest(chat, friend) != null);
        }
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class, new Intent(app, QRCodeActivity.class)
                .putExtra("single", true).putExtra("account", me)).setup().get();
        TextView account = screen.findViewById(R.id.txt_cxh);
        await(() -> account.length() > 0 && !account.isLayoutRequested());
        screen.findViewById(R.id.btnShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cx_friend).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // The picker is built from the intent that Send to a friend started.
        ChooseSessionNewActivity choose = Robolectric.buildActivity(ChooseSessionNewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView chats = choose.findViewById(R.id.recyclerView);
        await(() -> chats.getAdapter().getItemCount() == 1);
        ImTestEnv.sendToFirstChat(chats);
        // The sent row gets the server's message id once the server has the picture's message.
        await(() -> ImTestEnv.newest(chat, friend).getContent_type() == 3 && ImTestEnv.newest(chat, friend).getMsgId() != 0);
        // The first message the friend pulls from the user is a picture, content type 3, and its
        // content JSON holds the uploaded remotePath.
        JsonObject delivered = ImTestEnv.pulled(friend, me).get(0).getAsJsonObject();
        assertEquals(3, delivered.get("contentType").getAsInt());
        String url = JsonParser.parseString(delivered.get("content").getAsString()).getAsJsonObject().get("remotePath").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            View card = screen.findViewById(R.id.rel_qrcode);
            // The downloaded picture must be as wide and as tall as the card view, so it is the
            // card drawn at its on-screen size.
            assertEquals(card.getWidth() + "x" + card.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        }
    }

    /** Feedback of a chosen kind reaches the server and the status screen opens; blank feedback sends nothing. */
    @Test
    public void feedbackIsSent() {
        signIn();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, new Intent(app, FeedbackActivity.class)
                .putExtra("type", "2").putExtra("sub_type", "5")).setup().get();
        // Submitting with the text empty starts no screen, so nothing was sent.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.editText)).setText("the app froze");
        screen.findViewById(R.id.btnSubmit).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ComplaintStatusActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The newest feedback record on the server carries the text and the type and sub_type
        // extras the screen was started with.
        Map<String, String> sent = last(server.area(PersonalArea.class).feedback());
        assertEquals("the app froze", sent.get("content"));
        assertEquals("2", sent.get("type"));
        assertEquals("5", sent.get("sub_type"));
    }

    /** A new nickname is saved to the profile and shown, and a friend signed in elsewhere sees it. */
    @Test
    public void nicknameEdited() {
        String phone = signIn();
        String pal = ImTestEnv.newUser("pal");
        ImServer.makeFriends(UserPrefs.getAccount(), pal);
        // A plain Activity calls the profile screen's start helper, and the profile screen is
        // built from the intent it started.
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileSettingActivity.start(me, UserPrefs.getAccount());
        UserProfileSettingActivity screen = Robolectric.buildActivity(UserProfileSettingActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        View nickRow = screen.findViewById(R.id.nick_layout);
        nickRow.performClick();
        AlertDialog edit = latestDialog();
        // The edit dialog's custom view holds the EditText as its first child.
        EditText input = (EditText) ((ViewGroup) edit.findViewById(android.R.id.custom)).getChildAt(0);
        input.setText("Nova");
        confirm();
        // The new name must reach the server profile first, then the row's value text.
        await(() -> "Nova".equals(server.accounts().find(phone).profile("name")));
        await(() -> "Nova".equals(((TextView) nickRow.findViewById(R.id.value)).getText().toString()));
        // The friend logs in on its own and lists friends, and the user's display name there is
        // "Nova".
        assertEquals("Nova", ImTestEnv.friendList(ImTestEnv.login(pal), false).get(0).getDisplay_name());
    }

    /** From the Me header, a picture picked on the profile's avatar row is saved as the avatar; back on the Me tab, the header loads its link. */
    @Test
    public void avatarChangedFromTheProfile() throws Exception {
        String phone = signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) main.get().findViewById(R.id.ctab_layout)).getChildAt(5).performClick();
        // The header row exists only once the Me fragment is inflated, so the wait comes before
        // the tap.
        await(() -> main.get().findViewById(R.id.rl_user) != null);
        main.get().findViewById(R.id.rl_user).performClick();
        UserProfileSettingActivity screen = Robolectric.buildActivity(UserProfileSettingActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The main screen is paused while the profile screen is on top, and resumed later so the
        // header loads again.
        main.pause();
        screen.findViewById(R.id.head_layout).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        File picture = ApiCalls.picture();
        // The picker's result is handed back with the file_path extra pointing at the test
        // picture.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file_path", picture.getPath()));
        await(() -> loaded(screen.findViewById(R.id.user_head), picture.getPath()));
        String icon = server.accounts().find(phone).profile("icon");
        // The saved icon link ends with the picture's file name.
        assertTrue(icon, icon.endsWith("/" + picture.getName()));
        ImTestEnv.settle();

        main.resume();
        // Once resumed, the Me header must load exactly the link saved on the server.
        await(() -> loaded(main.get().findViewById(R.id.head_image), icon));
        main.pause().stop().destroy();
    }

    /** The Me tab shows the account number (Talk ID) the server gave at registration. */
    @Test
    public void meTabShowsTheAccountNumber() {
        String phone = signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        // The expected label is the formatted resource with the cx_no the server gave the account.
        String expected = host.getString(R.string.personal_cxh_display, server.accounts().find(phone).profile("cx_no"));
        await(() -> host.findViewById(R.id.head_detail_label) != null
                && expected.equals(((TextView) host.findViewById(R.id.head_detail_label)).getText().toString()));
    }

    /** An unverified user who changes the phone verifies the real name, then goes on to the new phone. */
    @Test
    public void phoneChangeGoesThroughRealNameVerification() {
        signIn();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // The transfer button opens a dialog. Confirming it starts the real-name screen for an
        // account that is not yet verified.
        change.findViewById(R.id.btn_at_transfer).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        Intent verify = shadowOf(change).getNextStartedActivity();
        assertEquals(CxAuthenticationStateActivity.class.getName(), verify.getComponent().getClassName());

        CxAuthenticationStateActivity screen = Robolectric.buildActivity(CxAuthenticationStateActivity.class, verify).setup().get();
        ((EditText) screen.findViewById(R.id.edt_real_name)).setText("Li Lei");
        ((EditText) screen.findViewById(R.id.edt_id_card)).setText("12345");
        // "12345" is not a well-formed ID number, so the form stays open after the looper has run.
        screen.findViewById(R.id.btn_auth_submit).performClick();
        idle();
        assertFalse("a malformed ID number keeps the form open", screen.isFinishing());
        ((EditText) screen.findViewById(R.id.edt_id_card)).setText("11010119900307123X");
        screen.findViewById(R.id.btn_auth_submit).performClick();
        await(screen::isFinishing);
        assertEquals(ChangePhoneConfirmActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra(CxAuthenticationStateActivity.USER_AUTHED, false));
        assertEquals("1", UserPrefs.getUserAuthState());

        // Opened without extras, the screen lists the record in two rows; the ID number's last
        // four characters are masked, so "11010119900307123X" shows as "11010119900307****".
        CxAuthenticationStateActivity record = Robolectric.buildActivity(CxAuthenticationStateActivity.class).setup().get();
        ListView rows = record.findViewById(R.id.mListView);
        await(() -> rows.getAdapter().getCount() == 2);
        assertEquals("11010119900307****", ((AuthenticatedModel) rows.getAdapter().getItem(1)).getValue());
    }

    /** A caller from the web page gets the next screen's own result back with USER_AUTHED. */
    @Test
    public void webCallerGetsTheNextScreensResult() {
        signIn();
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // The real-name screen is started for a result from a plain Activity, with
        // ChangePhoneConfirmActivity as the next screen.
        CxAuthenticationStateActivity.startActivity(web, 9, false, true, ChangePhoneConfirmActivity.class);
        CxAuthenticationStateActivity screen = Robolectric.buildActivity(CxAuthenticationStateActivity.class,
                shadowOf(web).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_real_name)).setText("Han Meimei");
        ((EditText) screen.findViewById(R.id.edt_id_card)).setText("110101199003071234");
        screen.findViewById(R.id.btn_auth_submit).performClick();
        // After submit, the next screen is started for a result with fromX5Web set, and the
        // real-name screen stays open to wait for it.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(ChangePhoneConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromX5Web", false));
        assertFalse(screen.isFinishing());

        // The next screen's result comes back with its own extra. The real-name screen then
        // finishes, returning that extra together with USER_AUTHED.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("KEY_OPEN_SXY_TAG", true));
        await(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra(CxAuthenticationStateActivity.USER_AUTHED, false));
        assertTrue(result.getBooleanExtra("KEY_OPEN_SXY_TAG", false));
    }

    /** Registers a new account and signs it in through NimAccountApi and the IM SDK; returns its phone. */
    private String signIn() {
        // The API login comes first, so the IM login uses the account it stored.
        String phone = loggedIn("secret1");
        ImTestEnv.login(UserPrefs.getAccount());
        return phone;
    }

    private static void collect(String text) {
        // A text favourite is collected with only the content filled in and the other fields left
        // empty.
        ApiCalls.<String>call(cb -> PersonalPresenter.collectMessage("chat", "1", text, "", "", "", "", "", "", "", "", cb));
    }

    private static FavoritesListEntity favorites() {
        // The first page of the account's favourites, read straight from the server.
        return ApiCalls.<FavoritesListEntity>call(cb -> PersonalPresenter.getFavoritesList(1, cb));
    }

    /** Taps the latest dialog's positive button; its listener runs from the main looper. */
    private static void confirm() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Collects the picture as the chat's picture bubble does (ConversationMessageAdapter.checkMD5Upload): hash, upload, report; gives its link. */
    private String collect(File picture) throws Exception {
        // The picture is hashed, and uploadFavorite with that hash gives temporary credentials and
        // an upload address. The OSS client is built from those credentials, and the address is
        // stored under "file_favorites_url" before the upload. The uploaded link and the same hash
        // are then reported as a file message.
        String md5 = FileUtil.getFileMD5(picture.getPath());
        UpLoadFavoritesResultEntity.ResultDataBean upload = ApiCalls.<UpLoadFavoritesResultEntity>call(cb -> PersonalPresenter.uploadFavorite(md5, cb)).getResultData();
        OssUploadUtils.createOssClient(upload.getCredentials().getAccessKeyId(), upload.getCredentials().getAccessKeySecret(), upload.getCredentials().getSecurityToken());
        SpUtils.putString(app, "file_favorites_url", upload.getUpload_url());
        String url = ApiCalls.<String>call(cb -> OssUploadUtils.uploadFavoriteFile(picture.getName(), picture.getPath(), cb));
        ApiCalls.<String>call(cb -> PersonalPresenter.reportFileMessage("Bob", "2", "", picture.getName(), String.valueOf(picture.length()), url, "", "7", "bob", "1", md5, cb));
        return url;
    }

    /** Whether the view shows the picture Glide loaded from the address. */
    private static boolean loaded(ImageView view, String address) {
        // Glide keeps its request in the view's glide_tag. The picture counts as shown only if
        // that request has completed and its model field equals the address.
        Object request = view.getTag(R.id.glide_tag);
        return request instanceof Request && ((Request) request).isComplete() && address.equals(ReflectionHelpers.getField(request, "model"));
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static <T> T last(List<T> list) {
        // The list must not be empty, since the index would then be -1.
        return list.get(list.size() - 1);
    }

    /** A tap at the slider's right end. */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event lands at the view's full width and half its height, that is, the middle of its
        // right edge.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth(), view.getHeight() / 2f, 0));
    }

    private static void idle() {
        // Twenty rounds of draining the main looper with a 10 ms pause, about 200 ms in all, give
        // background work time to post results that then run.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
    }
}

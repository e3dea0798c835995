/*
 * Robolectric tests of small rules in the UI layer, each calling the real class directly: JSON
 * flags in the group and friend caches, name search, the contact picker adapter, the "+" actions
 * panel and its request codes, emoji spans, the single progress dialog, the image picker's result
 * intents and album image scaling. Tests that handle pictures write real PNG files to the app
 * cache directory and rely on native graphics mode for true sizes. Asynchronous work is waited for
 * by idling the main looper; the scaling test also polls, with a ten-second limit.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.contact.adapter.ContactsAdapter;
import com.netease.nim.uikit.contact.core.query.TextQuery;
import com.netease.nim.uikit.contact.core.query.TextSearcher;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.helper.SendImageNewHelper;
import com.netease.nim.uikit.session.module.input.ActionsPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UikitRulesTest {

    /** Tribe and protection-mode flags of a group, the star flag of a friend, read from their extension JSON. */
    @Test
    public void groupAndFriendFlagsComeFromTheirExtensions() {
        TeamDataCache teams = TeamDataCache.getInstance();
        assertTrue(teams.isTribe("{\"tag\":\"3\"}"));
        assertFalse(teams.isTribe("{\"tag\":\"1\"}"));
        // Empty and malformed JSON both give false rather than throwing.
        assertFalse(teams.isTribe(""));
        assertFalse(teams.isTribe("not json"));
        assertTrue(teams.isPMopen("{\"prtopen\":\"1\",\"tag\":\"3\"}"));
        assertFalse(teams.isPMopen("{\"prtopen\":\"0\"}"));
        assertTrue(FriendDataCache.getInstance().isStarFriend("{\"star_target\":\"1\"}"));
        assertFalse(FriendDataCache.getInstance().isStarFriend("{\"star_target\":\"0\"}"));
    }

    /** Member search: the name as written (any case), its pinyin, its initials, and keypad digits. */
    @Test
    public void memberSearchMatchesNamePinyinInitialsAndKeypad() {
        assertTrue(match("张三", "zhang"));
        assertTrue(match("张三", "zs"));
        // 94264 is zhang on a phone keypad: z 9, h 4, a 2, n 6, g 4.
        assertTrue(match("张三", "94264"));
        assertTrue(match("Alice", "ALI"));
        assertFalse(match("Bob", "al"));
        // Bob spells 262 on the keypad, so 999 must not match.
        assertFalse(match("Bob", "999"));
    }

    private static boolean match(String name, String text) {
        TextQuery query = new TextQuery(text);
        // TextQuery works out from the raw text both the t9 value and the text that TextSearcher
        // matches against the name.
        return TextSearcher.contains(query.t9, name, query.text);
    }

    /** The picker list keeps selection and disabled accounts by account, and finds each letter's section. */
    @Test
    public void contactListSelectionIsByAccount() {
        // Account a appears twice, at positions 0 and 1, and the two B entries sit at 2 and 3, so
        // the checks below show that selection follows the account, not the row.
        List<ContactEntity> list = Arrays.asList(contact("a", "Starred"), contact("a", "A"), contact("b", "B"), contact("c", "B"));
        ContactsAdapter adapter = new ContactsAdapter(RuntimeEnvironment.getApplication(), list, true, false);
        adapter.setSetDisableFilter(new ArrayList<>(Arrays.asList("c")));
        adapter.setAlreadySelectedAccounts(Arrays.asList("b"));
        // Selecting row 0 marks account a, so row 1, the same account, also reads as selected.
        adapter.selectItem(0);
        assertTrue(adapter.isSelected(1));
        assertTrue(adapter.isDisable(3));
        // Rows 2 and 3 both have letters B and the first, 2, is returned; a letter no row carries
        // gives -1.
        assertEquals(2, adapter.getPositionForSection('B'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
        // The selected list holds one row per account: row 0 for a and row 2 for b, which came
        // from the already-selected list, with no second entry for row 1.
        assertEquals(Arrays.asList(list.get(0), list.get(2)), adapter.getSelectedItem());
        // Cancelling row 1 drops account a, which clears row 0 too.
        adapter.cancelItem(list.get(1));
        assertFalse(adapter.isSelected(0));
    }

    private static ContactEntity contact(String uid, String letters) {
        ContactEntity e = new ContactEntity();
        e.setFriend_uid(uid);
        e.setLetters(letters);
        return e;
    }

    /**
     * A BaseAction built with a real icon and title so the panel can draw it; it counts clicks and
     * exposes the inherited makeRequestCode for the decoding check.
     */
    static class CountingAction extends BaseAction {
        int clicks;

        CountingAction() {
            super(com.netease.nim.uikit.R.drawable.icon_chat_image_new, com.netease.nim.uikit.R.string.input_panel_album);
        }

        @Override
        public void onClick() {
            clicks++;
        }

        int code(int requestCode) {
            return makeRequestCode(requestCode);
        }
    }

    /** "+" panel: a tapped cell runs its action; an action's request code decodes (as InputPanel does) to it. */
    @Test
    public void actionsPanelRunsTheTappedActionAndRoutesItsResults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View panel = View.inflate(activity, com.lorneno.talk.R.layout.nim_message_activity_actions_layout, null);
        panel.setVisibility(View.VISIBLE);
        activity.setContentView(panel);
        List<BaseAction> actions = new ArrayList<>();
        for (int i = 0; i < 9; i++) actions.add(new CountingAction());
        // Each action gets its position as index before init, since the request code of action 8
        // is built from that index.
        for (int i = 0; i < actions.size(); i++) actions.get(i).setIndex(i);
        ActionsPanel.init(panel, actions);
        ViewPager pager = panel.findViewById(com.lorneno.talk.R.id.viewPager);
        // Nine actions fill two pages, so one page holds between five and eight cells.
        assertEquals(2, pager.getAdapter().getCount());
        // Lets pending main-thread work run so the pager has created its first GridView before
        // getChildAt(0).
        ShadowLooper.idleMainLooper();
        GridView first = (GridView) pager.getChildAt(0);
        // Clicks position 1 of the first page, which is action 1.
        first.performItemClick(null, 1, 1);
        assertEquals(1, ((CountingAction) actions.get(1)).clicks);

        int code = ((CountingAction) actions.get(8)).code(9);
        // The decode takes bits 8 to 15, less one, as the action index and the low byte as the
        // request code: a code of 0x0909 (2313) gives 2313 << 16 >> 24 = 9, less one is 8, and
        // 2313 & 0xff = 9.
        assertEquals(8, (code << 16 >> 24) - 1);
        assertEquals(9, code & 0xff);
    }

    /** Emoji tags and their aliases are drawn as pictures; unknown bracketed text stays text. */
    @Test
    public void emojiTagsAndAliasesBecomePictures() {
        SpannableString s = MoonUtil.replaceEmoticons(RuntimeEnvironment.getApplication(), "hi [微笑][Smile][nope]", 0.45f, 0);
        ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
        // Only the two known tags get an ImageSpan; [nope] gets none.
        assertEquals(2, spans.length);
        // The first span starts at 3, right after "hi ", and the text itself is unchanged because
        // spans only overlay it.
        assertEquals(3, s.getSpanStart(spans[0]));
        assertEquals("hi [微笑][Smile][nope]", s.toString());
    }

    /** One progress dialog at a time; dismissing from another thread closes it on the main thread. */
    @Test
    public void progressDialogIsSingleAndDismissableFromAnyThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogMaker.showProgressDialog(activity, "Loading", false);
        Dialog first = ShadowDialog.getLatestDialog();
        DialogMaker.showProgressDialog(activity, com.lorneno.talk.R.string.loading_waiting, true);
        // The second call, made with a string resource, opens no new dialog: the first one is
        // still the latest.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(DialogMaker.isShowing());
        // The dismissal runs on a worker thread; join makes sure it has run before the main looper
        // is drained to apply what it posted there.
        Thread worker = new Thread(DialogMaker::dismissProgressDialog);
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        assertFalse(DialogMaker.isShowing());
    }

    /** Album picks come back as a photo list; with crop, as "file_path" holding the centred square. */
    @Test
    public void pickedPicturesComeBackAsFilesAndCropsAsSquares() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Without crop the result carries the from_local flag and lists the picked photo, which
        // must be a real file.
        Intent list = pick(picked, false, new File(RuntimeEnvironment.getApplication().getCacheDir(), "unused.jpg"));
        assertTrue(list.getBooleanExtra("from_local", false));
        assertTrue(new File(PickerContract.getPhotos(list).get(0).getAbsolutePath()).isFile());

        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        // With crop, the 300 x 200 picture's centred 200 x 200 square comes back at the 720 x 720
        // size passed to start, written to the given output path.
        Intent crop = pick(picked, true, cropped);
        assertEquals(cropped.getPath(), crop.getStringExtra("file_path"));
        Bitmap square;
        try (FileInputStream in = new FileInputStream(cropped)) {
            square = BitmapFactory.decodeStream(in);
        }
        assertEquals(720, square.getWidth());
        assertEquals(720, square.getHeight());
    }

    private static Intent pick(File picked, boolean crop, File out) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PickImageActivity.start(caller, 7, PickImageActivity.FROM_LOCAL, out.getPath(), false, 1, true, crop, 720, 720);
        // start only records the picker intent on the caller's shadow, so the picker is then built
        // from that intent by hand.
        Intent started = shadowOf(caller).getNextStartedActivity();
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class, started).setup().get();
        // The picker asks for an album pick with ACTION_GET_CONTENT, and the test answers it
        // directly with a file Uri.
        Intent album = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Handling the album result must finish the picker with RESULT_OK and a result intent,
        // which both tests above inspect.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertNotNull(result);
        return result;
    }

    /** Album images are sent scaled to 1280 px on the longer side; an "original" is sent as a copy. */
    @Test
    public void albumImagesAreScaledUnlessOriginal() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // 3000 x 1000 scaled to 1280 on the longer side gives 1280 x 427 (1000 * 1280 / 3000 =
            // 426.7); only the width is checked.
            Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        File[] sent = new File[2];
        // The third argument chooses original: false for the scaled copy kept in sent[0], true for
        // the unscaled copy in sent[1].
        SendImageNewHelper.sendImageAfterSelfImagePicker(RuntimeEnvironment.getApplication(), media, false, (file, orig) -> sent[0] = file);
        SendImageNewHelper.sendImageAfterSelfImagePicker(RuntimeEnvironment.getApplication(), media, true, (file, orig) -> sent[1] = file);
        // Both sends finish asynchronously; this polls for up to ten seconds, draining the main
        // looper so posted callbacks run.
        for (long end = System.nanoTime() + 10_000_000_000L; (sent[0] == null || sent[1] == null) && System.nanoTime() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding reads the stored size without building the bitmap.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(sent[0])) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(1280, bounds.outWidth);
        // The original is sent byte for byte: the same length and still a .png name.
        assertEquals(picked.length(), sent[1].length());
        assertTrue(sent[1].getName().endsWith(".png"));
    }
}

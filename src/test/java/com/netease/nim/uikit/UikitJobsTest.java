/*
 * Robolectric tests that drive three UI screens through their real lifecycle and check what each
 * ends up showing or holding. The contacts test needs ImTestEnv.init() first. It reads a private
 * listener list of ChatManager.Instance() by reflection, so it breaks if that field is renamed.
 * The sticker test writes a real PNG to the cache directory and then polls, because the preview's
 * picture arrives asynchronously.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.lorneno.talk.R;
import com.netease.nim.uikit.contact.ContactsListNewFragment;
import com.netease.nim.uikit.contact.activity.AddressSelectNewActivity;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.netease.nim.uikit.session.activity.CXStickerPreviewActivity;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode makes Bitmap compress and decode work on real pixels and sizes, which the
 * sticker test's aspect check relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UikitJobsTest {

    /** The address picker opened with an account already chosen opens under its title. */
    @Test
    public void addressPickerOpensWithAnAccountAlreadyChosen() {
        ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
        option.title = "Invite friends";
        option.alreadySelectedAccounts = new ArrayList<>(Arrays.asList("bob"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectNewActivity.class)
                .putExtra(AddressSelectNewActivity.EXTRA_DATA, option);
        // setup() takes the activity through create, start and resume, so the title view has been
        // filled from the Option by the time it is read.
        AddressSelectNewActivity screen = Robolectric.buildActivity(AddressSelectNewActivity.class, intent).setup().get();
        assertEquals("Invite friends", ((TextView) screen.findViewById(R.id.textTitle)).getText().toString());
    }

    /** The contacts page stops hearing of friend requests once its view is gone. */
    @Test
    public void contactsPageLetsGoOfFriendRequestsWithItsView() throws Exception {
        ImTestEnv.init();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsListNewFragment contacts = new ContactsListNewFragment();
        // commitNow runs each transaction at once, so the fragment has created and then destroyed
        // its view before the listener list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(contacts).commitNow();
        // The field is read by its name; contains compares by equals, which for a Fragment is
        // identity, so only this exact fragment counts.
        List<?> listeners = ReflectionHelpers.getField(ChatManager.Instance(), "onFriendRequestReceiveListeners");
        assertFalse(listeners.contains(contacts));
    }

    /** Tapping a sticker opens its preview, which shows the sticker picture from mImgUrl. */
    @Test
    public void stickerPreviewShowsTheSticker() throws Exception {
        File sticker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(sticker)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CXStickerPreviewActivity.class)
                .putExtra("mImgUrl", sticker.getPath());
        CXStickerPreviewActivity screen = Robolectric.buildActivity(CXStickerPreviewActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.img_cxsticker);
        Drawable shown = null;
        // Polls for up to ten seconds, sleeping 20 ms and draining the main looper each round so a
        // posted image result can be applied; shown stays null if nothing arrives.
        for (long end = System.nanoTime() + 10_000_000_000L; shown == null && System.nanoTime() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = image.getDrawable();
        }
        // The 40x30 sticker, fitted to the view: its 4:3 shape (the failure picture is square).
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // A 40 x 30 picture scaled to, say, 80 x 60 gives 80 * 3 = 240 and 60 * 4 = 240, so the
        // check holds at any uniform scale.
        assertEquals(bitmap.getWidth() * 3, bitmap.getHeight() * 4);
    }
}

package com.lorneno.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorneno.tablayout.CommonTabLayout;
import com.lorneno.talk.ui.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import stubserver.api.ApiServer;
import stubserver.im.ImServer;
import stubserver.oss.OssServer;

/**
 * The start command: the stand-in servers on 127.0.0.1, the app pointed at them (the server settings
 * talk.server, talk.im.mqtt/talk.im.http and talk.oss.endpoint that ApiUrls, AppConfig and
 * AppApplication read when they load, and talk.oss.pyq, the moments pictures' address), the manifest's
 * launcher activity launched and followed to the screen it shows; a picture of that screen goes
 * to target/start/screen.png and the name of the activity in front to target/start/activity.txt.
 * On a first start (service agreement not yet accepted) that screen asks for the agreement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStartTest {
    private static final File OUT = new File(buildDir(), "start");
    private static boolean imSettingsSet;

    @BeforeClass
    public static void startServers() throws Exception {
        ApiServer.shared();
        // The IM addresses are settings read when AppConfig loads, so they are set before it does.
        if (System.getProperty("talk.im.mqtt") == null) {
            imSettingsSet = true;
            System.setProperty("talk.im.mqtt", "tcp://127.0.0.1:" + freePort());
            System.setProperty("talk.im.http", "http://127.0.0.1:" + freePort() + "/");
        }
        ImServer.start(URI.create(AppConfig.CHAT_WS_URL_ALT).getPort(), URI.create(AppConfig.CHAT_HTTP_URL_ALT).getPort(),
                AppConfig.CHAT_ENCRYPT_KEY_ALT);
        OssServer oss = OssServer.start(0);
        if (System.getProperty("talk.oss.endpoint") == null) {
            System.setProperty("talk.oss.endpoint", oss.endpoint());
        }
        if (System.getProperty("talk.oss.pyq") == null) {
            System.setProperty("talk.oss.pyq", System.getProperty("talk.oss.endpoint") + "/lingxin-pyq/");
        }
    }

    /** This sandbox's IM stand-in keeps its ports: a later sandbox's AppConfig must not read them, or its own start can't bind. */
    @AfterClass
    public static void clearImSettings() {
        if (imSettingsSet) {
            System.clearProperty("talk.im.mqtt");
            System.clearProperty("talk.im.http");
        }
    }

    /**
     * The process starts with the manifest's application; the first start asks for the agreement,
     * over a screen whose captcha hint reads whole beside the captcha picture at 360 dp.
     */
    @Test
    public void firstStartShowsTheServiceAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String applicationClass = app.getApplicationInfo().className;
        if (applicationClass != null) {
            assertEquals(applicationClass, app.getClass().getName());
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        String launcher = launch.getComponent().getClassName();
        OUT.mkdirs();
        Class<? extends Activity> launcherClass = activityClass(launcher);
        assertNotNull(launcher + " is not in the build", launcherClass);

        Activity front = follow(Robolectric.buildActivity(launcherClass, launch).setup().get());

        Files.write(new File(OUT, "activity.txt").toPath(), (front.getClass().getName() + "\n").getBytes(StandardCharsets.UTF_8));
        Bitmap screen = draw(front);
        try (FileOutputStream out = new FileOutputStream(new File(OUT, "screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("com.lorneno.talk.ui.member.activity.LoginRegisterActivity_fake", front.getClass().getName());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue("the agreement dialog is showing", agreement != null && agreement.isShowing());
        assertTrue("the screen picture is not blank", colours(screen) > 2);
        EditText captcha = front.findViewById(R.id.et_verify_code);
        assertTrue("the captcha hint reads whole beside the captcha picture",
                captcha.getPaint().measureText(captcha.getHint().toString()) <= captcha.getWidth() - captcha.getTotalPaddingLeft() - captcha.getTotalPaddingRight()
                        && captcha.getRight() <= front.findViewById(R.id.img_captcha).getLeft());
    }

    /** From the first start the user agrees, logs in by an emailed code and reaches the main tabs. */
    @Test
    public void firstStartAgreesLogsInAndReachesTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        follow(Robolectric.buildActivity(activityClass(launch.getComponent().getClassName()), launch).setup().get());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = follow(null);
        String email = "start" + System.nanoTime() + "@example.com";
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.bt_get_code).performClick();
        Activity code = follow(login);
        ((EditText) code.findViewById(R.id.passwordView)).setText(ApiCalls.server().accounts().lastCode(email));

        MainActivity main = (MainActivity) follow(code);
        assertEquals(7, ((CommonTabLayout) main.findViewById(R.id.ctab_layout)).getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mConversationListFragment").isVisible());
    }

    /** Lets the app run, starting each activity it starts, until none has been started for two seconds. */
    private static Activity follow(Activity front) throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 2000) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                front = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        return front;
    }

    /** The activity's window, with the dialog it shows (if any) drawn over it. */
    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        layout(decor, width, height, View.MeasureSpec.EXACTLY);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            layout(window, width * 9 / 10, height, View.MeasureSpec.AT_MOST);
            canvas.drawColor(0x99000000);
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        return bitmap;
    }

    private static void layout(View view, int width, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static int colours(Bitmap bitmap) {
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                seen.add(bitmap.getPixel(x, y) | Color.BLACK);
            }
        }
        return seen.size();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The build folder (target, or the one given with -Dbuild.dir): the parent of test-classes. */
    private static File buildDir() {
        try {
            return new File(AppStartTest.class.getClassLoader().getResource("robolectric.properties").toURI()).getParentFile().getParentFile();
        } catch (Exception e) {
            return new File("target");
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

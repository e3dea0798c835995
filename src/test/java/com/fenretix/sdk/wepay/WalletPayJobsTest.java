/*
 * Runs the payment SDK's evoke flows end to end under Robolectric against PayServer. The server is
 * started once per class, and the SDK's server address is set to its url. Each test opens a fresh
 * wallet and calls WalletPay.evoke, then walks the SDK's pages: it catches each started activity,
 * brings it up, fills its fields and clicks submit. The await helper polls the main looper until
 * the expected page, dialog, toast or listener result appears. Outcomes are checked both in the
 * listener's results and in the server's balances, order states and certificate counts.
 */
package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkDispatcher;
import com.fenretix.sdk.wepay.features.WbxResultActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPhoneNumberActivity;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardActivity;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrCameraActivity;
import com.fenretix.sdk.wepay.features.password.CheckPwdActivity;
import com.fenretix.sdk.wepay.features.password.SetupPwdActivity;
import com.fenretix.sdk.wepay.features.payment.CheckoutCounterActivity;
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.Navigation;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.pay.PayServer;

/** The payment SDK's jobs the app starts with WalletPay.evoke, run through the SDK against its stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPayJobsTest {
    private static final String M = "M100";
    private static final String NAME = "张三";
    private static final String ID_CARD = "11010119900307001X";
    private static PayServer server;
    /**
     * Counts wallets across the whole class so each test gets a new id (W1, W2, ...). No test then
     * inherits a certificate or password from an earlier one. It is static because JUnit builds a
     * new instance for every test.
     */
    private static int wallets;

    /**
     * Each listener call is stored as {type, status, message}. Tests read the first entry and
     * clear the list before another evoke.
     */
    private final List<Object[]> results = new ArrayList<>();
    private final OnEvokeResultListener listener = (type, status, message) -> results.add(new Object[]{type, status, message});
    private String wallet;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, and its url is handed to the SDK before any evoke, so every
        // SDK request in these tests goes to this server.
        server = PayServer.start(0);
        WbxSdkConstants.GlobalConfig.setServerAddress(server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting every permission the SDK may ask for keeps its permission screen out of the
        // flows. The camera test denies CAMERA again on purpose.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA");
        // The provider the manifest declares, which Android creates when the app starts.
        Robolectric.setupContentProvider(WbxInstaller.class, "com.lorneno.talk.wbxinstaller");
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        wallet = "W" + (++wallets);
        // The last argument is the starting balance, 0 here. The balance test reopens the same
        // wallet with 50000.
        server.openWallet(M, wallet, NAME, ID_CARD, 0);
    }

    @After
    public void tearDown() {
        // Unregisters this test's listener so results from later tests are not added to this
        // instance's list.
        WalletPay.removeOnEvokeResultListener(listener);
    }

    /**
     * Polls up to 500 times, 20 ms apart, which is about 10 seconds plus looper time. Each round
     * first runs the main looper's queued tasks, then checks the condition, and sleeps so work on
     * other threads can progress.
     */
    private static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a quietly shortened wait.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits for the SDK to open the page, then brings it up. */
    private static <T extends Activity> T page(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        await(cls.getSimpleName(), () -> {
            Intent next;
            // Started intents are drained in order, and intents for other pages are dropped. A
            // page that is skipped here therefore cannot be found by a later page call.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The page is built from the SDK's own intent so its extras reach it, and setup runs it
        // through to resumed.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null. It is used on the
     * SMS dialog's window, where the input is found by type rather than by id.
     */
    private static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Throws if the id is not on that page (setText on null) or is not an EditText (bad cast), so
     * a wrong page shows up at once.
     */
    private static void fill(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void submit(Activity page) {
        // Moves the clock on one second before each click, so back-to-back submits, as in the
        // wrong-password retry, are a second apart on the clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.findViewById(R.id.wepay_submit_btn).performClick();
    }

    private Object[] awaitResult() {
        await("the evoke result", () -> !results.isEmpty());
        // Only the first result is returned, which is why tests clear the list before the next
        // evoke.
        return results.get(0);
    }

    private static AlertDialog smsDialog() {
        // Matches on the title's leading text, so an earlier dialog with another title does not
        // end the wait.
        await("the SMS dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("验证码已发送"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The first evoke of a wallet on this device: certificate by SMS, real-name check, then the pay password. */
    private void installAndSetPassword(String password) {
        InstallCertActivity install = page(InstallCertActivity.class);
        install.findViewById(R.id.enable_cert_btn).performClick();
        AlertDialog sms = smsDialog();
        EditText code = editIn(sms.getWindow().getDecorView());
        // The certificate installs only with the code the server last sent for this wallet; the
        // wrong-code test relies on the same check.
        code.setText(server.lastSms(M, wallet));
        sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The real-name check uses the same name and ID number the wallet was opened with.
        AuthenticationActivity auth = page(AuthenticationActivity.class);
        fill(auth, R.id.wepay_first_edit, NAME);
        fill(auth, R.id.wepay_second_edit, ID_CARD);
        submit(auth);

        // The new password goes into both fields so the two entries match.
        SetupPwdActivity setup = page(SetupPwdActivity.class);
        fill(setup, R.id.wepay_first_edit, password);
        fill(setup, R.id.wepay_second_edit, password);
        submit(setup);
    }

    /** The first recharge installs the certificate, checks the real name, sets the pay password and pays from a card. */
    @Test
    public void rechargeInstallsCertificateSetsPasswordAndPaysFromCard() {
        // Recharging moves money in from this card, so the wallet needs a card before the counter.
        server.addCard(M, wallet, "招商银行", "6225880000001234");
        String token = server.createOrder(M, wallet, "RECHARGE", 10000);

        WalletPay.evoke(M, wallet, token, AuthType.RECHARGE, listener, "r1");
        installAndSetPassword("135790");
        CheckoutCounterActivity counter = page(CheckoutCounterActivity.class);
        fill(counter, R.id.wepay_first_edit, "135790");
        submit(counter);

        Object[] result = awaitResult();
        assertEquals(AuthType.RECHARGE, result[0]);
        assertEquals(Status.SUCCESS, result[1]);
        // The opening balance of 0 plus the 10000 recharge.
        assertEquals(10000, server.balance(M, wallet));
        assertEquals("PAID", server.orderStatus(token));
        // Exactly one certificate on the server, with its private key file present on the device.
        assertEquals(1, server.certCount(M, wallet));
        assertTrue(WalletPay.existsPrivateKeyCerFile(M, wallet));
    }

    /** Red packet, transfer and withdrawal orders are paid from the balance at the counter; a wrong password pays nothing. */
    @Test
    public void redPacketTransferAndWithdrawPayFromBalanceWithThePassword() {
        // Reopened with 50000 so all three orders can be paid from the balance.
        server.openWallet(M, wallet, NAME, ID_CARD, 50000);
        server.addCard(M, wallet, "招商银行", "6225880000001234");
        String redPacket = server.createOrder(M, wallet, "REDPACKET", 2000);
        WalletPay.evoke(M, wallet, redPacket, AuthType.REDPACKET, listener, "r2");
        installAndSetPassword("246800");
        CheckoutCounterActivity counter = page(CheckoutCounterActivity.class);
        fill(counter, R.id.wepay_first_edit, "246800");
        submit(counter);
        assertEquals(Status.SUCCESS, awaitResult()[1]);
        // 50000 minus the 2000 red packet.
        assertEquals(48000, server.balance(M, wallet));

        // A wrong password pays nothing and leaves the counter open; the right one pays.
        results.clear();
        String transfer = server.createOrder(M, wallet, "TRANSFER", 3000);
        WalletPay.evoke(M, wallet, transfer, AuthType.TRANSFER, listener, "r3");
        // The certificate and password from the first evoke remain, so no install steps run before
        // the counter.
        counter = page(CheckoutCounterActivity.class);
        fill(counter, R.id.wepay_first_edit, "111111");
        submit(counter);
        await("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password gives no listener result, so the same counter page is reused for the
        // retry.
        assertTrue(results.isEmpty());
        assertEquals("UNPAID", server.orderStatus(transfer));
        fill(counter, R.id.wepay_first_edit, "246800");
        submit(counter);
        assertEquals(AuthType.TRANSFER, awaitResult()[0]);
        // 48000 minus the 3000 transfer; the refused attempt took nothing.
        assertEquals(45000, server.balance(M, wallet));

        results.clear();
        String withdraw = server.createOrder(M, wallet, "WITHHOLDING", 5000);
        WalletPay.evoke(M, wallet, withdraw, AuthType.WITHHOLDING, listener, "r4");
        counter = page(CheckoutCounterActivity.class);
        fill(counter, R.id.wepay_first_edit, "246800");
        submit(counter);
        assertEquals(Status.SUCCESS, awaitResult()[1]);
        // 45000 minus the 5000 withdrawal.
        assertEquals(40000, server.balance(M, wallet));
    }

    /** The card list and the security settings open once the certificate is installed. */
    @Test
    public void cardListAndSafetyOpenOnceTheCertificateIsInstalled() {
        // An order of 1 only supplies the token that evoke needs; these flows open pages rather
        // than pay.
        String token = server.createOrder(M, wallet, "APP_PAY", 1);
        WalletPay.evoke(M, wallet, token, AuthType.ACCESS_CARDlIST, listener, "r5");
        installAndSetPassword("135790");
        page(OwnerBankCardListActivity.class);
        Object[] result = awaitResult();
        assertEquals(AuthType.ACCESS_CARDlIST, result[0]);
        assertEquals(Status.SUCCESS, result[1]);

        results.clear();
        // The same token is reused. The certificate is already installed, so no install steps run
        // before the settings page here.
        WalletPay.evoke(M, wallet, token, AuthType.ACCESS_SAFETY, listener, "r6");
        page(SecuritySettingsActivity.class);
        assertEquals(AuthType.ACCESS_SAFETY, awaitResult()[0]);
    }

    /** Each card list makes its own logo loader: the loaders share one set of download threads instead of piling up more. */
    @Test
    public void logoLoadersShareOneSetOfDownloadThreads() {
        new WbxImageLoader(RuntimeEnvironment.getApplication());
        // The first loader may start the shared download threads, so the count is taken after it.
        // The two further loaders must not raise it.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        new WbxImageLoader(RuntimeEnvironment.getApplication());
        new WbxImageLoader(RuntimeEnvironment.getApplication());
        assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count() <= dispatchers);
    }

    /** A card added from the card list moves on once, to its SMS check, and only the bound card reaches the result page. */
    @Test
    public void cardAddedFromTheCardListIsBoundByItsSmsCheck() {
        String token = server.createOrder(M, wallet, "APP_PAY", 1);
        WalletPay.evoke(M, wallet, token, AuthType.ACCESS_CARDlIST, listener, "r10");
        installAndSetPassword("135790");
        // Adding a card first asks for the pay password, then opens the card form.
        page(OwnerBankCardListActivity.class).findViewById(R.id.add).performClick();
        CheckPwdActivity check = page(CheckPwdActivity.class);
        fill(check, R.id.wepay_first_edit, "135790");
        submit(check);
        AddBankCardActivity form = page(AddBankCardActivity.class);
        fill(form, R.id.wepay_first_edit, "6225880000005678");
        fill(form, R.id.wepay_second_edit, "13800000000");
        submit(form);

        AuthPhoneNumberActivity sms = page(AuthPhoneNumberActivity.class);
        ShadowLooper.idleMainLooper();
        // After the SMS page opens and the looper is drained, nothing else has been started; the
        // flow waits for the code.
        assertNull("no page past the SMS check", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) sms.findViewById(R.id.webox_edit_authentication_msg)).setText(server.lastSms(M, wallet));
        // As in submit, the clock moves on a second before the click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        sms.findViewById(R.id.webox_btn_authentication_next).performClick();
        // The result page with this text is reached only after the SMS code binds the new card.
        assertEquals("你已添加银行", ((TextView) page(WbxResultActivity.class).findViewById(R.id.wepay_tip_tv)).getText().toString());
    }

    /** A deleted certificate must be installed again before the next evoke. */
    @Test
    public void deletedCertificateMustBeInstalledAgain() {
        String token = server.createOrder(M, wallet, "APP_PAY", 1);
        WalletPay.evoke(M, wallet, token, AuthType.ACCESS_CARDlIST, listener, "r7");
        installAndSetPassword("135790");
        page(OwnerBankCardListActivity.class);
        awaitResult();

        // The first delete finds the certificate and succeeds; the second at the next assert finds
        // none and fails.
        assertEquals("SUCCESS", String.valueOf(WalletPay.deleteCert(M, wallet).get("result")));
        assertFalse(WalletPay.existsPrivateKeyCerFile(M, wallet));
        assertEquals("FAILED", String.valueOf(WalletPay.deleteCert(M, wallet).get("result")));
        WalletPay.evoke(M, wallet, token, AuthType.ACCESS_CARDlIST, listener, "r8");
        // With the certificate gone, evoke opens the install page again.
        assertNotNull(page(InstallCertActivity.class));
    }

    /** A wrong SMS code installs no certificate. */
    @Test
    public void wrongSmsCodeInstallsNoCertificate() {
        String token = server.createOrder(M, wallet, "RECHARGE", 100);
        WalletPay.evoke(M, wallet, token, AuthType.RECHARGE, listener, "r9");
        page(InstallCertActivity.class).findViewById(R.id.enable_cert_btn).performClick();
        AlertDialog sms = smsDialog();
        String code = server.lastSms(M, wallet);
        // Chooses a code that is certain to differ from the one the server sent.
        editIn(sms.getWindow().getDecorView()).setText(code.equals("000000") ? "111111" : "000000");
        sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await("the refusal", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the device nor the server holds a certificate afterwards.
        assertFalse(WalletPay.existsPrivateKeyCerFile(M, wallet));
        assertEquals(0, server.certCount(M, wallet));
    }

    /** The ID card camera, opened while the camera permission is denied, closes without a crash. */
    @Test
    public void ocrCameraClosesWithoutCrashWhenTheCameraIsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        // Undoes the CAMERA grant that setUp gave.
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        Navigation.goOrcCameraPageForResult(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 1);
        // An activity that finishes in onCreate goes straight to onDestroy, as Android does.
        ActivityController<OcrCameraActivity> camera = Robolectric.buildActivity(OcrCameraActivity.class, shadowOf(app).getNextStartedActivity()).create();
        // Without the permission, the camera page finishes during create.
        assertTrue(camera.get().isFinishing());
        camera.destroy();
    }

    /** An evoke without a token fails at once. */
    @Test
    public void evokeWithoutTokenFailsAtOnce() {
        // An empty token fails in the map evoke returns, before any page opens. This overload
        // takes no request id.
        assertEquals("FAILED", String.valueOf(WalletPay.evoke(M, wallet, "", AuthType.RECHARGE, listener).get("result")));
        Object[] result = awaitResult();
        // The listener is told as well, with status FAIL.
        assertEquals(Status.FAIL, result[1]);
    }
}

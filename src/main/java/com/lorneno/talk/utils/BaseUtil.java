package com.lorneno.talk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.BuildConfig;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.dynamic.activity.LocationDetailActivity;
import com.netease.nim.uikit.UserCache;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers the screens share: empty checks, click throttling, sizes, keyboard, pinyin for
 * sorting names, QR codes and WeChat share data.
 */
public class BaseUtil {
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True in a debug build: logging on, crash recovery not silent. */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }

    public static boolean isEmptyString(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isBlankString(String s) {
        return isBlank(s);
    }

    /** Digits only, with an optional leading "+", 6 to 15 of them. */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("^\\+?\\d{6,15}$");
    }

    public static boolean isValidPhone(String s) {
        return isPhoneNumber(s);
    }

    public static boolean isCurrentUser(String accid) {
        return !TextUtils.isEmpty(accid) && TextUtils.equals(accid, UserCache.getAccount());
    }

    /** True when the previous click was less than half a second ago, so this one is dropped. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static float dpToPx(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Px of a 1080 px wide design, scaled to this screen's width: the pay and poke dialogs take the
     * screen less dp2px(314) (71% of it), and the recharge grid is spaced by dp2px(56) and dp2px(42).
     */
    public static float dp2px(int px, Context context) {
        return px * context.getResources().getDisplayMetrics().widthPixels / 1080f;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void showSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The window resizes for the keyboard, which opens with the screen. */
    public static void setupInputMode(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void registerKeyboardListener(Activity activity) {
        setupInputMode(activity);
    }

    /**
     * Pinyin of a name for sorting, lower case without tones ("张三" gives "zhangsan"); other
     * characters stay as they are, and null gives "".
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
            }
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    public static String getPinyin(String text) {
        return toPinyin(text);
    }

    public static Bitmap createQRCode(String content, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCode(content, width, height);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** A unique transaction id for a WeChat request of the given type. */
    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /** The theme colour as "#RRGGBB". */
    public static String getThemeColor() {
        int color = ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimary);
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** A left-to-right gradient from startColor to endColor, for progress bars. */
    public static Drawable createProgressDrawable(Context context, int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setCornerRadius(dpToPx(2, context));
        return drawable;
    }

    /** Saves the bitmap as a JPEG in the cache dir; null when it cannot be written. */
    public static File saveBitmapToFile(Bitmap bitmap) {
        File file = new File(BaseApplication.getAppContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Headers sent with web pages: the app's language. */
    public static Map<String, String> getWebHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
        return headers;
    }

    /** True when an account is signed in. */
    public static boolean checkLogin(Activity activity) {
        return !TextUtils.isEmpty(UserCache.getAccount());
    }

    /** Shows a location message's place (its JSON content: address, lat, lng) on the location screen. */
    public static void handleLocationClick(Activity activity, String content) {
        try {
            JSONObject place = new JSONObject(content);
            LocationDetailActivity.start(activity, place.optString("address"), place.optDouble("lng"), place.optDouble("lat"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

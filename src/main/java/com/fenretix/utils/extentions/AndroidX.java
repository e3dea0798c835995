/*
 * Collects static Android helpers: running work on the main thread, unit conversion, toasts,
 * system bar and screen queries, keyboard hiding, colored spans, haptic feedback, touch
 * hit-testing and reading values an Activity was started or restored with. Most methods are
 * independent and keep no state. The toast methods share one static Toast so each new message
 * replaces the previous one, and their work runs through runOnUiThread. The span helpers all
 * funnel into getSpan, and the color overloads first turn a resource id or color string into a
 * color int.
 */
package com.fenretix.utils.extentions;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.staruct.Size;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AndroidX {

    /**
     * Runs block right away when called on the main thread, otherwise posts it to mainHandler.
     * From a background thread the block therefore runs later, after this method has returned.
     */
    public static void runOnUiThread(Handler mainHandler, Blocker block) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block.block();
        } else {
            mainHandler.post(block::block);
        }
    }

    public static void runOnUiThread(Blocker block) {
        // A new main-looper Handler is created on every call.
        runOnUiThread(new Handler(Looper.getMainLooper()), block);
    }

    public static int px2dp(Context context, float px) {
        // Adding 0.5 before the int cast rounds positive input to nearest. For example, 100 px at
        // density 3.0 gives 33.33 + 0.5, cast to 33, and 101 px gives 34. Negative results are
        // truncated toward zero instead.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(Context context, float dp) {
        // Unlike px2dp the result is not rounded, so callers that need whole pixels must round or
        // cast it.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float sp2px(Context context, float sp) {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static void setWidthWithHeight(View view, int width, int height) {
        // getLayoutParams is null for a view that was never given params or added to a parent, and
        // the next line would then throw.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.width = width;
        p.height = height;
        view.setLayoutParams(p);
    }

    /**
     * The last toast made by showToast, read and written from any thread (hence volatile). It is
     * kept after cancel so later calls reuse its view.
     */
    private static volatile Toast sToast;

    public static void showToast(Context context, CharSequence msg, int length) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) return;

        runOnUiThread(() -> {
            // When a toast already exists, it is canceled and replaced by a new Toast carrying the
            // old view. This path always sets LENGTH_SHORT, so the length argument only takes
            // effect for the first toast.
            if (sToast != null) {
                View oldView = sToast.getView();
                sToast.cancel();
                sToast = new Toast(context);
                sToast.setView(oldView);
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.setText(msg);
            } else {
                sToast = Toast.makeText(context, msg, length);
            }
            sToast.show();
        });
    }

    public static void showToast(Context context, @StringRes int msgId, int length) {
        // context.getString runs before the main overload checks for null, so context must be
        // non-null here.
        showToast(context, context.getString(msgId), length);
    }

    public static void showToast(Context context, @StringRes int msgId) {
        // The overloads without a length default to Toast.LENGTH_LONG.
        showToast(context, msgId, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void cancelToast() {
        // Only cancels; sToast keeps its reference, so the next showToast goes through the replace
        // path.
        if (sToast != null) {
            sToast.cancel();
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(final Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(id);
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(final Context context) {
        // Returns 0 when checkDeviceHasNavigationBar reports no bar; otherwise the same
        // zero-identifier rule as in getStatusBarHeight applies.
        if (checkDeviceHasNavigationBar(context)) {
            Resources res = context.getResources();
            int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
            return res.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * 界面多大
     */
    public static Size getScreenSize(final Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Width and height are reported in pixels for the current rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new Size(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 设备是否有闪光灯
     */
    public static boolean hasFlash(final Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 设备是否有导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework config flag and stays false when that flag does not exist.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is reached by reflection, and any failure there keeps the
            // config-based value. A property value of "1" forces false and "0" forces true; other
            // values leave the config result.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception ignore) {

        }
        return hasNavigationBar;

    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive reports whether the device is in an interactive state, which is used here
        // as "screen on".
        return pm.isInteractive();
    }

    public static String getCurrentProcessName(Context context) {

        // Finds this process's entry among the running app processes by pid and returns its name.
        // It returns StringX.empty() when no entry matches or the name is empty.
        return ObjectX.safeRun(context, ctx -> {
            ActivityManager am =
                    (ActivityManager) ctx.getSystemService(Activity.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList =
                    am.getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo appProcessInfo =
                    ListX.find(runningAppProcessInfoList, info -> info.pid == android.os.Process.myPid());
            if (appProcessInfo == null) return StringX.empty();
            if (TextUtils.isEmpty(appProcessInfo.processName)) return StringX.empty();
            return appProcessInfo.processName;
        });

    }

    public static void hideSoftInputFromWindow(Context context) {
        // Non-Activity contexts, such as the application context, are skipped because only an
        // Activity gives a window to take the token from.
        if (!(context instanceof Activity)) return;
        hideSoftInputFromWindow((Activity) context);
    }

    /**
     * 隐藏输入法
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The decor view's window token identifies the window whose input method is hidden; flags
        // 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static int getNegativeStateEnabledColor(ColorStateList textColor) {
        // The default 0xffffff has a zero alpha byte, so it is fully transparent white
        // (0x00ffffff).
        return getNegativeStateEnabledColor(textColor, 0xffffff);
    }

    public static int getNegativeStateEnabledColor(ColorStateList textColor, @ColorInt int defaultColor) {
        // A negative attribute in a state set means "not enabled", so this picks the disabled
        // color. defaultColor is returned when no entry of the list matches.
        return textColor.getColorForState(new int[]{-android.R.attr.state_enabled}, defaultColor);
    }

    public static void setScale(View v, float scale) {
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    /**
     * A Handler bound to a fresh background looper from newLooper.
     */
    public static Handler newHandler(String name, int priority) {
        return new Handler(newLooper(name, priority));
    }

    public static Looper newLooper(String name, int priority) {
        // The thread is started and never quit here; getLooper blocks until the thread has
        // prepared its looper. Stopping the thread is left to the caller through Looper.quit.
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return thread.getLooper();
    }

    public static SpannableStringBuilder getColorBuilder(Context context, String content, @ColorRes int colorId) {
        return getColorBuilder(context, content, colorId, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableStringBuilder getColorBuilder(Context context, String content, @ColorRes int colorId, int flag) {
        // ContextCompat.getColor resolves the resource to a color int before it reaches the span.
        return getColorBuilder(content, ContextCompat.getColor(context, colorId), flag);
    }

    public static SpannableStringBuilder getColorBuilder(String content, @ColorInt int color) {
        return getColorBuilder(content, color, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * ForegroundColorSpan recolors the text it covers. flag decides whether text inserted at the
     * span's ends joins the span.
     */
    public static SpannableStringBuilder getColorBuilder(String content, @ColorInt int color, int flag) {
        return getSpan(content, new ForegroundColorSpan(color), flag);
    }

    public static SpannableStringBuilder getColorBuilder(String content, String color) {
        return getColorBuilder(content, color, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableStringBuilder getColorBuilder(String content, String color, int flag) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some color names, and
        // throws IllegalArgumentException for anything else.
        return getColorBuilder(content, Color.parseColor(color), flag);
    }

    public static SpannableStringBuilder getSpan(String content, Object what) {
        return getSpan(content, what, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableStringBuilder getSpan(String content, Object what, int flag) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The span covers the whole content. For empty content a SPAN_EXCLUSIVE_EXCLUSIVE span has
        // zero length, which SpannableStringBuilder rejects with an exception.
        builder.setSpan(what, 0, content.length(), flag);
        return builder;
    }

    public static void postTouchFeed(Vibrator vibrator) {
        // A 25 ms one-shot at default amplitude on API 26 and later; older releases use
        // vibrate(long) with the same length. Requires the VIBRATE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(25);
        }
    }

    public static boolean isInnerBounds(View view, MotionEvent event) {

        int[] location = new int[2];
        // Bounds are the view's location in its window plus its measured size, so the view must
        // already have been measured. The event's raw coordinates are then tested against them.
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        //noinspection UnnecessaryLocalVariable
        boolean isInnerX = event.getRawX() > left && event.getRawX() < right;
        // Strict comparisons exclude the edges: with left 100 and measured width 50, x must lie
        // strictly between 100 and 150 to count as inside.
        boolean isInnerY = event.getRawY() > top && event.getRawY() < bottom;
        return isInnerX && isInnerY;
    }


    /**
     * Returns one value per entry of neededValues, in the same order. Values come from the saved
     * state when it exists, otherwise from the intent, and the result is null when both are null.
     */
    public static Object[] onCreateSavedInstanceStateWithIntentDelegate(Bundle savedInstanceState, Intent intent, Pair<String, Class<?>>[] neededValues) {
        if (savedInstanceState != null) {
            //如果saveInstanceState不是null，recreate引起的oncreate方法其实是具备onsaveInstanceState得到的Bundle参数的，此时可以根据需要，通过key和类型（这里默认只原本的实体类型是不会改变的）来获取保存的实例状态
            Object[] arr = new Object[neededValues.length];

            for (int i = 0; i < arr.length; i++) {
                // The saved bundle is read by key only; the class given with each key is not
                // checked.
                Object o = savedInstanceState.get(neededValues[i].first);
                arr[i] = o;
            }

            return arr;

        } else if (intent != null) {
            //如果saveInstanceState是null，则为首次启动或者非recreate启动，可通过intent得到需要的值

            Object[] arr = new Object[neededValues.length];

            for (int i = 0; i < arr.length; i++) {
                Pair<String, Class<?>> p = neededValues[i];
                String key = p.first;
                Class<?> type = p.second;

                // Types are matched by identity, not assignability, so a concrete Parcelable or
                // Serializable class, or any unlisted type, leaves its slot null. Missing scalar
                // extras get defaults: 0 for byte and short, '\0' for char, -1 for int, long,
                // float and double, and false for boolean.
                if (type == byte.class || type == Byte.class) {
                    arr[i] = intent.getByteExtra(key, (byte) 0);
                } else if (type == byte[].class || type == Byte[].class) {
                    arr[i] = intent.getByteArrayExtra(key);
                } else if (type == char.class || type == Character.class) {
                    arr[i] = intent.getCharExtra(key, '\0');
                } else if (type == char[].class || type == Character[].class) {
                    arr[i] = intent.getCharArrayExtra(key);
                } else if (type == short.class || type == Short.class) {
                    arr[i] = intent.getShortExtra(key, (short) 0);
                } else if (type == short[].class || type == Short[].class) {
                    arr[i] = intent.getShortArrayExtra(key);
                } else if (type == int.class || type == Integer.class) {
                    arr[i] = intent.getIntExtra(key, -1);
                } else if (type == int[].class || type == Integer[].class) {
                    arr[i] = intent.getIntArrayExtra(key);
                } else if (type == long.class || type == Long.class) {
                    arr[i] = intent.getLongExtra(key, -1L);
                } else if (type == long[].class || type == Long[].class) {
                    arr[i] = intent.getLongArrayExtra(key);
                } else if (type == float.class || type == Float.class) {
                    arr[i] = intent.getFloatExtra(key, -1.0f);
                } else if (type == float[].class || type == Float[].class) {
                    arr[i] = intent.getFloatArrayExtra(key);
                } else if (type == double.class || type == Double.class) {
                    arr[i] = intent.getDoubleExtra(key, -1.0);
                } else if (type == double[].class || type == Double[].class) {
                    arr[i] = intent.getDoubleArrayExtra(key);
                } else if (type == boolean.class || type == Boolean.class) {
                    arr[i] = intent.getBooleanExtra(key, false);
                } else if (type == boolean[].class || type == Boolean[].class) {
                    arr[i] = intent.getBooleanArrayExtra(key);
                } else if (type == CharSequence.class) {
                    arr[i] = intent.getCharSequenceExtra(key);
                } else if (type == CharSequence[].class) {
                    arr[i] = intent.getCharSequenceArrayExtra(key);
                } else if (type == String.class) {
                    arr[i] = intent.getStringExtra(key);
                } else if (type == String[].class) {
                    arr[i] = intent.getStringArrayExtra(key);
                } else if (type == Parcelable.class) {
                    arr[i] = intent.getParcelableExtra(key);
                } else if (type == Parcelable[].class) {
                    arr[i] = intent.getParcelableArrayExtra(key);
                } else if (type == Serializable.class) {
                    arr[i] = intent.getSerializableExtra(key);
                } else if (type == Bundle.class) {
                    arr[i] = intent.getBundleExtra(key);
                } else if (type == ArrayList.class) {
                    // All four list getters are tried on the same key, and the first non-null
                    // result wins in the order Integer, CharSequence, String, Parcelable. When
                    // none returns a list, the slot gets a new empty ArrayList rather than null.
                    ArrayList<Integer> intArr = intent.getIntegerArrayListExtra(key);
                    ArrayList<CharSequence> charSequenceArr = intent.getCharSequenceArrayListExtra(key);
                    ArrayList<String> strArr = intent.getStringArrayListExtra(key);
                    ArrayList<? extends Parcelable> parcelableArr = intent.getParcelableArrayListExtra(key);

                    if (intArr != null) {
                        arr[i] = intArr;
                    } else if (charSequenceArr != null) {
                        arr[i] = charSequenceArr;
                    } else if (strArr != null) {
                        arr[i] = strArr;
                    } else if (parcelableArr != null) {
                        arr[i] = parcelableArr;
                    } else {
                        arr[i] = new ArrayList<>();
                    }
                }
            }

            return arr;
        }

        return null;
    }

    /**
     * Gives the first type argument of the object's direct generic superclass as text. For
     * example, new ArrayList<String>(){} yields "class java.lang.String", while a plain new
     * ArrayList<String>() yields the type variable "E" from AbstractList.
     */
    public static String getListGenericsName(Object object) {

        if (object == null) return null;
        //获取该对象的ParameterizedType
        ParameterizedType tt = (ParameterizedType) object.getClass().getGenericSuperclass();
        // The cast above throws ClassCastException when the superclass is not parameterized.
        // getGenericSuperclass returns null only for classes without a superclass, such as a plain
        // Object instance.
        if (tt != null) {
            //返回表示此类型的实际类型参数的Type对象的数组
            Type[] a = tt.getActualTypeArguments();
            if (a.length > 0) {
                Type type = a[0];
                return type.toString();
            }
        }
        return null;
    }
}

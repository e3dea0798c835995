/*
 * Keeps the user's chosen language in private shared preferences and produces contexts whose
 * resources use it. getLocalizedContext reads the stored code, parseLocale turns it into a Locale,
 * and updateResources applies that Locale. The result is wrapped in a LanguageManager, so receiver
 * registrations made through it pass through the override below.
 */
package com.lorneno.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The context returned by getLocalizedContext. It applies the stored language and, on API 33+, registers
 * receivers as not exported.
 */
public class LanguageManager extends ContextWrapper {
    private static final String TAG = "MyContextWrapper";
    private static final String PREFS_NAME = "app_locale";
    private static final String KEY_LANGUAGE = "app_language";
    private static final String DEFAULT_LANGUAGE = "en";

    public LanguageManager(Context base) {
        super(base);
    }

    private static Context updateResources(Context context, String code) {
        // Locale.setDefault also changes the process-wide default, so formatting that relies on
        // the JVM default follows the app language.
        Locale locale = parseLocale(code);
        Locale.setDefault(locale);

        Configuration config = new Configuration(context.getResources().getConfiguration());
        // On API 24+ a new configuration context is returned and the passed context is left as it
        // was; on older versions the passed context's resources are updated in place and that same
        // context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            LocaleHelper.warmUp();
            config.setLocales(new LocaleList(locale)); // 关键：同步 LocaleList
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
        return context;
    }

    private static Locale defaultLocale() {
        return Locale.forLanguageTag(DEFAULT_LANGUAGE);
    }

    public static String getLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String language = preferences.getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
        // A stored blank or whitespace-only value is treated like a missing one and falls back to
        // en.
        if (language == null || language.trim().isEmpty()) {
            return DEFAULT_LANGUAGE;
        }
        return language;
    }

    private static Locale parseLocale(String code) {
        if (code == null || code.trim().isEmpty()) {
            return defaultLocale();
        }

        // Underscores become hyphens so Android-style codes parse as language tags; for example,
        // zh_CN becomes zh-CN, giving language zh and country CN.
        String trimmed = code.trim().replace('_', '-');
        Locale locale = Locale.forLanguageTag(trimmed);
        if (locale != null && !locale.getLanguage().isEmpty()) {
            return locale;
        }

        // Reached only when the tag gave no language; the split limit of 3 keeps any further
        // hyphens inside the variant part. For -US the first part is empty, so the language stays
        // empty and en is returned.
        String[] parts = trimmed.split("-", 3);
        if (parts.length == 1) {
            locale = new Locale(parts[0]);
        } else if (parts.length == 2) {
            locale = new Locale(parts[0], parts[1]);
        } else {
            locale = new Locale(parts[0], parts[1], parts[2]);
        }

        if (locale.getLanguage() == null || locale.getLanguage().isEmpty()) {
            return defaultLocale();
        }
        return locale;
    }

    /**
     * Walks the filter's actions by recursion, one call per action, so the stack depth grows with
     * the number of actions.
     */
    private void logFilterActions(IntentFilter filter, int i) {
        try {
            String action = filter.getAction(i);
            new StringBuilder().append("-------注册的广播行为: ").append(action);
            logFilterActions(filter, i + 1);
        } catch (Exception e) {
            // 正常情况下，当遍历到filter中没有别的action时就会抛出异常， 递归结束， 终点
        }
    }

    /**
     * apply() writes asynchronously. Contexts already wrapped keep their old locale, and only
     * later getLocalizedContext calls use the new value.
     */
    public static void setLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * The language is read from the incoming context's preferences before its resources are
     * replaced.
     */
    public static Context getLocalizedContext(Context context) {
        String language = getLanguage(context);
        context = updateResources(context, language);
        return new LanguageManager(context);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        new StringBuilder().append("-------注册平台包名:").append(receiver).append("开始-------");
        logFilterActions(filter, 0);
        new StringBuilder().append("-------注册平台包名: ").append(receiver).append("结束-------");
        // 主动注册的广播不是exported，所以需要指定flag = RECEIVER_NOT_EXPORTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && receiver != null) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        // Reached for a null receiver or below API 33, where no export flag is passed.
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        new StringBuilder().append("Unregistering receiver: ").append(receiver);
        super.unregisterReceiver(receiver);
    }
}

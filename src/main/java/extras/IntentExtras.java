package extras;

import android.content.Intent;
import android.os.Bundle;

/**
 * Typed reads of Intent extras, the same on every API level: the value stored under the key when
 * it is of the asked type (Serializable or Parcelable, read with the app's class loader), otherwise
 * null.
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    public static <T> T getExtra(Intent intent, String key, Class<T> type) {
        if (intent == null) {
            return null;
        }
        intent.setExtrasClassLoader(IntentExtras.class.getClassLoader());
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T getSerializable(Intent intent, String key, Class<T> type) {
        return getExtra(intent, key, type);
    }

    public static <T> T getSerializableExtra(Intent intent, String key, Class<T> type) {
        return getExtra(intent, key, type);
    }

    public static <T> T getParcelableExtra(Intent intent, String key, Class<T> type) {
        return getExtra(intent, key, type);
    }

    public static <T> T getObject(Intent intent, String key, Class<T> type) {
        return getExtra(intent, key, type);
    }
}

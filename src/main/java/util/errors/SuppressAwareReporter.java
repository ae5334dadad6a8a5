/*
 * Attaches a suppressed exception to a throwable, calling Throwable.addSuppressed when the Android
 * API level is 19 or higher or cannot be determined, and otherwise using the inherited
 * PlatformImplementations behaviour. The level is read once by reflection when the nested holder
 * class loads and is cached in a static field.
 */
package util.errors;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;

public class SuppressAwareReporter extends PlatformImplementations {
    private static final class AndroidVersion {
        public static final AndroidVersion INSTANCE = new AndroidVersion();
        public static final Integer SDK_INT;

        // Reads Build.VERSION.SDK_INT by reflection; stays null when unreadable or not positive
        static {
            Integer sdkInt;
            try {
                // Outside Android this lookup throws, and the catch below leaves the level null.
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Field field = cls.getField("SDK_INT");
                Object obj = field.get(null);
                if (obj instanceof Integer) {
                    sdkInt = (Integer) obj;
                } else {
                    sdkInt = null;
                }
            } catch (Throwable e) {
                sdkInt = null;
            }
            if (sdkInt == null || sdkInt.intValue() <= 0) {
                sdkInt = null;
            }
            SDK_INT = sdkInt;
        }
    }

    @Override
    public void addSuppressed(Throwable throwable, Throwable exception) {
        // SDK_INT 18 takes the inherited path; 19, 30 or an unknown level call
        // Throwable.addSuppressed directly.
        if (isSdkAtLeast(19)) {
            throwable.addSuppressed(exception);
        } else {
            super.addSuppressed(throwable, exception);
        }
    }

    // An unknown API level counts as new enough
    private final boolean isSdkAtLeast(int apiLevel) {
        Integer sdkInt = AndroidVersion.SDK_INT;
        if (sdkInt != null && sdkInt.intValue() < apiLevel) {
            return false;
        }
        return true;
    }
}

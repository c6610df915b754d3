/*
 * Stores and reads simple values in one private SharedPreferences file named by FILE_NAME. put
 * picks the typed setter from the value's runtime class, and get picks the typed getter from the
 * default value's class, so both sides must agree on the type. Every write goes through
 * SharedPreferencesCompat, which uses Editor.apply looked up by reflection and falls back to
 * commit. The other constants are key names shared with other code.
 */
package com.quanolin.zuozuojie.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {

    public final static String FILE_NAME = "sp_data";


    public final static String KEY="download_ID";

    public final static String APK_VERSION="apk_version";


    /**
     * WiFi下载开关的key
     */
    public final static String WIFI_DOWNLOAD_SWITCH = "wifi_download_switch";


    /**
     * Types other than the five handled ones are stored as their toString() form and can only be
     * read back as String. A null object reaches the else branch and throws a
     * NullPointerException.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        if (object instanceof String) {
            edit.putString(key, (String) object);
        } else if (object instanceof Integer) {
            edit.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            edit.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            edit.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            edit.putLong(key, (Long) object);
        } else {
            edit.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(edit);
    }

    /**
     * The default's class selects the getter. For example, after put(ctx, "n", 5), get(ctx, "n",
     * 0) returns 5, but a String default makes SharedPreferences throw ClassCastException. A null
     * default, or a default of any other type, returns null.
     */
    public static Object get(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 清除所有数据
     *
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();//清空数据
        SharedPreferencesCompat.apply(editor);
    }


    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);
    }


    /**
     * The returned map belongs to SharedPreferences and should only be read, not modified.
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.getAll();
    }


    private static class SharedPreferencesCompat {
        /**
         * The method is resolved once, when the nested class is first used.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e1) {
            }
            return null;
        }

        /**
         * apply writes to disk asynchronously. The commit fallback is synchronous, and its boolean
         * result is ignored here.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply could not be found or the reflective call threw.
            editor.commit();
        }
    }
}

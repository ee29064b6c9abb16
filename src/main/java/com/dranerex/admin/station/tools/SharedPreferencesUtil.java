/*
 * Reads and writes single String, boolean, long, int and float values in Android
 * SharedPreferences. Each type has a short public pair that targets the file named by
 * DEFAULT_FILE_NAME through BaseApplication.getApp(), and a longer form taking an explicit Context
 * and file name. Of those longer forms, the boolean, long, int and float readers and the int and
 * float writers are private. Every call opens the file with MODE_PRIVATE, writers commit
 * synchronously, and any Throwable is printed. A failed read therefore yields the given default,
 * and a failed write is only logged.
 */
package com.dranerex.admin.station.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranerex.admin.station.BaseApplication;

public class SharedPreferencesUtil {
    /**
     * Preferences file used by every short overload in this class.
     */
    public static final String DEFAULT_FILE_NAME = "station";

    /**
     * mSharedPreferences is reassigned by every call and mEditor by every write, and each is read
     * only within that same call, so they pass nothing from one call to the next.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;

    /**
     * Stores under key in the default file, using the application context.
     */
    public static void putStringValue(String key, String value) {
        putStringValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, value);
    }

    /**
     * Returns defaultValue when key has never been stored in the default file.
     */
    public static String getStringValue(String key, String defaultValue) {
        return getStringValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, defaultValue);
    }

    /**
     * A null context makes this a silent no-op; otherwise the value is written and committed at
     * once.
     */
    public static void putStringValue(Context context, String fileName, String key, String value) {
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    mEditor = mSharedPreferences.edit();
                    if (mEditor != null) {
                        mEditor.putString(key, value);
                        // commit() writes before returning, so a read right after sees the value;
                        // its boolean result is ignored.
                        mEditor.commit();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultValue when context is null, when the key is absent, or when the read throws.
     * One case is a ClassCastException when the key was stored by putBooleanValue rather than
     * putStringValue.
     */
    public static String getStringValue(Context context, String fileName, String key,
                                        String defaultValue) {
        String result = defaultValue;
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    result = mSharedPreferences.getString(key, defaultValue);
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Stores a boolean under key in the default file.
     */
    public static void putBooleanValue(String key, boolean value) {
        putBooleanValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, value);
    }

    /**
     * The parameter named value is the default handed back when the key is missing.
     */
    public static boolean getBooleanValue(String key, boolean value) {
        return getBooleanValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, value);
    }

    /**
     * Same flow as the String writer: null context does nothing, otherwise put then commit.
     */
    public static void putBooleanValue(Context context, String fileName, String key, boolean value) {
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    mEditor = mSharedPreferences.edit();
                    if (mEditor != null) {
                        mEditor.putBoolean(key, value);
                        mEditor.commit();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A key holding another type throws inside getBoolean; the catch keeps defaultValue as the
     * result.
     */
    private static boolean getBooleanValue(Context context, String fileName, String key,
                                           boolean defaultValue) {
        boolean result = defaultValue;
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    result = mSharedPreferences.getBoolean(key, defaultValue);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Stores a long under key in the default file.
     */
    public static void putLongValue(String key, long values) {
        putLongValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, values);
    }

    public static long getLongValue(String key, long defaultValue) {
        return getLongValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, defaultValue);
    }

    /**
     * Public entry for long writes to a named file; forwards to the private writer.
     */
    public static void putLongValue(Context context, String fileName, String key, long values) {
        putLongValue(context, fileName, key, values, false);
    }

    private static void putLongValue(Context context, String fileName, String key, long values,
                                     boolean apply) {
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    mEditor = mSharedPreferences.edit();
                    if (mEditor != null) {
                        mEditor.putLong(key, values);
                        mEditor.commit();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultValue when the key is missing. A key saved by putIntValue also yields
     * defaultValue, because getLong throws on an int and the throw is caught.
     */
    private static long getLongValue(Context context, String fileName, String key,
                                     long defaultValue) {
        long result = defaultValue;
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    result = mSharedPreferences.getLong(key, defaultValue);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Stores an int under key in the default file.
     */
    public static void putIntValue(String key, int value) {
        putIntValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, value);
    }

    /**
     * Returns defaultValue when the key is missing or not an int.
     */
    public static int getIntValue(String key, int defaultValue) {
        return getIntValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, defaultValue);
    }

    /**
     * Reachable only through the short overload above, so fileName is always DEFAULT_FILE_NAME
     * here.
     */
    private static void putIntValue(Context context, String fileName, String key, int value) {
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    mEditor = mSharedPreferences.edit();
                    if (mEditor != null) {
                        mEditor.putInt(key, value);
                        mEditor.commit();
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same default-on-failure rule as the other readers.
     */
    private static int getIntValue(Context context, String fileName, String key, int defaultValue) {
        int result = defaultValue;
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    result = mSharedPreferences.getInt(key, defaultValue);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Stores a float under key in the default file.
     */
    public static void putFloatValue(String key, float value) {
        putFloatValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, value);
    }
    /**
     * Returns defaultValue when the key is missing or not a float.
     */
    public static float getFloatValue(String key, float defaultValue) {
        return getFloatValue(BaseApplication.getApp(), DEFAULT_FILE_NAME, key, defaultValue);
    }
    /**
     * Reachable only through putFloatValue(String, float), so it always writes the default file.
     */
    private static void putFloatValue(Context context, String fileName, String key, float value) {
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    mEditor = mSharedPreferences.edit();
                    if (mEditor != null) {
                        mEditor.putFloat(key, value);
                        mEditor.commit();
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A value saved as a long or int is not converted; getFloat throws and defaultValue is
     * returned.
     */
    private static float getFloatValue(Context context, String fileName, String key, float defaultValue) {
        float result = defaultValue;
        if (context != null) {
            try {
                mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (mSharedPreferences != null) {
                    result = mSharedPreferences.getFloat(key, defaultValue);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return result;
    }
}

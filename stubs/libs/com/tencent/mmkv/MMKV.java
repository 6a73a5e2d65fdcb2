// Stand-in for Tencent MMKV (native only): the default instance keeps its values in SharedPreferences "mmkv".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static Context context;
    /**
     * Calling defaultMMKV() before initialize() fails here with a NullPointerException from this
     * initializer, where MMKV throws an IllegalStateException asking for initialize() first.
     */
    private final SharedPreferences sp = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);

    public static String initialize(Context c) {
        context = c.getApplicationContext();
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    private Object get(String key) {
        return sp.getAll().get(key);
    }

    public boolean encode(String key, int value) { return sp.edit().putInt(key, value).commit(); }

    public boolean encode(String key, long value) { return sp.edit().putLong(key, value).commit(); }

    public boolean encode(String key, float value) { return sp.edit().putFloat(key, value).commit(); }

    public boolean encode(String key, double value) { return sp.edit().putString(key, Double.toString(value)).commit(); }

    public boolean encode(String key, boolean value) { return sp.edit().putBoolean(key, value).commit(); }

    public boolean encode(String key, String value) { return sp.edit().putString(key, value).commit(); }

    public boolean encode(String key, Parcelable value) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        String s = Base64.encodeToString(p.marshall(), Base64.NO_WRAP);
        p.recycle();
        return encode(key, s);
    }

    public int decodeInt(String key, int d) { Object v = get(key); return v instanceof Number ? ((Number) v).intValue() : d; }

    public long decodeLong(String key, long d) { Object v = get(key); return v instanceof Number ? ((Number) v).longValue() : d; }

    public float decodeFloat(String key, float d) { Object v = get(key); return v instanceof Number ? ((Number) v).floatValue() : d; }

    public double decodeDouble(String key, double d) {
        Object v = get(key);
        // A key holding non-numeric text makes Double.parseDouble throw NumberFormatException
        // here; MMKV itself does not throw on a type mismatch.
        return v instanceof String ? Double.parseDouble((String) v) : v instanceof Number ? ((Number) v).doubleValue() : d;
    }

    public boolean decodeBool(String key, boolean d) { Object v = get(key); return v instanceof Boolean ? (Boolean) v : d; }

    public String decodeString(String key, String d) { Object v = get(key); return v instanceof String ? (String) v : d; }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String s = decodeString(key, null);
        if (s == null) return null;
        byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
        Parcel p = Parcel.obtain();
        p.unmarshall(bytes, 0, bytes.length);
        p.setDataPosition(0);
        try {
            return ((Parcelable.Creator<T>) tClass.getField("CREATOR").get(null)).createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }
}

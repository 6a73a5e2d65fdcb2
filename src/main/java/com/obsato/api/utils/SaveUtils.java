/*
 * Static key-value persistence over MMKV's default instance. init must run once with a Context
 * before any getter or put, because every other method goes through MMKV.defaultMMKV(). Getters
 * take a fallback that is returned when the key is absent. The put overloads pick the MMKV encode
 * variant by the value's static type, so a key should be read back with the getter of the matching
 * type.
 */
package com.obsato.api.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveUtils {

	public static String init(Context context) {
		// Returns the MMKV root directory path that initialize reports.
		return MMKV.initialize(context);
	}

	public static int getInt(String key, int defaultValue) {
		return MMKV.defaultMMKV().decodeInt(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue) {
		return MMKV.defaultMMKV().decodeLong(key, defaultValue);
	}

	public static float getFloat(String key, float defaultValue) {
		return MMKV.defaultMMKV().decodeFloat(key, defaultValue);
	}

	public static double getDouble(String key, double defaultValue) {
		return MMKV.defaultMMKV().decodeDouble(key, defaultValue);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return MMKV.defaultMMKV().decodeBool(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		// Returns defaultValue when the key is missing, so TokenInterceptor's getString("token",
		// "") yields "" until a token is put.
		return MMKV.defaultMMKV().decodeString(key, defaultValue);
	}

	public static void removeKey(String key) {
		// After removal, getters return their fallback for this key again.
		MMKV.defaultMMKV().remove(key);
	}

	/**
	 * SaveUtils.put(key, value)存值
	 */
	public static void put(String key, int value) {
		// The overload is chosen by the argument's compile-time type: put("n", 5) stores an int,
		// while put("n", 5L) stores a long.
		MMKV.defaultMMKV().encode(key, value);
	}

	public static void put(String key, long value) {
		MMKV.defaultMMKV().encode(key, value);
	}

	public static void put(String key, float value) {
		MMKV.defaultMMKV().encode(key, value);
	}

	public static void put(String key, double value) {
		MMKV.defaultMMKV().encode(key, value);
	}

	public static void put(String key, boolean value) {
		MMKV.defaultMMKV().encode(key, value);
	}

	public static void put(String key, String value) {
		MMKV.defaultMMKV().encode(key, value);
	}

	public static void putObject(String key, Parcelable parcelable) {
		// Stores the object in parceled form, so getObject needs the same concrete class to
		// rebuild it; getObject passes no fallback and returns null for a missing key.
		MMKV.defaultMMKV().encode(key, parcelable);
	}

	public static <T extends Parcelable> T getObject(String key, Class<T> tClass) {
		return MMKV.defaultMMKV().decodeParcelable(key, tClass);
	}

	private static String json2String(String json) {
		if (isEmpty(json)) {
			return null;
		}
		try {
			json = json.trim();
			if (json.startsWith("{")) {
				JSONObject jsonObject = new JSONObject(json);
				return jsonObject.toString(2);
			}
			if (json.startsWith("[")) {
				JSONArray jsonArray = new JSONArray(json);
				return jsonArray.toString(2);
			}
		} catch (JSONException e) {
			return null;
		}
		return null;
	}

	private static String xml(String xml) {
		if (isEmpty(xml)) {
			return null;
		}
		try {
			StreamSource xmlInput = new StreamSource(new StringReader(xml));
			StreamResult xmlOutput = new StreamResult(new StringWriter());
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty("indent", "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(xmlInput, xmlOutput);
			return xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
		} catch (TransformerException e) {
			return null;
		}
	}

	private static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}

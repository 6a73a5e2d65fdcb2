// Stand-in for JPush's alias/tag operation result; the stand-in never sends one.
package cn.jpush.android.api;

public class JPushMessage {
}

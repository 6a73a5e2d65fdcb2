// Stand-in for JPush's custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}

package com.obsato.api.model;

/**
 * The backend's reply envelope: code 0 is success, anything else carries msg.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSucc() {
        return code == 0;
    }
}

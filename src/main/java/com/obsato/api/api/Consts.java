package com.obsato.api.api;

public class Consts {
    /** Set by the hidden debug tap in settings; TokenInterceptor then asks the server to log. */
    public static boolean hasDebug = false;
}

/*
 * Minimal code-and-message pair with public fields and no behavior.
 */
package com.obsato.api.model;

public class CodeInfo {
    public int code;
    public String msg;

}

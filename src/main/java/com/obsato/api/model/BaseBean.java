/*
 * Flat payload model used as the result type of many ApiService calls, with public fields for the
 * values those replies may carry.
 */
package com.obsato.api.model;

public class BaseBean {
    public int code;
    public String msg;
    public String token;
    public String tips;
    public String status;
    public int operateStage;
    public boolean activated;
    public boolean showCompare;
    public int id;
    public String title;
    public String pdfUrl;
    public String imgUrl;
    public boolean analyzed;
    public boolean waitRebuild;
    public boolean valid;
    public String androidVersion;
    /**
     * Success means code 0 only; every non-zero code counts as failure.
     */
    public boolean isSucc(){
        return code == 0;
    }

}

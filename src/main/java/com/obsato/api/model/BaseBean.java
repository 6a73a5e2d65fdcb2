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
    /**
     * Zero is the only success code; 1 or 403 count as failures.
     */
    public boolean isSucc(){
        return code == 0;
    }

}

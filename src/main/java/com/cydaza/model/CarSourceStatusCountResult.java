/*
 * Carries five string values, one for each listing status (publishing, confirm, reject, expired,
 * saled), each with a plain getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarSourceStatusCountResult implements Serializable {
    /**
     * Values are kept as strings and never parsed here; each one is null until its setter runs,
     * and the setters accept any text.
     */
    private String publishing;
    private String confirm;
    private String reject;
    private String expired;
    private String saled;
    
    public String getConfirm() {
        return confirm;
    }
    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }
    public String getReject() {
        return reject;
    }
    public void setReject(String reject) {
        this.reject = reject;
    }
    public String getExpired() {
        return expired;
    }
    public void setExpired(String expired) {
        this.expired = expired;
    }
    public String getSaled() {
        return saled;
    }
    public void setSaled(String saled) {
        this.saled = saled;
    }
    public String getPublishing() {
        return publishing;
    }
    public void setPublishing(String publishing) {
        this.publishing = publishing;
    }
    
    
}

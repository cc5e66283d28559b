package com.tencent.qqlive.qadreport.adaction.baseaction.bean;

/**
 * An external component of an ad action: its type (form page or phone call), the page url and the
 * phone number.
 */
public class PBExternalFormAction {
    public int type;
    public String h5Url;
    public String tel;
}

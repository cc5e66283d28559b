/*
 * Mutable holder of two public string fields, os_ver and sex.
 */
package com.tencent.qqlivekid.activity;

public class HomeInfo {
    public String os_ver;
    public String sex;
}

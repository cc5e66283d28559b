/*
 * Plain holder of share-page values, all public strings that start as empty strings rather than
 * null.
 */
package com.tencent.qqlivekid.finger.share;

public class ShareDataModel {
    public String qr_image = "";
    public String work_image = "";
    public String name = "";
    public String actual_age = "";
    public String has_sound = "";

    public String music_info = "";
}

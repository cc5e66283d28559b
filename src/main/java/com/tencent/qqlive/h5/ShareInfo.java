/*
 * Carries a page's share request as plain mutable fields, each with a getter and a setter. Nothing
 * is checked, copied or defaulted, so any field stays null until a caller sets it.
 */
package com.tencent.qqlive.h5;

import java.util.ArrayList;

/**
 * What a page asks to share: texts, link, image (URL or base64) and an optional picture list.
 */
public class ShareInfo {
    private String title;
    private String subTitle;
    private String singleTitle;
    private String imageUrl;
    private String url;
    private String content;
    private String contentTail;
    private String style;
    private String imgBase64Str;
    private ArrayList<SharePicInfo> picList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSingleTitle() {
        return singleTitle;
    }

    public void setSingleTitle(String singleTitle) {
        this.singleTitle = singleTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTail() {
        return contentTail;
    }

    public void setContentTail(String contentTail) {
        this.contentTail = contentTail;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImgBase64Str() {
        return imgBase64Str;
    }

    public void setImgBase64Str(String imgBase64Str) {
        this.imgBase64Str = imgBase64Str;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show in this object;
     * null until set.
     */
    public ArrayList<SharePicInfo> getPicList() {
        return picList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list also change what this
     * object shares.
     */
    public void setPicList(ArrayList<SharePicInfo> picList) {
        this.picList = picList;
    }
}

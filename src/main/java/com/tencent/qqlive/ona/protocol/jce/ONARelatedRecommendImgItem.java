/*
 * Describes one feed entry of images, serialized with JCE tags 0 to 5. It carries the images, a
 * feed id, a report key, report parameters, a flag for whether the image preview has
 * recommendations and a report event id. writeTo writes the image list and the flag
 * unconditionally and skips any null string. readFrom requires only the image list and reads every
 * later tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARelatedRecommendImgItem extends JceStruct
{

    public ONARelatedRecommendImgItem()
    {
        imgs = null;
        feedId = "";
        reportKey = "";
        reportParams = "";
        // The preview flag starts true, and readFrom passes the current value as the fallback, so
        // a no-argument instance decoded from data without tag 4 keeps true.
        imgPreViewHasRecommends = true;
        reportEventId = "";
    }

    public ONARelatedRecommendImgItem(ArrayList<CircleMsgImageUrl> imageList, String id, String key, String params, boolean hasRecommends, String eventId)
    {
        imgs = null;
        feedId = "";
        reportKey = "";
        reportParams = "";
        imgPreViewHasRecommends = true;
        reportEventId = "";
        imgs = imageList;
        feedId = id;
        reportKey = key;
        reportParams = params;
        imgPreViewHasRecommends = hasRecommends;
        reportEventId = eventId;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(imgs, 0);
        if(feedId != null)
            outputStream.write(feedId, 1);
        if(reportKey != null)
            outputStream.write(reportKey, 2);
        if(reportParams != null)
            outputStream.write(reportParams, 3);
        outputStream.write(imgPreViewHasRecommends, 4);
        if(reportEventId != null)
            outputStream.write(reportEventId, 5);
    }

    public void readFrom(JceInputStream inputStream)
    {
        imgs = (ArrayList)inputStream.read(cache_imgs, 0, true);
        feedId = inputStream.readString(1, false);
        reportKey = inputStream.readString(2, false);
        reportParams = inputStream.readString(3, false);
        imgPreViewHasRecommends = inputStream.read(imgPreViewHasRecommends, 4, false);
        reportEventId = inputStream.readString(5, false);
    }

    static ArrayList<CircleMsgImageUrl> cache_imgs = new ArrayList<CircleMsgImageUrl>();
    public ArrayList<CircleMsgImageUrl> imgs;
    public String feedId;
    public String reportKey;
    public String reportParams;
    public boolean imgPreViewHasRecommends;
    public String reportEventId;

    /**
     * The image-list prototype holds one CircleMsgImageUrl so list elements decode into that type.
     */
    static 
    {
        cache_imgs.add(new CircleMsgImageUrl());
    }
}

/*
 * Stores a poster's title, its image URL and its list of AdMarkLabelInfo labels as public fields.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelInfo;

import java.util.ArrayList;

/**
 * 封面图相关
 */
public class QAdPosterItem implements IQAdItem {
    public String mPosterTitle;
    public String mPosterImgUrl;
    public ArrayList<AdMarkLabelInfo> mLabelInfos;

    public QAdPosterItem(String posterTitle, String posterImgUrl, ArrayList<AdMarkLabelInfo> labelInfos) {
        mPosterTitle = posterTitle;
        mPosterImgUrl = posterImgUrl;
        // The list reference is kept as passed, so later changes the caller makes to that list
        // show through here.
        mLabelInfos = labelInfos;
    }
}

package com.tencent.qqlivekid.videodetail.view;

/** A detail page list that redraws the row of a video when its download state changes. */
public interface DetailViewListener {
    void notifyItemChange(String vid, int updateFlag);
}

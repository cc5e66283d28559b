package com.tencent.ads.v2.ui.qqlive;

import android.content.Context;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.v2.ui.view.VideoAdDetailView;

/** The ad's detail (click) button of the QQLive ad UI. */
public class QQLiveDetailView extends VideoAdDetailView {
    public QQLiveDetailView(Context context, AdItem adItem) {
        super(context, adItem);
    }
}

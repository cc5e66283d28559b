package com.tencent.ads.view.linkage;

import com.tencent.ads.data.AdVideoItem;

/** Told when a linkage preroll switches to its next ad (with its app card) and when it ends. */
public interface LinkageAdListener {
    void onSwitchAd(int index, AdVideoItem adVideoItem, LinkageView linkageView);

    void onFinishAd(int index);
}

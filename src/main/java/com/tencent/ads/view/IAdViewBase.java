package com.tencent.ads.view;

import com.tencent.ads.service.AdResponse;

/** An ad view that requests its ads from the lview server and shows the response. */
public interface IAdViewBase {
    void requestAd(AdRequest adRequest);

    void cancelRequestAd();

    void handlerAdResponse(AdResponse adResponse);

    void fireFailedEvent(ErrorCode errorCode);
}

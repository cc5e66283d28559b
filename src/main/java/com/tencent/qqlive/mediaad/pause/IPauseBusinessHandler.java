/*
 * Contract for a pause-ad handler: it takes a listener, attaches to a container view, handles an
 * ad template response and events, exposes its order item, and closes.
 */
package com.tencent.qqlive.mediaad.pause;

import android.view.ViewGroup;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;

public interface IPauseBusinessHandler {

    void setPauseAdListener(IPauseHandlerListener listener);

    void attachTo(ViewGroup container);

    void closeAd();

    void onEvent( int eventType,  int eventData);

    void handlePauseAdResponse(AdTempletItem item);

    AdOrderItem getAdOrderItem();
}

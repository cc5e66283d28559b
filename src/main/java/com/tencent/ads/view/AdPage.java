/*
 * Extends AdCorePage so that its report callbacks go to AdPing. In debug builds it also makes the
 * title bar clickable to run DebugTools.knock, and it hides the right image button for the SUKAN
 * and NEWS app settings. Everything else is inherited from the base page.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.AdCorePageListener;
import com.tencent.adcore.view.AdCoreServiceHandler;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.v2.utils.DebugTools;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AdPage extends AdCorePage {
    public AdPage(Context context, AdCorePageListener listener, boolean isNeedHandleBack, boolean isSupportCloseAction, AdCoreServiceHandler handler) {
        super(context, listener, isNeedHandleBack, isSupportCloseAction, handler);

        // Installed in the constructor, so reports raised by the base page during its lifetime go
        // to AdPing's mind ping and exception ping calls.
        this.setReportListener(new AdCorePage.ReportListener() {
            @Override
            public void onMindPing(String oid, String code) {
                AdPing.doMindPing(oid, code);
            }

            @Override
            public void onException(Throwable tr, String message) {
                AdPing.doExcptionPing(tr, message);
            }
        });
    }

    @Override
    protected FrameLayout buildTitleView() {
        FrameLayout frameLayout = super.buildTitleView();
        // The click listener is added only when SLog reports debug mode. In release builds the
        // title frame is returned unchanged.
        if (SLog.isDebug()) {
            frameLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // The click is wrapped in the EventCollector before and after calls, so
                    // reporting sees the click around the debug action.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    DebugTools.knock(AdPage.this.getContext());
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        return frameLayout;
    }

    @Override
    public void updateRightImgButton(boolean showRightImgButton, View rightButton, boolean isVideoFullScreen) {
        // For SUKAN and NEWS the button is always hidden, whatever showRightImgButton and
        // isVideoFullScreen say. A null button is skipped. For any other app the base behaviour
        // applies.
        if(AdCoreSetting.getApp() == AdCoreSetting.APP.SUKAN || AdCoreSetting.getApp() == AdCoreSetting.APP.NEWS){
            if(rightButton != null){
                rightButton.setVisibility(View.GONE);
            }
        } else {
            super.updateRightImgButton(showRightImgButton, rightButton, isVideoFullScreen);
        }
    }
}

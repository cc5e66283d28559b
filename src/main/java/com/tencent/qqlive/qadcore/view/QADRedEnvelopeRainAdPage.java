/*
 * Gives the half-screen ad landing page a dark theme with light back and close icons, and changes
 * how back navigation and its button behave. A back click first dismisses a visible error layout,
 * restoring the web view and the saved title, and only otherwise steps back in the web history.
 * The previous button is shown only when the back-forward list, read from either WebView engine,
 * has its current entry at index 2 or higher.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.webkit.WebBackForwardList;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;

public class QADRedEnvelopeRainAdPage extends QADHalfAdPage {
    public QADRedEnvelopeRainAdPage(Context context, AdCorePageListener adCorePageListener, boolean pageOption, boolean viewOption, AdCoreServiceHandler adCoreServiceHandler, boolean styleOption, boolean extraOption) {
        super(context, adCorePageListener, pageOption, viewOption, adCoreServiceHandler, styleOption, extraOption);
    }

    @Override
    protected String getAdBackImage() {
        return "images/ad_back_light.png";
    }

    @Override
    protected String getAdCloseImage() {
        return "images/ad_close_light.png";
    }

    @Override
    protected void onPreviousButtonClicked() {
        // Does nothing until the wrapper holds a web view; getWebview() is used again below, and
        // this check covers that use.
        if (this.mWebViewWrapper != null && this.mWebViewWrapper.getWebview() != null) {
            LinearLayout linearLayout = this.mLnrError;
            if (linearLayout != null && linearLayout.isShown()) {
                this.mLnrError.setVisibility(8);
                // After the error layout goes (8 is View.GONE), the button stays only if the web
                // view still has history to go back to.
                if (!this.mWebViewWrapper.canGoBack()) {
                    this.mImgBtnPrevious.setVisibility(8);
                }
                TextView textView = this.mTitleView;
                if (textView != null) {
                    textView.setText(this.mLastTitle);
                }
                // 0 is View.VISIBLE, which brings back the page that the error layout was
                // covering.
                this.mWebViewWrapper.getWebview().setVisibility(0);
            } else {
                this.mWebViewWrapper.goBack();
            }
        }
    }

    @Override
    protected void setBackgroundColor() {
        // A packed ARGB int passed to the base class overload.
        setBackgroundColor(-14475717);
    }

    @Override
    protected void setTitleBackgroundColor() {
        RelativeLayout relativeLayout = this.mToolbarLayout;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundColor(-15199696);
        }
    }

    @Override
    protected void setTitleTextColor() {
        TextView textView = this.mTitleView;
        if (textView != null) {
            // -1 is 0xFFFFFFFF, opaque white.
            textView.setTextColor(-1);
        }
    }

    @Override
    public void showPreviousButton() {
        int currentIndex;
        if (this.mWebViewWrapper != null) {
            // The list is typed Object because it can come from the system WebView or the X5
            // engine; any other object, null included, leaves the index at 0 and so hides the
            // button.
            Object copyBackForwardList = this.mWebViewWrapper.copyBackForwardList();
            if (copyBackForwardList instanceof WebBackForwardList) {
                currentIndex = ((WebBackForwardList) copyBackForwardList).getCurrentIndex();
            } else {
                currentIndex = 0;
                if (copyBackForwardList instanceof com.tencent.smtt.sdk.WebBackForwardList) {
                    currentIndex = ((com.tencent.smtt.sdk.WebBackForwardList) copyBackForwardList).getCurrentIndex();
                }
            }
            // Index 0 or 1 hides the button. With history [first, second] the current index is 1
            // and the button hides; after a third page it is 2 and the base class shows it. A null
            // wrapper skips this check and defers to the base class.
            if (currentIndex <= 1) {
                hidePreviousButton();
                return;
            }
        }
        super.showPreviousButton();
    }
}

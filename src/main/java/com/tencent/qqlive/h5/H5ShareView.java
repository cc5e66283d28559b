/*
 * Shows a share panel for a web page and turns taps into copy-link, refresh, hide, or a WeChat
 * share to a chat or to moments. The host gives fallback URL and title through setDefaultInfo and
 * optional share details through setMoreInfo, then calls show, which stores the result listener
 * and shows the WeChat buttons only when share details were set. Each share takes its fields from
 * ShareInfo, uses the page defaults when ShareInfo is missing, and hands them to WXShareManager
 * with this view as the callback. Every share result is passed to the listener with the chosen
 * type tag, and then the panel is closed through IShareView.
 */
package com.tencent.qqlive.h5;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ExternalStorageUtil;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.wxapi.IWXShareCallback;
import com.tencent.qqlivekid.wxapi.WXAPIManager;
import com.tencent.qqlivekid.wxapi.WXShareManager;

/**
 * H5分享页面
 */
public class H5ShareView extends FrameLayout implements View.OnClickListener, IWXShareCallback {

    private Context mContext;
    private View mWxContainer;
    private View mPyqContainer;
    private String mPageUrl;
    private String mPageTitle;
    /**
     * Read once in initView. When it is false, a share tap shows the install prompt instead of
     * sharing.
     */
    private boolean mInstall = false;
    private IShareView mCallback;
    private MoreInfo mMoreInfo;
    /**
     * Tag of the last share tapped, "weixin" or "wxcircle". It is sent with each result callback
     * so the listener knows which target finished.
     */
    private String mShareType;
    /**
     * Set only by show. Result callbacks skip the listener while this is null, but the panel is
     * still hidden.
     */
    private IShareCallback mIShareCallback;

    public H5ShareView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public H5ShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setMoreInfo(MoreInfo moreInfo) {
        mMoreInfo = moreInfo;
    }

    public void setCallback(IShareView callback) {
        mCallback = callback;
    }

    /**
     * Uses the page URL only when there is no ShareInfo. A present ShareInfo wins even if its URL
     * is empty. An empty link skips the copy, the toast and the hide, so the panel stays open.
     */
    private void doCopyLink() {
        String linkUrl = mPageUrl;
        if (mMoreInfo != null) {
            ShareInfo shareInfo = mMoreInfo.getShareInfo();
            if (shareInfo != null) {
                linkUrl = shareInfo.getUrl();
            }
        }

        if (!TextUtils.isEmpty(linkUrl)) {
            AppUtils.setClipTxt(mContext, linkUrl);
            CommonToast.showToastShort(getContext().getResources().getString(R.string.copy_success));
            doHide();
        }
    }

    private void doHide() {
        if (mCallback != null) {
            mCallback.hideShareView();
        }
    }

    private void doRefresh() {
        if (mCallback != null) {
            mCallback.refreshView();
        }
    }

    private void doShare2PYQ() {
        mShareType = "wxcircle";
        if (mInstall) {
            // Without ShareInfo, only the page URL is sent, with an empty title, description and
            // image.
            String url = mPageUrl;
            String title = "";
            String desc = "";
            String imageUrl = "";
            String imgBase64Str = "";
            if (mMoreInfo != null) {
                ShareInfo shareInfo = mMoreInfo.getShareInfo();
                if (shareInfo != null) {
                    url = shareInfo.getUrl();
                    title = getPYQTitle(shareInfo);
                    desc = shareInfo.getSubTitle();
                    imageUrl = shareInfo.getImageUrl();
                    imgBase64Str = shareInfo.getImgBase64Str();
                }
            }
            // 1: WeChat moments scene
            sendToWx(title, url, desc, imageUrl, imgBase64Str, 1);
        } else {
            // Shows the install prompt and closes the panel. No result callback fires on this
            // path.
            WXAPIManager.showWXInstall();
            doHide();
        }
    }

    private void doShare2WX() {
        mShareType = "weixin";
        if (mInstall) {
            String url = mPageUrl;
            String title = "";
            String desc = "";
            String imageUrl = "";
            String imgBase64Str = "";
            if (mMoreInfo != null) {
                ShareInfo shareInfo = mMoreInfo.getShareInfo();
                if (shareInfo != null) {
                    url = shareInfo.getUrl();
                    title = shareInfo.getTitle();
                    // A chat share ignores the single title used for moments and falls back
                    // straight to the page title.
                    if (TextUtils.isEmpty(title)) {
                        title = mPageTitle;
                    }
                    desc = shareInfo.getSubTitle();
                    imageUrl = shareInfo.getImageUrl();
                    imgBase64Str = shareInfo.getImgBase64Str();
                }
            }
            // 0: WeChat chat session scene
            sendToWx(title, url, desc, imageUrl, imgBase64Str, 0);
        } else {
            WXAPIManager.showWXInstall();
            doHide();
        }
    }

    /**
     * Picks the moments title: single title, then title, then page title, each used only when the
     * one before it is empty. For example, a single title of "" and a title of "Cartoon" gives
     * "Cartoon".
     */
    private String getPYQTitle(ShareInfo shareInfo) {
        String title = shareInfo.getSingleTitle();
        if (TextUtils.isEmpty(title)) {
            title = shareInfo.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = mPageTitle;
            }
        }
        return title;
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.h5_share_view, this);
        // The panel root is also a click target, so taps on its background reach the final branch
        // of onClick and close it.
        setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        // Install state is captured only here. It hides both "not installed" marks and gates both
        // share paths.
        mInstall = WXAPIManager.isWXAppInstalled();
        findViewById(R.id.h5_wx_icon).setOnClickListener(this);
        if (mInstall) {
            findViewById(R.id.wx_not_install).setVisibility(GONE);
        }
        findViewById(R.id.h5_pyq_icon).setOnClickListener(this);
        if (mInstall) {
            findViewById(R.id.pyq_not_install).setVisibility(GONE);
        }
        findViewById(R.id.h5_share_copy).setOnClickListener(this);
        findViewById(R.id.h5_share_refresh).setOnClickListener(this);
        mWxContainer = findViewById(R.id.share_wx_container);
        mPyqContainer = findViewById(R.id.share_pyq_container);
    }

    @Override
    public void onClick(View v) {
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.cancel_btn) {
            doHide();

        } else if (id == R.id.h5_share_refresh) {
            doRefresh();

        } else if (id == R.id.h5_share_copy) {
            doCopyLink();

        } else if (id == R.id.h5_wx_icon) {
            doShare2WX();

        } else if (id == R.id.h5_pyq_icon) {
            doShare2PYQ();

        } else {
            // Any other id, including the panel root registered in initView, closes the panel.
            doHide();
        }
        // Runs after the action in every branch, so each click is reported.
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * WXShareManager calls these result methods. Each one passes the last share type to the
     * listener and then asks the host to hide the panel.
     */
    @Override
    public void onShareCanceled() {
        if (mIShareCallback != null) {
            mIShareCallback.onShareCanceled(mShareType);
        }
        if (mCallback != null) {
            mCallback.hideShareView();
        }
    }

    @Override
    public void onShareFailed(int error_code) {
        if (mIShareCallback != null) {
            mIShareCallback.onShareFailed(mShareType, error_code);
        }
        if (mCallback != null) {
            mCallback.hideShareView();
        }
    }

    @Override
    public void onShareSuccess() {
        if (mIShareCallback != null) {
            mIShareCallback.onShareSuccess(mShareType);
        }
        if (mCallback != null) {
            mCallback.hideShareView();
        }
    }

    private void sendToWx(String title, String url, String desc, String imageUrl, String imgBase64Str, int wxScene) {
        // When the base64 data decodes to bytes, the image is sent as raw data. When getImageData
        // returns null, the image-URL overload is used instead.
        byte[] image = ExternalStorageUtil.getImageData(imgBase64Str);
        if (image != null) {
            WXShareManager.getInstance().sendURL(null, url, title, desc, image, wxScene, this);
        } else {
            WXShareManager.getInstance().sendURL(null, url, title, desc, imageUrl, wxScene, this);
        }
    }

    /**
     * These are fallbacks for a missing ShareInfo, a missing share URL in copy, or empty titles.
     * They are read when a button is tapped, so they must be set before then.
     */
    public void setDefaultInfo(String pageUrl, String pageTitle) {
        mPageUrl = pageUrl;
        mPageTitle = pageTitle;
    }

    /**
     * Needs the containers found in initView. setMoreInfo must run before this call for the WeChat
     * containers to become visible; with no MoreInfo both stay hidden.
     */
    public void show(IShareCallback callback) {
        mIShareCallback = callback;
        if (mMoreInfo == null) {
            mWxContainer.setVisibility(GONE);
            mPyqContainer.setVisibility(GONE);
        } else {
            mWxContainer.setVisibility(VISIBLE);
            mPyqContainer.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
    }

}

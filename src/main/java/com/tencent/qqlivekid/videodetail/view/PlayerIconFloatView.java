/*
 * Overlay row that lazily adds a buy button and an icon_unicom image as children on first request,
 * then only toggles their visibility. The buy button is a DetailPayWebView that loads the given
 * URL on every show. Its page can resize the button through mOnWebInterface, and a click passes
 * the latest URL to the hosting KidDetailActivity. Video info lookup and the click path need the
 * context to be a KidDetailActivity; otherwise they return null or do nothing. release destroys
 * the web view once the button is no longer needed.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForPay;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.model.GetAppVideoPreAuthModel;

import org.json.JSONObject;

/**
 * 该view是盖在Player最上面的一层view上 用于展示 购买按钮,联通logo
 */

public class PlayerIconFloatView extends LinearLayout {
    /**
     * Created on the first showBuyButton(true) and kept afterwards; null until then, which the
     * hide, resize and release paths check.
     */
    private DetailPayWebView mBuyButton;

    private String mBuyUrl;


    private ImageView mUnicomIcon;

    public PlayerIconFloatView(Context context) {
        super(context);
        init(context);
    }

    public PlayerIconFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerIconFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlayerIconFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
    }

    private GetAppVideoPreAuthModel mGetAppVideoPreAuthModel;

    /**
     * Listener handed to the buy button's web view when it is created.
     */
    private OnWebInterfaceListenerForPay mOnWebInterface = new OnWebInterfaceListenerForPay() {
        @Override
        public String getVideoInfo() {
            // Delegates to the activity's own listener when the context is a KidDetailActivity
            // that has one; any other context yields null.
            if (getContext() instanceof KidDetailActivity) {
                if (((KidDetailActivity) getContext()).getWebInterfaceListener() != null) {
                    return ((KidDetailActivity) getContext()).getWebInterfaceListener().getVideoInfo();
                }
            }
            return null;
        }

        @Override
        public void setH5LayoutParams(JSONObject aJson) {
            // optInt returns 0 for a missing key, so a JSON without width or height shrinks that
            // side to 0. Sizes are scaled by the initial scaled density: width 78 at density 2.0
            // becomes 156 pixels, and the int cast drops any fraction.
            int width = aJson.optInt("width");
            int height = aJson.optInt("height");
            if (mBuyButton != null) {
                // The cast matches the LinearLayout.LayoutParams the button was added with in
                // showBuyButton.
                LayoutParams params = (LayoutParams) mBuyButton.getLayoutParams();
                params.width = (int) (width * AutoSizeConfig.getInstance().getInitScaledDensity());
                params.height = (int) (height * AutoSizeConfig.getInstance().getInitScaledDensity());
                mBuyButton.setLayoutParams(params);
            }
        }

        @Override
        public void resumePlayVideo() {

        }

        @Override
        public void replayVideo() {

        }
    };

    /**
     * A new url is loaded on every show call. The click handler uses the url from the latest
     * show call.
     */
    public void showBuyButton(boolean aShow, final String url) {
        if (aShow) {
            if (mBuyButton == null) {
                mBuyButton = new DetailPayWebView(getContext());
                mBuyButton.setShowRotateLoading(false);
                // Default size of 78 by 31, scaled by the same density as setH5LayoutParams, until
                // the page reports its own size.
                LinearLayout.LayoutParams layoutParams = new LayoutParams(
                        (int) (78 * AutoSizeConfig.getInstance().getInitScaledDensity()), (int) (31 * AutoSizeConfig.getInstance().getInitScaledDensity()));
                mBuyButton.setOnWebInterfaceListenerForPay(mOnWebInterface);
                // If addView throws, the failure is only printed and the method still goes on to
                // load the URL and set visibility.
                try {
                    addView(mBuyButton, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBuyButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        if (getContext() instanceof KidDetailActivity) {
                            ((KidDetailActivity) getContext()).onChargeViewClick(mBuyUrl);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
            // Stored before loading, so a click during loading already uses this URL.
            mBuyUrl = url;
            mBuyButton.load(url);
            mBuyButton.setVisibility(View.VISIBLE);
        } else {
            // Hiding keeps the web view and its loaded page; only release destroys it.
            if (mBuyButton != null) {
                mBuyButton.setVisibility(View.GONE);
            }
        }
    }

    public void showUnicomIcon(boolean aShow) {
        if (aShow) {
            // The first show adds the icon, which is visible by default; later shows only restore
            // visibility.
            if (mUnicomIcon == null) {
                mUnicomIcon = new ImageView(getContext());
                mUnicomIcon.setImageResource(R.drawable.icon_unicom);
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                try {
                    addView(mUnicomIcon, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mUnicomIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (mUnicomIcon != null) {
                mUnicomIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The buy button is the only child here holding a web view to destroy.
     */
    public void release() {
        if (mBuyButton != null){
            mBuyButton.onDestroy();
        }
    }
}

/*
 * Manages the floating icon view over the player, which holds the buy button and the unicom icon.
 * The view is inflated lazily from its stub the first time a show method needs it. The helper
 * registers with KidEventBus on construction and shows the unicom icon when a
 * ShowKingCardIconEvent arrives. Call release to unregister it and release the icon view.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videodetail.view.PlayerIconFloatView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerIconViewHelper {
    private PlayerIconFloatView mIconRoot;
    private final ViewGroup mRoot;
    public PlayerIconViewHelper(ViewGroup root) {
        mRoot = root;
        KidEventBus.register(this);
    }

    private void initRootView() {
        try {
            // Later calls throw because the stub is gone, and the catch keeps the view from the
            // first inflate visible.
            mIconRoot  = (PlayerIconFloatView) ((ViewStub) (mRoot ).findViewById(R.id.icon_rootview)) .inflate();
        } catch (Exception e) {
            if (mIconRoot != null)
            mIconRoot.setVisibility(View.VISIBLE);
        }
    }
    public void dismissChargeBtn() {
        if (mIconRoot != null) {
            mIconRoot.showBuyButton(false, null);

        }
    }

    /**
     * Both visibility queries check the whole icon view, not a single button, so they return the
     * same answer.
     */
    public boolean isPayBtnVisibility() {
        return mIconRoot != null && mIconRoot.getVisibility() == View.VISIBLE;
    }

    public boolean isVipBtnVisibility() {
        return mIconRoot != null && mIconRoot.getVisibility() == View.VISIBLE;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Player3GViewHelper.ShowKingCardIconEvent event) {
        showUnicomIcon(true);
    }

    public void release() {
        KidEventBus.unregister(this);
        if (mIconRoot != null) {
            mIconRoot.release();

        }
    }
    public void showChargeButton(boolean show, String tip) {
        if (show) {
            initRootView();
            if (mIconRoot != null) {
                mIconRoot.setVisibility(View.VISIBLE);
                mIconRoot.showBuyButton(true, tip);
            }
        } else {
            if (mIconRoot != null) {
                mIconRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Even with show false, an icon view that is already inflated is made visible before the
     * unicom icon is turned off.
     */
    public void showUnicomIcon(boolean show) {
        if (show) {
            initRootView();
        }
        if (mIconRoot != null) {
            mIconRoot.setVisibility(View.VISIBLE);
            mIconRoot.showUnicomIcon(show);
        }
    }



}

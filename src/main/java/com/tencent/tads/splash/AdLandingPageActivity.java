/*
 * Hosts an ad landing page by handing lifecycle calls, activity results and activity starts to an
 * AdLandingPageWrapper that onCreate builds. The wrapper's listener supplies a TadPage as the page
 * and fixed answers for the other hooks. Touch dispatch and configuration changes are also
 * reported to EventCollector. The delegating methods check the wrapper for null, since it exists
 * only once onCreate has run.
 */
package com.tencent.tads.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.adcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.AdCorePageListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.view.TadPage;
import com.tencent.tads.view.TadServiceHandler;

public class AdLandingPageActivity extends FragmentActivity {

    private static final String TAG = "AdLandingPageActivity";
    private AdLandingPageWrapper adLandingPageWrapper;

    public AdLandingPageActivity() {
    }

    /**
     * super.finish runs first, then the wrapper's finish; the null check covers finish being
     * called before onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the wrapper when present; super is not called here.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish, so the wrapper's finish hook runs as well.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported to EventCollector after the framework has handled the change.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrapper and its listener are built before the wrapper's own onCreate is called
        // below, so the hooks exist when it starts.
        adLandingPageWrapper = new AdLandingPageWrapper(this, new AdLandingPageWrapper.AdLandingPageListener() {
            @Override
            public String getActionUrl() {
                return "";
            }

            @Override
            public AdCorePage createAdPage(Context context, AdCorePageListener listener, boolean rotatable,
                                           boolean isOfflineMode, TadServiceHandler serviceHandler, TadOrder order) {
                // The given listener and rotatable flag are not used; TadPage always gets null and
                // true, while offline mode, handler and order are forwarded.
                return new TadPage(context, null, true, isOfflineMode, serviceHandler, order);
            }

            @Override
            public boolean overrideExitAnimation(boolean finish) {
                return false;
            }

            @Override
            public boolean overrideEnterAnimation(boolean justEnter) {
                return false;
            }

            @Override
            public TadOrder getTadOrderByChannelAndSeq() {
                return null;
            }

            @Override
            public TadOrder getOrderByUoid(Activity activity, String uoid) {
                // Keeps the interface's default lookup by uoid.
                return super.getOrderByUoid(activity, uoid);
            }

            @Override
            public String getUrlFromAction(String url) {
                return "";
            }

            @Override
            public void onOpenAppFailCancelLimit(String loidFromAction, TadOrder order) {

            }

            @Override
            public void onOpenAppCancel(String loidFromAction, TadOrder order) {

            }

            @Override
            public void onOpenAppSuccess(String loidFromAction, TadOrder order, boolean jump) {

            }
        });

        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // The wrapper is torn down before the framework's onDestroy runs.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The wrapper is paused before super.onPause; onResume below keeps the same wrapper-first
        // order.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        // Fall back to the default start when the wrapper is absent or does not handle the intent
        if (adLandingPageWrapper == null ? true : !adLandingPageWrapper.startActivity(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector is told before dispatch, then again afterwards with whether the hierarchy
        // consumed the event; that result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isConsume = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isConsume, false);
        return isConsume;
    }
}

/*
 * Hosts an ad landing page in a fragment, handing the page itself to an injected
 * IAdSplitPageWebView and feeding an AdSplitPageH5Statistics instance with lifecycle and page
 * events. setAdSplitPageWebView has to be called before the view is created, because onViewCreated
 * finishes the host activity when no web view was set. onCreate reads AdSplitPageParams from the
 * arguments under PARAM_AD_SPLIT_INFO, passes them to the statistics object and registers with
 * SplitPageEventObserver. The observer delivers page-start, page-finish and URL-change events to
 * onSplitPageEvent until onDestroy unregisters. A touch anywhere on the root view marks user
 * interaction.
 */
package com.tencent.qqlive.qadcommon.split_page.h5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.Backable;
import com.tencent.qqlive.qadcommon.split_page.BaseAdSplitPageFragment;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdSplitPageWebViewFragment extends BaseAdSplitPageFragment implements Backable, SplitPageEventListener {
    public static final String PARAM_AD_SPLIT_INFO = "param_ad_split_info";
    private static final String TAG = "AdSplitPageWebViewFragment";
    private IAdSplitPageWebView mAdSplitPageWebView;

    private AdSplitPageParams mParams;
    /**
     * Created with the fragment and set to null in onDestroy after its final report, which is why
     * every use checks for null first.
     */
    private AdSplitPageH5Statistics mH5Statistics = new AdSplitPageH5Statistics();
    /**
     * Returning false leaves the touch unconsumed, so the view handles it as usual; the listener
     * only records that the user interacted, which cancels the escape report on destroy.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mH5Statistics != null) {
                mH5Statistics.setUserHasOp();
            }
            return false;
        }
    };

    /**
     * Only logs and finishes the activity without returning early; initWebView still runs
     * afterwards and does nothing because of its own null check.
     */
    private void ensureWebView() {
        if (mAdSplitPageWebView == null) {
            QAdLog.e(TAG, "AdSplitPageWebView is null, call setAdSplitPageWebView first.");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void initWebView(View root) {
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onViewCreated((ViewGroup) root, getActivity(), mParams);
        }
    }

    private void parseParams() {
        // Missing arguments or a missing key leave mParams null, and setData then keeps its
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParams = (AdSplitPageParams) bundle.getSerializable(PARAM_AD_SPLIT_INFO);
            if (mH5Statistics != null) {
                mH5Statistics.setData(mParams);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed before registering so the statistics object already holds the ad
        // fields when page events start arriving.
        parseParams();
        SplitPageEventObserver.register(this);
        if (mH5Statistics != null) {
            mH5Statistics.onCreate();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qad_fragment_ad_split_page_h5_container, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before the statistics send their escape report; clearing the
        // reference afterwards makes any later callback skip reporting.
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onDestroy();
        }
        if (mH5Statistics != null) {
            mH5Statistics.onDestroy();
            mH5Statistics = null;
        }
        // Unregistering comes last, so no event is delivered to this fragment after destruction
        // and the observer drops its reference.
        SplitPageEventObserver.unregister(this);
    }

    /**
     * Forwards the landing-page URL result to the web view only; the statistics are not told about
     * it.
     */
    public void onGetLandingPageUrl(int errorCode, String landingPageUrl) {
        QAdLog.i(TAG, "onGetLandingPageUrl --> ErrorCode = " + errorCode + " url = " + landingPageUrl);
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onGetLandingPageUrl(errorCode, landingPageUrl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view pauses first, then the statistics report the time since the matching
        // onResume.
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onPause();
        }
        if (mH5Statistics != null) {
            mH5Statistics.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onResume();
        }
        if (mH5Statistics != null) {
            mH5Statistics.onResume();
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Ids other than 3, 4 and 8 are ignored; a URL update whose msg is not a String is
        // dropped, so the statistics keep the previous URL for click-id lookup.
        switch (event.eventId) {
            case 3: // H5 page started
                if (mH5Statistics != null) {
                    mH5Statistics.onH5PageStarted();
                }
                break;
            case 4: // H5 page finished
                if (mH5Statistics != null) {
                    mH5Statistics.onH5PageFinished();
                }
                break;
            case 8: // URL updated
                if (mH5Statistics != null) {
                    if (event.msg instanceof String) {
                        mH5Statistics.onH5UrlUpdated((String) event.msg);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        // Stop is forwarded only to the web view; the statistics track pause and resume instead.
        super.onStop();
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onStop();
        }
    }

    @Override
    public boolean onSystemBackPressed() {
        // Reports the back press as handled only when a web view exists and consumes it; false
        // lets the host handle it.
        return mAdSplitPageWebView != null && mAdSplitPageWebView.onSystemBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The touch listener is attached before ensureWebView, even though that check may finish
        // the activity.
        view.setOnTouchListener(mOnTouchListener);
        ensureWebView();
        initWebView(view);
    }

    public void setAdSplitPageWebView(IAdSplitPageWebView adSplitPageWebView) {
        // Must be called before onViewCreated; replacing it later does not rerun onViewCreated on
        // the new web view.
        mAdSplitPageWebView = adSplitPageWebView;
    }
}

package com.tencent.qqlive.util.adloadchecker;

/**
 * The load checker for each kind of ad.
 */
public class QAdLoadCheckerFactory {

    /** Anchor template view type of an interactive mid ad. */
    private static final int VIEW_TYPE_INTERACT_MID = 12;
    /** Anchor template view type of an in-stream video ad. */
    private static final int VIEW_TYPE_INSIDE_VIDEO = 4;

    /**
     * @param adType 1 pre-roll, 2 pause, 3 mid-roll, 4 post-roll
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithAdType(int adType) {
        switch (adType) {
            case 1:
                return new QAdPreLoadChecker();
            case 3:
                return new QAdMidLoadChecker();
            case 4:
                return new QAdPostLoadChecker();
            default:
                return new QAdCommonLoadChecker();
        }
    }

    /**
     * @param requestType 0 an anchor ad request, 1 an update of the anchor ads
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithRequestType(int requestType) {
        return requestType == 1 ? new QAdAnchorUpdateChecker() : new QAdAnchorLoadChecker();
    }

    /**
     * The checker that decides whether an anchor ad of this template view type may show.
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithViewType(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_INTERACT_MID:
                return new QAdInteractMidShowChecker();
            case VIEW_TYPE_INSIDE_VIDEO:
                return new QAdHlsShowChecker();
            default:
                return new QAdAnchorShowChecker();
        }
    }
}

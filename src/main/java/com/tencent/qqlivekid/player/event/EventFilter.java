/*
 * Logs every event except 200 and mirrors selected events into the shared PlayerInfo and into
 * CriticalPathLog. onEvent first writes a log line, then runs onPageEvent to map five ids to a
 * page lifecycle state, then switches on the id. The switch keeps the loaded video (events 20000
 * and 20012) and the current video (event 2), and updates the play state on events 101, 102, 11
 * and 12. Events 11 and 12 also clear the CriticalPathLog ids. Only the 20012 merge path consumes
 * an event; every other path returns false, so later listeners still see it.
 */
package com.tencent.qqlivekid.player.event;

import android.content.Context;

import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventFilter extends BaseController {

    private static final String TAG = "PlayerEvent";
    /**
     * Replaced by every event 20000, even with a null message. It is also set by the first
     * non-null 20012 when nothing is held; later 20012 events are merged into it.
     */
    private VideoInfo mLoadVideoInfo;
    /**
     * Message of event 2. On events 11 and 12, its play type chooses which CriticalPathLog ids are
     * cleared.
     */
    private VideoInfo mVideoInfo;

    /**
     * The Constant EVENT_NAME.
     */
    public static final Map<Integer, String> EVENT_NAME = new HashMap<Integer, String>();


    /**
     * The is event map inited.
     */
    public static AtomicBoolean isEventMapInited = new AtomicBoolean(false);

    /**
     * Instantiates a new event filter.
     *
     * @param context the context
     * @param pi the pi
     * @param eventProxy the event proxy
     */
    public EventFilter(Context context, PlayerInfo pi, IEventProxy eventProxy) {
        super(context, pi, eventProxy);
    }

    /**
     * Runs for every event before the main switch, so an id can hit both. Ids 20020, 20005, 20006,
     * 20007 and 20021 map to states 0 to 4 in that order; any other id leaves the state unchanged.
     */
    private void onPageEvent(Event event) {
        switch (event.getId()) {
            case 20020:
                mPlayerInfo.setPageLifeCycleState(0);
                break;
            case 20005:
                mPlayerInfo.setPageLifeCycleState(1);
                break;
            case 20006:
                mPlayerInfo.setPageLifeCycleState(2);
                break;
            case 20007:
                mPlayerInfo.setPageLifeCycleState(3);
                break;
            case 20021:
                mPlayerInfo.setPageLifeCycleState(4);
                break;
        }
    }

    /**
     * Stores the name that onEvent puts in its log line. HashMap.put replaces any earlier name for
     * the same id.
     */
    private void putEventName(int eventID, String eventName) {
        EVENT_NAME.containsKey(eventID);
        try {
            EVENT_NAME.put(eventID, eventName);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Class ReDefinitionEventIdException.
     */
    public static class ReDefinitionEventIdException extends RuntimeException {

        /**
         * <p>
         * Fields serialVersionUID
         * </p>.
         */
        private static final long serialVersionUID = -5733327809565541950L;

        /**
         * Instantiates a new re definition event id exception.
         *
         * @param eventId the event id
         */
        public ReDefinitionEventIdException(int eventId) {
            super("The event id = " + eventId
                    + " has already defined, please check your id definition.");
        }
    }

    @Override
    public boolean onEvent(Event event) {
        // Event 200 is what HeartBeatController publishes on every one-second tick, so skipping it
        // avoids one log line per second.
        if (event.getId() != 200) {
            if (EVENT_NAME.containsKey(event.getId())) {
                LogService.i(TAG, EVENT_NAME.get(event.getId()) + " " + event.getId() + " "
                        + (event.getMessage() == null ? "" : event.getMessage()) + " "
                        + getContext().getClass().getSimpleName() + " " + Thread.currentThread().getName());
            } else {
                // Ids with no name log the raw message, which may print as "null", and omit the
                // thread name.
                LogService.i(TAG, event.getId() + " "
                        + event.getMessage() + " " + getContext().getClass().getSimpleName());
            }
        }


        onPageEvent(event);
        switch (event.getId()) {
            case 20012: {
                // The message is cast straight to VideoInfo. A null message falls through both
                // branches and the event passes on unchanged.
                VideoInfo videoInfo = (VideoInfo) event.getMessage();
                if (mLoadVideoInfo != null && videoInfo != null) {
                    LogService.i(TAG, new StringBuilder("update:videoInfo:")
                                    .append(mLoadVideoInfo).append(",New VideoInfo:").append(videoInfo).toString());
                    // When update returns true, a new 20012 carrying the merged mLoadVideoInfo is
                    // dispatched through resumeEvent, with this listener as the source.
                    if (mLoadVideoInfo.update(videoInfo)) {
                        mEventProxy.resumeEvent(this, Event.makeEvent(20012,
                                mLoadVideoInfo));
                    }
                    // Returning true consumes the incoming 20012 under the IEventListener
                    // contract, so later listeners only see the merged object, and only if it was
                    // resent.
                    return true;
                } else if (mLoadVideoInfo == null && videoInfo != null) {
                    // The first 20012 seen while nothing is held is adopted as is and still passes
                    // on to later listeners.
                    mLoadVideoInfo = videoInfo;
                }

            } break;

            case 2: {
                mVideoInfo = (VideoInfo) event.getMessage();
                if (mVideoInfo.isAutoPlay()) {
                    mPlayerInfo.setPlayState(true);
                } else {
                    mPlayerInfo.setPlayState(false);
                }
            } break;
            case 20000:
                // A live video sets only the program id; any other video sets vid, cid and lid
                // instead.
                mLoadVideoInfo = (VideoInfo) event.getMessage();
                if(null != mLoadVideoInfo) {
                   if(mLoadVideoInfo.isLive()) {
                        CriticalPathLog.setPid(mLoadVideoInfo.getProgramid());
                    }
                   else{
                        CriticalPathLog.setVid(mLoadVideoInfo.getVid());
                       CriticalPathLog.setCid(mLoadVideoInfo.getCid());
                       CriticalPathLog.setLid(mLoadVideoInfo.getLid());
                   }
                }else{
                    // A null message leaves mLoadVideoInfo null, so the next non-null 20012 is
                    // adopted instead of merged.
                    return false;
                }

                break;
            case 101:
                mPlayerInfo.setPlayState(true);
                break;
            case 102:
                mPlayerInfo.setPlayState(false);
                break;
            // The clearing branch is chosen by mVideoInfo's play type (1 clears pid only), not by
            // the isLive check used when the ids were set.
            case 11:
                mPlayerInfo.setPlayState(false);
                if(null != mVideoInfo) {
                    if (mVideoInfo.getPlayType() == 1) {
                        CriticalPathLog.setPid("");
                    } else {
                        CriticalPathLog.setVid("");
                        CriticalPathLog.setCid("");
                        CriticalPathLog.setLid("");
                    }
                }
                break;
            case 12:
                mPlayerInfo.setPlayState(false);
                // Same clearing as event 11, but this also marks the player state as ERROR.
                mPlayerInfo.setState(PlayerInfo.PlayerState.ERROR);
                if(null != mVideoInfo) {
                    if (mVideoInfo.getPlayType() == 1) {
                        CriticalPathLog.setPid("");
                    } else {
                        CriticalPathLog.setVid("");
                        CriticalPathLog.setCid("");
                        CriticalPathLog.setLid("");
                    }
                }
                break;
        }

        // Any id not handled above also ends here, so the event continues to the next listener.
        return false;
    }

}

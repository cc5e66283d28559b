/*
 * Routes player events to a reporter. GET_REPORT_DATA asks the subclass to create one, progress
 * updates go to onUpdatePlayProgress, and playback state changes go to onUpdatePlayState. Progress
 * and state events are dropped while reporter is null.
 */
package com.tencent.qqlive.qadreport.universal;

/**
 * 通用视频的播放事件处理，基类
 */
public abstract class BaseUVPlayerEventHandler implements UVPlayerEventListener {

    protected IUVPlayerEventReporter reporter;

    @Override
    public void onEvent(UVPlayerEvent event) {
        // A null event and any unlisted event id are both ignored.
        if (event == null) {
            return;
        }
        switch (event.eventId) {
            case UVPlayerEvent.UPDATE_PROGRESS:
                if (reporter != null) {
                    reporter.onUpdatePlayProgress(event);
                }
                break;
            case UVPlayerEvent.START:
            case UVPlayerEvent.RESUME:
            case UVPlayerEvent.PAUSE:
            case UVPlayerEvent.COMPLETE:
            case UVPlayerEvent.ERROR:
            case UVPlayerEvent.RESTART:
            case UVPlayerEvent.INTERRUPT:
            case UVPlayerEvent.FULLSCREEN:
                if (reporter != null) {
                    reporter.onUpdatePlayState(event);
                }
                break;
            case UVPlayerEvent.GET_REPORT_DATA:
                createReporter(event);
                break;
            default:
                break;
        }
    }

    /**
     * Called for every GET_REPORT_DATA event, repeats included; the switch above reads only the
     * reporter field.
     */
    protected abstract void createReporter(UVPlayerEvent event);
}

/*
 * Event-bus message that asks the home screen to refresh; HomePresenter ignores its id.
 */
package com.tencent.qqlivekid.home;

public class RefreshEvent {
    public static final int EVENT_HOME = 100;
    private final int eventId;

    public RefreshEvent(int id) {
        eventId = id;
    }

    public int getId() {
        return eventId;
    }
}

package com.tencent.qqlivekid.login;

import com.tencent.qqlivekid.model.Message.MsgEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in parent's session: the theme page shown now, whether the parent follows the WeChat
 * helper, and the listeners that the session's messages go to. Until a session says otherwise the
 * parent is not following.
 */
public class LoginSessionManager {
    private static volatile LoginSessionManager sInstance;

    private final CopyOnWriteArrayList<SessionListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile String mCurrentPageId;
    private volatile boolean mFollowed;

    public static LoginSessionManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginSessionManager();
                }
            }
        }
        return sInstance;
    }

    public String getCurrentPageId() {
        return mCurrentPageId;
    }

    public void setPagePath(String path) {
        mCurrentPageId = path;
    }

    public boolean isFollowed() {
        return mFollowed;
    }

    public void registerListener(SessionListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    /**
     * Receives the session's messages: those to show, and those that are no longer valid.
     */
    public interface SessionListener {
        void onMessage(List<MsgEntity> list);

        void onInvalidMessage(List<MsgEntity> list);
    }
}

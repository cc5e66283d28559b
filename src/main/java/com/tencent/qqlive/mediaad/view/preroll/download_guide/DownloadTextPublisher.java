/*
 * Static relay that passes download-button text and icon changes to each registered
 * ITextChangedCallback. DownloadGuideController registers in its constructor and receives every
 * TextInfo through onPublishText. One static ListenerMgr holds the callbacks for the whole
 * process, so clear drops callbacks registered by any caller.
 */
package com.tencent.qqlive.mediaad.view.preroll.download_guide;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.utils.ListenerMgr;

public class DownloadTextPublisher {

    private static ListenerMgr<ITextChangedCallback> sListenerMgr = new ListenerMgr<>();

    public static void register(ITextChangedCallback callback) {
        sListenerMgr.register(callback);
    }

    public static void unregister(ITextChangedCallback callback) {
        sListenerMgr.unregister(callback);
    }

    public static void clear() {
        sListenerMgr.clear();
    }

    /**
     * Every registered listener receives the same TextInfo instance, and null entries are skipped.
     */
    public static void notifyAllListeners(final TextInfo textInfo) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITextChangedCallback>() {
            @Override
            public void onNotify(ITextChangedCallback listener) {
                if (listener != null) {
                    listener.onPublishText(textInfo);
                }
            }
        });
    }

    /**
     * Drawable resource id plus button text, with no setters after construction.
     */
    public static class TextInfo {

        @DrawableRes
        private int iconResId;
        private String text;

        public TextInfo(@DrawableRes int resId, String text) {
            this.iconResId = resId;
            this.text = text;
        }

        @DrawableRes
        public int getIconResId() {
            return iconResId;
        }

        public String getText() {
            return text;
        }
    }

    public interface ITextChangedCallback {
        void onPublishText(TextInfo textInfo);
    }
}

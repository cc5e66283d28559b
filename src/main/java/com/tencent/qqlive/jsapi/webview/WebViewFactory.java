/*
 * Supplies a ready-made implementation of the page's JavaScript callback interface, tying together
 * a WebView, a player and an event proxy. Visibility and player requests are posted to the given
 * handler, so they run on that handler's thread rather than on the caller's thread. Read-only
 * queries such as play time, video info and player size are answered at once from PlayerInfo.
 * Player actions are sent as numbered events through IEventProxy, and the sharing, attention and
 * feature methods return fixed values.
 */
package com.tencent.qqlive.jsapi.webview;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import app.core.web.listener.WebInterfaceListeners;

public class WebViewFactory {

    /**
     * 提供基本JS接口回调的实现
     */
    public static class CommonOnWebInterfaceListenerForH5 implements WebInterfaceListeners.WebInterfaceListener {
        /**
         * webView, player and eventProxy may be null, and each method checks the one it uses. The
         * handler is called directly by every posting method, so it must be non-null.
         */
        private WebView webView;
        private PlayerInfo player;
        private IEventProxy eventProxy = null;
        private Handler handler;

        public CommonOnWebInterfaceListenerForH5(WebView webView, PlayerInfo player, IEventProxy eventProxy, Handler handler) {
            this.webView = webView;
            this.player = player;
            this.eventProxy = eventProxy;
            this.handler = handler;
        }

        @Override
        public int getAttentionState() {
            return 0;
        }

        @Override
        public void shareFromH5(final String title, final String content, final String url, final String imageUrl, final String from, final String id, final int style) {

        }

        @Override
        public void showH5() {
            // Any Throwable from setVisibility is swallowed, so a failing view change cannot
            // escape the posted task.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        }

        @Override
        public void closeH5() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (webView != null) {
                            // Closing only makes the web view INVISIBLE, so it stays attached and
                            // keeps its layout space.
                            webView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        }


        @Override
        public void jumpVideo(final String lid, final String cid, final String vid, final long mmsec, boolean isAutoPlay) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventProxy != null) {
                        String param = "?" + ActionManager.buildVideoParams(lid, cid, vid);
                        if (mmsec > 0) {
                            param += "&skipStart=" + (mmsec / 1000);
                        }
                        param += "&isAutoPlay=" + 1;
                        Action action = new Action();
                        action.url = "txvideo://v.qq.com/VideoDetailActivity" + param;
                        eventProxy.dispatch(Event.makeParamEvent(30700, action));
                    }
                }
            });
        }

        @Override
        public int setPlayerState(final boolean pauseState) {
            // pauseState true dispatches event 10000 and false dispatches 10001. The method
            // returns 1 even when there is no event proxy and nothing is sent.
            if (eventProxy != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pauseState) {
                            eventProxy.dispatch(Event.makeEvent(10000));
                        } else {
                            eventProxy.dispatch(Event.makeEvent(10001));
                        }
                    }
                });

            }
            return 1;
        }

        @Override
        public void jumpWatchTimeInVideo(final long targetTime) {
            if (player == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Without a player nothing is posted. Inside the task, targetTime is sent as
                    // event 10002 only when the video is loaded, has video info and is not live.
                    if (eventProxy != null) {
                        // 直播不支持跳转到指定时间
                        boolean valid = player.isVideoLoaded() && player.getVideoInfo() != null && !player.getVideoInfo().isLive();
                        if (valid) {
                            eventProxy.dispatch(Event.makeParamEvent(10002, targetTime));
                        }
                    }
                }
            });

        }

        @Override
        public int getCurrentPlayTime() {
            if (player == null) {
                return 0;
            }
            // The player's current time is narrowed to int by a cast; without a player the result
            // is 0.
            return (int) player.getCurrentTime();
        }

        @Override
        public String getVideoInfo() {
            // Returns {} without a player or video info. Otherwise it builds single-quoted pairs
            // with payType unquoted, for example
            // {'vid':'v1','cid':'c1','pid':'p1','title':'t','payType':2,'lid':'l1'}.
            if(player == null || player.getVideoInfo() == null)
                return "{}";
            else {
                VideoInfo info = player.getVideoInfo();
                return "{'vid':'" + info.getVid() + "','cid':'" + info.getCid() + "','pid':'" + info.getProgramid() + "','title':'" + info.getTitle() + "','payType':"+ info.getPayState() +",'lid':'"+ info.getLid() + "'}";
            }

        }

        @Override
        public String getPlayerSize() {
            int w = 0, h = 0;
            boolean isFull = false;
            if (player != null) {
                w = player.getPlayerWidth();
                h = player.getPlayerHeight();
            }
            // For example, a 1280 by 720 player gives {"w":1280,"h":720,"isFull":0}, and no player
            // gives zeros. isFull is written as 0 in every case.
            return "{\"w\":" + w + ",\"h\":" + h + ",\"isFull\":" + (isFull ? 1 : 0) + "}";
        }

        @Override
        public void shareTo() {
        }

        @Override
        public void shareToMoment() {
        }

        @Override
        public int setAttentionState(final int state) {
            return 0;
        }

        @Override
        public void onSetShareInfo(String title, String content, String imageUrl, String from) {

        }

        @Override
        public boolean isBanabaAvailable() {
            return false;
        }

        @Override
        public String getTagInfos() {
            return "{}";
        }

        @Override
        public boolean isBanabaSwitchOn() {
            return false;
        }


        @Override
        public void hideH5(int tabId) {
            // Hides the web view the same way closeH5 does, setting it INVISIBLE on the handler's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (webView != null) {
                            webView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Throwable t) {
                    }

                }
            });
        }
    }

}

/*
 * Starts a game screen from several kinds of input (a plain id, an item detail, a cached item, or
 * a full argument list). Every show overload first calls onStartGame, which releases a
 * listening-mode media player and stops DLNA playback. It then hands an item id to
 * AppActivity.show, and the full-argument overload also passes an activity id and age.
 */
package org.cocos2dx.javascript;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail;

public class LaunchGameUtils {

    public static void show(final String gameId) {
        onStartGame();
        AppActivity.show(gameId);
    }

    public static void show(XitemDetail xitemDetail, String jumpFrom) {
        onStartGame();
        // jumpFrom is not used; only the item id reaches AppActivity.
        AppActivity.show(xitemDetail.xitemid);
    }

    public static void show(FingerCacheItemWrapper games, String jumpFrom) {
        onStartGame();
        AppActivity.show(games.getItemXVidInfo().getXitemid());
    }

    public static final String FROM_JUMP = "FROM_JUMP";
    public static final String FROM_VIDEO_DETAIL = "FROM_VIDEO_DETAIL";
    public static final String FROM_GAME_COVER = "FROM_GAME_COVER";
    public static final String FROM_WORK_DETAIL = "FROM_WORK_DETAIL";

    /**
     * Only xitemid, activityid and babyage reach AppActivity; the other arguments are ignored here.
     */
    public static void show(String gameId1, long gameId2, String xitemid, String xworkid, String xshareid, String activityid, int babyage, String jumpFrom) {
        onStartGame();
        AppActivity.show(xitemid, activityid, babyage);
    }

    /**
     * The player release is posted through QQLiveKidApplication.post and only happens in listening
     * mode, while the DLNA stop runs immediately on every call.
     */
    private static void onStartGame() {
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlayerProxy.getInstance().release();
                }
            });
        }
        DlnaController.getInstance().stop();
    }
}

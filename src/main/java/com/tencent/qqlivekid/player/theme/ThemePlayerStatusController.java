/*
 * Maps player events to a "status" value in mRequires (loading, fail, empty, or a string carried
 * by an event) and re-renders the theme root with it. Every event is ignored while casting or in
 * listening mode. Errors also write module and error codes into mRequires and report a
 * "player_error" user event. Each change removes and re-posts the same Runnable through
 * QQLiveKidApplication, which then calls fillData with the current mRequires.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

import java.util.HashMap;

public class ThemePlayerStatusController extends ThemeUIController {
    public static final String TAG = "ThemePlayerStatusController";
    private boolean mBuffering = false;
    private static final  String STATE_LOADING = "loading";
    private static final  String STATE_FAIL = "fail";
    private static final  String STATE_NONE = "";
    /**
     * This holds the status last pushed to the theme, and it is checked so repeated hide or show
     * events skip the update.
     */
    private String mCurrentState = STATE_NONE;


    public ThemePlayerStatusController(Context context, PlayerInfo playerInfo, IEventProxy proxy, ThemeFrameLayout rootView, ThemeController controller) {
        super(context, playerInfo, proxy, rootView, true, controller);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onUIEvent(Event event) {
        // These checks come before the switch, so no status change or refresh happens while
        // casting or listening.
        if (ProjectUtils.isCasting()) {
            return;
        }
        if(MediaPlayerProxy.getInstance().isListeningMode()){
            return ;
        }
        switch(event.getId()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 101:
            case 20003:
            case 20021:
            case 30002:
            case 30602:
                hideLoading();
                break;
            case 6:
                // Unlike hideLoading, event 6 always clears the status and refreshes, even when it
                // is already empty.
                mCurrentState = STATE_NONE;
                mRequires.updateValue("status", mCurrentState);
                refreshView();
                break;
            case 20000:
            case 301:
            case 303:
                showLoading();
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 302:
                hideLoading();
                break;
            case 12:
                onError(event);
                break;
            case 10400:
                // A String message becomes the status as it is; any other message is ignored.
                Object message = event.getMessage();
                if(message instanceof String) {
                    mCurrentState = (String)message;
                    mRequires.updateValue("status", mCurrentState);
                    refreshView();
                }
                break;
            default:
                break;
        }
    }


    private void hideLoading() {
        // Nothing changes when the status is already empty.
        if(mCurrentState != STATE_NONE) {
            mCurrentState = STATE_NONE;
            mRequires.updateValue("status", mCurrentState);
            refreshView();
        }
    }

    private void showLoading() {
        // Repeated loading events trigger only one update.
        if (mCurrentState != STATE_LOADING) {
            mCurrentState = STATE_LOADING;
            mRequires.updateValue("status", STATE_LOADING);
            refreshView();
        }
    }

    private void onError(Event event) {
        // The status is set to fail before the message is checked, so a message that is not an
        // ErrorInfo still shows fail, with no codes.
        mCurrentState = STATE_FAIL;
        mRequires.updateValue("status", mCurrentState);
        if (event.getMessage() instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) event.getMessage();
            if (errorInfo.getModel() == 10101 && errorInfo.getWhat() == 1300080) {
                mRequires.updateValue("moduleid","因版权限制");
                mRequires.updateValue("error_code","本片不能播放");
                mRequires.updateValue("status", "abroad-error");
            } else {
                mRequires.updateValue("moduleid", String.valueOf(errorInfo.getModel()));
                mRequires.updateValue("error_code", String.valueOf(errorInfo.getWhat()));
            }
            // The report always carries the raw numeric codes, even in the abroad case.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("moduleid", String.valueOf(errorInfo.getModel()));
            map.put("error_code", String.valueOf(errorInfo.getWhat()));
            map.put("detail_info", errorInfo.getDetailInfo());
            map.put("copyRight", errorInfo.getCopyRight());
            map.put("reason", errorInfo.getReason());
            map.put("tips", errorInfo.getTips());
            map.put("error", errorInfo.getError());
            map.put("error_state", String.valueOf(errorInfo.getErrorState()));
            MTAReport.reportUserEvent("player_error", map);
        }
        refreshView();

    }

    private void refreshView() {
        // Removing the pending Runnable first keeps at most one queued copy from this controller.
        QQLiveKidApplication.removeCallbacks(mRefreshRunnable);
        QQLiveKidApplication.post(mRefreshRunnable);
    }

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // With no theme controller, the refresh does nothing.
            if (mThemeController != null) {
                mThemeController.fillData(mRootView, mRequires);
            }
        }
    };

}

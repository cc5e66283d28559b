/*
 * Adapts the base network controller to the short-video feed by sending its mobile-data tip and
 * free-data icon calls to a ShortVideoView found in the layout. initView must run before the
 * overridden hooks have any visible effect; until then each hook that touches the view does
 * nothing, because the field is null. For each call, show3GTip chooses one of three outcomes: skip
 * the tip for the free-data card, show a toast when today's date is already stored, or pause
 * playback and show the tip view.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.videodetail.controller.PlayerNetworkController;
import com.tencent.qqlivekid.videodetail.view.helper.Player3GViewHelper;

public class ShortPlayerNetworkController extends PlayerNetworkController {

    private ShortVideoView mShortVideoView;

    public ShortPlayerNetworkController(Context context, PlayerInfo playerInfo, IEventProxy playerHost) {
        super(context, playerInfo, playerHost);
    }

    @Override
    protected void dismiss3GTipAndUnicomIcon() {
        if (mShortVideoView != null) {
            mShortVideoView.showUniComIcon(false);
        }
        dismiss3Gtip();
    }

    @Override
    protected void dismiss3Gtip() {
        if (mShortVideoView != null) {
            mShortVideoView.hide3GView();
        }
    }

    /**
     * Needs the layout that contains short_video_view; if that view is absent the field stays null
     * and every view hook becomes a no-op.
     */
    public void initView(ViewGroup root) {
        mShortVideoView = root.findViewById(R.id.short_video_view);
    }

    /**
     * Returns true only when playback was paused and the tip view shown. On the king card path the
     * toast appears only while mNeedShowKingCardToast is set, then the free-data icon is shown,
     * any tip is hidden and false is returned.
     */
    @Override
    protected boolean show3GTip(On3GTipListener on3GTipListener) {
        if (KingCardUtil.getInstance().isKingCard()) {
            if (mNeedShowKingCardToast) {
                mNeedShowKingCardToast = false;
                CustomToast.showToast(QQLiveKidApplication.getAppContext(), getToast(R.string.unicom_toast));
            }
            showUnicomefreeIcon();
            dismiss3Gtip();
            return false;
        }
        // The setting defaults to true when the key is missing. When it is false, the method
        // returns false without pausing. When the stored day string equals the current day, only a
        // toast is shown, at most while mNeedShow3GToast is set.
        if (KidMMKV.getBoolen("KEY_IS_SHOW_3GTIP", true)) {
            if (TextUtils.equals(Player3GViewHelper.getCurrentDay(),
                    KidMMKV.getString("KEY_SHOW_3GTIP_DAY", ""))) {
                if (mNeedShow3GToast) {
                    mNeedShow3GToast = false;
                    CustomToast.showToast(QQLiveKidApplication.getAppContext(), getToast(R.string.no_wifi_body_toast));
                }
                return false;
            }
            pause();
            if (mShortVideoView != null) {
                mShortVideoView.show3GView(getCurrentFileSize(), on3GTipListener);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void showUnicomefreeIcon() {
        if (mShortVideoView != null) {
            mShortVideoView.showUniComIcon(true);
        }
    }

    @Override
    protected void update3GTip() {
        if (mShortVideoView != null) {
            mShortVideoView.update3GView(getCurrentFileSize());
        }
    }

    private String getToast(int res) {
        return QQLiveKidApplication.getAppContext().getResources().getString(res);
    }
}

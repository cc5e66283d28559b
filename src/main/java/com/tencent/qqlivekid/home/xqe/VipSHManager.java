/*
 * Plays a single companion animation on the VIP channel screen, chosen by the user's login and VIP
 * state. init binds the two animation views from the root view and requests the channel image
 * configuration. onLoadFinish stores the reply and plays one randomly picked clip through
 * LottieAnimationUtil.play, with no standby loop afterwards. release unregisters from the model,
 * and onPause stops the shared sound player.
 */
package com.tencent.qqlivekid.home.xqe;

import android.view.ViewGroup;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.player.SoundPlayerManager;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetVipChanelImageRequest;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetVipChannnelImageReply;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.VipChannnelImageItem;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.XqeSHInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.vip.VipActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VipSHManager implements AbstractModel.IModelListener<GetVipChannnelImageReply> {

    private static final String TAG = "VipSHManager";

    /**
     * The views must be bound before the reply arrives, since onLoadFinish plays only when the
     * animation view is set.
     */
    public void init(ViewGroup rootView) {
        if (!LottieAnimationUtil.useLottiteAnima()) {
            return;
        }
        mAnimationView = rootView.findViewById(R.id.xqe_animation_lottie_view);
        mDhkView = rootView.findViewById(R.id.xqe_animation_dhk_view);
        loadData();
        LogService.d(TAG, "initFromHome & loadData ");
    }

    private VBLottieAnimationView mDhkView;
    private VBLottieAnimationView mAnimationView;

    /**
     * Last non-null reply; getSHInfo returns null until one has arrived.
     */
    private GetVipChannnelImageReply mReply;

    private GetVipChannelImageModel mModel;

    /**
     * Detaches this manager from the model. The model object is kept, so a later loadData reuses
     * it without registering again.
     */
    public void release() {
        if (mModel != null) {
            mModel.unregister(this);
        }
    }

    public static class GetVipChannelImageModel extends CommonPbModel<GetVipChanelImageRequest, GetVipChannnelImageReply> {

        private static final String FUNC = "/trpc.qqlivekid.image_accompaniment.AccompanimentCfgServ/GetVipChannelImage";
        private static final String CALLEE = "trpc.qqlivekid.image_accompaniment.AccompanimentCfgServ";

        @Override
        protected Object sendRequest() {
           // The request carries no fields; the user's state is applied locally when a clip is
           // picked.
           GetVipChanelImageRequest request = new GetVipChanelImageRequest.Builder()
                    .build();
            Integer result = null;
            try {
                result = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected ProtoAdapter<GetVipChannnelImageReply> getProtoAdapter() {
            return GetVipChannnelImageReply.ADAPTER;
        }
    }

    public void loadData() {
        // Created and registered only once; later calls reuse the same model.
        if (mModel == null) {
            mModel = new GetVipChannelImageModel();
            mModel.register(this);
        }
        mModel.loadData();
    }

    public void onPause() {
        stopSound();
    }

    @Override
    public void onLoadFinish(AbstractModel abstractModel, int i, boolean b, GetVipChannnelImageReply response) {
        LogService.d(TAG, "onLoadFinish ");
        if (response != null) {
            mReply = response;
            LogService.d(TAG, "onLoadFinish response.");
            // The view's context is cast to VipActivity, so the views must come from a VipActivity
            // layout. When that activity is destroyed, nothing is played.
            if (mAnimationView != null && !((VipActivity) mAnimationView.getContext()).isDestroyed()) {
                playSh();
            }
        }
    }

    public void onResume() {

    }

    private XqeSHInfo getSHInfo() {
        if (mReply == null) {
            LogService.e(TAG, "VipSHManager.getSHInfo mReply == null ");
            return null;
        }

        XqeSHInfo xqeSHInfo = null;
        List<VipChannnelImageItem> list = null;
        // do/while(false) acts as a block that can be left early: a logged-out user takes
        // customer_list and skips the VIP-status lookup.
        do {
            if (!LoginManager.getInstance().isLogined()) {
                list = mReply.customer_list;
                break;
            }

            // Status 0, 1 and 2 each select their own list; any other status leaves list null, and
            // no clip is chosen.
            int status = LoginManager.getInstance().getVipStatus();
            if (status == 0) {
                list = mReply.non_xqevip_logged_list;
            } else if (status == 1) {
                list = mReply.xqevip_logged_list;
            } else if (status == 2) {
                list = mReply.xqevip_expired_list;
            }

        } while (false);

        if (!Utils.isEmpty(list)) {
            // Picks an index from 0 to size minus 1, so each entry is equally likely.
            int nextInt = new Random().nextInt(list.size());
            VipChannnelImageItem vipChannnelImageItem = list.get(nextInt);
            // A null item gives a null clip, and playSh then does nothing.
            if (vipChannnelImageItem != null) {
                xqeSHInfo = vipChannnelImageItem.xqe_sh_info;
            }
        }


        return xqeSHInfo;
    }

    private void playSh() {
        XqeSHInfo xqeSHInfo = getSHInfo();
        if (xqeSHInfo != null) {
            // No animator listener is passed, so nothing follows when the clip ends. The
            // impression is reported whenever a clip was found, even if play later rejects its
            // cover URL.
            LottieAnimationUtil.play(mAnimationView, mDhkView, xqeSHInfo, null);
            reportXQE("imp");
        }
    }

    private void reportXQE(String eventName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", "page_all");
        map.put("reportKey", "penguin_image");
        map.put("data_type", "button");
        // Same fixed parameters as the home manager's report, but with mod_id image_module_3.
        map.put("mod_id", "image_module_3");
        MTAReportNew.reportUserEvent(eventName, map);
    }

    /**
     * Only the shared sound player is stopped; the animation view is left as it is.
     */
    private void stopSound() {
        SoundPlayerManager.getInstance().stopPlay();
    }


}

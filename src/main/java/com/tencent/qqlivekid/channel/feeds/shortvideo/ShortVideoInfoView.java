/*
 * Binds a feed Item to the overlay views of a short video: the title, the like button and count,
 * the creator avatar and follow button, and an optional related-series entry. fillData stores the
 * item and defers every view update to a post on the group, so the views are filled after layout
 * and only when an item is set. A click opens the creator page, jumps to the series through a deep
 * link, or toggles the like with lottie animations. Like and follow changes go out on the event
 * bus, and onLikeChanged and onSubScribeChanged apply incoming changes. The item's params map is
 * read throughout, so fillData must run before any click or callback.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.cp.IFollowCallback;
import com.tencent.qqlivekid.cp.ShortVideoMMKV;
import com.tencent.qqlivekid.cp.SubScribeView;
import com.tencent.qqlivekid.cp.detail.CPDetailActivity;
import com.tencent.qqlivekid.cp.event.SubscribeEvent;
import com.tencent.qqlivekid.cp.video.CPSubscribeModel;
import com.tencent.qqlivekid.cp.video.LikeEvent;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Serves as its own click, animator and follow listener; one instance wraps one inflated group and
 * can be refilled through fillData.
 */
public class ShortVideoInfoView implements View.OnClickListener, Animator.AnimatorListener, IFollowCallback {
    private ViewGroup mViewGroup;
    private View mCpContainer;
    private View mLikeContainer;
    private VBLottieAnimationView mLikeView;
    private VBLottieAnimationView mCenterLikeView;
    private CustomTextView mTitleView;
    private CustomTextView mLikeNumView;
    private CustomTextView mCPTitle;
    private CustomTextView mCidTitle;
    private TXImageView mCPImgView;
    private TXImageView mCidImgView;
    private View mCidContainer;
    private View mCidPlayView;
    private SubScribeView mSubScribeView;
    /**
     * Current item; it must be set before a click or onLikeChanged, since only the posted update
     * in fillData checks it for null.
     */
    private Item mData;
    private String mPageID;
    /**
     * When false, a tap on the creator area opens nothing and is only reported to the event
     * collector.
     */
    private boolean mEnableDetail = true;

    public ShortVideoInfoView(ViewGroup group) {
        mViewGroup = group;
        mCpContainer = group.findViewById(R.id.cp_container);
        mLikeContainer = group.findViewById(R.id.like_container);
        mTitleView = group.findViewById(R.id.player_title_view);
        mLikeNumView = group.findViewById(R.id.feeds_like_num);
        mCPTitle = group.findViewById(R.id.cp_title);
        mCPImgView = group.findViewById(R.id.cp_img_view);
        mCpContainer.setOnClickListener(this);
        mCidContainer = group.findViewById(R.id.cid_container);
        mCidTitle = group.findViewById(R.id.cid_title);
        mCidImgView = group.findViewById(R.id.cid_pic_view);
        mCidImgView.setPressDarKenEnable(false);
        int corner = HomeStyle.CID_PID_CORNER;
        mCidImgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mCidImgView.setCornersRadius(corner);
        mCidPlayView = group.findViewById(R.id.cid_play_icon);
        mCidContainer.setOnClickListener(this);
        mLikeView = group.findViewById(R.id.feeds_like_view);
        mLikeView.setImageAssetsFolder("lottie/feeds_like_view/images");
        mLikeView.setAnimation(R.raw.feeds_like_view);
        mLikeContainer.setOnClickListener(this);
        mCenterLikeView = group.findViewById(R.id.center_like_view);
        mCenterLikeView.setImageAssetsFolder("lottie/feeds_like_center_view/images");
        mCenterLikeView.setAnimation(R.raw.feeds_like_center_view);
        // This listener hides the center like animation once it ends or is cancelled.
        mCenterLikeView.addAnimatorListener(this);
        mSubScribeView = group.findViewById(R.id.subscribe_view);
        mSubScribeView.setFollowCallback(this);
    }

    private void hideCenterPriseView() {
        mCenterLikeView.setVisibility(View.GONE);
    }

    private boolean isLiked() {
        String id = mData.item_id;
        return ShortVideoMMKV.isLike(id);
    }

    /**
     * A locally stored follow state overrides the item's xqe_cp_is_follow param. An empty local
     * value falls back to that param, and only the string "1" counts as followed in either source.
     */
    private boolean isSubscribed(String cpId) {
        String localSubscribe = CPSubscribeModel.getInstance().getLocalSubscribe(cpId);
        if (TextUtils.isEmpty(localSubscribe)) {
            return TextUtils.equals("1", mData.params.get("xqe_cp_is_follow"));
        }
        return TextUtils.equals("1", localSubscribe);
    }

    private void sendLikeEvent(boolean isLike) {
        String id = mData.item_id;
        KidEventBus.post(new LikeEvent(isLike, id));
    }

    /**
     * Without a series title the entry is hidden. Otherwise the cover loads and an impression is
     * reported now, while the container becomes visible later in updateMaxWidth.
     */
    private void updateCidInfo() {
        String cidTitle = mData.params.get("xqe_cid_title");
        if (TextUtils.isEmpty(cidTitle)) {
            mCidContainer.setVisibility(View.GONE);
        } else {
            updateMaxWidth(cidTitle);
            mCidImgView.updateImage(mData.params.get("xqe_cid_new_pic_hz"), ScalingUtils.ScaleType.CENTER_CROP);
            ShortVideoUtil.reportRelatedView("imp", mData.params.get("xqe_cid"),
                    mData.params.get("xqe_vid"), mPageID);
        }
    }

    private void updateCpInfo() {
        mCPTitle.setText(mData.params.get("xqe_cp_nick"));
        mCPImgView.updateImage(mData.params.get("xqe_cp_avatar"), ScalingUtils.ScaleType.CENTER_CROP);
        String cp_id = mData.params.get("xqe_cp_id");
        if (TextUtils.isEmpty(cp_id)) {
            mSubScribeView.setVisibility(View.GONE);
        } else {
            mSubScribeView.setVisibility(View.VISIBLE);
            boolean subscribed = isSubscribed(cp_id);
            int iconSubcribe = R.drawable.feeds_cp_subscribe_icon;
            int iconSubscribed = R.drawable.feeds_cp_subscribed_icon;
            mSubScribeView.initData(cp_id, iconSubcribe, iconSubscribed, subscribed);
        }
    }

    /**
     * An empty or non-digit count becomes 0. The liked flag reaches the formatter as 1 or 0; for
     * example, a count of "12" while liked gives formatCPNumber(12, 1).
     */
    private void updateLikeNum(boolean liked) {
        String likeCount = mData.params.get("xqe_cp_like_count");
        int count = 0;
        if (!TextUtils.isEmpty(likeCount) && TextUtils.isDigitsOnly(likeCount)) {
            count = Integer.parseInt(likeCount);
        }

        String text = StringFormatUtils.formatCPNumber(count, liked ? 1 : 0);
        mLikeNumView.setText(text);
    }

    /**
     * Sets the lottie to its last frame when liked or to frame 0 when not, with no animation, then
     * reports an impression of the like button.
     */
    private void updateLikeView(boolean liked) {
        if (liked) {
            float maxFrame = mLikeView.getMaxFrame();
            mLikeView.setFrame((int) maxFrame);
        } else {
            mLikeView.setFrame(0);
        }
        ShortVideoUtil.reportLikeBtn("imp", mData.item_id, mPageID);
    }

    /**
     * Waits 100 ms so the sibling widths are measured, then gives the title the width that
     * remains: group minus creator area, like area, twice the cover width and the play icon. For
     * example, 1080 - 300 - 150 - 2*100 - 40 leaves 390 px.
     */
    private void updateMaxWidth(String cidTitle) {
        mCidContainer.postDelayed(() -> {
            int width = mCpContainer.getWidth();
            int likeWidth = mLikeContainer.getWidth();
            int viewWidth = mViewGroup.getWidth();
            int maxWidth = viewWidth - width - likeWidth -
                    mCidImgView.getWidth() * 2 - mCidPlayView.getWidth();
            mCidTitle.setMaxWidth(maxWidth);
            mCidContainer.setVisibility(View.VISIBLE);
            mCidTitle.setText(mCidTitle.getResources().getString(R.string.feeds_cid_title, cidTitle));
        }, 100);
    }

    /**
     * Cancels and detaches the center animation only when it is currently shown; otherwise the
     * listener stays attached.
     */
    public void destroy() {
        if (mCenterLikeView != null && mCenterLikeView.isShown()) {
            mCenterLikeView.cancelAnimation();
            mCenterLikeView.removeAnimatorListener(this);
        }
    }

    public void disableDetail() {
        mEnableDetail = false;
    }

    /**
     * Cancels running like animations first, so the previous item's animation does not carry over,
     * then defers the view updates to the group's queue. A null item leaves the views untouched.
     */
    public void fillData(Item item) {
        mLikeView.cancelAnimation();
        mCenterLikeView.cancelAnimation();
        mData = item;
        mViewGroup.post(() -> {
            if (mData == null) {
                return;
            }
            mTitleView.setText(item.item_name);
            boolean liked = isLiked();
            updateLikeNum(liked);
            updateLikeView(liked);
            updateCpInfo();
            updateCidInfo();
        });
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hideCenterPriseView();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        hideCenterPriseView();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        int clickViewId = LogStringUtil.getViewIdAfterClickEvent(v);
        if (clickViewId == R.id.cp_container) {
            if (mEnableDetail) {
                String cp_id = mData.params.get("xqe_cp_id");
                String cp_name = mData.params.get("xqe_cp_nick");
                CPDetailActivity.show(v.getContext(), cp_id, cp_name);
            }
        } else if (clickViewId == R.id.cid_container) {
            String cid = mData.params.get("xqe_cid");
            ShortVideoUtil.reportRelatedView("clck", cid, mData.params.get("xqe_vid"), mPageID);
            // The ext query value is the URL-encoded JSON {"cid": ...}; any failure while encoding
            // or dispatching is only printed.
            JSONObject obj = new JSONObject();
            try {
                obj.put("cid", cid);
                String deepLink = "qqlivekid://v.qq.com/JumpAction?cht=5&ext="
                        + URLEncoder.encode(obj.toString(), "UTF-8");
                ActionManager.doAction(deepLink, v.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (clickViewId == R.id.like_container) {
            ShortVideoUtil.reportLikeBtn("clck", mData.item_id, mPageID);
            // The toggle follows the stored like state. Unliking resets both animations and puts
            // the icon back at frame 0 at once, while liking plays both. The stored state is not
            // written here, only in onLikeChanged.
            if (isLiked()) {
                mLikeView.cancelAnimation();
                mCenterLikeView.cancelAnimation();
                mCenterLikeView.setVisibility(View.GONE);
                mLikeView.setFrame(0);
                sendLikeEvent(false);
            } else {
                mLikeView.playAnimation();
                mCenterLikeView.setVisibility(View.VISIBLE);
                mCenterLikeView.playAnimation();
                sendLikeEvent(true);
            }
        }
        // Runs after every branch, so each click is reported.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onFollowChanged(boolean followed, String cpId) {
        CPSubscribeModel.getInstance().updateLocalSubscribe(cpId, followed);
        KidEventBus.post(new SubscribeEvent(followed, cpId));
    }

    /**
     * Persists the like for any item id, but refreshes the count only for the item on screen; the
     * like icon frame is not updated here.
     */
    public void onLikeChanged(boolean isLiked, String itemId) {
        ShortVideoMMKV.putLike(itemId, isLiked);
        if (TextUtils.equals(itemId, mData.item_id)) {
            updateLikeNum(isLiked);
        }
    }

    public void onSubScribeChanged(String cpId, boolean isSubscribed) {
        mSubScribeView.updateData(cpId, isSubscribed);
    }

    public void setPageID(String pageID) {
        mPageID = pageID;
    }
}

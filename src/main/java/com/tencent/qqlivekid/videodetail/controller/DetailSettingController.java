/*
 * Drives the video detail page's setting panels: a first panel of small icons handed to the
 * constructor, and an optional second panel attached later through setSecondSettingPanel, whose
 * icons are looked up lazily and given listeners once. Player events arrive through onUIEvent and
 * update the definition choices, pay and try-play state, casting-dependent icon states and the
 * definition-switching overlay. Definition picks from the adapter come back through
 * onDefinitionSelect and are either published as a switch event or applied directly. Blocking a
 * title chains login, a block count from BlockListModel and an upload through SetBlockModel, while
 * a CountDownTimer shows the remaining play time; release undoes the registrations and stops the
 * timer.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.block.activity.BlockedTipActivity;
import com.tencent.qqlivekid.block.model.BlockListModel;
import com.tencent.qqlivekid.block.model.SetBlockModel;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventController;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.PayInfoStatus;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.BaseDetailActivity;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.adpter.DefinitionAdapter;
import com.tencent.qqlivekid.videodetail.manager.DetailCareManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.videodetail.view.TextDrawable;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import app.util.LogStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailSettingController extends UIController implements DefinitionAdapter.OnDefinitionSelectListener,
        LoginManager.ILoginManagerListener, BlockListModel.OnCountCallback, AbstractModel.IModelListener {
    /**
     * The view group given to the constructor; it holds the first-panel icons and is never
     * replaced.
     */
    private final ViewGroup mFirstSettingPanel;
    //一级设置面板小图标:eye
    private ImageView mFirstIconEye;
    //二级设置面板大图标:收藏icon
    private TextDrawable mSecondIconFav;
    //二级设置面板大图标:护眼icon
    private TextDrawable mSecondIconEye;
    //二级设置面板大图标:锁屏icon
    private TextDrawable mSecondIconLock;
    //一级设置面板大图标：锁屏icon
    private ImageView mFirstIconLock;
    //二级设置面板大图标：收听icon
    private TextDrawable mSecondIconListen;
    //一级设置面板大图标：收听icon
    private ImageView mFirstIconListen;
    //一级设置面板大图标：收藏icon
    private ImageView mFirstIconFav;
    /**
     * Null until setSecondSettingPanel supplies it; every second-panel helper checks it before
     * looking up views.
     */
    private ViewGroup mSecondSettingPanel;
    private RecyclerView mDefinitionView;
    private DefinitionAdapter mDefinitionAdapter;
    /**
     * Last VideoInfo carried by a load-video event; it is handed to the definition adapter if the
     * adapter is created later.
     */
    private VideoInfo mVideoInfo;
    /**
     * True when the loaded video's pay state calls for the pay dialog, or when a VIP-tip event
     * says so; while it is true, a definition pick is applied locally instead of being published.
     */
    private boolean mIsShowingVip;
    private TextDrawable mSecondIconDlna;
    private ImageView mFirstIconDlna;
    private TextDrawable mSecondIconEnglish;
    private TextDrawable mSecondIconBlock;
    private CustomTextView mSwitchDefinitionToast;
    private View mToastBg;
    /**
     * Latest pay status from events, kept so that a definition adapter built afterwards starts
     * with it.
     */
    private PayInfoStatus mPayInfoStatus;
    /**
     * Cleared on each video load and set by the try-play-finished event; it is copied into a newly
     * built adapter.
     */
    private boolean mIsTryPlayFinished;
    private View mSecondIconUnicomefree;
    private View mSecondIconDownload;
    private BlockListModel mBlockListModel;
    private TextView mLeftTimeView;
    private View mSecondIconTimeset;
    private CountDownTimer mCountDownTimer;
    private BaseDetailActivity mDetailActivity;
    /**
     * Whether the second panel was last reported as showing; onResume restarts the countdown only
     * when this is true.
     */
    private boolean mIsShowing;
    /**
     * Set when a block click is waiting for the block count; onGetCount acts only while it is
     * true.
     */
    private boolean mFromBlock = false;
    private TextDrawable mSecondIconLoop;
    private ImageView mFirstIconEnglish;
    /**
     * Carries the current cid and the offline flag that the icon, definition and block logic read.
     */
    private final DetailBridge mDetailBridge;

    /**
     * Sets up the first panel right away: the favorite icon from the stored state of the bridge's
     * cid, the eye icon, and the DLNA, listen and lock icons. It registers for login changes and,
     * when already logged in, starts loading the block count so a later block click can act
     * without waiting. The second panel is untouched here because mSecondSettingPanel is still
     * null, so updateIconStatus skips it.
     */
    public DetailSettingController(BaseDetailActivity detailActivity, DetailBridge detailBridge,
            PlayerInfo playerInfo, EventController eventProxy,
            ViewGroup viewGroup) {
        super(detailActivity, playerInfo, eventProxy, viewGroup);
        mDetailBridge = detailBridge;
        mDetailActivity = detailActivity;
        mFirstSettingPanel = viewGroup;
        mFirstIconEnglish = viewGroup.findViewById(R.id.icon_english);
        mFirstIconEye = viewGroup.findViewById(R.id.icon_eye);
        mFirstIconFav = viewGroup.findViewById(R.id.icon_fav);
        mSwitchDefinitionToast = detailActivity.findViewById(R.id.tip_toast);
        mToastBg = detailActivity.findViewById(R.id.toast_bg);
        // swallow clicks so they do not reach the views below the toast
        mToastBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        boolean isFaved = VideoAttentOptionModel.getInstance().isFavorite(detailBridge.inCid);
        setFav(mFirstIconFav, isFaved);
        initEyeProtect();
        updateIconStatus();
        LoginManager.getInstance().register(this);
        if (LoginManager.getInstance().isLogined()) {
            loadBlockData();
        }
    }

    /**
     * Called when the second panel is shown or hidden. Showing runs every init step each time, so
     * icon states, definitions, brightness and the countdown are refreshed on each show, while the
     * null checks keep listeners from being set twice. Hiding only cancels the countdown timer;
     * views and listeners stay cached for the next show.
     */
    public void setSecondSettingPanel(ViewGroup secondPanel, boolean isShowing) {
        this.mSecondSettingPanel = secondPanel;
        mIsShowing = isShowing;
        if (mIsShowing) {
            initSecondPanel();
            initDefinitionView();
            initBrightnessView();
            initTimeSettingView();
            initUnicomfreeIcon();
            if (mSecondIconEye == null) {
                mSecondIconEye = mSecondSettingPanel.findViewById(R.id.icon_eye);
                mSecondIconEye.setOnClickListener(EyeClickListener.INSTANCE);
            }
            // Runs after the second eye icon is found, so both eye icons get the current
            // eye-protect state.
            initEyeProtect();

            if (mSecondIconFav == null) {
                mSecondIconFav = mSecondSettingPanel.findViewById(R.id.icon_fav);
                mSecondIconFav.setOnClickListener(FavClickListener.INSTANCE);
            }
            boolean isFaved = VideoAttentOptionModel.getInstance().isFavorite(mDetailBridge.inCid);
            setFav(mSecondIconFav, isFaved);
            if (mSecondIconDownload == null) {
                mSecondIconDownload = mSecondSettingPanel.findViewById(R.id.icon_download);
                mSecondIconDownload.setOnClickListener(DownloadClickListener.INSTANCE);
            }
        } else {
            stopTimeCount();
        }
    }

    /**
     * The unicom-free icon is made INVISIBLE, keeping its space, when KingCardUtil reports a king
     * card, and VISIBLE otherwise.
     */
    private void initUnicomfreeIcon() {
        if (mSecondSettingPanel == null) {
            return;
        }

        if (mSecondIconUnicomefree == null) {
            mSecondIconUnicomefree = mSecondSettingPanel.findViewById(R.id.icon_unicomefree);
            mSecondIconUnicomefree.setOnClickListener(UnicomFreeClickListener.INSTANCE);
        }

        if (mSecondIconUnicomefree != null) {
            if (KingCardUtil.getInstance().isKingCard()) {
                mSecondIconUnicomefree.setVisibility(View.INVISIBLE);
            } else {
                mSecondIconUnicomefree.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the current video item so the English icon matches it, then refreshes the other
     * second-panel icons and the definition list.
     */
    private void initSecondPanel() {

        if (mSecondSettingPanel == null) {
            return;
        }
        if (mSecondIconEnglish == null) {
            mSecondIconEnglish = mSecondSettingPanel.findViewById(R.id.icon_english);
            mSecondIconEnglish.setOnClickListener(EnglishClickListener.INSTANCE);
        }
        VideoItemData data = DetailDataManager.getInstance().getCurrentVideoItemData();
        refreshEnglishState(data);
        updateIconStatus();
        refreshDefinition();
    }

    /**
     * Builds the horizontal definition list once. Offline playback hides the whole definition
     * layout and returns, so mDefinitionView stays null. A new adapter is seeded with the cached
     * video info, pay status and try-play flag, because events that arrived before the panel
     * existed only updated these fields.
     */
    private void initDefinitionView() {
        if (mSecondSettingPanel == null) {
            return;
        }
        if (mDetailBridge.isOffLine) {
            mSecondSettingPanel.findViewById(R.id.definition_layout).setVisibility(View.GONE);
            return;
        }
        if (mDefinitionView == null) {
            mDefinitionView = mSecondSettingPanel.findViewById(R.id.definition_view);
            mDefinitionView.setLayoutManager(new LinearLayoutManager(mDetailActivity,
                    LinearLayoutManager.HORIZONTAL, false));
            mDefinitionAdapter = new DefinitionAdapter(mDefinitionView, 1);

            mDefinitionView.setAdapter(mDefinitionAdapter);
            mDefinitionAdapter.setOnDefinitionSelectListener(this);
            if (mVideoInfo != null) {
                mDefinitionAdapter.setVideoInfo(mVideoInfo);
            }
            mDefinitionAdapter.setPayInfoStatus(mPayInfoStatus);
            mDefinitionAdapter.setTryPlayFinished(mIsTryPlayFinished);
        }

        refreshDefinition();
    }

    /**
     * This method and initDefinitionView call each other without looping: if the second panel is
     * missing, initDefinitionView returns before setting mDefinitionView, and otherwise it sets
     * mDefinitionView before calling back here. An empty display list from the player leaves the
     * adapter's previous list in place, while the current definition is still pushed.
     */
    private void refreshDefinition() {
        if (mDetailBridge.isOffLine) {
            return;
        }
        if (mDefinitionView == null) {
            initDefinitionView();
        }

        if (mDefinitionView != null && mPlayerInfo != null) {
            if (!Utils.isEmpty(mPlayerInfo.getVideoDisplayDefinitions())) {
                mDefinitionAdapter.setmDefinitionList(mPlayerInfo.getVideoDisplayDefinitions());
            }
            mDefinitionAdapter.setCurrentDefinition(mPlayerInfo.getCurrentDefinition());
        }
    }

    /**
     * Picks d_icon_fav or d_icon_not_fav; only ImageView and TextDrawable targets are handled, and
     * any other view type is left unchanged. Null is ignored, so callers may pass a panel icon
     * that was never looked up.
     */
    public static void setFav(View target, boolean isFav) {
        if (target == null) {
            return;
        }
        if (isFav) {
            if (target instanceof ImageView) {
                setIconBg((ImageView) target, R.drawable.d_icon_fav);
            } else if (target instanceof TextDrawable) {
                setIconBg((TextDrawable) target, R.drawable.d_icon_fav);
            }
        } else {
            if (target instanceof ImageView) {
                setIconBg((ImageView) target, R.drawable.d_icon_not_fav);
            } else if (target instanceof TextDrawable) {
                setIconBg((TextDrawable) target, R.drawable.d_icon_not_fav);
            }
        }
    }

    @Override
    public void onDefinitionSelect(Definition definition, boolean isFromUser) {
        if (definition == null) {
            return;
        }
        if (mPlayerInfo == null || mPlayerInfo.getCurrentDefinition() == null
                || mPlayerInfo.getCurrentDefinition().value() != definition.value()) {
            if (mDetailActivity instanceof KidDetailActivity) {
                ((KidDetailActivity) mDetailActivity).showNormalScreen();
            }
            if (!NetworkUtil.isNetworkActive()) {
                // The format argument is the definition's short name placed between the two
                // escaped characters, and the formatted resource string is parsed as HTML.
                CustomToast.showToast(getContext(), Html.fromHtml(String.format(
                        getContext().getResources().getString(R.string.switch_definition_fail),
                        LogStringUtil.newBuilderWithString("\u300c").append(definition.getsName()).append("\u300d").toString())));
                return;
            }
            if (!mIsShowingVip && isFromUser) {
                if (mEventProxy != null) {
                    if (ProjectUtils.isCasting()) {
                        PlayerDlnaController.onSwitchDefinitionDlna(definition);
                    }
                    mEventProxy.publishEvent(Event.makeEvent(405, definition));
                    // The overlay stays visible until something hides it: events 12 and 406, a
                    // VIP-tip event, loss of network, or DLNA statuses 2, 3, 4 and 7.
                    if (mSwitchDefinitionToast != null) {
                        mToastBg.setVisibility(View.VISIBLE);
                        mSwitchDefinitionToast.setText(Html.fromHtml(
                                String.format(getContext().getResources().
                                        getString(R.string.switching_definition),
                                        LogStringUtil.newBuilderWithString("\u300c").append(definition.getsName()).append("\u300d").toString())));
                    }
                }
            } else {
                if (mPlayerInfo != null) {
                    mPlayerInfo.setCurrentDefinition(definition);
                }
                CustomToast.showToast(getContext(), Html.fromHtml(String.format(
                        getContext().getResources().getString(R.string.switch_definition_success),
                        LogStringUtil.newBuilderWithString("\u300c").append(definition.getsName()).append("\u300d").toString())));
            }
        }
    }

    /**
     * When DetailUtils allows a language switch, both English icons show d_icon_english for a
     * Chinese language id and d_icon_chinese otherwise, and clicks go to onEnglishClick. Otherwise
     * the first slot shows the eye state and forwards clicks to onEyeClick, and the second English
     * icon gets d_icon_english_disable, which setIconBg also disables.
     */
    public void refreshEnglishState(VideoItemData data) {
        if (DetailUtils.canChangeEngCh(data)) {
            if (DetailUtils.isChinese(DetailDataManager.getInstance().getLanguageId())) {
                setIconBg(mFirstIconEnglish, R.drawable.d_icon_english);
                setIconBg(mSecondIconEnglish, R.drawable.d_icon_english);
            } else {
                setIconBg(mFirstIconEnglish, R.drawable.d_icon_chinese);
                setIconBg(mSecondIconEnglish, R.drawable.d_icon_chinese);
            }
            // EventCollector is notified before and after the activity handles the click, the same
            // pattern as the eye listener below.
            mFirstIconEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mDetailActivity instanceof KidDetailActivity) {
                        ((KidDetailActivity) mDetailActivity).onEnglishClick(v);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else {
            // language cannot be switched: the first-panel english slot is used as the eye icon
            mFirstIconEye = mFirstIconEnglish;
            // Because mFirstIconEye now points at this view, later initEyeProtect calls keep it in
            // step with the eye-protect state.
            if (DetailCareManager.isEyeProtectClose()) {
                setIconBg(mFirstIconEnglish, R.drawable.d_icon_eye_disable);
            } else {
                setIconBg(mFirstIconEnglish, R.drawable.d_icon_eye);
            }
            mFirstIconEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mDetailActivity instanceof KidDetailActivity) {
                        ((KidDetailActivity) mDetailActivity).onEyeClick(v);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            setIconBg(mSecondIconEnglish, R.drawable.d_icon_english_disable);
        }

    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getId()) {
            case 20000:
                onLoadVideo(event);
                break;
            case 20:
                // The message is cast without a type check, so an event with this id must carry a
                // PayInfoStatus.
                mPayInfoStatus = (PayInfoStatus) event.getMessage();
                if (mDefinitionAdapter != null) {
                    mDefinitionAdapter.setPayInfoStatus(mPayInfoStatus);
                }
                break;
            case 20001:
                if (mDefinitionAdapter != null) {
                    mDefinitionAdapter.release();
                }
                break;
            case 11218:
                doShowVipTipEvent(event);
                break;

            case 12:
            case 406:
                setToastBgGone();
                break;
            case 30401:
                onDlnaStatusChange(event);
                break;
            case 30403:
                updateIconStatus();
                break;
            case 30003:
                doNetworkChangeEvent();
                break;
            // Marks the try-play as finished both on the adapter and in the field, so an adapter
            // built later also gets the flag.
            case 30602:
                if (mDefinitionAdapter != null) {
                    mDefinitionAdapter.setTryPlayFinished(true);
                }
                mIsTryPlayFinished = true;
                break;
            case 401:
                refreshDefinition();
                break;
            default:
                break;
        }
    }

    /**
     * Each load resets the try-play flag and recomputes the VIP flag from the new video's pay
     * state. The message must be a non-null VideoInfo, since getPayState is called on it directly.
     */
    private void onLoadVideo(Event event) {
        mIsTryPlayFinished = false;
        mVideoInfo = (VideoInfo) event.getMessage();
        if (PayManager.isNeedShowPayDialog(mVideoInfo.getPayState())) {
            mIsShowingVip = true;
        } else {
            mIsShowingVip = false;
        }
        if (mDefinitionAdapter != null) {
            mDefinitionAdapter.setVideoInfo(mVideoInfo);
            mDefinitionAdapter.setTryPlayFinished(false);
        }
    }

    /**
     * A non-null status refreshes the casting-dependent icons; statuses 2, 3, 4 and 7 also hide
     * the switching overlay. A null message does neither.
     */
    private void onDlnaStatusChange(Event event) {
        Integer statusCode = (Integer) event.getMessage();
        if (statusCode != null) {
            updateIconStatus();
        }
        if (mToastBg != null && statusCode != null && (statusCode == 2
                || statusCode == 7
                || statusCode == 3
                || statusCode == 4)) {
            mToastBg.setVisibility(View.GONE);
        }
    }

    /**
     * The VIP flag changes only when the message is a Boolean; the overlay is hidden either way.
     */
    private void doShowVipTipEvent(Event event) {
        if (event.getMessage() instanceof Boolean) {
            mIsShowingVip = (Boolean) event.getMessage();
        }
        setToastBgGone();
    }


    /**
     * Only losing the network hides the overlay; reconnecting leaves it as it is.
     */
    private void doNetworkChangeEvent() {
        if (!NetworkUtil.isNetworkActive()) {
            setToastBgGone();
        }
    }

    /**
     * Rules for the first panel: DLNA is disabled when the page plays offline, while listen and
     * lock are disabled during casting. Views are looked up once and cached; the second panel gets
     * the same rules when it exists.
     */
    private void updateIconStatus() {
        if (mFirstSettingPanel != null) {
            if (mFirstIconDlna == null) {
                mFirstIconDlna = mFirstSettingPanel.findViewById(R.id.icon_dlna);
            }
            setIconBg((mFirstIconDlna), mDetailBridge.isOffLine ?
                    R.drawable.d_icon_dlna_disable : R.drawable.d_icon_dlna);

            if (mFirstIconListen == null) {
                mFirstIconListen = mFirstSettingPanel.findViewById(R.id.icon_listen);
            }
            setIconBg((mFirstIconListen), ProjectUtils.isCasting() ?
                    R.drawable.d_icon_listen_disable : R.drawable.d_icon_listen);

            if (mFirstIconLock == null) {
                mFirstIconLock = mFirstSettingPanel.findViewById(R.id.icon_lock);
            }
            setIconBg((mFirstIconLock), ProjectUtils.isCasting() ?
                    R.drawable.d_icon_lock_disable : R.drawable.d_icon_lock);
        }

        if (mSecondSettingPanel != null) {
            dealSecondSettingPanel();
        }

    }

    /**
     * The caller must ensure mSecondSettingPanel is non-null. Besides the three rule-based icons,
     * it binds the loop and block icons; loop shows d_icon_1_loop in loop mode and d_icon_loop
     * otherwise, set through DetailUtils.setIconBg rather than this class's overloads. The block
     * icon gets its own DetailSettingClickListener bound to this controller, unlike the shared
     * INSTANCE listeners.
     */
    private void dealSecondSettingPanel() {
        if (mSecondIconDlna == null) {
            mSecondIconDlna = mSecondSettingPanel.findViewById(R.id.icon_dlna);
            mSecondIconDlna.setOnClickListener(DlnaClickListener.INSTANCE);
        }
        setIconBg((mSecondIconDlna), mDetailBridge.isOffLine ?
                R.drawable.d_icon_dlna_disable : R.drawable.d_icon_dlna);

        if (mSecondIconListen == null) {
            mSecondIconListen = mSecondSettingPanel.findViewById(R.id.icon_listen);
            mSecondIconListen.setOnClickListener(ListenClickListener.INSTANCE);
        }
        setIconBg((mSecondIconListen), ProjectUtils.isCasting() ?
                R.drawable.d_icon_listen_disable : R.drawable.d_icon_listen);

        if (mSecondIconLock == null) {
            mSecondIconLock = mSecondSettingPanel.findViewById(R.id.icon_lock);
            mSecondIconLock.setOnClickListener(LockClickListener.INSTANCE);
        }
        setIconBg((mSecondIconLock), ProjectUtils.isCasting() ?
                R.drawable.d_icon_lock_disable : R.drawable.d_icon_lock);

        if (mSecondIconLoop == null) {
            mSecondIconLoop = mSecondSettingPanel.findViewById(R.id.icon_loop);
            mSecondIconLoop.setOnClickListener(LoopClickListener.INSTANCE);
        }
        if (mSecondIconBlock == null) {
            mSecondIconBlock = mSecondSettingPanel.findViewById(R.id.icon_block);
            mSecondIconBlock.setOnClickListener(new DetailSettingClickListener(this));
        }
        if (DetailPlayerController.isLoopMode()) {
            DetailUtils.setIconBg(mSecondIconLoop, R.drawable.d_icon_1_loop);
        } else {
            DetailUtils.setIconBg(mSecondIconLoop, R.drawable.d_icon_loop);
        }
    }

    /**
     * Sets the top drawable and the enabled state together: the four listed disable drawables turn
     * the view off, and any other resource, including d_icon_eye_disable, turns it back on. Null
     * views are ignored.
     */
    public static void setIconBg(TextDrawable ImageView, int resId) {
        if (ImageView != null) {
            ImageView.setDrawableTop(resId);
            switch (resId) {
                case R.drawable.d_icon_dlna_disable:
                case R.drawable.d_icon_english_disable:
                case R.drawable.d_icon_listen_disable:
                case R.drawable.d_icon_lock_disable:
                    ImageView.setEnabled(false);
                    break;
                default:
                    ImageView.setEnabled(true);
                    break;

            }
        }
    }

    /**
     * Same rule as the TextDrawable overload, applied to an ImageView's image resource: passing
     * d_icon_lock_disable leaves the icon showing but not enabled, and passing d_icon_lock later
     * re-enables it.
     */
    public static void setIconBg(ImageView ImageView, int resId) {
        if (ImageView != null) {
            ImageView.setImageResource(resId);
            switch (resId) {
                case R.drawable.d_icon_dlna_disable:
                case R.drawable.d_icon_english_disable:
                case R.drawable.d_icon_listen_disable:
                case R.drawable.d_icon_lock_disable:
                    ImageView.setEnabled(false);
                    break;
                default:
                    ImageView.setEnabled(true);
                    break;

            }
        }
    }

    /**
     * Hides the switching overlay background if it was found on the activity.
     */
    private void setToastBgGone() {
        if (mToastBg != null) {
            mToastBg.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point for eye-protect changes; it re-reads the state for both eye icons.
     */
    public void onEyeProtectStateChanged() {
        initEyeProtect();
    }

    /**
     * Toggles the favorite for the current attent item: the new state is the opposite of what the
     * model now reports for the item's cid. Nothing happens without an item or with an empty
     * attentKey. A toast matching the new state is shown, the model is updated, and both favorite
     * icons are redrawn; a second icon that was never looked up is skipped by setFav.
     */
    public void onFavClicked() {
        VideoAttentItem item = DetailDataManager.getInstance().getVideoAttentItem();
        if (item == null || TextUtils.isEmpty(item.attentKey)) {
            return;
        }
        String cid = item.cid;
        boolean isAttent = !VideoAttentOptionModel.getInstance().isFavorite(cid);

        if (isAttent) {
            CustomToast.showToast(mDetailActivity.getResources().getString(R.string.add_collect),
                    mDetailActivity.getResources().getString(R.string.add_collect_sub_title), R.drawable.collect);
        } else {
            CustomToast.showToast(mDetailActivity, mDetailActivity.getResources()
                    .getString(R.string.delete_collect), R.drawable.uncollect);
        }
        VideoAttentOptionModel.getInstance().updateAttentItem(item, isAttent);
        setFav(mFirstIconFav, isAttent);
        setFav(mSecondIconFav, isAttent);
    }

    /**
     * When logged in, it sets mFromBlock, then handles the block now if the count is already
     * loaded (zero or more), or loads the count so onGetCount finishes the job. When logged out,
     * it opens the login screen without setting mFromBlock, so a later login only reloads the
     * count and does not block.
     */
    public void onBlockClick(View v) {
        if (LoginManager.getInstance().isLogined()) {
            mFromBlock = true;
            if (mBlockListModel != null && mBlockListModel.getBlockCount() >= 0) {
                handelBlock();
            } else {
                loadBlockData();
            }
        } else {
            LoginSelectionActivity.show(mContext);
        }
    }

    @Override
    public void onLoginFinish(boolean firstLogin, int errCode, int type, String msg, LoginSource loginFrom) {
        loadBlockData();
    }

    @Override
    public void onLogoutFinish(boolean firstLogin, int type, int errorCode) {
        mFromBlock = false;
    }

    @Override
    public void onLoginCancel(boolean ifvisible, int type) {
        mFromBlock = false;
    }

    /**
     * Reports a user event on the video page. For example, reportEvent("clck", "x", "button",
     * "setting_panel") sends page_id=page_video, reportKey=x, data_type=button and
     * mod_id=setting_panel.
     */
    public void reportEvent(String eventCode, String itemId, String dataType, String mod) {
        HashMap kv = LogStringUtil.mapOfTwoPairs("page_id", "page_video", "reportKey", itemId);
        kv.put("data_type", dataType);
        kv.put("mod_id", mod);
        MTAReportNew.reportUserEvent(eventCode, kv);
    }

    /**
     * The bar covers 0 to 255 and starts at the current screen brightness. Only user drags change
     * the brightness, so setting the progress here does not write it back; the report is sent
     * once, when the drag ends.
     */
    private void initBrightnessView() {
        if (mSecondSettingPanel == null) {
            return;
        }
        SeekBar brightProgressBar = mSecondSettingPanel.findViewById(R.id.bright_progress_bar);
        brightProgressBar.setMax(255);
        int brightness = DetailUtils.getScreenBrightness();
        brightProgressBar.setProgress(brightness);
        brightProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    DetailUtils.setScreenBrightness(mDetailActivity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
                reportEvent("clck", "setting_panel_亮度调节", "button", "setting_panel");
                EventCollector.getInstance().onStopTrackingTouch(seekBar);
            }
        });
    }

    /**
     * The model and its count callback are created once and reused; each call starts a fresh load.
     */
    private void loadBlockData() {
        if (mBlockListModel == null) {
            mBlockListModel = new BlockListModel();
            mBlockListModel.setOnCountCallback(this);
        }
        mBlockListModel.loadData();
    }

    @Override
    public void onGetCount(int count) {
        if (mFromBlock) {
            handelBlock();
            mFromBlock = false;
        }
    }

    /**
     * With fewer than 200 blocked items, the current cid is blocked; at 200 or more, a limit toast
     * is posted after 200 ms. Either way the pending flag is cleared, so one click leads to at
     * most one attempt.
     */
    private void handelBlock() {
        if (mBlockListModel.getBlockCount() < 200) {
            doBlock();
        } else {
            QQLiveKidApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null) {
                        CustomToast.showToast(mContext, mContext.getResources().getString(R.string.reach_block_max_count));
                    }
                }
            }, 200);
        }
        mFromBlock = false;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int retCode, boolean isCache, Object foot) {
        if (retCode == 0) {
            DetailDataManager.getInstance().setBlockCid(mDetailBridge.inCid);
            BlockedTipActivity.show(mContext);
        } else {
            CustomToast.showToast(getContext(), getContext().getResources().getString(R.string.block_retry));
        }
    }

    /**
     * Sends the current cid as a one-item list to SetBlockModel, with this controller as its
     * listener. Downloads, watch records and favorites for the cid are removed right after the
     * upload starts, without waiting for its result in onLoadFinish.
     */
    private void doBlock() {
        SetBlockModel setBlockModel = new SetBlockModel(0);
        ArrayList<String> cidList = new ArrayList<>();
        cidList.add(mDetailBridge.inCid);
        setBlockModel.register(this);
        setBlockModel.uploadBlockList(cidList);

        OfflineCacheManager.removeDownloadRecordList(OfflineCacheManager.queryDownloadListByCid(mDetailBridge.inCid));

        WatchRecordModel.getInstance().deleteWatchRecordByCid(mDetailBridge.inCid);
        VideoAttentOptionModel.getInstance().deleteAttentByCid(mDetailBridge.inCid);

    }

    /**
     * The countdown is rebuilt on resume only while the second panel is showing.
     */
    public void onResume() {
        if (mIsShowing) {
            onTimeSetChanged();
        }
    }

    private void initTimeSettingView() {
        onTimeSetChanged();
    }

    /**
     * Nulling the timer after cancel lets onTimeSetChanged start a fresh one.
     */
    private void stopTimeCount() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Shows the remaining play time when a limit is set. The limit in minutes is parsed from XQE
     * data; a string that is not a number leaves it at 0, and 0 or less hides the view. A positive
     * limit starts a one-second CountDownTimer lasting that many minutes, after any older timer is
     * cancelled so two never update the view. For example, 30 gives 30 * 60 * 1000 = 1,800,000 ms.
     */
    public void onTimeSetChanged() {
        if (mSecondSettingPanel == null) {
            return;
        }
        if (mSecondIconTimeset == null) {
            mSecondIconTimeset = mSecondSettingPanel.findViewById(R.id.icon_timeset);
            mSecondIconTimeset.setOnClickListener(TimeSetClickListener.INSTANCE);
        }
        if (mLeftTimeView == null) {
            mLeftTimeView = mSecondSettingPanel.findViewById(R.id.left_time_view);
        }
        long leftMinute = 0;
        try {
            leftMinute = Long.parseLong(XQEDataManager.getInstance().mXQEData.timeLimit.get());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (leftMinute > 0) {
            mLeftTimeView.setVisibility(View.VISIBLE);
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mCountDownTimer = new CountDownTimer(leftMinute * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The text uses PlayTimeUtil's remaining time, not millisUntilFinished. For
                    // 125,000 ms, leftSecond = 125 % 60 = 5 and leftMin = (125 - 5) / 60 % 60 = 2,
                    // shown as 2:05. Exactly 3,600,000 ms would give 0 minutes after % 60, so it
                    // is forced to 60 to show 60:00.
                    long leftMillisecond = PlayTimeUtil.getLeftTime();
                    long leftSecond = (leftMillisecond / 1000) % 60;
                    long leftMin = (((leftMillisecond / 1000) - leftSecond) / 60) % 60;
                    if (leftMillisecond == 60 * 60 * 1000) {
                        leftMin = 60;
                    }
                    if (mLeftTimeView != null) {
                        if (leftSecond < 10 && leftSecond >= 0) {
                            mLeftTimeView.setText(leftMin + ":0" + leftSecond);
                        } else {
                            mLeftTimeView.setText(leftMin + ":" + leftSecond);
                        }
                        // At 0:00 the view is hidden; any other value keeps it visible.
                        if (leftMin == 0 && leftSecond == 0) {
                            mLeftTimeView.setVisibility(View.GONE);
                        } else {
                            mLeftTimeView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        } else {
            mLeftTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes what the controller set up: it drops the login registration, the block model's count
     * callback and listener, and the countdown timer.
     */
    public void release() {
        LoginManager.getInstance().unregister(this);
        if (mBlockListModel != null) {
            mBlockListModel.setOnCountCallback(null);
            mBlockListModel.unregister(this);
        }
        stopTimeCount();
    }

    /**
     * Picks d_icon_eye_disable when eye protection is off and d_icon_eye otherwise, for both eye
     * icons; a second icon not yet looked up is skipped. mFirstIconEye may be the English slot
     * after refreshEnglishState.
     */
    private void initEyeProtect() {
        if (DetailCareManager.isEyeProtectClose()) {
            setIconBg(mFirstIconEye, R.drawable.d_icon_eye_disable);
            setIconBg(mSecondIconEye, R.drawable.d_icon_eye_disable);
        } else {
            setIconBg(mFirstIconEye, R.drawable.d_icon_eye);
            setIconBg(mSecondIconEye, R.drawable.d_icon_eye);
        }
    }
}

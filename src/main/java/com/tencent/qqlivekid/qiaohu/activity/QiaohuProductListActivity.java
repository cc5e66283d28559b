/*
 * Shows a themed tag page that mixes three kinds of product tab (experience, surround and member)
 * with the ordinary tags inherited from ThemeTagActivity. The three product models and the account
 * manager register in initSearchModels. onLoadFinish drops results that do not match the kind of
 * the current tag and hands accepted ones to handleLoadResult, which keeps the model in lastModel.
 * buildModItems then binds that model through bindModel, and each product bind sends a list
 * exposure report. Account callbacks refill the user info and rebuild the tags by vipState, and
 * member-tab scrolling reshapes the "timeline-background" bar.
 */
package com.tencent.qqlivekid.qiaohu.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.onamodel.ChannelDataModel;
import com.tencent.qqlivekid.model.onamodel.ChannelModDataModel;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseRoundProduct;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseVIPProduct;
import com.tencent.qqlivekid.qiaohu.QiaohuModAdapter;
import com.tencent.qqlivekid.qiaohu.data.QiaohuAccountManager;
import com.tencent.qqlivekid.qiaohu.data.RoundProductModel;
import com.tencent.qqlivekid.qiaohu.data.VipProductModel;
import com.tencent.qqlivekid.search.data.item.SearchModData;
import com.tencent.qqlivekid.search.theme.activity.SearchTag;
import com.tencent.qqlivekid.search.theme.activity.ThemeTagActivity;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.property.PositionX;
import com.tencent.qqlivekid.theme.property.PositionY;
import com.tencent.qqlivekid.theme.protocol.Base;
import com.tencent.qqlivekid.theme.view.ThemeLayerView;
import com.tencent.qqlivekid.theme.view.modlist.ICellScrollCallback;

import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.ArrayList;

public class QiaohuProductListActivity extends ThemeTagActivity implements ICellScrollCallback, QiaohuAccountManager.AccountInfoListener {
    /**
     * The subset of tagItems the tag adapter displays, rebuilt from tagItems by filterVisibleItems
     * every time prepareTagItems runs.
     */
    protected ArrayList<SearchTag> productItems = new ArrayList<>(); //Tab切换时用来显示的所有数据

    private ChannelDataModel experienceModel; //体验商品数据模型
    private RoundProductModel surroundModel; //周边商品数据模型
    private VipProductModel memberModel; //会员商品数据模型

    /**
     * Holds both ordinary-tag results and accepted product results, so buildModItems always binds
     * whichever arrived last.
     */
    private BaseModel lastModel; //最后一次回调的model

    private ThemeLayerView timelineView;

    /**
     * topMargin and cornerRadius are read from the timeline view in setupTagViews, and listHeight
     * from dynamicView there. updateTopMargin and updateBottomMargin use them as their baselines.
     */
    private int scrollOffset = 0;
    private int topMargin = 0;
    private int cornerRadius = 0;
    private int listHeight = 0;

    @Override
    protected void setupTagViews() {
        super.setupTagViews();
        // Without the result list the timeline bar and product cells have nowhere to live, so the
        // page closes.
        if(resultModList == null) {
            this.finish();
            return;
        }
        timelineView = (ThemeLayerView) resultModList.findSubViewById("timeline-background");
        if(timelineView != null) {
            PositionX x = timelineView.getPositionX();
            PositionY y = timelineView.getPositionY();
            if(x != null) {
                x.width += "|1";
            }
            timelineView.updatePositionForceRefresh(x, y);
            cornerRadius = timelineView.getCornerRadius();
            // The layout top at setup time is the resting margin that updateTopMargin shrinks as
            // the list scrolls.
            topMargin = timelineView.getLayout().getTop();
        }

        // Captured once here; updateBottomMargin measures the last child's bottom against this
        // height.
        listHeight = dynamicView != null ? dynamicView.getHeight() : 0;
        // With no tag adapter, no click handling, user info or product tags are set up.
        if(tagAdapter == null)
            return;

        tagAdapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos, View view) {
                if(o != null) {
                    SearchTag item = (SearchTag) o;
                    selectTag(item);
                }
            }
        });

        // These two calls also run on every account callback in onAccountInfo.
        fillUserInfo(); //填个人信息
        refreshProducts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //用户第一次进入时, 若未会员则提示消费
        if (KidMMKV.getInt("QIAOHU_FIRST_SHOW", 1) == 1) {
            if(QiaohuAccountManager.getInstance().vipState != 1) //非会员
                PayFilterActivity.launch(this, 8);
            // The flag defaults to 1 and is set to 0 whether or not the pay filter was shown, so
            // the check runs only on the first launch.
            KidMMKV.putInt("QIAOHU_FIRST_SHOW", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initSearchModels.
        QiaohuAccountManager.getInstance().unregister(this); //反注册账号数据监听
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPrepareTagData() {
        // A "displayIntro" command opens the pay filter screen with 8, the same screen the binding
        // dialog uses.
        if(TextUtils.equals(command, "displayIntro")) {
            PayFilterActivity.launch(this, 8);
        }
    }


    //--------------------------------------------继承ThemeTagActivity的功能-------------------------------
    @Override
    protected void initAdapter() {
        modAdapter = new QiaohuModAdapter(recyclerView);
    }

    @Override
    protected void initSearchModels() {
        super.initSearchModels();

        // Experience products load from a channel model built with a fixed channel id; surround
        // and member products use their own models.
        experienceModel = new ChannelDataModel("110750");
        experienceModel.register(this);

        surroundModel = new RoundProductModel();
        surroundModel.register(this);

        memberModel = new VipProductModel();
        memberModel.register(this);

        //登录数据
        QiaohuAccountManager.getInstance().register(this);
    }


    @Override
    protected void handleTagUri(Uri uri, boolean developerMode) {
        super.handleTagUri(uri, developerMode);
        // In developer mode a handled uri also rebuilds the product tags and reselects the first
        // one.
        if(developerMode) {
            refreshProducts();
        }
    }

    @Override
    protected void onItemSelected(SearchTag tagItem) {
        // A tag that needs membership is never passed to the parent for a non-member, so the
        // selection does not change.
        if(tagItem != null && tagItem.needsVip() && QiaohuAccountManager.getInstance().vipState != 1) { //需会员且非会员
            // When one tag or none is left, the tags are rebuilt so the bar is not empty.
            if(tagItems.size() <= 1) { //tag不足时重新整理
                prepareTagItems();
            }
        }
        else
            super.onItemSelected(tagItem);
    }

    @Override
    protected void prepareTagItems() { //更新子商品列表
        //父类整理
        super.prepareTagItems();
        //会员
        if (QiaohuAccountManager.getInstance().vipState == 1) {
            // Members get gameTag moved to the front and non-members get qiaohuTag.
            // refreshProducts then selects whatever sits at index 0.
            if (gameTag != null) {
                tagItems.remove(gameTag); //调整位置
                tagItems.add(0, gameTag);
            }
        } else { //非会员
            if (qiaohuTag != null) {
                tagItems.remove(qiaohuTag); //调整位置
                tagItems.add(0, qiaohuTag);
            }
        }
        //确定实际显示
        filterVisibleItems();
    }

    /**
     * For example, tags [qiaohu, member, surround, experience] give a non-member [qiaohu,
     * experience], while a member sees all four.
     */
    private void filterVisibleItems() {
        productItems.clear();
        if(CollectionUtils.isEmpty(tagItems)) return;
        for(SearchTag item : tagItems) {
            // && binds tighter than ||, so a non-null tag is kept when it is neither a member nor
            // a surround product tag, or when vipState is 1.
            if(item != null && (!item.isVipProductTag() && !item.isRoundProductTag() || QiaohuAccountManager.getInstance().vipState == 1)) { //非会员时不显示会员和周边商品
                productItems.add(item);
            }
        }
    }

    @Override
    protected void onItemChanged(SearchTag tagItemItem) { //子商品选择
        // A non-member picking a members-only tag loads nothing and keeps the current list.
        if(tagItemItem != null && tagItemItem.needsVip() && QiaohuAccountManager.getInstance().vipState != 1) { //需会员且非会员
            return;
        }
        if (tagItemItem != null && tagItemItem.isProductTag()) { //商品tag
            // Product tags load from this activity's own models instead of the parent's search.
            loadProductsByTag(tagItemItem.tag);
        }
        else {
            super.onItemChanged(tagItemItem);
        }
    }

    private void loadProductsByTag(String tag) { //加载不同的商品
        // Clearing first means that switching tabs never shows the previous product list while the
        // new one loads.
        startTime = System.currentTimeMillis();
        modDataList.clear(); //不缓存数据
        // Each kind matches three tag spellings: plain, prefixed with "商品:", and the prefixed form
        // in literal quotes. Member and surround load only when vipState is 1, otherwise the list
        // stays empty. Any other tag loads nothing.
        switch (tag) {
            case "会员商品":
            case "商品:会员":
            case "\"商品:会员\"":
                if (QiaohuAccountManager.getInstance().vipState == 1) {
                    memberModel.loadData();
                }
                break;
            case "商品:周边":
            case "周边商品":
            case "\"商品:周边\"":
                if (QiaohuAccountManager.getInstance().vipState == 1) {
                    surroundModel.loadData();
                }
                break;
            case "商品:体验":
            case "体验商品":
            case "\"商品:体验\"":
                experienceModel.loadData();
        }
    }

    @Override
    protected void onListScrolled() {
        // Only the member product tab reshapes the background bar. Without a dynamic view the
        // offset is taken as 0.
        if(currentTagItem != null && currentTagItem.isVipProductTag()) { //会员商品时更新背景条
            if(dynamicView == null) {
                scrollOffset = 0;
            }
            else {
                scrollOffset = dynamicView.getVerticalScrollOffset();
            }
            updateTopMargin(scrollOffset);
            updateBottomMargin();
        }
    }

    @Override
    protected void buildModItems() {
        // Binds the last accepted model. Ordinary models fall back to the parent's buildModItems
        // inside bindModel.
        bindModel(lastModel, lastFirstPage);
    }

    /**
     * Left empty, so product lists never fetch a further page here.
     */
    @Override
    protected void loadNextPage() {

    }

    @Override
    protected void refreshResultList() {
        super.refreshResultList();
        // The jump to the top is delayed by 1000 ms, while onCellScrolled below runs at once.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dynamicView != null) {
                    dynamicView.scrollToPosition(0);
                }
            }
        }, 1000);
        onCellScrolled();
    }



    //------------------------------------以下是商品逻辑--------------------------
    @Override
    public void onLoadFinish(BaseModel model, int errorCode, final boolean hasTail, boolean isFirst) {
        // Results from ordinary models are ignored while a product tag is current, so a late
        // search result cannot replace a product list.
        if(!(model instanceof ChannelDataModel) && !(model instanceof ChannelModDataModel) &&
                !(model instanceof RoundProductModel) && !(model instanceof VipProductModel)) { //普通tag的内容
            if(currentTagItem != null && currentTagItem.isProductTag()) {
                return;
            }
            lastModel = model;
            super.onLoadFinish(model, errorCode, hasTail, isFirst);
            return;
        }
        // Product results are dropped while an ordinary tag is selected. When no tag is current,
        // any product model is accepted.
        if(currentTagItem != null && !currentTagItem.isProductTag()) //商品相关
            return;

        // Each product tab accepts only its own model type: member needs VipProductModel, surround
        // needs RoundProductModel, and experience needs ChannelModDataModel.
        if(currentTagItem != null) {
            if(currentTagItem.isVipProductTag() && !(model instanceof VipProductModel)) { //只接受会员商品
                return;
            }
            if(currentTagItem.isRoundProductTag() && !(model instanceof RoundProductModel)) { //只接受周边商品
                return;
            }
            if(currentTagItem.isExperienceProductTag() && !(model instanceof ChannelModDataModel)) { //只接受体验商品
                return;
            }
        }
        handleLoadResult(model, errorCode, isFirst);
    }

    private boolean lastFirstPage;

    /**
     * An errorCode of 0 is success: loadStatus becomes 1 and the model and first-page flag are
     * stored for buildModItems. Any other code sets loadStatus to -1.
     */
    private  void handleLoadResult(BaseModel model, int errorCode, boolean firstPage) {
        //处理结果
        if (errorCode == 0) { //加载成功
            loadStatus = 1;
            lastModel = model;
            lastFirstPage = firstPage;
            refreshResultList();
        } else { //加载失败
            loadStatus = -1;
            // Returns on a null adapter, or keeps the old list when the adapter has items and
            // hasCache is set. Otherwise it shows an empty list, sets status "fail", reports it
            // and refills the theme.
            if(modAdapter == null || (!modAdapter.isEmpty() && hasCache)) { //有旧数据忽略掉
                return;
            }
            modDataList.clear(); //设置空数据
            modAdapter.setData(modDataList);
            viewData.updateValue("status", "fail");
            reportTagPage("fail");
            if(mThemeController != null) {
                mThemeController.fillData(mThemeRootView, viewData);
            }
        }
    }

    private void bindModel(BaseModel model, boolean firstPage) {
        // Nothing has loaded yet, so there is nothing to bind.
        if(model == null) return;
        if(model instanceof ChannelModDataModel) { //体验商品
            bindChannelModData(((ChannelModDataModel)model));
        }
        else if(model instanceof RoundProductModel) { //周边
            bindRoundProducts(((RoundProductModel)model));
        }
        else if(model instanceof VipProductModel) { //会员
            bindVipProducts(((VipProductModel)model));
        }
        else { //普通模块
            super.buildModItems();
        }
    }

    private void bindChannelModData(final ChannelModDataModel model) {
        // The counts add up over all items, while title, moreTitle and actionUrl are overwritten
        // each time, so the report carries the last item's text. For example, two items with 3 and
        // 4 entries report 7.
        ReportParams params = new ReportParams();
        final ArrayList<ModData> dataItems = model.getDataItems();
        if(dataItems == null) {
            return;
        }
        modDataList.clear();
        int size = dataItems.size();
        for(ModData data : dataItems) {
            // Every cell gets the total item count and the "bs_" key prefix.
            SearchModData modData = new com.tencent.qqlivekid.qiaohu.item.QiaohuModData(data, resultModList, size);
            modData.setKeyPrefix("bs_");
            modDataList.add(modData);
            //continue埋点
            params.title = data.title;
            // The action url falls back to an empty string when the item has no action.
            params.moreTitle = data.moreTitle;
            params.actionUrl = (data.action != null)? data.action.url : "";
            if(!CollectionUtils.isEmpty(data.dataItemList)) {
                params.validCount += data.dataItemList.size();
                params.totalCount += data.dataItemList.size();
            }
        }

        //apply埋点
        params.modId = String.valueOf(2302);
        // Each product kind reports a fixed mod id and type pair: 2302/"21" here, 2305/"51" for
        // surround and 2304/"41" for member.
        params.modType = "21";
        reportStats(params);
    }

    //绑定周边商品数据
    private void bindRoundProducts(RoundProductModel model) {
        ReportParams params = new ReportParams();
        ArrayList<PurchaseRoundProduct> dataItems = model.getDataList();
        // A null list returns before clearing, so whatever modDataList held stays in place.
        if(dataItems == null) {
            return;
        }
        modDataList.clear();
        for(PurchaseRoundProduct data : dataItems) {
            com.tencent.qqlivekid.qiaohu.item.RoundProductModData modData = new com.tencent.qqlivekid.qiaohu.item.RoundProductModData(data, resultModList);
            modDataList.add(modData);
            //continue埋点
            params.title = data.name;
            // Surround products report their name as the title and have no more-title or action
            // url.
            params.moreTitle = "";
            params.actionUrl = "";
            if(!CollectionUtils.isEmpty(data.videos)) {
                params.validCount += data.videos.size();
                params.totalCount += data.videos.size();
            }
        }

        //apply埋点
        params.modId = String.valueOf(2305);
        params.modType = "51";
        reportStats(params);
    }

    //绑定会员商品数据
    private void bindVipProducts(VipProductModel model) {
        ReportParams params = new ReportParams();
        ArrayList<PurchaseVIPProduct> dataItems = model.getDataList();
        if(dataItems == null) {
            return;
        }
        modDataList.clear();
        int size = dataItems.size();
        for(PurchaseVIPProduct data : dataItems) {
            com.tencent.qqlivekid.qiaohu.item.VipProductModData modData = new com.tencent.qqlivekid.qiaohu.item.VipProductModData(data, resultModList, size);
            modDataList.add(modData);
            //continue埋点
            params.title = data.version;
            // Member products report their version field as the title.
            params.moreTitle = "";
            params.actionUrl = "";
            if(!CollectionUtils.isEmpty(data.videos)) {
                params.validCount += data.videos.size();
                params.totalCount += data.videos.size();
            }
        }

        //apply埋点
        params.modId = String.valueOf(2304);
        params.modType = "41";
        reportStats(params);
    }

    //列表曝光上报的参数
    class ReportParams {
        public String modId = "";
        public String modType = "";
        public String title = "";
        public String modIndex = "";
        public int validCount = 0;
        public int totalCount = 0;
        public String moreTitle = "";
        public String actionUrl = "";
        /**
         * The creation time starts the duration measured in reportStats, and firstPage snapshots
         * lastFirstPage when the object is built.
         */
        public long createTime = System.currentTimeMillis();
        public String firstPage = lastFirstPage? "1" : "0";
    }

    private void reportStats(ReportParams params) {
        // getModNumber looks up the list position of this mod id. A result of 0 or less (or no
        // dynamic view) reports validCount as 0 with an empty modIndex.
        int tagIndex = 0;
        if(dynamicView != null) {
            tagIndex = dynamicView.getModNumber(params.modId);
        }
        if(tagIndex <= 0) {
            params.validCount = 0;
        }
        else {
            params.modIndex = "" + tagIndex;
        }
        // The current tag value fills two arguments, and the duration runs from ReportParams
        // creation to now.
        MTAReport.reportListParams(System.currentTimeMillis() - params.createTime, channelType, "subject_contents", "",
                viewData.getValueByKeyChain("current_tag.tag"), viewData.getValueByKeyChain("current_tag.tag"), params.modId, params.modType, params.title, params.modIndex, String.valueOf(params.validCount), String.valueOf(params.totalCount), params.firstPage, params.actionUrl, params.moreTitle);
    }


    //-------------------------------------以下是登录逻辑------------------------
    @Override
    public void onAccountInfo(int errorCode, GetQiaohuAccountInfoResponse info) {
        //更新数据
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                // errorCode and info are ignored. The refresh is posted through the application,
                // so UI work runs outside the listener call.
                fillUserInfo();
                refreshProducts();
            }
        });
    }

    /**
     * Remembers the account last seen as a member, so product data is dropped when another member
     * logs in.
     */
    private String lastAccountKey; //上次的帐号
    private void refreshProducts() {
        if(tagAdapter == null) return;
        if(QiaohuAccountManager.getInstance().vipState == 1) { //会员商品
            currentTitle = "会员商品";
            // Cached data is cleared only when a previous key exists, the network is up and the
            // key differs. The first member refresh only records the key.
            if(lastAccountKey != null && com.tencent.qqlivekid.net.NetworkUtil.isNetworkActive() &&
                    !TextUtils.equals(QiaohuAccountManager.getInstance().accountKey, lastAccountKey)) { //用户切换时则清理之前的数据
                if(memberModel != null) memberModel.clearData();
                if(surroundModel != null) surroundModel.clearData();
            }
            lastAccountKey = QiaohuAccountManager.getInstance().accountKey; //记住
        }
        else { //体验商品
            currentTitle = "体验商品";
        }
        //刷新tag item
        tagItems.clear();
        // tagItems is emptied first so prepareTagItems rebuilds from scratch and does not reorder
        // stale entries.
        prepareTagItems();
        tagAdapter.setData(productItems);
        // The first entry of tagItems is selected, which is the tag prepareTagItems moved to the
        // front, even though the adapter shows the filtered productItems.
        if (tagItems.size() > 0) { //选中第一个tag
            onItemSelected(tagItems.get(0));
            selectTag(tagItems.get(0));
            if (tagDynamicView != null) {
                tagDynamicView.scrollToPosition(0);
            }
        }

    }

    private void fillUserInfo() {
        UserAccount ac =  LoginManager.getInstance().getUserAccount();
        // With no logged-in account the image is set to an empty string, so an earlier user's
        // picture does not linger.
        if(ac != null) {
            viewData.updateValue("user_image", ac.getHeadImgUrl());
        }
        else {
            viewData.updateValue("user_image", "");
        }
        viewData.updateValue("login_type", Base.getValue("mlogin_type"));
        if(mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    //更新背景bar大小
    private void updateTopMargin(int offset) {
        if(timelineView == null) return;
        // The first two branches use the same formula and the last clamps it. With topMargin 100
        // and cornerRadius 20, offset 40 gives 60, offset 110 gives -10, and offset 150 gives -20.
        if(offset <= topMargin) {
            timelineView.updateMarginTop(topMargin - offset);
        }
        else if(offset > topMargin && offset <= topMargin + cornerRadius) {
            timelineView.updateMarginTop(topMargin - offset);
        }
        else {
            timelineView.updateMarginTop(-cornerRadius);
        }
    }

    //更新背景bar底部
    private void updateBottomMargin() {
        if(timelineView == null) return;
        // A list with no items leaves the bottom margin as it was.
        int totalItemCount = modAdapter.getItemCount(); //所有items
        if(totalItemCount <= 0) return;
        ViewGroup recycler = recyclerView;
        // Only the last attached child matters; it counts only when its adapter position is the
        // final item.
        View child = recycler.getChildAt(recycler.getChildCount() - 1);
        if(child != null) {
            int lastPos = recyclerView.getChildAdapterPosition(child);
            // The pre-decrement turns the count into the last index, for example 5 items give
            // index 4.
            if(lastPos >= --totalItemCount) {
                // For example, with listHeight 800 and cornerRadius 20, a last child ending at 810
                // gives a bottom margin of -10.
                int margin = child.getBottom() - listHeight;
                if(margin >= 0 && margin <= cornerRadius) {
                    timelineView.updateMarinBottom(-margin);
                    return;
                }
            }
        }
        // In every other case, including a last item that is off screen or overshoots by more than
        // the radius, the margin is -cornerRadius.
        timelineView.updateMarinBottom(-cornerRadius);
    }
}

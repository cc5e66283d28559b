/*
 * Shows the promote contents dialog: a package header plus a scrolling list of modules, each
 * holding a list of content items. initView locates the scroll list in the theme layout and
 * attaches a ThemeContentModAdapter. onDataLoadFinish then parses the JSON with Gson, writes the
 * package fields into the shared mData, and turns each non-empty content group into a KModData for
 * the adapter. The base dialog calls initView before loading, so the adapter already exists when
 * fillList runs, unless the scroll list has no dynamic view.
 */
package com.tencent.qqlivekid.promote.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.model.promote.ContentModel;
import com.tencent.qqlivekid.promote.adapter.ThemeContentModAdapter;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;

public class ThemePromoteContentDialog extends ThemePromoteBaseDialog {
    public final String URL = "https://wx.kid.v.qq.com/app_promote/contents";
    public final String TEST_URL = "https://wxkid.imqq.cn/app_promote/contents";
    /**
     * Theme page file. showDialog checks that it exists and getPageID returns it, so both refer to
     * the same layout.
     */
    public static final String PAGE_HOME = "promote-contents.json";

    /**
     * Set in initView. If the scroll list has no dynamic view, this is null and mListAdapter stays
     * null too. In that case fillList builds modules but has no adapter to give them to.
     */
    private ThemeDynamicView mThemeListView;
    private ThemeContentModAdapter mListAdapter;
    /**
     * Kept across loads; fillPrPackageInfo overwrites the same pr_package_info keys on each load.
     */
    private ViewData mData = new ViewData();

    public ThemePromoteContentDialog(Context context) {
        super(context);

    }

    /**
     * Builds the modules in the order the groups arrive and replaces the adapter's whole list at
     * once. Empty input would set an empty list.
     */
    private void fillList(List<ContentModel.DataEntity.PrPackageContentsEntity.DataListEntity> dataListEntityList) {
        LinkedList<KModData> modDataList = new LinkedList<>();
        if (!CollectionUtils.isEmpty(dataListEntityList)) {
            for (ContentModel.DataEntity.PrPackageContentsEntity.DataListEntity entity : dataListEntityList) {
                // Groups with no items are dropped, so there can be fewer modules than groups.
                if (CollectionUtils.isEmpty(entity.getDataItemList())) {
                    continue;
                }

                KModData modData = new KModData();
                modData.mDataList = new CopyOnWriteArrayList<>();
                // The items are copied into a new CopyOnWriteArrayList, so later structural
                // changes to the parsed model's list do not reach the module.
                modData.mDataList.addAll(entity.getDataItemList());
                modData.mData = parseData(entity);
                modData.initView(mThemeListView);

                try {
                    // modType is text. "3" gives type 3, while a non-number such as "x" throws and
                    // falls back to type 1, so a bad value never drops the module.
                    modData.mType = Integer.parseInt(entity.getId().getModType());
                } catch (Exception e) {
                    e.printStackTrace();
                    modData.mType = 1;
                }

                modDataList.add(modData);
            }
        }

        if (mListAdapter != null) {
            mListAdapter.setData(modDataList);
        }
    }

    /**
     * Expects a non-null entity; onDataLoadFinish checks this before calling. The values go under
     * the pr_package_info group and are pushed to the root view only if the theme controller
     * exists.
     */
    private void fillPrPackageInfo(ContentModel.DataEntity.PrPackageInfoEntity infoEntity) {
        mData.setItemValue("pr_package_info", "id", infoEntity.getId());
        mData.setItemValue("pr_package_info", "title", infoEntity.getTitle());
        mData.setItemValue("pr_package_info", "sub_title", infoEntity.getSub_title());
        mData.setItemValue("pr_package_info", "desc", infoEntity.getDesc());
        mData.setItemValue("pr_package_info", "logo_sqr_img", infoEntity.getLogo_sqr_img());
        mData.setItemValue("pr_package_info", "avatar_sqr_img", infoEntity.getAvatar_sqr_img());
        mData.setItemValue("pr_package_info", "character_ver_img", infoEntity.getCharacter_ver_img());
        mData.setItemValue("pr_package_info", "cover_hor_img", infoEntity.getCover_hor_img());
        mData.setItemValue("pr_package_info", "cover_big_hor_img", infoEntity.getCover_big_hor_img());

        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mData);
        }
    }

    /**
     * Module-level values: id, modType and number go under the id group, and the group title is
     * added as title. These are kept separate from the per-item values in mDataList.
     */
    private ViewData parseData(ContentModel.DataEntity.PrPackageContentsEntity.DataListEntity dataEntity) {
        ViewData viewData = new ViewData();
        viewData.setItemValue("id", "id", dataEntity.getId().getId());
        viewData.setItemValue("id", "modType", dataEntity.getId().getModType());
        viewData.setItemValue("id", "number", dataEntity.getId().getNumber());
        viewData.addData("title", dataEntity.getTitle());
        return viewData;
    }

    /**
     * Shown only for a live activity that is in the foreground, and only when the theme page file
     * exists; otherwise the call does nothing.
     */
    public static void showDialog(BaseActivity context) {
        if (context != null && !context.isFinishing() && context.mIsOnFrontShow) {
            if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
                // 如果主题不存在，不展示Dialog
                return;
            }
            ThemePromoteContentDialog dialog = new ThemePromoteContentDialog(context);
            dialog.show();
        }
    }

    @Override
    protected String getUrl() {
        // Uses the test endpoint when the debug server switch is on, and the live endpoint
        // otherwise.
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            return TEST_URL;
        } else {
            return URL;
        }
    }

    @Override
    protected void initView() {
        // The list sits inside the list-contents group as scroll-list. The casts assume the theme
        // declares these controls with these view types.
        ThemeViewGroup contentsView = (ThemeViewGroup)mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView,
                "list-contents");

        ThemeModListView scrollList = (ThemeModListView)mThemeController.findViewByControlID(contentsView, "scroll-list");

        mThemeListView = scrollList.getDynamicView();
        if (mThemeListView != null) {
            mThemeListView.setSupportsChangeAnimations(false);
            mThemeListView.getLayoutManager(mThemeListView.getLineCount(), mThemeListView.getDirection())
                    .setAutoMeasureEnabled(true);

            // The adapter is configured from the scroll list and given this dialog as its action
            // handler before it is attached, so every controller it creates already carries the
            // handler.
            mListAdapter = new ThemeContentModAdapter((ONARecyclerView) mThemeListView.getView());
            mListAdapter.config(scrollList);
            mListAdapter.setActionHandler(this);
            mThemeListView.setAdapter(mListAdapter);
        }
    }

    @Override
    protected void onDataLoadFinish(String contents) {
        ContentModel contentModel = new Gson().fromJson(contents, ContentModel.class);
        if (contentModel == null || contentModel.getData() == null
                || contentModel.getData().getPr_package_info() == null) {
            onLoadFail();
            return;
        }

        // data and pr_package_info are both present here.
        fillPrPackageInfo(contentModel.getData().getPr_package_info());
        // The list is optional. A missing contents block or an empty data list leaves the header
        // filled and the list untouched.
        if (contentModel.getData().getPr_package_contents() != null && !CollectionUtils.isEmpty(contentModel.getData().getPr_package_contents().getDataList())) {
            fillList(contentModel.getData().getPr_package_contents().getDataList());
        }
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        // Close and cancel dismiss the dialog and confirm is ignored. Any other type goes to the
        // base, which also reacts only to close and cancel, so other types do nothing.
        String id = actionItem.getType();
        if (!TextUtils.isEmpty(id)) {
            if (id.equals("close")) {
                // 关闭
                dismiss();
            } else if (id.equals("cancel")) {
                // 取消
                dismiss();
            } else if (id.equals("confirm")) {
                // 确认
            } else {
                super.onThemeClick(themeView, actionItem);
            }
        }
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    @Override
    protected List<NameValuePair> getParams() {
        // No request parameters are supplied for this dialog.
        return null;
    }
}

/*
 * Theme node that hosts either an AutoLoaderView or a PageAutoLoaderView, depending on whether the
 * node's themeResource is empty. parseProperty reads themeResource and registers its '$'-separated
 * parts through addToDynamicMap. applyProperty passes size and scale down to the hosted view.
 * refreshProperty extracts the name, version and ui parts, looks up the work template for the
 * bound id, and asks the page view to load. init relies on mThemeResource, so it yields a page
 * view only when parseProperty has already set it.
 */
package com.tencent.qqlivekid.theme.view.autoloader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.config.model.MTemplateModel;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import com.tencent.qqlivekid.config.TemplateHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeAutoLoader extends ThemeFrameLayout {
    private String mThemeResource;
    private String mDynamicResName;
    private String mDynamicResVer;
    private String mDynamicFileName;

    public ThemeAutoLoader(JSONObject jObj, File basePath, ConcurrentHashMap<String, Set<ThemeView>> binding) {
        super(jObj, basePath, binding);
    }

    public ThemeAutoLoader(File basePath, ConcurrentHashMap<String, Set<ThemeView>> binding, ViewNode node, boolean needTrackTime) {
        super(basePath, binding, node, needTrackTime);
    }

    @Override
    protected void applyProperty() {
        super.applyProperty();
        // Nothing to update before init has created the hosted view.
        if (mView == null) {
            return;
        }
        if (mView instanceof AutoLoaderView) {
            ((AutoLoaderView) mView).updateProperty(getWidth(), getHeight(), getRx(), getSx());
        } else if (mView instanceof PageAutoLoaderView) {
            ((PageAutoLoaderView) mView).updateProperty(getWidth(), getHeight(), getRx(), getSx());
        }
    }

    @Override
    protected void init(Context content) {
        // An empty themeResource selects the message-queue view; any other value selects the page
        // view, which refreshProperty later casts to.
        if (TextUtils.isEmpty(mThemeResource)) {
            mView = new AutoLoaderView(content, mPageRootID);
            ((AutoLoaderView) mView).setClipChildren(true);
            ((AutoLoaderView) mView).setClipToPadding(true);
            ((AutoLoaderView) mView).setClickListener(mController);
        } else {
            mView = new PageAutoLoaderView(content);
            ((PageAutoLoaderView) mView).setClipChildren(true);
            ((PageAutoLoaderView) mView).setClipToPadding(true);
            ((PageAutoLoaderView) mView).setClickListener(mController);
        }
    }

    @Override
    protected void parseProperty() {
        super.parseProperty();
        mThemeResource = mViewNode.themeResource;
        if (!TextUtils.isEmpty(mThemeResource)) {
            // Splits on a literal '$'. Parts shorter than two characters are skipped; for example,
            // "a$bc$" registers only "bc".
            String[] group = mThemeResource.split("\\$");
            HashSet<String> mapSet = new HashSet<String>();
            if (group != null) {
                for (String value : group) {
                    if (!TextUtils.isEmpty(value) && value.length() > 1) {
                        mapSet.add(value);
                    }
                }
            }
            addToDynamicMap(mapSet);
        }

    }

    @Override
    protected void refreshProperty() {
        super.refreshProperty();
        if (mView == null || TextUtils.isEmpty(mThemeResource)) {
            return;
        }
        // theme resource has the form ...$name$...$ver$...$ui...
        String[] group = mThemeResource.split("\\$");
        // At least six parts are needed to read indices 1, 3 and 5; with fewer, the values from an
        // earlier refresh are kept.
        if (group != null && group.length > 5) {
            mDynamicResName = matcher(group[1]);
            mDynamicResVer = matcher(group[3]);
            mDynamicFileName = matcher(group[5]);
        }
        String workId = getDataByKey("ModDataItem.dataValueMap.id");
        AppLogger.log("TemplateList", "name = " + mDynamicResName + ",ver = " + mDynamicResVer + ",ui = " + mDynamicFileName + ",id = " + workId);
        // Without a bound work id, no template can be found and nothing is loaded.
        if (TextUtils.isEmpty(workId)) {
            return;
        }
        MTemplateModel.WorkTemplateEntity workTemplateEntity = TemplateHelper.getWorkTemplateEntity(workId);
        if (workTemplateEntity == null) {
            return;
        }
        // A non-empty themeResource got this far, so init built a PageAutoLoaderView for the cast
        // below.
        AppLogger.log("TemplateList", "config is not null " + workId);
        // Copies the id and the work fields into the node's own data before passing it to the page
        // view.
        ViewData rootData = getData();
        if (rootData != null) {
            rootData.addData("ModDataItem.value.id", getDataByKey("ModDataItem.dataValueMap.id"));
            rootData.addData("work_type", getDataByKey("work_type"));
            rootData.addData("work_image", getDataByKey("work_image"));
            rootData.addData("game_title", getDataByKey("game_title"));
        }
        ((PageAutoLoaderView) mView).loadDynamicView(workTemplateEntity, mDynamicFileName, rootData);

    }

    @Override
    protected void configActionListener() {

    }
}

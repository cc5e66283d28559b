/*
 * Dynamic config for a downloadable UI theme package, with the ui id and resource name filled by
 * Gson. needDownload applies a chain of filters: device list, version, id, phone or tablet match,
 * and expiry. download creates the theme folder, then passes the resource list to the inherited
 * download(list), but only if that list contains the dynamic theme package named by uiresname.
 */
package com.tencent.qqlivekid.theme.dynamic;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UiConfig extends DynamicConfig {
    @SerializedName("ui-id")
    private String uiid;

    @SerializedName("ui-res-name")
    private String uiresname;

    @Override
    public boolean needDownload() {
        // The checks run in order and the first failing one returns false. All must pass for a
        // download.
        if (themeconfig == null || TextUtils.isEmpty(themeconfig.getDevice())) {
            return false;
        }

        if (!isVersionMatch()) {
            return false;
        }

        if (TextUtils.isEmpty(uiid)) {
            return false;
        }

        // The device token is "aPad" on tablets and "aPhone" otherwise, and it is matched as a
        // substring. A device value of "aPhone,aPad" therefore passes on both.
        boolean isPad = AppUtils.isTabletDevice();
        String device = "aPhone";
        if(isPad) {
            device = "aPad";
        }
        if (!TextUtils.isEmpty(device)) {
            //判断是否匹配平板或者手机端
            if (!themeconfig.getDevice().contains(device)) {
                return false;
            }
        }

        if (ThemeUtils.isExpire(endtime)) {
            return false;
        }

        return true;
    }

    @Override
    public void download() {
        if (reslist == null || themeconfig == null) {
           return;
        }
        // The folder under the theme root is named after themeconfig's file name and is created
        // only when missing. Exceptions from mkdirs are printed, and the download carries on.
        File dir = ThemeManager.getInstance().getThemeRoot();
        File file = new File(dir, themeconfig.getFileName());
        if(!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<ResListEntity> list = new ArrayList<>();
        boolean contain = false;
        //动态主题包存在时才会下载新的资源合集
        for (ResListEntity entity : reslist) {
            if (entity == null) {
                continue;
            }
            if (entity.getType() == DynamicConfig.TYPE_DYNAMIC_THEME && TextUtils.equals(uiresname, entity.getName())) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            return;
        }

        // Every non-null entry is queued, not only theme entries. Dynamic theme entries also get
        // their own download path and unzip set to 1.
        for (ResListEntity entity : reslist) {
            if (entity == null) {
                continue;
            }
            if (entity.getType() == DynamicConfig.TYPE_DYNAMIC_THEME) {
                entity.downloadPath = getResListEntityPath(entity).getAbsolutePath();
                entity.unzip = 1;
            }

            list.add(entity);
        }

        // When this line is reached, the first pass found a matching entry, and the second pass
        // added it.
        if (!CollectionUtils.isEmpty(list)) {
            download(list);
        }
    }

    @Override
    public String getId() {
        return uiid;
    }

    public String getUiid() {
        return uiid;
    }

    public void setUiid(String uiid) {
        this.uiid = uiid;
    }

    public String getUiresname() {
        return uiresname;
    }

    public void setUiresname(String uiresname) {
        this.uiresname = uiresname;
    }
}

/*
 * Holds one work's list cell: its view type, bound data, template view and source work model.
 */
package com.tencent.qqlivekid.theme.test;

import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.Requires;

/**
 * Mod的单个data实体
 */

public class DynamicCellData {

    public int mType;
    public Requires mData;
    public ThemeView mView;
    public WorksModel mWorkModel;
}

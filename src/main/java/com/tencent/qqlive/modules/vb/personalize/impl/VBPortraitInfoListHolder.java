package com.tencent.qqlive.modules.vb.personalize.impl;

import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;

import java.util.List;

/**
 * Wraps the portrait list so it is stored, and read back, as one object.
 */
class VBPortraitInfoListHolder {
    List<VBPortraitInfo> portraitInfoList;
}

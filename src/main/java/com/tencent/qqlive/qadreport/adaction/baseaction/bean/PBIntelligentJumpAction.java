package com.tencent.qqlive.qadreport.adaction.baseaction.bean;

import java.util.Map;

/**
 * An intelligent jump of an ad action: the params its destination link gets, and the package it
 * opens.
 */
public class PBIntelligentJumpAction {
    public Map<String, String> dstLinkUrlAppendParams;
    public String pkgName;
}

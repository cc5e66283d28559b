package com.tencent.qqlive.qadreport.adaction.baseaction.bean;

public class PBIntelligentJumpAction {
}

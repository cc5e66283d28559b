package com.tencent.qqlive.qadreport.adaction.miniprogramaction;

public class QADMiniProgramActionHandler {
}

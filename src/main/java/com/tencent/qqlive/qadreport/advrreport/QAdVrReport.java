package com.tencent.qqlive.qadreport.advrreport;

public class QAdVrReport {
}

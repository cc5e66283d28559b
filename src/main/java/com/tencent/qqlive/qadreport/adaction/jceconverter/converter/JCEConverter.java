package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

public interface JCEConverter {
}

/*
 * Single shared entry point that turns a Wire Message into its JceStruct counterpart, using the
 * converter that JCEConvertConfig picks for the object.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.jceconverter.converter.JCEConvertConfig;
import com.tencent.qqlive.qadreport.adaction.jceconverter.converter.JCEConverter;

/**
 * wire转换管理类
 */
public class JCEConvertManager {
    // do singleton
    private JCEConvertManager(){}

    private static final JCEConvertManager sInstance = new JCEConvertManager();

    /**
     * 单例
     */
    public static JCEConvertManager get(){
        return sInstance;
    }

    /**
     * 转换
     * @param fromObj 被转换的对象
     */
    public <TO extends JceStruct, FROM extends Message> TO convert(FROM fromObj){
        if (fromObj == null)
            return null;
        JCEConverter converter = JCEConvertConfig.getConverter(fromObj);
        // With no matching converter, debug builds throw so the gap shows up early. Other builds
        // hand the object to the empty converter and return its result.
        if (converter == JCEConvertConfig.EMPTY_CONVERTER && QADUtilsConfig.isDebug()){
            throw new UnsupportedOperationException("can't not convert class, class name="+fromObj.getClass().getName());
        }
        // The cast is unchecked, so a wrong TO surfaces as a ClassCastException where the caller
        // assigns the result.
        return (TO) converter.convert(fromObj);
    }
}

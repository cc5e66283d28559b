/*
 * Pairs the stored omgid and other-ID entries; current is the holder shared across threads.
 */
package com.tencent.omgid.model;

/**
 * 保存本地读取的omgid与otherid
 */
public class ErrorType {
    public MidEntity omgIdItem = null;
    public MidEntity otherIdItem = null;
    public static volatile ErrorType current;
}

/*
 * Holds int settings plus an optional AlertInfo, an alert ID and an optional PlayerTipsInfo, as
 * JCE tags 0 to 7. Only operatorStyle, at tag 0, is required on read. The nested structs are
 * decoded through templates shared by every instance and built in the static block. writeTo always
 * writes the five int fields and skips null references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperatorInfo extends JceStruct {
    /**
     * Template passed to the stream when optional tag 3 is decoded.
     */
    static AlertInfo cache_alertInfo;
    /**
     * Template passed to the stream when optional tag 7 is decoded.
     */
    static PlayerTipsInfo cache_tipsInfo;
    public AlertInfo alertInfo;
    public String alertId;
    public int interval;
    public int maxCanceledTimes;
    public int netWorkType;
    public int operatorStyle;
    public int orderState;
    public PlayerTipsInfo tipsInfo;
    
    public OperatorInfo() {
        this.operatorStyle = 0;
        this.netWorkType = 0;
        this.interval = 0;
        this.alertInfo = null;
        this.orderState = 0;
        this.alertId = "";
        this.maxCanceledTimes = 0;
        this.tipsInfo = null;
    }
    
    /**
     * The arguments overwrite the defaults just assigned, and the nested structs are stored by
     * reference.
     */
    public OperatorInfo(int operatorStyle, int netWorkType, int interval, AlertInfo alertInfo, int orderState, String alertId, int maxCanceledTimes, PlayerTipsInfo tipsInfo) {
        this.operatorStyle = 0;
        this.netWorkType = 0;
        this.interval = 0;
        this.alertInfo = null;
        this.orderState = 0;
        this.alertId = "";
        this.maxCanceledTimes = 0;
        this.tipsInfo = null;
        this.operatorStyle = operatorStyle;
        this.netWorkType = netWorkType;
        this.interval = interval;
        this.alertInfo = alertInfo;
        this.orderState = orderState;
        this.alertId = alertId;
        this.maxCanceledTimes = maxCanceledTimes;
        this.tipsInfo = tipsInfo;
    }
    
    public void readFrom(JceInputStream stream) {
        // Only tag 0 is read as required. Tags 1 to 7 may be missing from the input.
        this.operatorStyle = stream.read(this.operatorStyle, 0, true);
        // An absent optional int keeps the current value passed in. For example, a fresh object
        // whose stream lacks tag 6 keeps maxCanceledTimes at 0.
        this.netWorkType = stream.read(this.netWorkType, 1, false);
        this.interval = stream.read(this.interval, 2, false);
        this.alertInfo = (AlertInfo)(
        		stream.read(OperatorInfo.cache_alertInfo, 3, false));
        this.orderState = stream.read(this.orderState, 4, false);
        this.alertId = stream.readString(5, false);
        this.maxCanceledTimes = stream.read(this.maxCanceledTimes, 6, false);
        this.tipsInfo = (PlayerTipsInfo)(
        		stream.read(OperatorInfo.cache_tipsInfo, 7, false));
    }
    
    public void writeTo(JceOutputStream stream) {
        // The five ints at tags 0, 1, 2, 4 and 6 are always written. alertInfo, alertId and
        // tipsInfo are written only when non-null.
        stream.write(this.operatorStyle, 0);
        stream.write(this.netWorkType, 1);
        stream.write(this.interval, 2);
        if(this.alertInfo != null) {
            stream.write(this.alertInfo, 3);
        }
        
        stream.write(this.orderState, 4);
        if(this.alertId != null) {
            stream.write(this.alertId, 5);
        }
        
        stream.write(this.maxCanceledTimes, 6);
        if(this.tipsInfo != null) {
            stream.write(this.tipsInfo, 7);
        }
    }
    
    static {
        OperatorInfo.cache_alertInfo = new AlertInfo();
        OperatorInfo.cache_tipsInfo = new PlayerTipsInfo();
    }
}

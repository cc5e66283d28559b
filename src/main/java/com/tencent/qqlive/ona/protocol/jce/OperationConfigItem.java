/*
 * Describes one configuration item with an ID, an Action, start and end times and a display limit.
 * It may also carry a list of WebAppH5Version and an AppExitDialogData. The first five fields are
 * required JCE tags 0 to 4; the last two are optional tags 5 and 6. readFrom decodes the nested
 * structs through static templates created once per class load. writeTo emits tags in the same
 * ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OperationConfigItem extends JceStruct {
    public Action action;
    public AppExitDialogData appExitDialogData;
    public long endTime;
    public int displayLimit;
    public String id;
    public long startTime;
    public ArrayList<WebAppH5Version> h5VersionList;
    /**
     * Template Action passed to the stream for required tag 1.
     */
    static Action cache_action;
    /**
     * One-element list whose single WebAppH5Version gives the stream the element type for tag 5.
     */
    static ArrayList<WebAppH5Version> cache_h5VersionList;
    /**
     * Template passed to the stream when optional tag 6 is decoded.
     */
    static AppExitDialogData cache_appExitDialogData;
    
    public OperationConfigItem() {
        this.id = "";
        this.action = null;
        this.startTime = 0;
        this.endTime = 0;
        this.displayLimit = 0;
        this.h5VersionList = null;
        this.appExitDialogData = null;
    }
    
    /**
     * The arguments overwrite the defaults assigned first. The list and the nested structs are
     * kept by reference.
     */
    public OperationConfigItem(String id, Action action, long startTime, long endTime, int displayLimit, ArrayList<WebAppH5Version> h5VersionList, AppExitDialogData appExitDialogData) {
        this.id = "";
        this.action = null;
        this.startTime = 0;
        this.endTime = 0;
        this.displayLimit = 0;
        this.h5VersionList = null;
        this.appExitDialogData = null;
        this.id = id;
        this.action = action;
        this.startTime = startTime;
        this.endTime = endTime;
        this.displayLimit = displayLimit;
        this.h5VersionList = h5VersionList;
        this.appExitDialogData = appExitDialogData;
    }
    
    public void readFrom(JceInputStream stream) {
        // Tags 0 to 4 are read as required. Only the version list at tag 5 and the dialog data at
        // tag 6 may be missing.
        this.id = stream.readString(0, true);
        this.action = (Action)(
        		stream.read(OperationConfigItem.cache_action, 1, true));
        // For these required numeric tags, the current value is passed as the stream's fallback
        // argument alongside the required flag.
        this.startTime = stream.read(this.startTime, 2, true);
        this.endTime = stream.read(this.endTime, 3, true);
        this.displayLimit = stream.read(this.displayLimit, 4, true);
        this.h5VersionList = (ArrayList<WebAppH5Version>)(
        		stream.read(OperationConfigItem.cache_h5VersionList, 5, false));
        this.appExitDialogData = (AppExitDialogData)(
        		stream.read(OperationConfigItem.cache_appExitDialogData, 6, false));
    }
    
    public void writeTo(JceOutputStream stream) {
        // The five required fields are written without null checks, in the same order as readFrom
        // reads them.
        stream.write(this.id, 0);
        stream.write(this.action, 1);
        stream.write(this.startTime, 2);
        stream.write(this.endTime, 3);
        stream.write(this.displayLimit, 4);
        // The two optional fields are written only when non-null, so the default nulls leave tags
        // 5 and 6 out of the output.
        if(this.h5VersionList != null) {
            stream.write(this.h5VersionList, 5);
        }
        
        if(this.appExitDialogData != null) {
            stream.write(this.appExitDialogData, 6);
        }
    }
    
    static {
        OperationConfigItem.cache_action = new Action();
        OperationConfigItem.cache_h5VersionList = new ArrayList<WebAppH5Version>();
        OperationConfigItem.cache_h5VersionList.add(new WebAppH5Version());
        OperationConfigItem.cache_appExitDialogData = new AppExitDialogData();
    }
}

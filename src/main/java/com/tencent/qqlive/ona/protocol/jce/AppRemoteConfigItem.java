/*
 * Wraps a list of operation config items as a JCE struct with a single optional list at tag 0.
 * When the list is null, nothing is written and the struct encodes as empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 应用远程配置
 */
public final class AppRemoteConfigItem extends JceStruct {
    /**
     * Single-element list built in the static block; its one element tells the decoder what type
     * the list at tag 0 holds.
     */
    static ArrayList<OperationConfigItem> cache_operationConfigItems;

    public AppRemoteConfigItem() {
        this.operationConfigItems = null;
    }

    public AppRemoteConfigItem(ArrayList<OperationConfigItem> operationConfigItems) {
        this.operationConfigItems = operationConfigItems;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.operationConfigItems != null) {
            _os.write(this.operationConfigItems, 0);
        }
    }

    static {
        cache_operationConfigItems = new ArrayList<OperationConfigItem>();
        cache_operationConfigItems.add(new OperationConfigItem());
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Read as optional, so input without tag 0 decodes without error.
        this.operationConfigItems = (ArrayList<OperationConfigItem>) _is.read(cache_operationConfigItems, 0, false);
    }

    /**
     * 配置项列表
     */
    public ArrayList<OperationConfigItem> operationConfigItems;
}

/*
 * Ad response extended with the results of parsing an offline ad reply: the R90 URL, an error
 * code, the list of OfflineManager.Index entries and whether the request should wait for the vmind
 * result. The fields are package-private, so code in this package can read or set them directly;
 * toString shows only the index list.
 */
package com.tencent.ads.offline;

import com.tencent.ads.service.AdResponse;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;

public class OfflineResponse extends AdResponse {
    // 解析相关
    String r90;
    ErrorCode code;
    ArrayList<OfflineManager.Index> offlineAdIndex; // 智能离线广告Index
    boolean isWithVMind;// 是否要等待vmind结果向服务端请求

    public OfflineResponse(AdRequest request, String url, String data, int AdType) {
        super(request, url, data, AdType);
    }

    public ErrorCode getErrorCode() {
        return code;
    }

    public void setOfflineAdIndex(ArrayList<OfflineManager.Index> offlineAdIndex) {
        this.offlineAdIndex = offlineAdIndex;
    }

    public void setR90(String r90) {
        this.r90 = r90;
    }

    public void setWithVMind(boolean flag) {
        isWithVMind = flag;
    }

    @Override
    public String toString() {
        return "--index-->" + offlineAdIndex;
    }
}

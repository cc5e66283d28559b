/*
 * Loads purchase round products in pages of 40 and caches them through the base class. A refresh
 * sends the current mPageNum with command 24268. A next-page call increments mPageNum first and
 * then sends it. Each response is judged by its ret field, its hasNextPage flag decides whether
 * paging goes on, and its products are copied into a new list. An empty response instance lets the
 * base class read the cached data.
 */
package com.tencent.qqlivekid.qiaohu.model;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetPurchaseRoundProductRequest;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetPurchaseRoundProductResponse;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseRoundProduct;

import java.util.ArrayList;

public class PurchaseRoundProductModel extends BasePreGetNextPageWithCacheModel<PurchaseRoundProduct> implements IProtocolListener {

    @Override
    protected int sendRefreshDataRequest() {
        GetPurchaseRoundProductRequest request = new GetPurchaseRoundProductRequest();
        // mPageNum is not reset here, so after next-page loads a refresh asks for the last page
        // that was requested.
        request.pageNum = mPageNum;
        request.pageSize = mPageSize;

        nRefreshNetWorkRequest = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(nRefreshNetWorkRequest, 24268, request, this);
        return nRefreshNetWorkRequest;
    }

    @Override
    protected String getPageContextFromResponse(JceStruct jceStruct) {
        // Paging uses page numbers, so no page context is kept and an empty string is returned.
        return "";
    }

    @Override
    protected int sendGetNetxPageRequest() {
        GetPurchaseRoundProductRequest request = new GetPurchaseRoundProductRequest();
        // The increment happens before sending, so from 1 the calls ask for pages 2, 3 and so on;
        // the new value stays even if the request fails.
        request.pageNum = ++mPageNum;
        request.pageSize = mPageSize;

        nNextPageNetWorkRequest = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(nNextPageNetWorkRequest, request, this);
        return nNextPageNetWorkRequest;
    }

    @Override
    protected int checkResponseIsSuccess(JceStruct jceStruct) {
        // A missing response counts as an error with code -862.
        if (null == jceStruct) {
            return -862;
        }
        GetPurchaseRoundProductResponse response = (GetPurchaseRoundProductResponse)jceStruct;
        // The server's ret is the result, so any nonzero ret is passed on as the error code.
        int errorCode = response.ret;
        if (errorCode == 0 && null != response.products) {
            errorCode = 0;
        }
        return errorCode;
    }

    @Override
    protected boolean getHasNextPageFromResponse(JceStruct jceStruct) {
        // With no response there is no next page, which stops further paging.
        if (jceStruct == null)
            return false;

        GetPurchaseRoundProductResponse rsp = (GetPurchaseRoundProductResponse)jceStruct;
        return rsp.hasNextPage;
    }

    @Override
    protected ArrayList<PurchaseRoundProduct> getResponseResultList(JceStruct jceStruct, boolean b) {
        GetPurchaseRoundProductResponse response = (GetPurchaseRoundProductResponse)jceStruct;
        ArrayList<PurchaseRoundProduct> mainpageLevelList = new ArrayList<>();
        // addAll needs response.products to be non-null and throws NullPointerException otherwise.
        mainpageLevelList.addAll(response.products);
        return mainpageLevelList;
    }

    @Override
    protected JceStruct getEmptyJceResponse() {
        // A fresh instance for the base class to read cached data into.
        return new GetPurchaseRoundProductResponse();
    }
}

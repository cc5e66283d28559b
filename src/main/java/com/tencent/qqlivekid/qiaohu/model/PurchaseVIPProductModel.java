/*
 * Pages through purchasable VIP products 40 at a time using the cached paged base model. A refresh
 * sends mPageNum unchanged with command 24267. Each next-page call bumps mPageNum before sending.
 * The response's ret becomes the result code, hasNextPage controls further paging, and the
 * products list is copied out for the base class. An empty response object serves as the target
 * when the cache file is read.
 */
package com.tencent.qqlivekid.qiaohu.model;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetPurchaseVIPProductRequest;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetPurchaseVIPProductResponse;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseVIPProduct;

import java.util.ArrayList;

public class PurchaseVIPProductModel extends BasePreGetNextPageWithCacheModel<PurchaseVIPProduct> implements IProtocolListener {

    @Override
    protected int sendRefreshDataRequest() {
        GetPurchaseVIPProductRequest request = new GetPurchaseVIPProductRequest();
        // A refresh reuses whatever page number is current; it starts at 1.
        request.pageNum = mPageNum;
        request.pageSize = mPageSize;

        nRefreshNetWorkRequest = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(nRefreshNetWorkRequest, 24267, request, this);
        return nRefreshNetWorkRequest;
    }

    @Override
    protected String getPageContextFromResponse(JceStruct jceStruct) {
        // Pages are addressed by number only, so the context is always empty.
        return "";
    }

    @Override
    protected int sendGetNetxPageRequest() {
        GetPurchaseVIPProductRequest request = new GetPurchaseVIPProductRequest();
        // Pre-increment: starting at 1, successive calls request pages 2, 3 and so on.
        request.pageNum = ++mPageNum;
        request.pageSize = mPageSize;

        nNextPageNetWorkRequest = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(nNextPageNetWorkRequest, request, this);
        return nNextPageNetWorkRequest;
    }

    @Override
    protected int checkResponseIsSuccess(JceStruct jceStruct) {
        if (null == jceStruct) {
            // A null response yields code -862.
            return -862;
        }
        GetPurchaseVIPProductResponse response = (GetPurchaseVIPProductResponse)jceStruct;
        // ret is returned as is, so 0 means success and anything else is the error code.
        int errorCode = response.ret;
        if (errorCode == 0 && null != response.products) {
            errorCode = 0;
        }
        return errorCode;
    }

    @Override
    protected boolean getHasNextPageFromResponse(JceStruct jceStruct) {
        // A null response ends paging by reporting no next page.
        if (jceStruct == null)
            return false;

        GetPurchaseVIPProductResponse rsp = (GetPurchaseVIPProductResponse)jceStruct;
        return rsp.hasNextPage;
    }

    @Override
    protected ArrayList<PurchaseVIPProduct> getResponseResultList(JceStruct jceStruct, boolean b) {
        GetPurchaseVIPProductResponse response = (GetPurchaseVIPProductResponse)jceStruct;
        ArrayList<PurchaseVIPProduct> vipProductList = new ArrayList<>();
        // response.products must not be null here, or addAll throws NullPointerException.
        vipProductList.addAll(response.products);
        return vipProductList;
    }

    @Override
    protected JceStruct getEmptyJceResponse() {
        // The base class fills this empty response from the cache file.
        return new GetPurchaseVIPProductResponse();
    }
}

package com.tencent.qqlivekid.offline.common;

import java.util.ArrayList;

/**
 * One page of a list read from the download database.
 */
public class BasePageResponse<T> {
    public String pageContext = "";
    public Boolean hasNextPage = false;
    public int errorCode;
    public int pageNumber;
    public ArrayList<T> mPageDataList = new ArrayList<>();

    public boolean isValid() {
        return errorCode == 0 && mPageDataList != null && !mPageDataList.isEmpty();
    }
}

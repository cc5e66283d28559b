/*
 * Turns a paging cursor into text and back so it can be passed between processes; stringToObject
 * reads exactly the format toString writes.
 */
package com.tencent.qqlivekid.offline.common;

import android.text.TextUtils;

/**
 * Paging cursor of the download record lists, passed between processes as "offset,count,pageNumber".
 */
public class PageContext {
    public static final int DEFAULT_COUNT = 20;

    public int mOffset;
    public int mCount;
    public int mPageNumber;

    public PageContext(int offset, int count, int pageNumber) {
        mOffset = offset;
        mCount = count;
        mPageNumber = pageNumber;
    }

    /**
     * An empty or unreadable string gives the first page.
     */
    public static PageContext stringToObject(String text) {
        // Starts from first-page defaults (offset 0, count 20, page 0), which stay when the text
        // does not split into exactly three parts, so "40,20" gives the first page.
        PageContext context = new PageContext(0, DEFAULT_COUNT, 0);
        if (TextUtils.isEmpty(text)) {
            return context;
        }
        String[] parts = text.split(",");
        try {
            if (parts.length == 3) {
                context.mOffset = Integer.parseInt(parts[0].trim());
                context.mCount = Integer.parseInt(parts[1].trim());
                context.mPageNumber = Integer.parseInt(parts[2].trim());
            }
        } catch (NumberFormatException e) {
            // A fresh object instead of context, because earlier parts may already be assigned:
            // for "40,x,2", mOffset is 40 before parsing "x" fails.
            return new PageContext(0, DEFAULT_COUNT, 0);
        }
        return context;
    }

    public PageContext copy() {
        return new PageContext(mOffset, mCount, mPageNumber);
    }

    @Override
    public String toString() {
        return mOffset + "," + mCount + "," + mPageNumber;
    }
}

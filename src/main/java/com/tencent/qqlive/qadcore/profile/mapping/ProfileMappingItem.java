/*
 * A mutable holder for one resource of a profile mapping, with no checks: each setter stores its
 * argument as given, null included. The mapping fields say what to fetch, and cacheFile, cost and
 * error hold the outcome of loading it. Its only behavior is compareTo, which orders by priority
 * alone. Sorting priorities 3, 1, 2 yields 1, 2, 3, and items of equal priority compare as 0
 * whatever their other fields hold.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

import java.io.File;
import java.util.Map;

/**
 * One resource of a landing page's profile: its url, type, headers and md5, the cache file it is
 * loaded to, how long that took and why it failed (0 for no error). Items sort by priority, the
 * lowest number first.
 */
public class ProfileMappingItem implements Comparable<ProfileMappingItem> {
    private String url;
    private String mimeType;
    /**
     * The sole sort key; any int is allowed, negatives too, and lower values come first.
     */
    private int priority;
    private long resourceSize;
    private String resourceType;
    /**
     * The map is kept by reference, not copied, so later changes made by whoever passed it show
     * through getHeaders.
     */
    private Map<String, String> headers;
    private String md5;
    private File cacheFile;
    private long cost;
    private int error;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public File getCacheFile() {
        return cacheFile;
    }

    public void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    @Override
    public int compareTo(ProfileMappingItem other) {
        // Integer.compare gives a negative, zero or positive result without the overflow that
        // subtracting two priorities could cause; priority 2 against 5 is negative, so 2 sorts
        // first. A null other throws NullPointerException.
        return Integer.compare(priority, other.priority);
    }
}

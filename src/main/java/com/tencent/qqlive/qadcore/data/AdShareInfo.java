/*
 * Immutable holder of a landing page's share data: the logo image url, title, subtitle and url,
 * set once in the constructor and read through getters. It implements Serializable, so all four
 * strings can be written and restored with Java serialization.
 */
package com.tencent.qqlive.qadcore.data;

import java.io.Serializable;

/**
 * What a landing page shares: the logo (image url), title, subtitle and url.
 */
public class AdShareInfo implements Serializable {
    private final String logo;
    private final String title;
    private final String subtitle;
    private final String url;

    public AdShareInfo(String logo, String title, String subtitle, String url) {
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }
}

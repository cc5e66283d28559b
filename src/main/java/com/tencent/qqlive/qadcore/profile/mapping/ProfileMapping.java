package com.tencent.qqlive.qadcore.profile.mapping;

import java.util.List;

/**
 * The profile of a landing page: the resources it loads, as the profile server mapped them, and
 * when (ms) the mapping was fetched and its preload began.
 */
public class ProfileMapping {
    public String profileKey;
    public String version;
    public String finalUrl;
    public String requestedUrl;
    public long fetchTime;
    public long preloadStartTime;
    public List<ProfileMappingItem> mappingItems;
}

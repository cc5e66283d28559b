package com.tencent.qqlive.qadcore.profile.mapping;

/**
 * Loads the mapping of a profile from somewhere other than a url (QAdProfileModel asks the ad
 * server): its key, how long (ms) a cached mapping is good for, the resource types not to preload
 * (comma separated), and the load itself.
 */
public interface ProfileLoadProvider {
    String profileKey();

    long cacheExpiredTime();

    String notPreloadType();

    void startLoad(ProfileMappingLoader.MappingLoadListener listener);

    void abortLoad();
}

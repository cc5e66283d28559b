package com.tencent.qqlive.qadcore.profile.mapping;

public class ProfileMappingItem {
}

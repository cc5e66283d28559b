package com.tencent.qqlive.qadcore.profile.mapping;

public interface ProfileLoadListener {
}

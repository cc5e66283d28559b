package com.tencent.qqlivekid.theme.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.utils.ChannelUtil;

public abstract class ThemeNoChannelActivity extends ThemeBaseActivity {
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after the base onCreate; these pages belong to no channel tab (-1).
		ChannelUtil.getInstance().setCurrentTabIndex(-1);
	}
}

package com.tencent.qqlivekid.theme.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import common.ui.display.screen.DisplayController;

public abstract class ThemeNoChannelActivity extends ThemeBaseActivity {
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after the base onCreate; subclasses all share display mode -1.
		DisplayController.getInstance().setDisplayMode(-1);
	}
}

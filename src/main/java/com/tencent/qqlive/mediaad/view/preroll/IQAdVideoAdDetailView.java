package com.tencent.qqlive.mediaad.view.preroll;

public interface IQAdVideoAdDetailView {
}

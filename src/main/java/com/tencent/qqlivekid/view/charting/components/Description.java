package com.tencent.qqlivekid.view.charting.components;

/** The chart's description text; only whether it shows is kept. */
public class Description extends ComponentBase {
}

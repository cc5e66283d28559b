package com.tencent.qqlivekid.view.charting.components;

/** The chart's legend; only whether it shows is kept. */
public class Legend extends ComponentBase {
}

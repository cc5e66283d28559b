package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

/**
 * A compositor that adds animated layers when a composition is exported.
 */
public interface ITVKExportLayersCompositor {
}

package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

/**
 * Set on a video composition to hear about its composing.
 */
public interface ITVKCompositionListener {
}

package com.tencent.qqlivekid.config.model.xqe;

/**
 * The registry of an observable's property-change callbacks.
 */
public class PropertyChangeRegistry extends CallbackRegistry {
}

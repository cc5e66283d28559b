package com.lanvenex.aiagent.base.ui.widget;

/**
 * Layouts that forward their children's invalidated areas to a {@link SafeInvalidateHelper}.
 */
public interface ISafeInvalidateLayout {
}

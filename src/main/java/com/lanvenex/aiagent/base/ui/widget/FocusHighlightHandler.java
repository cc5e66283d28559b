package com.lanvenex.aiagent.base.ui.widget;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * Interface implemented by classes that handle view focus highlighting.
 */
public interface FocusHighlightHandler {

    /**
     * Called when view is initialized.
     *
     * @param view The view to make changes to.
     */
    void onInitializeView(View view);

    /**
     *
     * @param view The view to make changes to.
     * @param hasFocus True if the view has gained focus, false if it lost focus.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void onItemFocused(View view, boolean hasFocus);
}

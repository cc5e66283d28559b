package com.lanvenex.aiagent.base.transform;

import androidx.annotation.Nullable;

/**
 * Both transform methods may return null. cancel() takes no input and returns nothing.
 */
public interface Transform<I, O> {
    void cancel();

    @Nullable
    O transform() throws TransformException;

    @Nullable
    O transform(@Nullable I input) throws TransformException;
}

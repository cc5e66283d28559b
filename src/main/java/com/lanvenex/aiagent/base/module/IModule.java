package com.lanvenex.aiagent.base.module;

import android.content.Context;

/**
 * A module of the agent: first every module's dependencies are set up, then every module starts.
 */
public interface IModule {
    void initDependencies(Context context);

    void initModule(Context context);
}

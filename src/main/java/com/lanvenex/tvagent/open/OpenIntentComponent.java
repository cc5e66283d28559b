/*
 * Component whose initialization registers the two open-intent handlers with the shared
 * dispatcher; it declares no dependencies.
 */
package com.lanvenex.tvagent.open;

import android.content.Context;

import com.lanvenex.aiagent.base.module.component.ComponentBase;

public class OpenIntentComponent extends ComponentBase {

    public static OpenIntentComponent provide() {
        return ComponentBase.getInstance(OpenIntentComponent.class);
    }

    @Override
    public void initDependencies(Context context) {

    }

    @Override
    public void initComponent(Context context) {
        // Registration order is dispatch order; the two handlers match different actions, so at
        // most one of them claims a request.
        OpenIntentDispatcher.getInstance().register(new VoiceTextQueryHandler());
        OpenIntentDispatcher.getInstance().register(new PlayTTSHandler());
    }
}

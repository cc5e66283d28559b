package com.tencent.qqlivekid.videodetail.controller;

import com.tencent.qqlivekid.videodetail.model.PlayerTransition;
import com.transitionseverywhere.Transition;

/**
 * Listener of a {@link PlayerTransition} that overrides only the steps it needs.
 */
public abstract class PlayerTransitionListener extends Transition.TransitionListenerAdapter {
}

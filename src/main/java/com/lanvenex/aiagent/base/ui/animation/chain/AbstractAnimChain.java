package com.lanvenex.aiagent.base.ui.animation.chain;

/**
 * A node of a singly linked chain of animations. {@link #start()} plays the chain from its first
 * node; each node plays {@link #mNext} when its own animation ends.
 */
public abstract class AbstractAnimChain {

    protected final AbstractAnimChain mPrev;
    protected final Object mTag;
    protected AnimChainListener mListener;
    protected AbstractAnimChain mNext;

    /**
     * @param prev the node before this one, or null for the first node
     * @param tag any object the subclass keeps with the node
     * @param listener told about this node's animation, may be null
     */
    protected AbstractAnimChain(AbstractAnimChain prev, Object tag, AnimChainListener listener) {
        mPrev = prev;
        mTag = tag;
        mListener = listener;
    }

    /** Plays this node's animation only. */
    public abstract void play();

    /** Plays the whole chain, starting at its first node. */
    public void start() {
        AbstractAnimChain head = this;
        while (head.mPrev != null) {
            head = head.mPrev;
        }
        head.play();
    }
}

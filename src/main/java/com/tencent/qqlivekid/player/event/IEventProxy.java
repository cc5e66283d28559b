package com.tencent.qqlivekid.player.event;

/**
 * The Interface IEventProxy that make relation between eventsource,session and eventhandler.
 */
public interface IEventProxy {

    /**
     * Visitor interface.
     */
    interface EventVisitor {

        /**
         * Accept visitor.
         *
         * @param listener the listener
         */
        void visit(IEventListener listener);

        /**
         * Visitor complete and finish work.
         */
        void finish();
    }

    /**
     * @param sourceListener the source listener
     * @param event the event
     * @return true if current process done and don't want have rest process.
     * otherwise, continue process rest.
     */
    boolean resumeEvent(IEventListener sourceListener, Event event);

    /**
     * @param event the event
     * @return true if current process done and don't want have rest process.
     * otherwise, continue process rest.
     */
    boolean publishEvent(Event event);

    /**
     * platform don't publish event when blocked.
     *
     * @param sourceListener the source listener
     */
    void block(final IEventListener sourceListener);

    /**
     * Unblock and resume the block listener.
     *
     * @param sourceListener the source listener
     */
    void unblock(final IEventListener sourceListener);

    /**
     * Visit all listener by the visitor.
     * use this interface carefully,the caller should handle the synchronized issue, the block issue and so on.
     *
     * @param visitor the visitor
     */
    void visit(final EventVisitor visitor);

}

package com.tencent.image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Accumulates arguments and processes them together in one run.
 */
public abstract class AccumulativeRunnable<T> implements Runnable {

    /**
     * Null means no batch is pending and no run is scheduled. Non-null means a submitted run has
     * yet to flush this list.
     */
    private List<T> arguments = null;

    /**
     * Get the list of accumulated arguments and clear it.
     */
    private final synchronized List<T> flush() {
        List<T> a = arguments;
        arguments = null;
        return a;
    }

    /**
     * Add a number of arguments to be processed later; submits on the first addition.
     */
    public synchronized final void add(T... args) {
        // Only the add that creates the list calls submit. Later adds before the run just append,
        // so one run processes the whole batch.
        boolean submitted = false;
        if (arguments == null) {
            arguments = new ArrayList<T>();
        } else {
            submitted = true;
        }
        Collections.addAll(arguments, args);

        if (!submitted) {
            submit();
        }
    }

    public final void run() {
        // flush swaps the list out under the lock, so adds made while run(List) is working start a
        // new batch and submit again. A run with nothing added receives null.
        run(flush());
    }

    /**
     * Schedules this runnable for execution.
     */
    protected abstract void submit();

    /**
     * Processes the accumulated arguments.
     */
    protected abstract void run(List<T> args);
}

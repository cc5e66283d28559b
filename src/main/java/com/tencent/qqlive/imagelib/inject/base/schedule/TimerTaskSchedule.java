/*
 * Runs one Task on the main thread after a fixed delay; each doTaskDelay call restarts the delay,
 * and release stops any pending run.
 */
package com.tencent.qqlive.imagelib.inject.base.schedule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TimerTaskSchedule {
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private Runnable taskRunnable;
    private long mDelay;
    private boolean isReleased = false;
    public TimerTaskSchedule(long delay, final Task task) {
        this.mDelay = delay;
        taskRunnable = new Runnable() {
            @Override
            public void run() {
                // Posts made by doTaskDelay after release still arrive, so this flag keeps them
                // from running the task.
                if (task != null && !isReleased)
                    task.doTask();
            }
        };
    }

    public void doTaskDelay() {
        // Debounce: with a 200 ms delay, two calls 100 ms apart run the task once, 200 ms after
        // the second call.
        mHandler.removeCallbacks(taskRunnable);
        mHandler.postDelayed(taskRunnable, mDelay);
    }

    public interface Task{
        void doTask();
    }

    public void release() {
        isReleased = true;
        mHandler.removeCallbacks(taskRunnable);
    }
}

/*
 * Keeps one live TaskQueue per queue id in a process-wide map, with null ids treated as "". The
 * first lookup sets up two default queues, one unbound and one bound. initializeTaskQueue first
 * asks the registry for stored settings for the id. It builds a queue when none is stored, or
 * overwrites changed settings, and writes to the registry only when something changed. Listeners
 * are filed by queue name and then by tag, as weak references. RequestHolder stores a Jce body
 * together with its class name so that readFrom can rebuild the body by reflection.
 */
package com.tencent.qqlivekid.utils.manager;

import android.text.TextUtils;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TaskQueueManager {
    /**
     * Guarded by synchronizing on the map itself. An id is put in at most once, because
     * initializeTaskQueue throws for an id that is already present.
     */
    private static final HashMap<String, TaskQueue> taskQueues = new HashMap<String, TaskQueue>();

    static final TaskQueueRegistry registry = new TaskQueueRegistry();

    /**
     * Read once without the lock so later calls skip locking, then checked again under the class
     * lock so the two default queues are set up only once.
     */
    private static boolean initialized = false;


    /**
     * Maps queue name to tag to listener list. Weak references let a listener be garbage-collected
     * without being unregistered; cleared entries are pruned during registerListener.
     */
    static final HashMap<String, Map<String, List<WeakReference<TaskQueueListener>>>> listenerMap
            = new HashMap<String, Map<String, List<WeakReference<TaskQueueListener>>>>();

    /**
     * Returns null for any id that initializeTaskQueue has not registered. Both default queues are
     * always set up before the lookup.
     */
    public static TaskQueue getTaskQueue(String taskQueueId) {
        if (taskQueueId == null) {
            taskQueueId = "";
        }
        ensureInitialized();
        synchronized (taskQueues) {
            return taskQueues.get(taskQueueId);
        }
    }

    public static TaskQueue getUnbindTaskQueue() {
        return getTaskQueue("CommonTaskQueueUnbind");
    }

    /**
     * Callers must not initialize either default id themselves before this runs, since
     * initializeTaskQueue would then throw for a duplicate id.
     */
    public static void ensureInitialized() {
        if (!initialized) {
            synchronized (TaskQueueManager.class) {
                if (!initialized) {
                    initializeTaskQueue("CommonTaskQueueUnbind", false, 0, 0, 0);
                    initializeTaskQueue("CommonTaskQueueBind", true, 0, 0, 0);
                    initialized = true;
                }
            }
        }
    }

    private synchronized static void syncCheck() {
    }

    /**
     * When non-empty, this becomes the tag of every bound queue initialized afterwards.
     */
    private static String bindTag;


    /**
     * Must be called once per id; a second call for the same id throws. The registry lookup and
     * the map insert both happen under the taskQueues lock, so concurrent initializations of
     * different ids run one after another.
     */
    public static void initializeTaskQueue(String taskQueueId, boolean bind, int interval, int priority, long delay) {
        syncCheck();
        Logger.d("TaskQueueManager", String.format("initializeTaskQueue(queueName=%s, bind=%b, interval=%d)",
                taskQueueId == null ? null : ('"' + taskQueueId + '"'), bind, interval));
        if (taskQueueId == null) {
            taskQueueId = "";
        }
        synchronized (taskQueues) {
            if (taskQueues.get(taskQueueId) != null) {
                throw new RuntimeException("TaskQueue has already initialized - " + taskQueueId);
            }


            boolean save = false;
            TaskQueue taskQueue = registry.queryTaskQueue(taskQueueId);
            if (taskQueue == null) {
                taskQueue = createTaskQueue(taskQueueId, bind, interval, priority, delay);
                save = true;
            } else {
                boolean oldbind = taskQueue.mBind;
                int oldInterval = taskQueue.interval;
                int oldPrority = taskQueue.priority;
                long oldDelay = taskQueue.delay;
                // Stored settings are persisted again only when at least one of bind, interval,
                // priority or delay differs. Identical settings cause no registry write.
                if (oldbind != bind || oldInterval != interval || oldPrority != priority || oldDelay != delay) {
                    taskQueue.mBind = bind;
                    taskQueue.interval = interval;
                    taskQueue.priority = priority;
                    taskQueue.delay = delay;
                    save = true;
                }
            }

            if (save) {
                // A queue whose addedTime is 0 is inserted; any other value updates the existing
                // record.
                if (taskQueue.addedTime == 0) {
                    registry.insertTaskQueue(taskQueue);
                } else {
                    registry.updateTaskQueue(taskQueue);
                }
            }

            // Unbound queues always get an empty tag. A bound queue keeps its current tag unless
            // bindTag is non-empty.
            if (!bind) {
                taskQueue.setTag("");
            } else if (!TextUtils.isEmpty(bindTag)) {
                taskQueue.setTag(bindTag);
            }

            taskQueues.put(taskQueueId, taskQueue);

        }

    }



    /**
     * Picks the class from the interval alone. For example, an interval of 0 or -1 gives a plain
     * TaskQueue, and 500 gives an IntervalTaskQueue.
     */
    static TaskQueue createTaskQueue(String queueName, boolean bind, int interval, int priority, long delay) {
        return interval <= 0 ? new TaskQueue(queueName, bind, interval, priority, delay) : new IntervalTaskQueue(queueName, bind, interval, priority, delay);
    }

    /**
     * A call with any null argument is ignored. The map lock covers only finding or creating the
     * list; after that only registrations for the same name and tag contend, on the list's own
     * lock.
     */
    public static void registerListener(String queueName, String tag, TaskQueueListener listener) {
        if (queueName == null || tag == null || listener == null) {
            return;
        }
        List<WeakReference<TaskQueueListener>> list;
        synchronized (listenerMap) {
            Map<String, List<WeakReference<TaskQueueListener>>> map = listenerMap.get(queueName);
            if (map == null) {
                map = new HashMap<String, List<WeakReference<TaskQueueListener>>>();
                listenerMap.put(queueName, map);
            }
            list = map.get(tag);
            if (list == null) {
                list = new ArrayList<WeakReference<TaskQueueListener>>();
                map.put(tag, list);
            }
        }
        synchronized (list) {
            boolean found = false;
            for (Iterator<WeakReference<TaskQueueListener>> it = list.iterator(); it.hasNext(); ) {
                WeakReference<TaskQueueListener> ref = it.next();
                TaskQueueListener listenerInList = ref.get();
                if (listenerInList == null) {
                    it.remove();
                } else if (listenerInList == listener) {
                    found = true;
                }
            }
            if (!found) {
                list.add(new WeakReference<TaskQueueListener>(listener));
            }
        }
    }

    public static String newRequestId() {
        return UUID.randomUUID().toString();
    }

/**
 * Writes the body's class name at tag 0, the body at tag 1 and type at tag 2. readFrom reads them
 * back in that order, so the tags on the two sides must stay matched.
 */
static final class RequestHolder extends JceStruct {
    public JceStruct body;
    public int type;

    public RequestHolder() {
    }

    public RequestHolder(JceStruct body, int type) {
        this.body = body;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(body.getClass().getName(), 0);
        oos.write(body, 1);
        oos.write(type, 2);
    }

    @Override
    public void readFrom(JceInputStream ois) {
        try {
            String cls = ois.readString(0, true);
            // Class.newInstance needs the body class to be loadable by this name and to have an
            // accessible no-argument constructor.
            body = (JceStruct) ois.read((JceStruct) Class.forName(cls).newInstance(), 1, true);
            // The current type value is passed only as the default for the read.
            type = ois.read(type, 2, true);
        } catch (Exception ex) {
            // Every failure during the read, reflective or decoding, is rethrown as a
            // JceDecodeException carrying the original stack trace.
            JceDecodeException e1 = new JceDecodeException("embedded exception");
            e1.setStackTrace(ex.getStackTrace());
            throw e1;
        }
    }
}
}

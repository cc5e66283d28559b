/*
 * Runs a singleton message queue that carries offline-download and storage commands from callers
 * to one background worker. The constructor registers one handler per message id in msgReq, then
 * starts the worker. putMessage enqueues only ids that have a handler and wakes the worker. The
 * worker polls messages in arrival order and runs each handler, which calls into TVKOfflineManager
 * or TVKDatabaseManager. Handlers share storageIDToPath: the set-storage handler fills it and the
 * switch-storage handler reads the path back, so a storage id should be set before it is switched
 * to.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import app.util.LogStringUtil;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.utils.TVKThreadUtil;
import com.tencent.qqlive.utils.TVKUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class TVKMessageManger {
    private static final String FILE_NAME = "TVKMessageManger";
    private static final int MSG_MAX_WAIT_TIME_MS = 3000;
    private static final String TAG = "downloadProxy";
    public static final int eInternMessage_LoadOfflineRecords = 2009;
    public static final int eInternMessage_PushEvent = 1002;
    public static final int eInternMessage_RemoveOffline = 2003;
    public static final int eInternMessage_RemoveVideoStorage = 1005;
    public static final int eInternMessage_ResumeOffline = 5007;
    public static final int eInternMessage_SetVideoStorage = 1004;
    public static final int eInternMessage_StartOffline = 2000;
    public static final int eInternMessage_StopOffline = 2001;
    public static final int eInternMessage_SwitchRecordStorage = 2008;
    public static final int eInternMessage_SwitchVideoStorage = 1003;
    public static final int eInternMessage_UpdateOfflinePosition = 2004;
    private static TVKMessageManger messageManger;
    /**
     * Keys are the eInternMessage_* values; init fills the map before the worker starts, and it is
     * only read after that.
     */
    private Map<Integer, MessageHandler> msgReq = new HashMap<>();
    private Map<String, String> storageIDToPath = new HashMap<>();
    /**
     * Guarded by synchronizing on the queue itself; it is also the monitor that putMessage
     * notifies and the worker waits on.
     */
    private Queue<Message> msgQueue = new LinkedList<>();

    private interface MessageHandler {
        int process(Message message);
    }

    /**
     * param1 and param2 carry handler-specific payloads; each handler casts them to the types it
     * expects, and a mismatched type raises an exception that the worker logs before moving on.
     */
    public static class Message {
        public Object param1;
        public Object param2;
        int msgId;

        public Message(int msgId) {
            this.msgId = msgId;
        }
    }

    private TVKMessageManger() {
        // init must run before process so the handler map is complete before the worker or
        // putMessage reads it.
        init();
        process();
        TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", "init TVKMessageManager");
    }

    /**
     * Lazily creates the single instance on first call; the class lock ensures concurrent first
     * callers build and start only one worker.
     */
    public static synchronized TVKMessageManger getInstance() {
        TVKMessageManger tVKMessageManger;
        synchronized (TVKMessageManger.class) {
            if (messageManger == null) {
                messageManger = new TVKMessageManger();
            }
            tVKMessageManger = messageManger;
        }
        return tVKMessageManger;
    }

    private void init() {
        MessageHandler pushEvent = new MessageHandler() {
            @Override
            public int process(Message msg) {
                int vl = ((Integer) msg.param1).intValue();
                TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", LogStringUtil.concatStringInt("pushEvent:", vl));
                if (vl == 1) {
                    TVKOfflineManager.getInstance().pauseAllTask();
                } else if (vl != 3) {
                    if (vl == 4) {
                        TVKOfflineManager.getInstance().resumeAllTask();
                    }
                } else {
                    TVKOfflineManager.getInstance().pauseAllTask();
                }
                return 0;
            }
        };
        this.msgReq.put(1002, pushEvent);
        MessageHandler setStorage = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String key = (String) msg.param1;
                String value = (String) msg.param2;
                int ret = TVKDatabaseManager.getInstace().addDataBase(key);
                TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", LogStringUtil.newBuilderFiveMixed("storageId:", key, ", path:", value, ", ret:").append(ret).toString());
                // Records the path so a later switch to this storage id can hand it to record
                // verification.
                TVKMessageManger.this.storageIDToPath.put(key, value);
                TVKOfflineManager.getInstance().setVideoStorage(key, value);
                return 0;
            }
        };
        this.msgReq.put(1004, setStorage);
        MessageHandler switchStorage = new MessageHandler() {
            @Override
            public int process(Message msg) {
                final String storageId = (String) msg.param1;
                int loadRet = TVKDatabaseManager.getInstace().switchDataBase(storageId);
                if (loadRet != 0) {
                    TVKOfflineManager.getInstance().switchVideoStorageFailded(storageId, loadRet);
                } else {
                    TVKOfflineManager.getInstance().switchvideoStorageSuccess(storageId);
                }
                TVKOfflineManager.getInstance().switchVideoStorage(storageId);
                int loadRecordRet = TVKDatabaseManager.getInstace().loadRecord();
                TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", LogStringUtil.concatStringInt("load fini", loadRecordRet));
                TVKThreadUtil.getScheduledExecutorServiceInstance().execute(new Runnable() {
                    public void run() {
                        TVKDatabaseManager.getInstace().verifyOfflineRecords(TVKMessageManger.this.storageIDToPath.get(storageId));
                    }
                });
                TVKOfflineManager.getInstance().loadOfflineSuccess(storageId);
                TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", "storageId:" + storageId);
                return loadRecordRet;
            }
        };
        this.msgReq.put(1003, switchStorage);
        MessageHandler removeStorage = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String storageId = (String) msg.param1;
                // Returns the database's removal code; the worker ignores handler return values.
                return TVKDatabaseManager.getInstace().removeDataBase(storageId);
            }
        };
        this.msgReq.put(1005, removeStorage);
        MessageHandler startOffline = new MessageHandler() {
            @Override
            public int process(Message msg) {
                TVKRecordInfo info = (TVKRecordInfo) msg.param1;
                int ret = TVKDatabaseManager.getInstace().insertRecord(info);
                if (ret == 0) {
                    TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", "insert record success");
                    TVKOfflineManager.getInstance().onDownloadAdded(info.getRecordId(), info.getGlobalId());
                    TVKOfflineManager.getInstance().addTask(info.getRecordId());
                } else {
                    TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", LogStringUtil.concatStringInt("insert record failed! ret:", ret));
                    TVKOfflineManager.getInstance().onDownloadFailedToAdd(info.getRecordId(), ret, info.getGlobalId());
                }
                return ret;
            }
        };
        this.msgReq.put(2000, startOffline);
        MessageHandler stopOffline = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String cgi = (String) msg.param1;
                String format = (String) msg.param2;
                return TVKOfflineManager.getInstance().stopTask(cgi, format, true);
            }
        };
        this.msgReq.put(2001, stopOffline);
        MessageHandler removeOffline = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String cgi = (String) msg.param1;
                String format = (String) msg.param2;
                int ret = TVKOfflineManager.getInstance().stopTask(cgi, format, true);
                if (ret != 0) {
                    TVKOfflineManager.getInstance().onDownloadFailedToRemove(TVKUtils.makeRecordID(cgi, format), ret, "");
                }
                int removeRet = TVKOfflineManager.getInstance().removeRecord(TVKUtils.makeRecordID(cgi, format));
                if (removeRet != 0) {
                    TVKOfflineManager.getInstance().onDownloadFailedToRemove(TVKUtils.makeRecordID(cgi, format), removeRet, "");
                }
                return removeRet;
            }
        };
        this.msgReq.put(2003, removeOffline);
        MessageHandler updateOfflinePositionMessage = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String cgi = (String) msg.param1;
                String format = (String) msg.param2;
                return TVKOfflineManager.getInstance().resumeTask(cgi, format);
            }
        };
        this.msgReq.put(2004, updateOfflinePositionMessage);
        MessageHandler switchRecordStorageMessage = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String storageId = (String) msg.param1;
                int ret = TVKDatabaseManager.getInstace().switchDataBase(storageId);
                if (ret != 0) {
                    TVKOfflineManager.getInstance().switchVideoStorageFailded(storageId, ret);
                } else {
                    TVKOfflineManager.getInstance().switchvideoStorageSuccess(storageId);
                }
                return ret;
            }
        };
        this.msgReq.put(2008, switchRecordStorageMessage);
        MessageHandler loadOfflineRecordsMessage = new MessageHandler() {
            @Override
            public int process(Message msg) {
                return TVKDatabaseManager.getInstace().loadRecord();
            }
        };
        this.msgReq.put(2009, loadOfflineRecordsMessage);
        MessageHandler resumeTask = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String cgi = (String) msg.param1;
                String format = (String) msg.param2;
                return TVKOfflineManager.getInstance().resumeTask(cgi, format);
            }
        };
        this.msgReq.put(5007, resumeTask);
    }

    /**
     * Submits a loop that never ends, so it holds one thread of the shared executor for the life
     * of the process.
     */
    private void process() {
        TVKThreadUtil.getScheduledExecutorServiceInstance().execute(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // isEmpty is checked outside the lock, and the poll happens under it;
                        // putMessage only adds, so a queue seen as non-empty is still non-empty at
                        // the poll.
                        if (!TVKMessageManger.this.msgQueue.isEmpty()) {
                            Message msg = null;
                            synchronized (TVKMessageManger.this.msgQueue) {
                                msg = TVKMessageManger.this.msgQueue.poll();
                            }
                            int msgId = msg.msgId;
                            MessageHandler handler = TVKMessageManger.this.msgReq.get(Integer.valueOf(msgId));
                            // Can occur only for messages whose ids passed putMessage's check but
                            // have no handler; such messages are logged as errors and dropped.
                            if (handler == null) {
                                TVKUtils.printTag("TVKMessageManger", 0, 6, "downloadProxy", "msg handler not found! msgId:" + msgId);
                            } else {
                                handler.process(msg);
                            }
                        } else {
                            synchronized (TVKMessageManger.this.msgQueue) {
                                // Sleeps until putMessage notifies or 3000 ms pass, then re-checks
                                // the queue; the timeout matches MSG_MAX_WAIT_TIME_MS.
                                TVKMessageManger.this.msgQueue.wait(3000);
                            }
                        }
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                        TVKUtils.printTag("TVKMessageManger", 0, 6, "downloadProxy", tr.toString());
                    }
                }
            }
        });
    }

    public int putMessage(Message m) {
        // Returns -1 for null or an id with no handler, and 0 once the message is queued; the
        // handler's own result is never returned to the caller.
        if (m == null || !this.msgReq.containsKey(Integer.valueOf(m.msgId))) {
            return -1;
        }
        TVKUtils.printTag("TVKMessageManger", 0, 4, "downloadProxy", LogStringUtil.newBuilderWithString("putMessage msg:").append(m.msgId).toString());
        synchronized (this.msgQueue) {
            this.msgQueue.add(m);
            this.msgQueue.notify();
        }
        return 0;
    }
}

/*
 * Keeps one long-lived TCP connection to a push server on a background thread, registers the
 * device over it, sends heartbeats when the line is quiet, and answers each pushed message with an
 * acknowledgement. HeartPushMgr is a lazily created singleton: start saves the application
 * context, asks a work thread to create or wake the HeartThread, and schedules a delayed check on
 * the main looper that repeats that step. HeartThread opens a non-blocking SocketChannel with a
 * Selector and loops on a timed select: a connect event sends a register request, a timeout sends
 * a heartbeat, and a read parses whole packets and reports them. A throwable caught while the
 * running flag is set closes the socket, so the next pass reconnects, until the retry limit or
 * stopThread clears the flag. The listener must be set before the thread runs, because every
 * callback calls it without a null check.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.module.push.bean.BasePushMsg;
import com.tencent.qqlive.module.push.bean.BasePushReq;
import com.tencent.qqlive.module.push.bean.HeartBeatReq;
import com.tencent.qqlive.module.push.bean.HeartbeatMsg;
import com.tencent.qqlive.module.push.bean.OtherAppPushMsg;
import com.tencent.qqlive.module.push.bean.OtherAppPushReq;
import com.tencent.qqlive.module.push.bean.PushContentMsg;
import com.tencent.qqlive.module.push.bean.PushContentReq;
import com.tencent.qqlive.module.push.bean.RegisterJceMsg;
import com.tencent.qqlive.module.push.bean.RegisterJceReq;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushRequest;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通过心跳连接接收推送
 */
class HeartPushMgr {
    private static final String TAG = "HeartPushMgr";
    private static HeartPushMgr instance;
    private OnHeartPushListener mOnHeartPushListener = null;
    private HeartThread mHeartThread;
    private Handler mAliveHandler;
    /**
     * Runs once for each startAliveCheck call and does not repost itself; it restarts the heart
     * thread only if it is missing or stopped, otherwise it just wakes it.
     */
    private Runnable mAliveRunnable = new Runnable() {
        @Override
        public void run() {
            checkStartThread(false);
        }
    };
    private Context mContext;

    private HeartPushMgr() {
    }

    /**
     * Double-checked lazy creation under the class lock, so concurrent first callers get one
     * shared manager.
     */
    static HeartPushMgr getInstance() {
        if (instance == null) {
            synchronized (HeartPushMgr.class) {
                if (instance == null) {
                    instance = new HeartPushMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 启动HeartThread
     */
    private void checkStartThread(final boolean forceRestart) {
        PushLog.d(TAG, "checkStartThread");
        PushUtils.postOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // A new thread replaces the old one when a restart is forced, none exists, it has
                // exited, or its running flag was cleared. An example is a thread that hit the
                // retry limit: it is still alive for a moment but isRunning is false, so it gets
                // replaced.
                if (forceRestart || (mHeartThread == null) || !mHeartThread.isAlive() || !mHeartThread.isRunning()) {
                    // The old thread is stopped first, so two threads never hold sockets to the
                    // server at the same time.
                    if (mHeartThread != null) {
                        mHeartThread.stopThread();
                    }

                    try {
                        mHeartThread = new HeartThread(mContext);
                        mHeartThread.start();
                        PushLog.i(TAG, "mHeartThread start");
                    } catch (Throwable e) {
                        PushLog.e(TAG, e);
                    }
                } else if (!forceRestart) {
                    // 唤醒处于阻塞状态的HeartThread
                    mHeartThread.wakeup();
                }
            }
        });
    }


    /**
     * 延时检测心跳线程是否存活
     */
    private void startAliveCheck() {
        if (mAliveHandler == null) {
            mAliveHandler = new Handler(Looper.getMainLooper());
        }
        // Passing null removes every pending callback on this handler, so repeated start calls
        // leave exactly one delayed check queued.
        mAliveHandler.removeCallbacksAndMessages(null);
        // The delay equals the select timeout, so the check fires after the thread has had one
        // full heartbeat period to prove it is alive.
        mAliveHandler.postDelayed(mAliveRunnable, PushConfig.getPushInterval());
    }

    private void stopAliveCheck() {
        if (mAliveHandler != null) {
            mAliveHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The context is captured only when none is stored yet, because a later start call overwrites
     * it anyway.
     */
    void registerAgain(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        PushLog.i(TAG, "registerAgain");
        // A live thread re-registers on its existing connection; otherwise a normal start creates
        // a thread, whose connect event sends the register request anyway.
        if (mHeartThread != null && mHeartThread.isAlive() && mHeartThread.isRunning()) {
            mHeartThread.registerAgain();
        } else {
            // 线程服务未启动
            checkStartThread(false);
        }
    }

    void setOnHeartPushListener(OnHeartPushListener mOnHeartPushListener) {
        this.mOnHeartPushListener = mOnHeartPushListener;
    }

    /**
     * @param reStart 是否强制重启心跳线程
     */
    void start(Context context, boolean reStart) {
        PushLog.i(TAG, "start forceRestart:" + reStart);
        mContext = context.getApplicationContext();
        checkStartThread(reStart);
        startAliveCheck();
    }

    /**
     * The stop is queued on the same work thread as checkStartThread, so it cannot interleave with
     * a thread being swapped in.
     */
    void stop() {
        PushLog.d(TAG, "stop");
        PushUtils.postOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (mHeartThread != null) {
                    mHeartThread.stopThread();
                }
                stopAliveCheck();
            }
        });
    }

    /**
     * Callbacks are invoked on the heart thread itself. The code returned by onReceiveOtherAppMsg
     * is sent back to the server inside the acknowledgement for that message.
     */
    interface OnHeartPushListener {
        // 开始注册
        void onRegisterStart();

        // 注册成功
        void onRegisterSuc();

        // 注册失败
        void onRegisterFail(int errCode);

        // 收到来自Push服务器的消息
        void onReceiveMsg(PushContentMsg msg);

        // 收到其他应用的push消息,需要通知对端,继续发回一个OtherAppPushReq
        int onReceiveOtherAppMsg(ThirdPushResponse msg);

        // 连接建立成功
        void onConnectSuc();

        // 连接建立失败
        void onConnectFail();
    }

    /**
     * Each instance owns one connection attempt cycle. Its selector, channel and buffer are used
     * only by its own run loop, apart from wakeup, registerAgain and stopThread, which other
     * threads call.
     */
    private class HeartThread extends Thread {
        private static final String THREAD_NAME = "PushHeartThread";
        /**
         * 从Server接受缓存区大小，10KB
         */
        private static final int bufferSize = 10 * 1024;
        /**
         * Volatile because other threads clear it through stopThread while run polls it. Once
         * false it never turns true again, so a stopped thread must be replaced, not restarted.
         */
        private volatile boolean mRunning = true;
        /**
         * Accumulates received bytes; a trailing partial packet is kept at the front between
         * reads, so a single message plus its leftover must fit in 10 KB.
         */
        private ByteBuffer mByteBuffer = ByteBuffer.allocate(bufferSize);
        /**
         * Counts socket creations since the last successful read; initSocket uses it for backoff
         * and the give-up limit.
         */
        public int mRetryCount = 0;
        private Selector mSelector;
        private SocketChannel mSocketChannel;
        /**
         * Counts heartbeats sent since the last data was read; it is reset on every read.
         */
        private int mHeartBeatCount = 0;
        /**
         * Counts consecutive reads that produced no complete packet; handlePushResponse maintains
         * it.
         */
        private int mRecvPartialPackageCount = 0;
        private InetSocketAddress mServerSocketAddress = null;
        /**
         * Start time of the current or last select, used by wakeup to skip needless wakes.
         */
        private long mLastSelectTime = 0;
        /**
         * Set from another thread by registerAgain; the loop consumes it on the next select return
         * and clears it.
         */
        private boolean mRegisterAgain = false;

        private Context context;

        public HeartThread(Context context) {
            super(THREAD_NAME);
            this.context = context;
        }

        public boolean isRunning() {
            return mRunning;
        }

        /**
         * The selector wakeup makes the blocked select return, and the flag tells the loop to
         * resend registration instead of treating the return as a heartbeat timeout. If waking
         * fails, a forced restart replaces this thread.
         */
        public void registerAgain() {
            PushLog.d(TAG, "registerAgain :mSelector:" + mSelector);
            if (mSelector != null) {
                try {
                    mSelector.wakeup();
                    mRegisterAgain = true;
                } catch (Throwable e) {
                    PushLog.e(TAG, "wakeup error : " + e);
                    checkStartThread(true);
                }
            }
        }

        @Override
        public void run() {
            while (mRunning) {
                try {
                    PushLog.d(TAG, "进入while循环");
                    // The network wake lock is acquired on every pass and released only after the
                    // loop ends.
                    WakeLockUtil.acquireNetWakeLock(context);
                    // Returns at once while a channel exists; otherwise it creates one and may
                    // stop the thread and throw, for no network or too many retries.
                    initSocket();
                    // stopThread may run on another thread at any point, so the flag is rechecked
                    // before blocking.
                    if (!mRunning) {
                        PushLog.i(TAG, "mRunning 1 == false, break while loop");
                        stopThread();
                        break;
                    }

                    // 循环等待事件
                    PushLog.d(TAG, "即将select");
                    mLastSelectTime = System.currentTimeMillis();
                    // Returns 0 when the timeout expires or a wakeup arrives with no ready
                    // channel; both cases lead to a heartbeat below.
                    int ret                   = mSelector.select(PushConfig.getPushInterval());
                    if (!mRunning) {
                        PushLog.i(TAG, "mRunning 2 == false, break while loop");
                        stopThread();
                        break;
                    }

                    PushLog.d(TAG, "select通过 nNum:" + ret);
                    // Checked before ret, so a registerAgain wake never counts as a missed
                    // heartbeat.
                    if (mRegisterAgain) {
                        // 再次注册
                        checkSocketChannel();
                        PushLog.i(TAG, "again 注册");
                        RegisterJceReq registerReq = BeanUtils.makePushReq(RegisterJceReq.class, context);
                        mOnHeartPushListener.onRegisterStart();
                        byte[] bys = registerReq.getByteReq();
                        if (bys != null) {
                            mSocketChannel.write(ByteBuffer.wrap(bys));
                            // Registering again with the same selector replaces the channel's
                            // interest set with OP_READ.
                            mSocketChannel.register(mSelector, SelectionKey.OP_READ);
                        } else {
                            PushLog.i(TAG, "again 注册失败");
                            mOnHeartPushListener.onRegisterFail(-1001);
                        }
                        mRegisterAgain = false;
                        // The loop restarts without draining selected keys; any that were ready
                        // stay in the set for the next pass.
                        continue;
                    }

                    if (ret == 0) {
                        PushLog.d(TAG, "select in");
                        if (mHeartBeatCount >= 2) {
                            PushLog.i(TAG, "发心跳后接收超时,lost too many heartbeat package");
                            PushUtils.throwSocketException(910001, "lost too many heartbeat package!");
                        }

                        // A timeout while the connect is still pending also lands here, so a slow
                        // connect is dropped and retried after one interval.
                        checkSocketChannel();

                        PushLog.d(TAG, "开始发送心跳 mHeartBeatCount：" + mHeartBeatCount);
                        // 发心跳包,两次发心跳包之间客户端没有收到过来自服务器的消息或回包,设置一个心跳次数标识的前提
                        HeartBeatReq heartBeatReq = BeanUtils.makePushReq(HeartBeatReq.class, context);
                        mSocketChannel.write(ByteBuffer.wrap(heartBeatReq.getByteReq()));
                        mSocketChannel.register(mSelector, SelectionKey.OP_READ);
                        mHeartBeatCount++;
                        PushLog.d(TAG, "sent a heartbeat " + heartBeatReq.toString());
                        continue;
                    } else {
                        PushLog.d(TAG, "任务响应成功");
                    }

                    // 通过事件列表处理事件
                    Iterator<SelectionKey> iterator = mSelector.selectedKeys().iterator();
                    while (iterator.hasNext()) {
                        PushLog.d(TAG, "循环处理任务");
                        SelectionKey key = iterator.next();
                        // The selector never clears its selected set itself; removing each key
                        // keeps it from being handled again on the next pass.
                        iterator.remove();

                        // 连接事件
                        if (key.isConnectable()) {
                            PushLog.i(TAG, "连接成功的任务");
                            SocketChannel socketChannel = (SocketChannel) key.channel();

                            boolean finish = false;
                            // finishConnect completes the non-blocking connect. If the connect was
                            // not pending, or finishConnect returns false, the attempt counts as
                            // failed and a new socket is built.
                            if (socketChannel.isConnectionPending()) {
                                finish = socketChannel.finishConnect();
                            }

                            if (!finish) {
                                PushLog.e(TAG, "连接失败 retryCount：" + mRetryCount);
                                PushUtils.throwSocketException(910003, "need to create a new socket! " + socketChannel);
                            }

                            mOnHeartPushListener.onConnectSuc();
                            PushLog.i(TAG, "确认连接成功,即将发注册消息,finishConnect, will send a regist package");
                            RegisterJceReq registerReq = BeanUtils.makePushReq(RegisterJceReq.class, context);
                            PushLog.i(TAG, "使用注册协议:" + registerReq.getAppVer());
                            mOnHeartPushListener.onRegisterStart();
                            byte[] bys = registerReq.getByteReq();
                            if (bys != null) {
                                socketChannel.write(ByteBuffer.wrap(bys));
                                // After the register request is written, the channel only waits
                                // for reads; the server's register reply arrives as a
                                // RegisterJceMsg.
                                socketChannel.register(mSelector, SelectionKey.OP_READ);
                            } else {
                                PushLog.i(TAG, "注册失败");
                                mOnHeartPushListener.onRegisterFail(-1001);
                            }

                        } else if (key.isReadable()) {
                            // 读数据事件
                            PushLog.d(TAG, "读取成功的任务 isReadable");
                            SelectableChannel channel = key.channel();

                            // Only mSocketChannel is ever registered, so any other channel is
                            // treated as a protocol error and forces a reconnect.
                            if (channel != mSocketChannel) {
                                PushLog.e(TAG, "channel不对unknown package type： " + channel.getClass().getName() + "," + channel.toString());
                                PushUtils.throwSocketException(910006, "unknown package type： " + channel.getClass().getName());
                            }

                            PushLog.d(TAG, "确认读取成功 mSocketChannel：" + mSocketChannel);

                            // 读数据
                            int readLength = mSocketChannel.read(mByteBuffer);
                            mByteBuffer.flip();
                            // -1 means the server closed the stream. 0 is also treated as a close,
                            // because the key reported the channel readable.
                            if (readLength <= 0) {
                                PushLog.e(TAG, "读取长度小于0");
                                PushUtils.throwSocketException(910004, "closed by server!" + readLength);
                            }

                            PushLog.d(TAG, "读取长度正常 mByteBuffer.size = " + mByteBuffer.limit());

                            // Any data proves the link is alive, so both the reconnect backoff and
                            // the missed-heartbeat count start over.
                            mRetryCount = 0;
                            mHeartBeatCount = 0;

                            // 处理数据,包括上次剩余的半包
                            List<BasePushReq> pushReqMsgList = handlePushResponse(mByteBuffer.array(), mByteBuffer.limit());

                            // After parsing, the position equals the bytes still unparsed. More
                            // than five reads in a row with no complete packet, or over 5 KB
                            // pending, is taken as corrupt framing and the connection is reset.
                            if (mRecvPartialPackageCount > 5 || mByteBuffer.position() > 5 * 1024) {
                                PushLog.e(TAG, "取数据异常");
                                PushUtils.throwSocketException(910005, "unknown package, too long, reset connection");
                            }

                            // Acknowledgements are written after the whole batch is parsed, in the
                            // order the messages arrived.
                            for (BasePushReq oPushReq : pushReqMsgList) {
                                byte[] bytes = oPushReq.getByteReq();
                                if (bytes != null) {
                                    mSocketChannel.write(ByteBuffer.wrap(bytes));
                                }
                            }
                        }
                    } // end while
                } catch (Throwable e) {
                    // Network and unresolved-address errors are routine, so they get only the
                    // one-line log; any other throwable also gets logged in full.
                    if (!(e instanceof IOException || e instanceof UnresolvedAddressException)) {
                        PushLog.e(TAG, e);
                    }
                    PushLog.e(TAG, "run catch exception : " + e);
                    // While running, closing the socket nulls the channel so the next pass of the
                    // while loop reconnects through initSocket. Once stopped, the thread exits.
                    if (mRunning) {
                        String sb = "HeartThread while loop() catch a exception, server ip(" + getServerIP() + ")" + ", " + e.toString();
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);
                        PushLog.e(TAG, sb + "\n" + "====Stack:=====\n" + sw.toString());
                        // 如果抛异常则关闭socket
                        try {
                            closeSocket();
                        } catch (Exception ex) {
                            PushLog.e(TAG, "while  close socket" + ex);
                        }
                    } else {
                        PushLog.e(TAG, "mRunning == false, quit thread");
                        break;
                    }
                }
            } // end while(mRunning)

            // Runs however the loop ended, so the socket is closed and the wake lock taken at the
            // top of each pass is released.
            try {
                closeSocket();
                WakeLockUtil.releaseNetWakeLock();
            } catch (Exception e) {
                PushLog.e(TAG, "close socket Exception : " + e);
            }

            PushLog.d(TAG, "Thread end!");
        }


        private void checkSocketChannel() throws SocketException {
            if (mSocketChannel == null || !mSocketChannel.isConnected()) {
                PushLog.e(TAG, "server is not connectable, reconnect :" + mSocketChannel);
                PushUtils.throwSocketException(910002, "server is not connectable, reconnect");
            }
        }

        /**
         * Builds the connection only when no channel exists; the connect itself finishes later as
         * an OP_CONNECT event in run.
         */
        private void initSocket() throws IOException {
            if (mSocketChannel != null) {
                return;
            }

            PushLog.i(TAG, "init socket start");
            // 在没有socket的情况下才会尝试重连
            mRetryCount++;
            if (!NetworkUtil.isNetworkActive(context)) {
                PushLog.i(TAG, "no network is available!");
                // Stopping first clears the flag, so run's catch block breaks out instead of
                // retrying. A later start or alive check builds a new thread.
                stopThread();
                throw new SocketException("no network is available!");
            }

            // mRetryCount is reset only by a successful read, so failed registrations count too.
            // Attempts 1, 2 and 3 are allowed, with sleeps of 0, 2 and 3 seconds; the fourth
            // reports onConnectFail and stops the thread.
            if (mRetryCount >= 4) {
                PushLog.e(TAG, "will exit, mRetryCount=" + mRetryCount);
                stopThread();
                mOnHeartPushListener.onConnectFail();
                throw new SocketException("reach retry max limitation");
            }

            if (mRetryCount >= 2) {
                try {
                    Thread.sleep(1000 * mRetryCount);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            PushLog.i(TAG, "create a new socket, mRetryCount=" + mRetryCount);
            // Set before the address is resolved, so the host lookup prefers an IPv4 address.
            System.setProperty("java.net.preferIPv4Stack", "true");
            System.setProperty("java.net.preferIPv6Addresses", "false");

            // 清空输入缓存
            mByteBuffer.clear();
            mRecvPartialPackageCount = 0;
            mServerSocketAddress = null;

            // 初始化连接信息
            String   realHost;
            realHost = PushConfig.getPushHost();
            PushUtils.checkNull(realHost, "push host is Null");
            int realPort = PushConfig.getPushPort();
            PushLog.i(TAG, "conn realHost : " + realHost + ", realPort : " + realPort + ")");
            // The constructor resolves the host; if that fails, connect throws
            // UnresolvedAddressException, which run's catch handles like other network errors.
            mServerSocketAddress = new InetSocketAddress(realHost, realPort);

            mSelector = Selector.open();
            mSocketChannel = SocketChannel.open();
            mSocketChannel.configureBlocking(false);
            Socket socket = mSocketChannel.socket();
            socket.setTcpNoDelay(true);
            // In non-blocking mode this only starts the connect; registering for OP_CONNECT lets
            // the select in run report when it completes.
            mSocketChannel.connect(mServerSocketAddress);
            mSocketChannel.register(mSelector, SelectionKey.OP_CONNECT);
            PushLog.i(TAG, "init_socket_end");
        }

        /**
         * Used only for the error log. An unresolved address gives a null InetAddress, whose
         * exception is swallowed, so "Unknown" is returned.
         */
        private String getServerIP() {
            String realHost = "Unknown";
            if (mServerSocketAddress != null) {
                try {
                    realHost = mServerSocketAddress.getAddress().getHostAddress();
                } catch (Exception e) {//ignore
                }
            }
            return realHost;
        }

        /**
         * Nulling both fields is what makes initSocket build a fresh connection on its next call.
         * Each close is guarded separately, so a failing selector close still lets the channel
         * close.
         */
        private void closeSocket() {
            if (mSelector != null) {
                try {
                    mSelector.close();
                } catch (Exception e) {
                    PushLog.e(TAG, "close mSelector error : " + e);
                }
                mSelector = null;
            }

            if (mSocketChannel != null) {
                try {
                    mSocketChannel.close();
                } catch (IOException e) {
                    PushLog.e(TAG, "close mSocketChannel error : " + e);
                }
                mSocketChannel = null;
            }

            if (mByteBuffer != null) {
                mByteBuffer.clear();
            }
            PushLog.d(TAG, "close socket");
        }

        /**
         * Parses whole messages from bys[0, len), runs the matching callback for each, and returns
         * the acknowledgements to send. A failed registration or an unknown type throws, so the
         * caller resets the connection.
         */
        private List<BasePushReq> handlePushResponse(byte[] bys, int len) throws IOException {
            List<BasePushReq> pushReqList    = new ArrayList<>();
            List<BasePushMsg> baseMsgList = BeanUtils.parsePushResponse(bys, len);//解析新包
            PushLog.d(TAG, "handlePushResponse(解出的响应消息数量 : " + baseMsgList.size() + ")");

            int totalLength = 0;
            // 循环处理新包
            for (int i = 0; i < baseMsgList.size(); i++) {
                BasePushMsg basePushMsg = baseMsgList.get(i);
                // Summing each message's length gives how many leading bytes were consumed; this
                // relies on the parsed messages lying back to back from index 0.
                totalLength += basePushMsg.getLength();
                if (basePushMsg instanceof RegisterJceMsg) {
                    PushLog.d(TAG, "handle RegisterJceMsg");
                    final int regResultCode = ((RegisterJceMsg) basePushMsg).getResult();
                    if (regResultCode != 0) {
                        PushLog.e(TAG, "注册失败 regResultCode:" + regResultCode);
                        mOnHeartPushListener.onRegisterFail(regResultCode);
                        // 1. 断开链接 2. 重连
                        throw new SocketException("Register failed!");
                    } else {
                        PushLog.i(TAG, "注册成功");
                        mOnHeartPushListener.onRegisterSuc();
                    }
                } else if (basePushMsg instanceof PushContentMsg) {
                    PushContentMsg pushContentMsg = (PushContentMsg) basePushMsg;
                    PushLog.d(TAG, "handle PushContentMsg :" + pushContentMsg.toString());
                    // 回调消息,通知监听服务器传递过来的消息
                    mOnHeartPushListener.onReceiveMsg(pushContentMsg);
                    PushLog.d(TAG, "准备一个PushContentMsg回包，消息号 : " + pushContentMsg.getNewsSeq());
                    // 构造回包
                    PushContentReq pushContentResponse = BeanUtils.makePushReq(PushContentReq.class, context);
                    // The acknowledgement carries the same sequence number as the message it
                    // confirms.
                    pushContentResponse.setDwNewsSeq(pushContentMsg.getNewsSeq());
                    pushReqList.add(pushContentResponse);
                } else if (basePushMsg instanceof HeartbeatMsg) {
                    // 心跳回报,只作记录不作处理
                    PushLog.i(TAG, "handle 心跳响应,HeartbeatMsg: msg= " + basePushMsg.toString());
                } else if (basePushMsg instanceof OtherAppPushMsg) {
                    PushLog.d(TAG, "handle OtherAppPushMsg");
                    OtherAppPushMsg otherAppPushMsg = (OtherAppPushMsg) basePushMsg;

                    ThirdPushResponse oPushMsg = otherAppPushMsg.getMsg();
                    int code = mOnHeartPushListener.onReceiveOtherAppMsg(oPushMsg);
                    PushLog.i(TAG, "准备一个OtherAppPushMsg回包，消息号:" + otherAppPushMsg.getDwSeq() + " code:" + code);
                    OtherAppPushReq response = BeanUtils.makePushReq(OtherAppPushReq.class, context);
                    response.setSeq(otherAppPushMsg.getDwSeq());
                    response.setPushRequest(new ThirdPushRequest(code, otherAppPushMsg.getDwSeq(), oPushMsg.msgid));
                    pushReqList.add(response);
                } else {
                    PushLog.e(TAG, "handle 未知消息类型");
                    throw new SocketException("unknown package!");
                }
                // A service wake lock is taken for each handled message.
                WakeLockUtil.acquireServiceWakeLock(context);
            } // end for

            // Example: len 300 with messages totalling 260 bytes moves the last 40 bytes to the
            // start of the buffer and leaves the position at 40, so the next read appends after
            // them.
            if (totalLength < len) {
                // 粘包
                byte[] tmpBuffer = new byte[len - totalLength];
                System.arraycopy(bys, totalLength, tmpBuffer, 0, len - totalLength);
                mByteBuffer.clear();
                mByteBuffer.put(tmpBuffer);
            } else {
                mByteBuffer.clear();
            }

            // 通过是否有完整包来做统计,没有完整包来说,只要有半包说明还有有效数据
            if (baseMsgList.size() > 0) {
                // 解析出了完整包,如果缓存还有数据说明还有未处理的半包
                mRecvPartialPackageCount = (mByteBuffer.position() == 0) ? 0 : 1;
            } else if (mByteBuffer.position() != 0) {
                // 一个半包都未处理出来
                mRecvPartialPackageCount++;
            }

            if (mRecvPartialPackageCount != 0) {
                PushLog.e(TAG, "recvPartialPackageCount = " + mRecvPartialPackageCount);
            }
            return pushReqList;
        }

        /**
         * 有损停止线程,线程来不及处理中间状态,
         */
        public void stopThread() {
            if (!mRunning) {
                return;
            }
            PushLog.i(TAG, "stopThread()");
            // Cleared before the socket closes, so the exception that the close triggers in run is
            // taken as a quit, not as a reason to reconnect.
            mRunning = false;
            try {
                closeSocket();
            } catch (Throwable e) {
                PushLog.e(TAG, e);
            }
            interrupt();
        }

        /**
         * 唤醒处于阻塞状态的HeartThread
         */
        public void wakeup() {
            PushLog.d(TAG, "wakeup :mSelector:" + mSelector);
            if (mSelector == null) {
                return;
            }

            // With an interval of 60000 ms, a call 30 seconds after the select began returns
            // without waking, because the select has not yet overrun its own timeout.
            long now = System.currentTimeMillis();
            if (now - mLastSelectTime <= PushConfig.getPushInterval() + 1000L) {
                // 距上次select未超过心跳间隔加1秒,本次无需唤醒
                return;
            }

            try {
                PushLog.d(TAG, "wakeup do");
                mSelector.wakeup();
            } catch (Throwable e) {
                PushLog.e(TAG, "wakeup error : " + e);
                // A selector that cannot be woken is unusable, so the whole thread is replaced.
                checkStartThread(true);
            }
        }
    }


}

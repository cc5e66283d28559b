/*
 * A process-wide singleton that passes package install and removal broadcasts on to the registered
 * detectors. register adds the detector to a ListenerMgr and then makes sure a BroadcastReceiver
 * is on the app context. That receiver takes the package name out of each intent and calls onAdd
 * or onRemove on every detector. If the app context is still null, no receiver is registered and
 * the next register call tries again.
 */
package com.tencent.qqlive.qadutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * Tells its detectors when an app is installed or removed. It starts listening to the system on
 * the first register.
 */
public class QAdInstallObserver {
    public interface IPackageDetector {
        void onAdd(String packageName);

        void onRemove(String packageName);
    }

    private static final QAdInstallObserver INSTANCE = new QAdInstallObserver();

    private final ListenerMgr<IPackageDetector> mDetectors = new ListenerMgr<>();
    /**
     * Set only once a receiver has been registered. It is read and written under the object lock,
     * so two concurrent register calls cannot add two receivers.
     */
    private boolean mReceiverRegistered;

    public static QAdInstallObserver getInstance() {
        return INSTANCE;
    }

    /**
     * The detector is kept even when no context is available yet. It is notified once a later
     * register call finds one.
     */
    public void register(IPackageDetector detector) {
        mDetectors.register(detector);
        registerReceiver();
    }

    private synchronized void registerReceiver() {
        Context context = QADUtilsConfig.getAppContext();
        if (mReceiverRegistered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry the package as a package: URI, so without this data scheme the
        // filter would match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri data = intent == null ? null : intent.getData();
                // The scheme-specific part of package:foo.bar is foo.bar. An intent with no data
                // is dropped.
                final String packageName = data == null ? null : data.getSchemeSpecificPart();
                if (packageName == null) {
                    return;
                }
                // Any action other than ACTION_PACKAGE_ADDED counts as a removal, since the filter
                // lets only the two actions through. The value is final so that the callback below
                // can read it.
                final boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
                mDetectors.startNotify(new ListenerMgr.INotifyCallback<IPackageDetector>() {
                    @Override
                    public void onNotify(IPackageDetector detector) {
                        if (added) {
                            detector.onAdd(packageName);
                        } else {
                            detector.onRemove(packageName);
                        }
                    }
                });
            }
        }, filter);
        mReceiverRegistered = true;
    }
}

/*
 * Builds a ServiceConnection that, once the system delivers a binder for a device-id service,
 * wraps it as an IDeviceIdService and at once pushes support, AAID and OAID to the listener's
 * callback. The connection does nothing until it is passed to a bind call. service stays null
 * until the connection is made and is reset to null on disconnect, so code that reads it must
 * check for null.
 */
package com.tencent.startrail.report.vendor.sx;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.tencent.startrail.report.base.IVendorCallback;
import com.tencent.startrail.report.base.Logger;

import java.util.Objects;

public class DeviceIdConnector {
    public IDeviceIdService service;
    public ServiceConnection connection;
    public DeviceIdConnector.IdInfoSource listener = null;
    public Context context = null;

    public DeviceIdConnector(Context context, DeviceIdConnector.IdInfoSource listener) {
        Objects.requireNonNull(context, "Context can not be null.");
        this.context = context;
        this.listener = listener;
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The lock is the anonymous ServiceConnection itself, not the outer connector, and
                // onServiceDisconnected does not take it.
                synchronized (this) {
                    // Use the in-process service directly, otherwise talk to it through a proxy
                    IDeviceIdService connected;
                    if (service == null) {
                        connected = null;
                    } else {
                        IInterface local = service.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                        // When the binder lives in the same process, queryLocalInterface returns
                        // the object itself; otherwise calls are marshalled through the Stub
                        // proxy.
                        connected = local instanceof IDeviceIdService ? (IDeviceIdService) local : new IDeviceIdService.Stub.Proxy(service);
                    }
                    // The field is assigned before the listener is notified.
                    DeviceIdConnector.this.service = connected;
                    DeviceIdConnector.IdInfoSource currentListener = DeviceIdConnector.this.listener;
                    if (currentListener != null) {
                        // The listener must be a DeviceIdVendor; any other IdInfoSource
                        // implementation fails this cast with a ClassCastException.
                        DeviceIdVendor clientInterface = (DeviceIdVendor) currentListener;
                        IVendorCallback callback = clientInterface.callback;
                        if (callback != null) {
                            // The arguments go as support, AAID, OAID, the same order IdVendor
                            // uses.
                            callback.onResult(clientInterface.isSupported(), clientInterface.getAaid(), clientInterface.getOaid());
                        }
                    }
                    Logger.log("SI Service onServiceConnected");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the field is cleared here; the listener is not notified of the loss.
                DeviceIdConnector.this.service = null;
                Logger.log("SI Service onServiceDisconnected");
            }
        };
    }

    public interface IdInfoSource {
    }
}

// Stand-in for the carrier (King Card) SDK, which can't be had. No carrier service answers here, so
// every SIM checks as "not a King Card" (kingcard 0) and the activation page stays blank.
package pelmelix.common;

import android.content.Context;
import android.webkit.WebView;

import dualsim.common.IKcActivationViewer;
import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.OrderCheckResult;
import dualsim.common.PhoneInfoBridge;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A singleton whose init stores the permission flag and bridge and reports success whenever a
 * context is given; each permission change notifies every listener, registered once each, with the
 * same result object, which nothing here changes. Messages print only when logging is enabled and
 * a printer is set.
 */
public class KcSdkManager {
    private static final KcSdkManager INSTANCE = new KcSdkManager();

    private boolean mLogEnable;
    private ILogPrint mLogPrint;
    private PhoneInfoBridge mBridge;
    private boolean mHasPermission;
    private final KingCardManager mManager = new KingCardManager();

    public static KcSdkManager getInstance() {
        return INSTANCE;
    }

    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }

    public void setLogPrint(ILogPrint logPrint) {
        mLogPrint = logPrint;
    }

    private void log(String message) {
        if (mLogEnable && mLogPrint != null) {
            mLogPrint.print(message);
        }
    }

    public boolean init(Context context, boolean hasPermission, PhoneInfoBridge bridge) {
        mHasPermission = hasPermission;
        mBridge = bridge;
        log("init, permission " + hasPermission + ", model " + (bridge == null ? "" : bridge.getInfo("model")));
        return context != null;
    }

    public void onPermissionStateChanged(boolean hasPermission) {
        mHasPermission = hasPermission;
        log("permission " + hasPermission);
        mManager.notifyChanged();
    }

    public IKingCardInterface getKingCardManager(Context context) {
        return mManager;
    }

    private static class KingCardManager implements IKingCardInterface {
        private final OrderCheckResult mResult = new OrderCheckResult();
        private final CopyOnWriteArrayList<OnChangeListener> mListeners = new CopyOnWriteArrayList<>();

        @Override
        public OrderCheckResult getResult() {
            return mResult;
        }

        @Override
        public void registerOnChangeListener(OnChangeListener listener) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }

        void notifyChanged() {
            for (OnChangeListener listener : mListeners) {
                listener.onChanged(mResult);
            }
        }

        @Override
        public IKcActivationViewer generateActivationView(final Context context) {
            return new IKcActivationViewer() {
                private WebView mWebView = new WebView(context);

                @Override
                public WebView getWebView() {
                    return mWebView;
                }

                @Override
                public void startLoad() {
                    mWebView.loadData("<html><body></body></html>", "text/html", "utf-8");
                }

                @Override
                public void onDestroy() {
                    mWebView.destroy();
                }
            };
        }
    }
}

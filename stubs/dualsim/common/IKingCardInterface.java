// Stand-in for the carrier (King Card) SDK, which can't be had: the King Card manager's interface.
package dualsim.common;

import android.content.Context;

public interface IKingCardInterface {
    interface OnChangeListener {
        void onChanged(OrderCheckResult result);

        void onNetworkChanged(OrderCheckResult result);
    }

    interface CheckOrderCallback {
        void onFinish(OrderCheckResult result);
    }

    OrderCheckResult getResult();

    void registerOnChangeListener(OnChangeListener listener);

    IKcActivationViewer generateActivationView(Context context);
}

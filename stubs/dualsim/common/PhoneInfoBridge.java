// Stand-in for the carrier (King Card) SDK, which can't be had: the app answers the SDK's device-info questions.
package dualsim.common;

public abstract class PhoneInfoBridge {
    public abstract Object getInfo(String type);

    public abstract void onCalledOnThread(int methodType, String threadName);
}

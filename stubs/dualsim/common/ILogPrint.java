// Stand-in for the carrier (King Card) SDK, which can't be had: where the SDK's log lines go.
package dualsim.common;

public interface ILogPrint {
    void print(String message);
}

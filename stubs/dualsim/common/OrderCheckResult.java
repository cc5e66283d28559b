// Stand-in for the carrier (King Card) SDK, which can't be had: a check result; kingcard is 1 for a King Card SIM.
package dualsim.common;

public class OrderCheckResult {
    public int kingcard;

    public boolean isKingCard() {
        return kingcard == 1;
    }
}

// Stand-in for the carrier (King Card) SDK, which can't be had: a check result; kingcard is 1 for a King Card SIM,
// phoneNum the SIM's number when the carrier told it.
package dualsim.common;

public class OrderCheckResult {
    public int kingcard;
    public String phoneNum;

    public boolean isKingCard() {
        return kingcard == 1;
    }
}

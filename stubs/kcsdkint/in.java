// Stand-in for a class of the carrier (King Card) SDK, which can't be had: its callers only print an f.
package kcsdkint;

public class in {
    public static class f {
    }
}

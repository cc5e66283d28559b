/*
 * Gates debug output behind a single static switch that on() and off() flip. When the switch is
 * on, the static message and warning methods pass text to the printer held by the shared debug
 * instance; when it is off, the text is dropped. Until setPrinter is called, that printer writes
 * each line to standard output with a prefix.
 */
package org.cybergarage.util;

/**
 * Debug output of the UPnP stack: while on, messages and warnings go to the printer (standard
 * output until one is set).
 */
public final class Debug {

    public interface Printer {
        void message(String msg);

        void warning(String warning);
    }

    public static final Debug debug = new Debug();

    /**
     * Static and volatile, so a change made by on() or off() on one thread is seen by calls on
     * other threads.
     */
    private static volatile boolean enabled = false;

    private volatile Printer printer = new Printer() {
        @Override
        public void message(String msg) {
            System.out.println("CyberGarage message : " + msg);
        }

        @Override
        public void warning(String warning) {
            System.out.println("CyberGarage warning : " + warning);
        }
    };

    /**
     * A null printer is ignored, so the printer field never becomes null and message and warning
     * can call it without a check.
     */
    public void setPrinter(Printer printer) {
        if (printer != null) {
            this.printer = printer;
        }
    }

    public static void on() {
        enabled = true;
    }

    public static void off() {
        enabled = false;
    }

    public static boolean isOn() {
        return enabled;
    }

    public static void message(String msg) {
        if (enabled) {
            debug.printer.message(msg);
        }
    }

    public static void warning(String msg) {
        if (enabled) {
            debug.printer.warning(msg);
        }
    }

    public static void warning(Exception e) {
        // A null exception is printed as the text "null".
        warning(e == null ? "null" : e.toString());
    }
}

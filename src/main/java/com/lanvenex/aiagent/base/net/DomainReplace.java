package com.lanvenex.aiagent.base.net;

/**
 * Lets the host replace the domain of the agent's URLs through the executor it installs.
 */
public class DomainReplace {

    /** Returns the URL to use in place of the given one. */
    public interface ReplaceExecutor {
        String doReplaceIfNeeded(String url);
    }

    private static volatile ReplaceExecutor sExecutor;

    public static void setReplaceExecutor(ReplaceExecutor executor) {
        sExecutor = executor;
    }

    /** The URL after the installed executor's replacement; unchanged when none is installed. */
    public static String replaceIfNeeded(String url) {
        ReplaceExecutor executor = sExecutor;
        return executor != null ? executor.doReplaceIfNeeded(url) : url;
    }
}

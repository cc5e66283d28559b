// Stand-in for the TVK player SDK's module loader (com.tencent.qqlive.tvkplayer.bridge, an outside SDK).
// The stand-in SDK ships no updatable modules: a library is loaded from the app's own native libraries.
package com.tencent.qqlive.tvkplayer.bridge;

public class TVKModuleLoadHelper {

    public interface ModuleLoader {
        /** Loads the native library; throws (UnsatisfiedLinkError) when it can't. */
        void loadLibrary(String libName, String location);
    }

    private static final ModuleLoader LOADER = new ModuleLoader() {
        @Override
        public void loadLibrary(String libName, String location) {
            System.loadLibrary(libName);
        }
    };

    public static ModuleLoader getModuleLoader() {
        return LOADER;
    }
}

package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The host's setting for the VB network service (the stack under BasePBModel's requests): its server, the
 * domain and the fallback address alike, is the local replacement server, the way the route's requests are
 * pointed at it by PBConfig.setDebugServerAddress. Like the app's own config (VBNetworkInitConfigImpl) it
 * names no client address and no operator, and races no addresses.
 */
public final class LocalServerRoute {
    private LocalServerRoute() {
    }

    /** address: "127.0.0.1:port". Runs after the app's start has set its own config. */
    public static void pointAt(final String address) {
        VBNetworkConfig.setConfigImpl(new IVBNetworkConfig() {
            @Override
            public boolean isDualRaceEnable() {
                return false;
            }

            @Override
            public String getServerDomain() {
                return address;
            }

            @Override
            public String getServerV4Ip() {
                return address;
            }

            @Override
            public String getServerV6Ip() {
                return null;
            }

            @Override
            public String getClientV4Ip() {
                return null;
            }

            @Override
            public String getClientV6Ip() {
                return null;
            }

            @Override
            public int getOperatorType() {
                return 0;
            }
        });
    }
}

package com.lanvenex.transmissionsdk.api.callback;

/**
 * A business that the host registers with the server: subclasses give its type and version.
 */
public abstract class Business extends com.lanvenex.transmissionsdk.api.model.Business {

    @Override
    public abstract String getType();

    @Override
    public abstract int getVersion();
}

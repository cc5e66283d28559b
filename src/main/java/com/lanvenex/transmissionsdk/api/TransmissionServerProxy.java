/*
 * Holds one process-wide list of businesses. Register ignores null and duplicates, unregister
 * removes one, and readers get a copy; all three lock on the instance.
 */
package com.lanvenex.transmissionsdk.api;

import com.lanvenex.transmissionsdk.api.model.Business;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the businesses the host offers, so every server started afterwards announces them.
 */
public class TransmissionServerProxy {

    private static final TransmissionServerProxy INSTANCE = new TransmissionServerProxy();

    private final List<Business> mBusinesses = new ArrayList<>();

    public static TransmissionServerProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void registerBusiness(Business business) {
        // contains compares with equals, which the shown Business classes leave as identity, so
        // only the same object counts as a duplicate.
        if (business != null && !mBusinesses.contains(business)) {
            mBusinesses.add(business);
        }
    }

    public synchronized void unregisterBusiness(Business business) {
        mBusinesses.remove(business);
    }

    public synchronized List<Business> getBusinesses() {
        // Returns a copy, so callers can iterate it without holding the lock while others
        // register.
        return new ArrayList<>(mBusinesses);
    }
}

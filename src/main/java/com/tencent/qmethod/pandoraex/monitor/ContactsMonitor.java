/*
 * Wrappers for ContentResolver calls that gate only queries whose URI authority is the contacts
 * provider. Those queries run through callSystemApi with every value strategy under the contact
 * module, so a rule can ban them, answer them from a cached value or let them through. Each query
 * overload has its own API key. Queries to other URIs, and every call(), go straight to the
 * resolver.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.ContactsContract;

import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

/**
 * Content resolver calls; queries of the contacts are read under the rules of the "contact" module,
 * other queries and provider calls go through.
 */
public class ContactsMonitor {
    private static final String MODULE = "contact";

    /**
     * A null URI counts as not contacts, so it is handed to the resolver unchanged.
     */
    private static boolean isContacts(Uri uri) {
        return uri != null && ContactsContract.AUTHORITY.equals(uri.getAuthority());
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        if (!isContacts(uri)) {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // When the query is blocked and there is neither a cached value nor a registered default
        // call, it returns null.
        return ApiCallEngine.callSystemApi(MODULE, "CR#QUERY_CON#U[SS[SS", null,
                () -> resolver.query(uri, projection, selection, selectionArgs, sortOrder), ApiCallEngine.VALUE_STRATEGIES);
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        if (!isContacts(uri)) {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
        // This key differs from the five-argument form, so cancellable queries can be ruled
        // separately.
        return ApiCallEngine.callSystemApi(MODULE, "CR#QUERY_CON#U[SS[SSC", null,
                () -> resolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal),
                ApiCallEngine.VALUE_STRATEGIES);
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs,
            CancellationSignal cancellationSignal) {
        if (!isContacts(uri)) {
            return resolver.query(uri, projection, queryArgs, cancellationSignal);
        }
        return ApiCallEngine.callSystemApi(MODULE, "CR#QUERY_CON#U[SBC", null,
                () -> resolver.query(uri, projection, queryArgs, cancellationSignal), ApiCallEngine.VALUE_STRATEGIES);
    }

    /**
     * Not gated, even for a contacts URI.
     */
    public static Bundle call(ContentResolver resolver, Uri uri, String method, String arg, Bundle extras) {
        return resolver.call(uri, method, arg, extras);
    }
}

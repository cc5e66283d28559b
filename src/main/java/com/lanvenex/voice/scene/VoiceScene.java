/*
 * Connects a page to the voice agent through broadcasts: once init registers the receiver, an
 * agent QUERY broadcast is answered with a COMMIT broadcast carrying the page's scene text, and an
 * EXECUTE broadcast is passed whole to the listener. init and release form a pair around the
 * registration, and mRegistered keeps the receiver from being registered or unregistered twice.
 * release clears the listener first, so broadcasts that still arrive are dropped.
 */
package com.lanvenex.voice.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvenex.voice.iter.IVoiceSecneListener;
import com.lanvenex.voice.log.VoiceLog;

/**
 * The page side of the voice scene protocol: answers the agent's scene query with a commit of the
 * page's scene, and hands the agent's execute requests to the page.
 */
public class VoiceScene {

    private static final String TAG = "VoiceScene";

    private static final String ACTION_QUERY = "com.lanvenex.voice.QUERY";
    private static final String ACTION_COMMIT = "com.lanvenex.voice.COMMIT";
    private static final String ACTION_EXECUTE = "com.lanvenex.voice.EXECUTE";

    /**
     * Extra keys shared by the query and the commit; the commit reuses the query's auth id under
     * the same key.
     */
    private static final String KEY_AUTH_ID = "_auth_id";
    private static final String KEY_PACKAGE = "_package";
    private static final String KEY_SCENE = "_scene";

    private final Context mContext;
    private IVoiceSecneListener mListener;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is read once into a local, so a release between the null check and the
            // calls cannot swap it out mid-way.
            IVoiceSecneListener listener = mListener;
            if (intent == null || listener == null) {
                return;
            }
            String action = intent.getAction();
            if (ACTION_QUERY.equals(action)) {
                String scene = listener.onVoiceQuery();
                Intent commit = new Intent(ACTION_COMMIT);
                // Echoes the query's auth id back unchanged, or null when the query carried none,
                // along with this app's package.
                commit.putExtra(KEY_AUTH_ID, intent.getStringExtra(KEY_AUTH_ID));
                commit.putExtra(KEY_PACKAGE, mContext.getPackageName());
                commit.putExtra(KEY_SCENE, scene);
                VoiceLog.i(TAG, "commit scene: " + scene);
                mContext.sendBroadcast(commit);
            } else if (ACTION_EXECUTE.equals(action)) {
                listener.onVoiceExecute(intent);
            }
        }
    };

    public VoiceScene(Context context) {
        mContext = context;
    }

    /**
     * A second init only replaces the listener; the receiver stays registered once.
     */
    public void init(IVoiceSecneListener listener) {
        mListener = listener;
        if (!mRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_QUERY);
            filter.addAction(ACTION_EXECUTE);
            mContext.registerReceiver(mReceiver, filter);
            mRegistered = true;
        }
    }

    public void release() {
        mListener = null;
        // mRegistered is cleared before unregistering, so even if unregisterReceiver throws
        // IllegalArgumentException, a later init registers again.
        if (mRegistered) {
            mRegistered = false;
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                VoiceLog.e(TAG, "unregister failed: " + e.getMessage());
            }
        }
    }
}

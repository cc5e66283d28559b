/*
 * Builds an AlertDialog on the given context. Its cancel button has no listener and only dismisses
 * the dialog, while OK calls clearRecords on SearchRecordModel's shared instance.
 */
package com.tencent.qqlivekid.search.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.search.history.SearchRecordModel;

/**
 * Asks before clearing the search history; on confirm every search record is removed.
 */
public class DeleteSearchHistoryDialog {

    public static void show(Context context) {
        // An exception while building or showing the dialog is printed and swallowed, so the
        // caller gets neither a dialog nor an error.
        try {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.delete_search_history_tip)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SearchRecordModel.getInstance().clearRecords();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds and shows a two-button alert each time show() runs, sending the negative button to
 * doNoMethod() and the positive button to doYesMethod(). The texts and the cancelable flag are
 * fixed at construction, so every later show() puts up the same content.
 */
package com.talsavo.myengine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A two-button AlertDialog; subclasses say what No and Yes do.
 */
public abstract class CustomDialog {

    private final String mTitle;
    private final String mMessage;
    private final String mNoText;
    private final String mYesText;
    private final Activity mActivity;
    /**
     * When true, the back key can close the dialog without calling either method.
     */
    private final boolean mCancelable;

    public CustomDialog(String pTitle, String pMessage, String pNoText, String pYesText, Activity pActivity, boolean pCancelable) {
        mTitle = pTitle;
        mMessage = pMessage;
        mNoText = pNoText;
        mYesText = pYesText;
        mActivity = pActivity;
        mCancelable = pCancelable;
    }

    /**
     * May be called from the game's update thread; the dialog is built on the UI thread.
     */
    public void show() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built on every call, so two show() calls put up two dialogs.
                new AlertDialog.Builder(mActivity)
                        .setTitle(mTitle)
                        .setMessage(mMessage)
                        .setCancelable(mCancelable)
                        .setNegativeButton(mNoText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface pDialog, int pWhich) {
                                // Button handlers run on the UI thread, and the builder's buttons
                                // close the dialog after the handler returns.
                                doNoMethod();
                            }
                        })
                        .setPositiveButton(mYesText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface pDialog, int pWhich) {
                                doYesMethod();
                            }
                        })
                        .show();
            }
        });
    }

    public abstract void doYesMethod();

    public abstract void doNoMethod();
}

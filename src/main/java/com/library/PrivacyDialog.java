package com.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the privacy policy (the privacy_policy string) in a dialog and tells the caller when the
 * user has read it.
 */
public class PrivacyDialog {

    private PrivacyDialog() {
    }

    /**
     * The OK button, and also back, call OnPrivacyReadOkayListener once, so a caller that paused
     * something while the policy is open always gets to resume it.
     */
    public static void onShowPrivacy(Activity activity, final OnPrivacyListenter listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy Policy")
                .setMessage(R.string.privacy_policy)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnPrivacyReadOkayListener();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.OnPrivacyReadOkayListener();
                        }
                    }
                })
                .show();
    }

    public interface OnPrivacyListenter {
        void OnPrivacyReadOkayListener();
    }
}

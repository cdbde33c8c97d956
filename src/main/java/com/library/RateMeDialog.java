/*
 * Builds the rating dialog from arguments that Builder.build writes and onCreate reads back, so
 * both sides rely on the same ARG_ keys. onCreateDialog creates the rating bar and wires up the
 * buttons. Rate, close and cancel each set the opt-out flag in RateMeDialogTimer and then report
 * to the listener, while share only reports and leaves the dialog open. Every report carries the
 * stars the bar shows at that moment, and onSaveInstanceState keeps that value across recreation.
 */
package com.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Dialog that asks for a rating: app icon and name, a five star bar, a rate button that opens
 * the store page, an optional share button and a close button. Every button reports to the
 * OnRatingListener. Rating or closing records in RateMeDialogTimer that it must not show again.
 * Build it with {@link Builder}.
 */
public class RateMeDialog extends DialogFragment {

    /**
     * Builder.build writes the arguments under these keys and onCreate and onCreateDialog read
     * them back, so using these constants keeps both sides in step.
     */
    private static final String ARG_PACKAGE_NAME = "package_name";
    private static final String ARG_APP_NAME = "app_name";
    private static final String ARG_APP_ICON = "app_icon";
    private static final String ARG_SHOW_SHARE = "show_share";
    private static final String ARG_LISTENER = "rating_listener";
    /**
     * This saved-state key is kept apart from the arguments because the stars change while the
     * dialog is open.
     */
    private static final String STATE_RATING = "rating";

    /**
     * The package name is appended directly to both prefixes. STORE_URL is also the link that goes
     * into the share text.
     */
    private static final String MARKET_URI = "market://details?id=";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Read from the arguments in onCreate; they stay null when the arguments could not be read.
     */
    private String packageName;
    private String appName;
    private OnRatingListener onRatingListener;
    /**
     * Created in onCreateDialog, so it is null before then, and both onSaveInstanceState and
     * report check for that.
     */
    private RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set at all, args is null and the first getString throws a
        // NullPointerException, which the catch below also handles.
        Bundle args = getArguments();
        try {
            packageName = args.getString(ARG_PACKAGE_NAME);
            appName = args.getString(ARG_APP_NAME);
            onRatingListener = args.getParcelable(ARG_LISTENER);
        } catch (RuntimeException e) {
            // Arguments restored after the process was killed cannot rebuild a listener that has
            // no CREATOR. Without it nobody gets the answer, so the dialog is dropped.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Five stars with a step of 0.5 allow eleven values: 0, 0.5, 1 and so on up to 5.
        ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(0.5f);
        // Only a recreated dialog has saved state; a fresh dialog starts at 0 stars.
        if (savedInstanceState != null) {
            ratingBar.setRating(savedInstanceState.getFloat(STATE_RATING));
        }
        LinearLayout content = new LinearLayout(getActivity());
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels: a density of 2.0 gives 32 px and 1.5 gives 24 px. The bottom
        // gets no padding.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(appName)
                .setMessage("If you enjoy " + appName + ", please take a moment to rate it.")
                .setView(content)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The opt-out flag is written first, so the dialog is not offered again
                        // even when opening the store only prints an error. The AlertDialog
                        // dismisses itself after this click.
                        RateMeDialogTimer.setOptOut(getActivity(), true);
                        openStorePage();
                        report(OnRatingListener.RatingAction.RATED);
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A button press dismisses the dialog rather than cancelling it, so
                        // onCancel does not run and DISMISSED is reported only once, from here.
                        RateMeDialogTimer.setOptOut(getActivity(), true);
                        report(OnRatingListener.RatingAction.DISMISSED);
                    }
                });
        // 0 is the Builder's default when showAppIcon was never called, and it means no icon.
        if (args.getInt(ARG_APP_ICON) != 0) {
            builder.setIcon(args.getInt(ARG_APP_ICON));
        }
        if (args.getBoolean(ARG_SHOW_SHARE)) {
            // Replaced in the show listener below so that sharing leaves the dialog open.
            builder.setNeutralButton("Share", null);
        }

        final AlertDialog dialog = builder.create();
        // getButton returns null until the dialog is shown, so the click handler is set in onShow.
        // Sharing never sets the opt-out flag, so sharing alone does not stop later showings.
        if (args.getBoolean(ARG_SHOW_SHARE)) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareApp();
                            report(OnRatingListener.RatingAction.SHARED);
                        }
                    });
                }
            });
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current stars so onCreateDialog can restore them after recreation.
        if (ratingBar != null) {
            outState.putFloat(STATE_RATING, ratingBar.getRating());
        }
    }

    /**
     * Back or a touch outside closes the dialog like the close button: declined and reported.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        RateMeDialogTimer.setOptOut(getActivity(), true);
        report(OnRatingListener.RatingAction.DISMISSED);
    }

    private void report(OnRatingListener.RatingAction action) {
        if (onRatingListener != null) {
            // Reports 0 when the rating bar was never created. With no listener, the action goes
            // nowhere.
            onRatingListener.onRating(action, ratingBar != null ? ratingBar.getRating() : 0);
        }
    }

    /**
     * Opens the store app on this app's page, or the store web page when no store app is there.
     */
    private void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName));
        // resolveActivity returns null when no installed app handles the market: link, and only
        // then is the web address used instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName));
        }
        // If the chosen intent still has no handler, the failure is only printed, and the rate
        // click still goes on to report RATED.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void shareApp() {
        startActivity(shareIntent(appName, packageName));
    }

    /**
     * The share chooser with the app's name and its store link.
     */
    public static Intent shareIntent(String appName, String packageName) {
        // For appName "Notes" and package "org.sample.notes", the text is "Notes", a space,
        // STORE_URL and then "org.sample.notes", and the chooser title is "Share Notes". The
        // method is static so it can be used without a dialog.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + " " + STORE_URL + packageName);
        return Intent.createChooser(intent, "Share " + appName);
    }

    /**
     * Collects the dialog's settings; build() puts them in the fragment's arguments.
     */
    public static class Builder {

        /**
         * appIcon stays 0 and showShareButton stays false unless they are set. A listener left
         * null makes report do nothing.
         */
        private final String packageName;
        private final String appName;
        private int appIcon;
        private boolean showShareButton;
        private OnRatingListener onRatingListener;

        public Builder(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }

        public Builder showAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder setShowShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener onRatingListener) {
            this.onRatingListener = onRatingListener;
            return this;
        }

        public RateMeDialog build() {
            Bundle args = new Bundle();
            args.putString(ARG_PACKAGE_NAME, packageName);
            args.putString(ARG_APP_NAME, appName);
            args.putInt(ARG_APP_ICON, appIcon);
            args.putBoolean(ARG_SHOW_SHARE, showShareButton);
            // A null listener is stored as null and read back as null in onCreate.
            args.putParcelable(ARG_LISTENER, onRatingListener);
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}

package com.library;

import android.os.Parcelable;

/**
 * Receives what the user did in the RateMeDialog. It is Parcelable so the dialog can keep it in
 * its arguments across recreation.
 */
public interface OnRatingListener extends Parcelable {

    /**
     * RATED: the rate button was pressed. SHARED: the share button was pressed. DISMISSED: the
     * dialog was closed without rating.
     */
    enum RatingAction {
        RATED,
        SHARED,
        DISMISSED
    }

    /**
     * rating is the value of the rating bar when the action happened, from 0 to 5 in half steps.
     */
    void onRating(RatingAction action, float rating);
}

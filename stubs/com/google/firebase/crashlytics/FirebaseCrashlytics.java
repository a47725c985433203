// Stand-in for Firebase Crashlytics (Google's service, not rebuilt here): what the app reports is
// written to the Android log instead of being sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recordException", throwable);
    }

    /**
     * Real Crashlytics keeps these messages for the next crash report.
     */
    public void log(String message) {
        Log.i(TAG, message);
    }
}

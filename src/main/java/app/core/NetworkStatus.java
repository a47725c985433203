/*
 * Reports whether the device has an active network. It uses NetworkCapabilities on Android 10 (Q)
 * and later, and the older NetworkInfo API before that. Any exception is logged and reported to
 * Crashlytics, and the answer is then false.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class NetworkStatus {

    public static boolean isNetworkAvailable(Context context) {

        boolean result = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // On Q and later, the result is true only when the active network has cellular, Wi-Fi
            // or Ethernet transport. No active network gives null capabilities and false. This
            // checks the transport type, not whether internet access has been validated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        result = true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        result = true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        result = true;
                    }
                }
            } else {
                // Before Q, the result is true only for a non-null active NetworkInfo that reports
                // itself as connected.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    Log.i("update_statut", "Network is available : true");
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.v("AppStatusConnectivity", e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }
}

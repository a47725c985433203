package startup;

import android.content.Context;

/**
 * Stands where Firebase's initializer stood: called once the hub starts, before injection. It keeps
 * the application context, the one thing that initializer held for the services started after it.
 */
public class Initializer {

    private static Context applicationContext;

    public static void initialize(Context context) {
        if (applicationContext == null)
            applicationContext = context.getApplicationContext();
    }
}

/*
 * Static one-shot holder: the first initialize call stores the passed context's application
 * context, and every later call leaves it unchanged.
 */
package startup;

import android.content.Context;

/**
 * Called once the hub starts, before injection. It keeps the application context for the services
 * started after it.
 */
public class Initializer {

    private static Context applicationContext;

    public static void initialize(Context context) {
        if (applicationContext == null)
            applicationContext = context.getApplicationContext();
    }
}

/*
 * Collects backends for one set of module options; the list holds a CCT backend when the options
 * are enabled and is empty otherwise.
 */
package mlkit.transport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BackendRegistry implements Backend {

    final List backends;

    public BackendRegistry(Context context, ModuleOptions options)
    {
        backends = new ArrayList();

        if (options.isEnabled()) {
            backends.add(new CctBackend(context, options));
        }
    }
}

/*
 * Creates one process-wide instance lazily; the synchronized getter gives concurrent first callers
 * the same object.
 */
package mlkit.transport;

public final class SharedInstance {
    private static SharedInstance instance;

    private SharedInstance(){}

    public static synchronized SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }
}

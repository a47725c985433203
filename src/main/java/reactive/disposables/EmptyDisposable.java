/*
 * A single-constant enum, so every caller shares the one instance.
 */
package reactive.disposables;

/**
 * The disposable that holds nothing, so dispose has nothing to release.
 */
enum EmptyDisposable implements Disposable
{
    INSTANCE;

    @Override
    public void dispose()
    {
    }
}

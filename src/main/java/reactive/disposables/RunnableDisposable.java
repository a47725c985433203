/*
 * Runs the wrapped runnable once, on the first dispose; toString shows whether that has happened
 * and shows the runnable while it is still held.
 */
package reactive.disposables;

final class RunnableDisposable extends ReferenceDisposable
{
    RunnableDisposable(Runnable runnable)
    {
        super(runnable);
    }

    @Override
    protected void onDisposed(Object r)
    {
        run((Runnable) r);
    }

    protected void run(Runnable r)
    {
        r.run();
    }

    @Override
    public String toString()
    {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}

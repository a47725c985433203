/*
 * Lists the add, remove and contains operations of a container of disposables; CompositeDisposable
 * implements it.
 */
package reactive.disposables;

public interface DisposableContainer
{
    boolean remove(Disposable disposable);
    boolean contains(Disposable disposable);
    boolean add(Disposable disposable);

}

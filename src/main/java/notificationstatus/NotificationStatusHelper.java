/*
 * Forwards the shared manager's recipients stream to the status view. At most one subscription
 * exists at a time: setView disposes the previous one before subscribing for the new view, and
 * setView(null) only disposes.
 */
package notificationstatus;

import belmelor.repository.NotificacaoManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import statuspresenter.NotificationStatusPresenter;
import statuspresenter.NotificationStatusView;

/**
 * NotificationStatusPresenter over the shared NotificacaoManager. The detail screen publishes the
 * recipients list before it opens the status screen; the subject keeps that list, so the view
 * receives it when it attaches.
 */
public class NotificationStatusHelper implements NotificationStatusPresenter {

    private final NotificacaoManager notificacaoManager;
    /**
     * Subscription for the current view, or null when no view is attached.
     */
    private Disposable disposable;

    public NotificationStatusHelper(NotificacaoManager notificacaoManager) {
        this.notificacaoManager = notificacaoManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setView(NotificationStatusView view) {
        // Disposing first stops an old view from receiving users after a new view, or null, has
        // been set.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (view == null) return;
        disposable = notificacaoManager.recipients
                .subscribe(usuarios -> view.showUsuarios((List) usuarios));
    }
}

/*
 * Presenter for the notifications hub. setView subscribes to all stored notifications and splits
 * the unread ones into liberacao and basica counts for the view. markAllAsRead and deleteAll
 * change storage through the manager, post an EventBus event for other subscribers, and show zero
 * counts at once without waiting for the stream.
 */
package notification;

import belmelor.repository.NotificacaoManager;

import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.model.EventClass;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.NotificationPresenter;
import presenter.NotificationView;

/**
 * NotificationPresenter over the shared NotificacaoManager. The manager's changes update the
 * lists; the events posted here update the screens that listen to them, the hub's badge included.
 */
public class NotificationHelper implements NotificationPresenter {

    private final NotificacaoManager notificacaoManager;
    private NotificationView view;

    public NotificationHelper(NotificacaoManager notificacaoManager) {
        this.notificacaoManager = notificacaoManager;
    }

    /**
     * Hands the view the unread count of each tab, read from all stored notifications.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setView(NotificationView view) {
        this.view = view;
        // Passing null only detaches the view. Results that arrive later are dropped by the null
        // check in showCounts.
        if (view == null) return;
        // Every emission carries the whole list and the counts are recomputed from scratch, so
        // they follow each change the manager reports.
        notificacaoManager.observeAll()
                .subscribe(notificacoes -> showCounts((List<Notificacao>) notificacoes));
    }

    private void showCounts(List<Notificacao> notificacoes) {
        int countBasica = 0;
        int countLiberacao = 0;
        for (Notificacao notificacao : notificacoes) {
            // Read notifications are skipped. An unread one counts as liberacao when isLiberacao
            // is true, otherwise as basica. Example: three unread with one liberacao gives basica
            // 2 and liberacao 1.
            if (notificacao.getLida()) continue;
            if (notificacao.isLiberacao()) {
                countLiberacao++;
            } else {
                countBasica++;
            }
        }
        // Checked again because the stream can emit after setView(null) cleared the view.
        if (view == null) return;
        view.setCountBasica(countBasica);
        view.setCountLiberacao(countLiberacao);
    }

    @Override
    public void markAllAsRead() {
        // Storage is changed before the event is posted, so listeners that react by reloading see
        // notifications already marked as read.
        notificacaoManager.markAllRead();
        EventBus.getDefault().post(new EventClass.ZerarTodasNotificacoesNaoLidasEvent());
        // An empty list yields zero for both tabs, so the counts drop right away instead of
        // waiting for the next emission.
        showCounts(Collections.emptyList());
    }

    @Override
    public void deleteAll() {
        // As in markAllAsRead, storage is cleared before the event is posted.
        notificacaoManager.clear();
        EventBus.getDefault().post(new EventClass.ExcluirTodasNotificacoesEvent());
        showCounts(Collections.emptyList());
    }
}

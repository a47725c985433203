/*
 * Keeps an insertion-ordered cache of notifications keyed by id over two DAOs and emits each
 * changed notification on changes. The cache stays null until observeAll or clear creates it, and
 * before that updateNotification returns at once without emitting. Saving a notification or a
 * response links the two records by id, writes them, and then passes the notification to
 * updateNotification.
 */
package belmelor.repository;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import br.com.zalnerel.inovafarmaapp.db.DbHelper;
import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoDao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoRespondida;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoRespondidaDao;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NotificacaoManager {

    /** Emits every notification that changes. */
    public Subject changes;

    private final NotificacaoDao notificacaoDao;
    private final NotificacaoRespondidaDao respondidaDao;
    private final DbHelper dbHelper;

    public Subject recipients;
    /** id -> notification. */
    private Map cache;

    /**
     * Sets up only the DAOs and the two subjects; under Rx's lazy subscription the chain below
     * touches nothing, so the cache stays null.
     */
    public NotificacaoManager(DbHelper dbHelper, DaoSession daoSession) {
        this.notificacaoDao = daoSession.getNotificacaoDao();
        this.respondidaDao = daoSession.getNotificacaoRespondidaDao();
        initSubjects();
        this.dbHelper = dbHelper;
        dbHelper.getAllNotifications()
                .flatMap(this::storeAllFrom)
                .toList()
                .toObservable();
    }

    /**
     * Caches each notification as it passes, then emits them all as one list; the cache map must
     * exist before subscription, which observeAll ensures by creating it first.
     */
    @SuppressWarnings("unchecked")
    private Observable loadAllNotifications() {
        return dbHelper.getAllNotifications()
                .flatMap(this::cacheAllFrom)
                .toList()
                .toObservable();
    }

    private void initSubjects() {
        changes = BehaviorSubject.create();
        recipients = BehaviorSubject.create();
    }

    private void cacheNotification(Notificacao notificacao) {
        cache.put(notificacao.getId(), notificacao);
    }

    @SuppressWarnings("unchecked")
    private ObservableSource cacheAllFrom(List<Notificacao> notificacoes) {
        return Observable.fromIterable(notificacoes)
                .doOnNext(this::cacheNotification);
    }

    private void storeNotification(Notificacao notificacao) {
        cache.put(notificacao.getId(), notificacao);
    }

    @SuppressWarnings("unchecked")
    private ObservableSource storeAllFrom(List<Notificacao> notificacoes) {
        return Observable.fromIterable(notificacoes)
                .doOnNext(this::storeNotification);
    }

    /**
     * A cached id keeps its place and gets the new object, while a new id goes first by rebuilding
     * the map: cache order [3, 1] plus new id 7 becomes [7, 3, 1]. Either way the notification is
     * then emitted on changes.
     */
    public void updateNotification(Notificacao notificacao) {
        if (cache == null) return;

        if (cache.containsKey(notificacao.getId())) {
            cache.put(notificacao.getId(), notificacao);
        } else {
            Map oldCache = cache;
            cache = new LinkedHashMap();
            cache.put(notificacao.getId(), notificacao);
            cache.putAll(oldCache);
        }
        changes.onNext(notificacao);
    }

    /**
     * Deletes responses before notifications, empties the cache and replaces both subjects, so
     * earlier subscribers receive nothing further.
     */
    public void clear() {
        respondidaDao.deleteAll();
        notificacaoDao.deleteAll();
        if (cache != null) cache.clear();
        cache = new LinkedHashMap();
        initSubjects();
    }

    /** Snapshot of the cache, or a fresh load of all notifications. */
    @SuppressWarnings("unchecked")
    public Observable observeAll() {
        if (cache != null) {
            return Observable.fromIterable(cache.values()).toList().toObservable();
        }
        cache = new LinkedHashMap();
        return loadAllNotifications();
    }

    public void saveResponse(NotificacaoRespondida notificacaoRespondida) {
        // Keying the response by its notification id means a second response for the same
        // notification replaces the first.
        notificacaoRespondida.setKey(notificacaoRespondida.getDispositivoNotificacaoId());
        respondidaDao.insertOrReplace(notificacaoRespondida);
        // A response may arrive before its notification is stored; in that case only the response
        // is saved, and saveNotification attaches it later.
        Notificacao notificacao = notificacaoDao.load(notificacaoRespondida.getDispositivoNotificacaoId());
        if (notificacao != null) {
            notificacao.setRespondida(notificacaoRespondida);
            notificacao.update();
            updateNotification(notificacao);
        }
    }

    public void saveNotification(Notificacao notificacao) {
        notificacaoDao.insertOrReplace(notificacao);
        // Reattaches a response saved earlier under this id, so re-saving a notification keeps its
        // answer.
        NotificacaoRespondida notificacaoRespondida = respondidaDao.load(notificacao.getId());
        if (notificacaoRespondida != null) {
            notificacao.setRespondida(notificacaoRespondida);
            notificacao.update();
        }
        updateNotification(notificacao);
    }

    public void markAllRead() {
        // Marks everything read in the database first, then flips each unread cached entry and
        // emits only those; entries already read emit nothing.
        dbHelper.setAllNotificationsRead();
        for (Object n : cache.values()) {
            Notificacao notificacao = (Notificacao) n;
            if (!notificacao.getLida()) {
                notificacao.setLida(true);
                cache.put(notificacao.getId(), notificacao);
                changes.onNext(notificacao);
            }
        }
    }

        /**
         * recipients is replaced by clear, so subscribers must resubscribe afterwards.
         */
        public void publish(List list) {
            recipients.onNext(list);
        }
}

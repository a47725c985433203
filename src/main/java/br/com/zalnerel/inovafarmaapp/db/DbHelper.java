/*
 * Notification storage operations: a deferred read of the full list plus save, delete-all and
 * mark-all-read.
 */
package br.com.zalnerel.inovafarmaapp.db;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface DbHelper {

    Observable<List<Notificacao>> getAllNotifications();

    void saveNotification(Notificacao notificacao);

    void deleteAllNotifications();

    void setAllNotificationsRead();

}

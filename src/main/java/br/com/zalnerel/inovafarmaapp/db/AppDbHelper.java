/*
 * Implements DbHelper on a greenDAO session. The notification list is returned as a deferred
 * Observable, and the write methods run at once on the calling thread.
 */
package br.com.zalnerel.inovafarmaapp.db;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class AppDbHelper implements DbHelper {

    private final DaoSession mDaoSession;

    public AppDbHelper(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public Observable<List<Notificacao>> getAllNotifications() {

        // fromCallable runs the query only when subscribed, on the subscriber's scheduler, and
        // emits the rows newest DataLancamento first.
        return Observable.fromCallable(() -> {
            System.out.println("Call Db Observable<List<Notificacao>>");
            return mDaoSession.getNotificacaoDao()
                    .queryBuilder()
                    .orderDesc(NotificacaoDao.Properties.DataLancamento)
                    .list();

        });

    }

    @Override
    public void saveNotification(Notificacao notificacao) {
        // A notification whose key already exists is overwritten rather than duplicated.
        mDaoSession.getNotificacaoDao().insertOrReplace(notificacao);
    }

    @Override
    public void deleteAllNotifications() {
        mDaoSession.getNotificacaoDao().deleteAll();
    }

    @Override
    public void setAllNotificationsRead() {

        // Raw SQL marks every unread row read in one statement: rows with Lida 0 become 1, and
        // rows already 1 are untouched.
        mDaoSession.getDatabase().execSQL("update NOTIFICACAO set " + NotificacaoDao.Properties.Lida.columnName + " = ? where " + NotificacaoDao.Properties.Lida.columnName + " = ?", new Object[]{1, 0});

    }

}

/*
 * Dagger provider for AppDbHelper. Each get asks the wrapped provider for a DaoSession and builds
 * a new AppDbHelper around it. create and newInstance are the static entry points that generated
 * wiring calls.
 */
package br.com.zalnerel.inovafarmaapp.db;

import javax.inject.Provider;

public final class AppDbHelper_Factory implements Provider {
    private final Provider daoSessionProvider;

    public AppDbHelper_Factory(Provider daoSessionProvider) {
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public AppDbHelper get() {
        return newInstance((DaoSession) this.daoSessionProvider.get());
    }

    public static AppDbHelper_Factory create(Provider daoSessionProvider) {
        return new AppDbHelper_Factory(daoSessionProvider);
    }

    public static AppDbHelper newInstance(DaoSession daoSession) {
        return new AppDbHelper(daoSession);
    }
}

/*
 * Android application object that opens the local greenDAO database when the process starts,
 * exposes the resulting session, and keeps a static self-reference plus a main-thread Handler for
 * code that has no Context. The Dagger component is built on first request and then reused. The
 * static accessors depend on onCreate having run, since instance stays null until then.
 */
package br.com.zalnerel.inovafarmaapp;

import di.AppComponent;
import di.AppModule;
import di.DaggerAppComponent;

import android.app.Application;
import android.os.Handler;

import br.com.zalnerel.inovafarmaapp.db.DaoMaster;
import br.com.zalnerel.inovafarmaapp.db.DaoSession;

public class App extends Application {
    private static App instance;
    public static volatile Handler mainHandler;
    public static boolean useFixedQrCode = false;

    private DaoSession daoSession;
    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        App app = App.getInstance();
        if (app.appComponent == null)
            app.appComponent = app.createAppComponent();

        return app.appComponent;
    }

    protected AppComponent createAppComponent() {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "belmelor-db");
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        // Set only after the session exists, so any caller that gets the instance also gets a
        // usable getDaoSession.
        instance = this;
        mainHandler = new Handler(App.getInstance().getMainLooper());
    }
}

/*
 * Holds the App instance and builds each shared object, either from that App or from arguments
 * handed in by the provider classes. DaggerAppComponent wraps every provider except the
 * Application one in DoubleCheck, so the other methods here run at most once per component.
 */
package di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.db.AppDbHelper;
import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import br.com.zalnerel.inovafarmaapp.db.DbHelper;
import br.com.zalnerel.inovafarmaapp.service.LoginService;
import belmelor.repository.ImagemRepository;
import belmelor.repository.NotificacaoManager;
import app.core.UserSession;

public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    /**
     * The session reads and writes through whatever preferences it is given, which in the
     * component is the single cached SharedPreferences.
     */
    UserSession provideUserSession(SharedPreferences preferences) {
        return new UserSession(preferences);
    }

    Application provideApplication() {
        return this.app;
    }

    /**
     * Passes the given AppDbHelper through under the DbHelper type without wrapping it, so
     * DbHelper users get the same object the AppDbHelper provider holds.
     */
    DbHelper provideDbHelper(AppDbHelper dbHelper) {
        return dbHelper;
    }

    ImagemRepository provideImagemRepository(DaoSession dao) {
        return new ImagemRepository(dao);
    }

    LoginService provideLoginService(Application application, UserSession userSession) {
        return new LoginService(application, userSession);
    }

    NotificacaoManager provideNotificacaoManager(DbHelper appDbHelper, DaoSession dao) {
        return new NotificacaoManager(appDbHelper, dao);
    }

    SharedPreferences provideSharedPreferences() {
        // Every caller gets the same "BelmeLorApp" preferences file.
        return this.app.getSharedPreferences("BelmeLorApp", Context.MODE_PRIVATE);
    }

    /**
     * The session is taken from App itself, so this module opens no database of its own.
     */
    DaoSession provideDaoSession() {
        return this.app.getDaoSession();
    }
}

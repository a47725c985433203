package di;

/**
 * What DaggerAppComponent hands NotificationActivity through NotificationActivityInjector. The
 * injector stores it as the activity's presenter.
 */
public interface ActivityDependency {
}

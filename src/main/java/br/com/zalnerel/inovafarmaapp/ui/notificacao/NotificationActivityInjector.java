package br.com.zalnerel.inovafarmaapp.ui.notificacao;

import di.ActivityDependency;
import presenter.NotificationPresenter;

public abstract class NotificationActivityInjector {
  /**
   * Writes the injected dependency straight into the field, so that field cannot be private.
   */
  public static void injectActivityField(NotificationActivity target, ActivityDependency objectToInject) {
    target.presenter = (NotificationPresenter) objectToInject;
  }
}

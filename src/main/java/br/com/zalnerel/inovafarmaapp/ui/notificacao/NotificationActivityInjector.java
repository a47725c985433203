/*
 * Sets the notification screen's presenter field from outside the class, letting a dependency
 * injector supply it before use.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao;

import presenter.NotificationPresenter;

public abstract class NotificationActivityInjector {
  public static void injectPresenter(NotificationActivity target, NotificationPresenter objectToInject) {
    target.presenter = objectToInject;
  }
}

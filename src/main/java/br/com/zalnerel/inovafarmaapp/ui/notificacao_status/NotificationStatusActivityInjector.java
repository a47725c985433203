/*
 * Static setter that lets the injection component assign the package-private presenter field of
 * the status activity.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao_status;

import statuspresenter.NotificationStatusPresenter;

public abstract class NotificationStatusActivityInjector {
  public static void injectPresenter(NotificationStatusActivity instance,
      NotificationStatusPresenter _presenter) {
    instance.presenter = _presenter;
  }
}

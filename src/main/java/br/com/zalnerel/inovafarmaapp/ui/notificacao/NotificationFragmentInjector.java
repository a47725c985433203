/*
 * Supplies the notification fragment with its user session and notification repository by writing
 * straight into its package-visible fields, one static method per dependency.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao;

import belmelor.repository.NotificacaoManager;

import app.core.UserSession;

public abstract class NotificationFragmentInjector {
  public static void injectSession(NotificationFragment target, UserSession objectToInject) {
    target.session = objectToInject;
  }

  public static void injectRepository(NotificationFragment target, NotificacaoManager objectToInject) {
    target.repository = objectToInject;
  }
}

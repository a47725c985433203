/*
 * Writes the user session and notification repository into the detail activity's package-visible
 * fields; onCreate needs both after its injection call.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe;

import belmelor.repository.NotificacaoManager;

import app.core.UserSession;

public abstract class NotificacaoDetalheActivityInjector {
  public static void injectSession(NotificacaoDetalheActivity target, UserSession objectToInject) {
    target.session = objectToInject;
  }

  public static void injectRepository(NotificacaoDetalheActivity target,
      NotificacaoManager objectToInject) {
    target.repository = objectToInject;
  }
}

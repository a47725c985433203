/*
 * Static setters that let the injection component assign the package-private session and presenter
 * fields of the main activity.
 */
package br.com.zalnerel.inovafarmaapp.ui.principal;

import app.core.UserSession;

import principalpresenter.PrincipalPresenter;

public abstract class PrincipalActivityInjector {
  public static void injectSession(PrincipalActivity instance, UserSession _session) {
    instance.session = _session;
  }

  public static void injectPresenter(PrincipalActivity instance, PrincipalPresenter _presenter) {
    instance.presenter = _presenter;
  }
}

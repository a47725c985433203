/*
 * Static setters that store a user session and an image repository straight into a
 * CapturarReceitaFragment's fields, so a caller can fill them without going through a constructor.
 */
package br.com.zalnerel.inovafarmaapp.ui.capturar_midia;

import app.core.UserSession;

import belmelor.repository.ImagemRepository;

// Assigns injected dependencies to the fragment's fields
public abstract class CapturarReceitaFieldSetter {

  public static void setUserSession(CapturarReceitaFragment target,
      UserSession userSession) {
    target.session = userSession;
  }

  public static void setImagemRepository(CapturarReceitaFragment target,
      ImagemRepository imagemRepository) {
    target.imagemRepository = imagemRepository;
  }
}

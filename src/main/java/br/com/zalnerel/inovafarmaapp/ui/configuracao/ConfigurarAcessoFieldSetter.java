package br.com.zalnerel.inovafarmaapp.ui.configuracao;

import br.com.zalnerel.inovafarmaapp.service.LoginService;

// Assigns the injected login service to the fragment
public abstract class ConfigurarAcessoFieldSetter {

  /**
   * Writes the package-visible field directly, so the field must stay non-private.
   */
  public static void setLoginService(ConfigurarAcessoFragment target,
      LoginService loginService) {
    target.loginService = loginService;
  }
}

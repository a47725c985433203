/*
 * Binds the fragment's progress bar and login button from the given root view and sets a
 * debouncing click listener on the button that calls iniciarBarcode. unbind clears both fields,
 * removes the listener and can run once.
 */
package br.com.zalnerel.inovafarmaapp.ui.configuracao;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfigurarAcessoFragment_ViewBinding implements Unbinder {
  private ConfigurarAcessoFragment target;

  private View viewBtnLogin;

  public ConfigurarAcessoFragment_ViewBinding(final ConfigurarAcessoFragment target,
      View source) {
    this.target = target;

    View view;
    target.carregando = Utils.findRequiredViewAsType(source, R.id.carregando, "field 'carregando'", ProgressBar.class);
    // Fetched as a plain View first, so the same reference can be cast into the field and kept for
    // removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'iniciarBarcode'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap does not start two permission requests or logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iniciarBarcode();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigurarAcessoFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carregando = null;
    target.btnLogin = null;

    // Removing the listener stops the button from calling into the fragment after unbinding.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}

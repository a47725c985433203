/*
 * Looks up nine required views in the given root and assigns them to the activity's fields. Three
 * of them also get click listeners that call showConfigurarAcesso, sair and onToolbarTituloClick.
 * unbind clears every field and detaches those listeners, and may run only once.
 */
package br.com.zalnerel.inovafarmaapp.ui.principal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrincipalActivity_ViewBinding implements Unbinder {
  private PrincipalActivity activity;

  /**
   * References to the three clickable views are kept so unbind can remove their listeners after
   * the activity fields are nulled.
   */
  private View navEntrarView;

  private View navSairView;

  private View ltTituloSubtituloView;

  public PrincipalActivity_ViewBinding(final PrincipalActivity activity, View source) {
    this.activity = activity;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.nav_entrar, "field 'navEntrar' and method 'showConfigurarAcesso'");
    activity.navEntrar = Utils.castView(view, R.id.nav_entrar, "field 'navEntrar'", LinearLayout.class);
    navEntrarView = view;
    // Repeated clicks that arrive before the debounce resets are dropped, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        activity.showConfigurarAcesso();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_sair, "field 'navSair' and method 'sair'");
    activity.navSair = Utils.castView(view, R.id.nav_sair, "field 'navSair'", LinearLayout.class);
    navSairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        activity.sair();
      }
    });
    // Each typed lookup throws if the view is missing or of another class.
    activity.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    activity.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    activity.txtTitulo = Utils.findRequiredViewAsType(source, R.id.toolbar_titulo, "field 'txtTitulo'", TextView.class);
    activity.txtSubtitulo = Utils.findRequiredViewAsType(source, R.id.toobar_subtitulo, "field 'txtSubtitulo'", TextView.class);
    // This view is used as a plain View, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.ltTituloSubtitulo, "field 'ltTituloSubtitulo' and method 'onToolbarTituloClick'");
    activity.ltTituloSubtitulo = view;
    ltTituloSubtituloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        activity.onToolbarTituloClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrincipalActivity target = activity;
    // A second call fails because the activity reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.navEntrar = null;
    target.navSair = null;
    target.navigationView = null;
    target.drawer = null;
    target.toolbar = null;
    target.appBar = null;
    target.txtTitulo = null;
    target.txtSubtitulo = null;
    target.ltTituloSubtitulo = null;

    // Listeners are removed so the views stop calling into the released activity.
    navEntrarView.setOnClickListener(null);
    navEntrarView = null;
    navSairView.setOnClickListener(null);
    navSairView = null;
    ltTituloSubtituloView.setOnClickListener(null);
    ltTituloSubtituloView = null;
  }
}

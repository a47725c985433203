/*
 * Binds the notification fragment's list, empty-state layout and loading spinner to views found in
 * the given root, then clears them on unbind. The constructor fails fast if any view is missing,
 * and unbind may run only once per binding.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ltEmpty = Utils.findRequiredViewAsType(source, R.id.ltEmpty, "field 'ltEmpty'", LinearLayout.class);
    target.carregando = Utils.findRequiredViewAsType(source, R.id.carregando, "field 'carregando'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ltEmpty = null;
    target.carregando = null;
  }
}

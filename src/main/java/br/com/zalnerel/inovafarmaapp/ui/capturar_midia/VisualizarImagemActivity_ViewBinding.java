/*
 * Looks up the activity's image view and toolbar in the given root view and fails if either is
 * missing or has the wrong type. unbind nulls both fields and can run once.
 */
package br.com.zalnerel.inovafarmaapp.ui.capturar_midia;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VisualizarImagemActivity_ViewBinding implements Unbinder {
  private VisualizarImagemActivity target;

  public VisualizarImagemActivity_ViewBinding(VisualizarImagemActivity target, View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VisualizarImagemActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.toolbar = null;
  }
}

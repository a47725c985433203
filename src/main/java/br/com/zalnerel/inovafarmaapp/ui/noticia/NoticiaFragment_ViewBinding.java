package br.com.zalnerel.inovafarmaapp.ui.noticia;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NoticiaFragment_ViewBinding implements Unbinder {
  private NoticiaFragment target;

  public NoticiaFragment_ViewBinding(NoticiaFragment target, View source) {
    this.target = target;

    target.carregando = Utils.findRequiredViewAsType(source, R.id.carregando, "field 'carregando'", ProgressBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ltContent = Utils.findRequiredViewAsType(source, R.id.lt_content, "field 'ltContent'", CoordinatorLayout.class);
    target.ltEmpty = Utils.findRequiredView(source, R.id.lt_empty, "field 'ltEmpty'");
  }

  @Override
  public void unbind() {
    NoticiaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.carregando = null;
      target.recycler = null;
      target.ltContent = null;
      target.ltEmpty = null;
  }
}

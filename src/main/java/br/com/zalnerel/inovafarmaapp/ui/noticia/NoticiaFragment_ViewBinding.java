package br.com.zalnerel.inovafarmaapp.ui.noticia;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import i0.c_2;

public class NoticiaFragment_ViewBinding implements Unbinder {
  private NoticiaFragment target;

  public NoticiaFragment_ViewBinding(NoticiaFragment target, View source) {
    this.target = target;

    target.carregando = c_2.c(source, R.id.carregando, "field 'carregando'", ProgressBar.class);
    target.recycler = c_2.c(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ltContent = c_2.c(source, R.id.lt_content, "field 'ltContent'", CoordinatorLayout.class);
    target.ltEmpty = c_2.b(source, R.id.lt_empty, "field 'ltEmpty'");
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

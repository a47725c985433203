package br.com.zalnerel.inovafarmaapp.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import i0.c_2;

public class HomeOldFragment_ViewBinding implements Unbinder {
  private HomeOldFragment target;

  public HomeOldFragment_ViewBinding(HomeOldFragment target, View source) {
    this.target = target;

    target.carregando = c_2.c(source, R.id.carregando, "field 'carregando'", ProgressBar.class);
    target.ltEmpty = c_2.c(source, R.id.lt_empty, "field 'ltEmpty'", LinearLayout.class);
    target.ltSemInternet = c_2.b(source, R.id.lt_sem_internet, "field 'ltSemInternet'");
  }

  @Override
  public void unbind() {
    HomeOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.carregando = null;
      target.ltEmpty = null;
      target.ltSemInternet = null;
  }
}

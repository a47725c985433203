package br.com.zalnerel.inovafarmaapp.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HomeOldFragment_ViewBinding implements Unbinder {
  private HomeOldFragment target;

  public HomeOldFragment_ViewBinding(HomeOldFragment target, View source) {
    this.target = target;

    target.carregando = Utils.findRequiredViewAsType(source, R.id.carregando, "field 'carregando'", ProgressBar.class);
    target.ltEmpty = Utils.findRequiredViewAsType(source, R.id.lt_empty, "field 'ltEmpty'", LinearLayout.class);
    target.ltSemInternet = Utils.findRequiredView(source, R.id.lt_sem_internet, "field 'ltSemInternet'");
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

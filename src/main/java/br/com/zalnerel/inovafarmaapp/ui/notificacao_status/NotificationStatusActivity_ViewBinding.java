/*
 * Looks up the required recycler view in the given root view and assigns it to the activity.
 * unbind clears that field and may run only once.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao_status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NotificationStatusActivity_ViewBinding implements Unbinder {
  private NotificationStatusActivity activity;

  public NotificationStatusActivity_ViewBinding(NotificationStatusActivity activity, View source) {
    this.activity = activity;
    // Throws if the layout has no view with this id or it is not a RecyclerView.
    activity.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationStatusActivity target = activity;
    // A second unbind finds the activity reference already cleared and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recycler = null;
  }
}

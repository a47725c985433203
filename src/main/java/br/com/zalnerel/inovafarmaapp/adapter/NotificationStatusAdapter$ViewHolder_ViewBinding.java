/*
 * Wires the three view fields of a NotificationStatusAdapter.ViewHolder to the row view by id and
 * nulls them on unbind; each lookup throws if its id is missing or has another type.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NotificationStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, so a second unbind throws IllegalStateException instead of
     * clearing again.
     */
    private NotificationStatusAdapter.ViewHolder target;

    @Override
    public void unbind() {
        NotificationStatusAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imgUsuario = null;
            viewHolder.txtNomeUsuario = null;
            viewHolder.txtData = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    public NotificationStatusAdapter$ViewHolder_ViewBinding(NotificationStatusAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imgUsuario = Utils.findRequiredViewAsType(view, R.id.imgUsuario, "field 'imgUsuario'", ImageView.class);
        viewHolder.txtNomeUsuario = Utils.findRequiredViewAsType(view, R.id.txtNomeUsuario, "field 'txtNomeUsuario'", TextView.class);
        viewHolder.txtData = Utils.findRequiredViewAsType(view, R.id.txtData, "field 'txtData'", TextView.class);
    }
}

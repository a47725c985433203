/*
 * Wires the eight view fields of a NotificationAdapter.ViewHolder to children of the row view by
 * id, and clears them again on unbind. The constructor runs once per holder, and unbind may be
 * called once; after that the target is null and a repeat call throws.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; null marks that unbind has already run.
     */
    private NotificationAdapter.ViewHolder target;

    @Override
    public void unbind() {
        NotificationAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Cleared before the fields so a second unbind reaches the exception below instead of
            // nulling again.
            this.target = null;
            viewHolder.txtTitulo = null;
            viewHolder.txtDetalhe = null;
            viewHolder.txtEmpresa = null;
            viewHolder.txtData = null;
            viewHolder.imgRead = null;
            viewHolder.imgNotificacaoTipo = null;
            viewHolder.imgLibStatus = null;
            viewHolder.ltNotificacaoTipo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws IllegalStateException if the id is missing from the row view or the
        // view has another type, so layout and field types must stay in step.
        viewHolder.txtTitulo = Utils.findRequiredViewAsType(view, R.id.txtTitulo, "field 'txtTitulo'", TextView.class);
        viewHolder.txtDetalhe = Utils.findRequiredViewAsType(view, R.id.txtDetalhe, "field 'txtDetalhe'", TextView.class);
        viewHolder.txtEmpresa = Utils.findRequiredViewAsType(view, R.id.txtEmpresa, "field 'txtEmpresa'", TextView.class);
        viewHolder.txtData = Utils.findRequiredViewAsType(view, R.id.txtData, "field 'txtData'", TextView.class);
        // imgRead is declared as a plain View, so no class argument is needed.
        viewHolder.imgRead = Utils.findRequiredView(view, R.id.imgRead, "field 'imgRead'");
        viewHolder.imgNotificacaoTipo = Utils.findRequiredViewAsType(view, R.id.imgNotificacaoTipo, "field 'imgNotificacaoTipo'", ImageView.class);
        viewHolder.imgLibStatus = Utils.findRequiredViewAsType(view, R.id.imgLibStatus, "field 'imgLibStatus'", ImageView.class);
        viewHolder.ltNotificacaoTipo = Utils.findRequiredViewAsType(view, R.id.ltNotificacaoTipo, "field 'ltNotificacaoTipo'", RelativeLayout.class);
    }
}

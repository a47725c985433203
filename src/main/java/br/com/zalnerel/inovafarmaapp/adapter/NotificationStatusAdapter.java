/*
 * Lists the recipients of a notification, one NotificacaoDestinatario per row, each with the same
 * person icon, the employee name and the time they read it. Data arrives only through setItems,
 * which keeps the passed list and redraws every row.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoDestinatario;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NotificationStatusAdapter extends RecyclerView.Adapter {
    private List items;
    /**
     * Same pattern as the notification list, but with no locale given, so the formatter falls back
     * to the device's default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");

    public NotificationStatusAdapter(){
        this.items = new ArrayList();
    }

    /** null becomes an empty list. */
    public void setItems(List items) {
        this.items = items == null
                ? new ArrayList()
                : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(final ViewHolder holder, int position) {
        holder.notificacao = (NotificacaoDestinatario) items.get(position);
        // The icon is fixed; no per-recipient picture is loaded.
        holder.imgUsuario.setImageResource(R.drawable.ic_person_dark);
        holder.txtNomeUsuario.setText(holder.notificacao.getNomeFuncionario());
        // getLida fills the date column; a recipient who has not read it yet shows no time.
        holder.txtData.setText(holder.notificacao.getLida() != null ? dateFormat.format(holder.notificacao.getLida()) : "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row; the parent supplies layout
        // params for notification_status_card.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notification_status_card, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        NotificacaoDestinatario notificacao;

        @BindView(R.id.imgUsuario)
        ImageView imgUsuario;

        @BindView(R.id.txtNomeUsuario)
        TextView txtNomeUsuario;

        @BindView(R.id.txtData)
        TextView txtData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before bindHolder, since it fills the three fields bindHolder writes to.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}

/*
 * Feeds a RecyclerView with Notificacao cards inflated from notification_card. Within this class
 * the list is changed only through setItems, upsert, insertAtTop and clearItems, each paired with
 * the matching notify call. bindHolder fills each row from its notification, looking up the
 * company name through UserSession by CNPJ, and a tap on a row opens NotificacaoDetalheActivity
 * with that notification attached.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.model.Enum.NotificacaoTipo;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe.NotificacaoDetalheActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter {
    private UserSession userSession;
    /**
     * Raw list of Notificacao; setItems stores the caller's list itself, so clearItems and
     * insertAtTop also change that caller's list.
     */
    private List items;
    private NotificacaoTipo tipo;
    /**
     * Two-digit day, month and year followed by 24-hour time, so an afternoon hour of 3 shows as
     * 15; built with the device's default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());

    public NotificationAdapter(NotificacaoTipo tipo, UserSession userSession) {
        this.tipo = tipo;
        this.userSession = userSession;
        this.items = new ArrayList();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the card's layout params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_card, parent, false));
    }

    public void upsert(Notificacao notification) {
        // indexOf relies on Notificacao.equals: a matching item is replaced at its position and
        // only that row is redrawn, otherwise the notification becomes the new first row.
        int pos = this.items.indexOf(notification);
        if (pos < 0) {
            this.insertAtTop(notification);
        }
        else {
            this.items.set(pos, notification);
            this.notifyItemChanged(pos);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder)holder, position);
    }

    public void insertAtTop(Notificacao notification) {
        // Index 0 puts the newest first and moves every existing row down by one;
        // notifyItemInserted(0) tells RecyclerView just that, so other rows are not rebound.
        this.items.add(0, notification);
        this.notifyItemInserted(0);
    }

    public void setItems(List items) {
        this.items = items == null
                ? new ArrayList()
                : items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void bindHolder(final ViewHolder holder, int position) {
        holder.notificacao = (Notificacao) items.get(position);

        // For a release, the uppercased abbreviated description is the title and the notification
        // title follows the employee name in the detail line; other notifications use title and
        // description the other way round.
        if (holder.notificacao.isLiberacao()) {
            holder.txtTitulo.setText(holder.notificacao.getDescricaoAbreviada().toUpperCase());
            holder.txtDetalhe.setText(holder.notificacao.getNomeFuncionario() + " - " + holder.notificacao.getTitulo());
        } else {
            holder.txtTitulo.setText(holder.notificacao.getTitulo());
            holder.txtDetalhe.setText(holder.notificacao.getNomeFuncionario() + " - " + holder.notificacao.getDescricaoAbreviada());
        }
        holder.txtEmpresa.setText(userSession.getEmpresaNameByCnpj(holder.notificacao.getCnpj()));
        holder.txtData.setText(dateFormat.format(holder.notificacao.getDataLancamento()));
        // The unread marker shows only while getLida is false.
        holder.imgRead.setVisibility(holder.notificacao.getLida() ? View.GONE : View.VISIBLE);
        if (holder.notificacao.isLiberacao()) {
            holder.imgNotificacaoTipo.setImageResource(R.drawable.ic_notification_release_new);
            holder.ltNotificacaoTipo.setBackgroundResource(R.drawable.rounded_background_blue);
            // No response yet hides the status icon; once answered, getLiberado picks the check
            // icon when granted and the excluir icon otherwise.
            if (holder.notificacao.getRespondida() != null) {
                holder.imgLibStatus.setVisibility(View.VISIBLE);
                holder.imgLibStatus.setImageResource(holder.notificacao.getRespondida().getLiberado() ? R.drawable.ic_check : R.drawable.ic_excluir);
            } else {
                holder.imgLibStatus.setVisibility(View.GONE);
            }
        } else {
            holder.imgNotificacaoTipo.setImageResource(R.drawable.ic_aviso);
            // Non-release rows never show a status icon, which also resets it on holders recycled
            // from release rows.
            holder.imgLibStatus.setVisibility(View.GONE);
            // Priority 1 is yellow, 2 is red, and any other value gray.
            switch(holder.notificacao.getPrioridade()) {
                case 1:
                    holder.ltNotificacaoTipo.setBackgroundResource(R.drawable.rounded_background_yellow);
                    break;
                case 2:
                    holder.ltNotificacaoTipo.setBackgroundResource(R.drawable.rounded_background_red);
                    break;
                case 3:
                default:
                    holder.ltNotificacaoTipo.setBackgroundResource(R.drawable.rounded_background_gray);
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        Notificacao notificacao;

        @BindView(R.id.txtTitulo)
        TextView txtTitulo;

        @BindView(R.id.txtDetalhe)
        TextView txtDetalhe;

        @BindView(R.id.txtEmpresa)
        TextView txtEmpresa;

        @BindView(R.id.txtData)
        TextView txtData;

        @BindView(R.id.imgRead)
        View imgRead;

        @BindView(R.id.imgNotificacaoTipo)
        ImageView imgNotificacaoTipo;

        @BindView(R.id.imgLibStatus)
        ImageView imgLibStatus;

        @BindView(R.id.ltNotificacaoTipo)
        RelativeLayout ltNotificacaoTipo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through NotificationAdapter$ViewHolder_ViewBinding;
            // bindHolder depends on them being set here.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), NotificacaoDetalheActivity.class);
            // The notification travels as an extra under the key "Notificacao", which the
            // receiving screen has to read with the same key.
            intent.putExtra("Notificacao", notificacao);
            v.getContext().startActivity(intent);
        }
    }
}

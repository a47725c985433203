/*
 * Connects each bound field of the detail activity to its view in the given root and wires the
 * floating button's click to fabLiberarClick. The constructor throws if a required view is missing
 * or has the wrong type. unbind nulls every field and removes the click listener, and it may run
 * only once per binding instance.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificacaoDetalheActivity_ViewBinding implements Unbinder {
  private NotificacaoDetalheActivity target;

  private View fabView;

  public NotificacaoDetalheActivity_ViewBinding(final NotificacaoDetalheActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup takes a description that names the field, used in the exception message if the
    // id is absent or the view cannot be cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.txtTitulo, "field 'txtTitulo'", TextView.class);
    target.txtSubtitulo = Utils.findRequiredViewAsType(source, R.id.txtSubtitulo, "field 'txtSubtitulo'", TextView.class);
    target.txtDataEnviado = Utils.findRequiredViewAsType(source, R.id.txtDataEnviado, "field 'txtDataEnviado'", TextView.class);
    target.txtDataRecebido = Utils.findRequiredViewAsType(source, R.id.txtDataRecebido, "field 'txtDataRecebido'", TextView.class);
    target.txtEmpresa = Utils.findRequiredViewAsType(source, R.id.txtEmpresa, "field 'txtEmpresa'", TextView.class);
    target.txtUsuario = Utils.findRequiredViewAsType(source, R.id.txtUsuario, "field 'txtUsuario'", TextView.class);
    target.txtPrioridade = Utils.findRequiredViewAsType(source, R.id.txtPrioridade, "field 'txtPrioridade'", TextView.class);
    target.lbPrioridade = Utils.findRequiredViewAsType(source, R.id.lbPrioridade, "field 'lbPrioridade'", TextView.class);
    target.imgPrioridade = Utils.findRequiredViewAsType(source, R.id.imgPrioridade, "field 'imgPrioridade'", ImageView.class);
    target.txtDescricao = Utils.findRequiredViewAsType(source, R.id.txtDescricao, "field 'txtDescricao'", TextView.class);
    target.ltPrioridade = Utils.findRequiredViewAsType(source, R.id.ltPrioridade, "field 'ltPrioridade'", RelativeLayout.class);
    target.ltNotificacaoPrioridade = Utils.findRequiredViewAsType(source, R.id.ltNotificacaoPrioridade, "field 'ltNotificacaoPrioridade'", RelativeLayout.class);
    // Declared as a plain View, so it is found without a type cast.
    target.lineNotificacaoPrioridade = Utils.findRequiredView(source, R.id.lineNotificacaoPrioridade, "field 'lineNotificacaoPrioridade'");
    target.txtTerminal = Utils.findRequiredViewAsType(source, R.id.txtTerminal, "field 'txtTerminal'", TextView.class);
    // The fab is looked up once and serves both as a field and as the click source, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabLiberarClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Kept so that unbind can detach the click listener after the activity's fields are cleared.
    fabView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not open two release dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabLiberarClick();
      }
    });
    target.cardRespondida = Utils.findRequiredView(source, R.id.card_respondida, "field 'cardRespondida'");
    target.lbRespondida = Utils.findRequiredViewAsType(source, R.id.lbRespondida, "field 'lbRespondida'", TextView.class);
    target.txtDataRespondida = Utils.findRequiredViewAsType(source, R.id.txtDataRespondida, "field 'txtDataRespondida'", TextView.class);
    target.txtRespondidaUsuarioNome = Utils.findRequiredViewAsType(source, R.id.txtRespondidaUsuarioNome, "field 'txtRespondidaUsuarioNome'", TextView.class);
    target.txtRespondidaMensagem = Utils.findRequiredViewAsType(source, R.id.txtRespondidaMensagem, "field 'txtRespondidaMensagem'", TextView.class);
    target.txtRespondidaPorcentagem = Utils.findRequiredViewAsType(source, R.id.txtRespondidaPorcentagem, "field 'txtRespondidaPorcentagem'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificacaoDetalheActivity target = this.target;
    // Guards against a second unbind, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the released layout.
    target.toolbar = null;
    target.scrollview = null;
    target.txtTitulo = null;
    target.txtSubtitulo = null;
    target.txtDataEnviado = null;
    target.txtDataRecebido = null;
    target.txtEmpresa = null;
    target.txtUsuario = null;
    target.txtPrioridade = null;
    target.lbPrioridade = null;
    target.imgPrioridade = null;
    target.txtDescricao = null;
    target.ltPrioridade = null;
    target.ltNotificacaoPrioridade = null;
    target.lineNotificacaoPrioridade = null;
    target.txtTerminal = null;
    target.fab = null;
    target.cardRespondida = null;
    target.lbRespondida = null;
    target.txtDataRespondida = null;
    target.txtRespondidaUsuarioNome = null;
    target.txtRespondidaMensagem = null;
    target.txtRespondidaPorcentagem = null;

    // Removing the listener stops the fab from holding a reference back to the activity through
    // the anonymous click handler.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}

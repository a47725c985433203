/*
 * Shows one stored notification in full and, for managerial release requests, lets the user
 * approve or refuse it. onCreate resolves the notification id from the intent, reloads the record
 * from the local DAO, marks it read and fills the views. The floating button opens a dialog whose
 * buttons build an answer and post it to the server. Answers reach the screen through three paths:
 * a successful post, which saves the answer and closes the screen; a 400 reply carrying an
 * existing answer, which is saved and shown; and an EventBus event for an answer made elsewhere.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe;

import belmelor.repository.NotificacaoManager;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoDao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoRespondida;
import br.com.zalnerel.inovafarmaapp.interfaces.LiberacaoInterface;
import br.com.zalnerel.inovafarmaapp.model.CommandResult;
import br.com.zalnerel.inovafarmaapp.model.EventClass;
import br.com.zalnerel.inovafarmaapp.model.NotificacaoTipo;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_status.NotificationStatusActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.core.AppUtils;
import app.core.RetrofitClients;
import app.core.UserSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificacaoDetalheActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.txtTitulo)
    TextView txtTitulo;
    @BindView(R.id.txtSubtitulo)
    TextView txtSubtitulo;
    @BindView(R.id.txtDataEnviado)
    TextView txtDataEnviado;
    @BindView(R.id.txtDataRecebido)
    TextView txtDataRecebido;
    @BindView(R.id.txtEmpresa)
    TextView txtEmpresa;
    @BindView(R.id.txtUsuario)
    TextView txtUsuario;
    @BindView(R.id.txtPrioridade)
    TextView txtPrioridade;
    @BindView(R.id.lbPrioridade)
    TextView lbPrioridade;
    @BindView(R.id.imgPrioridade)
    ImageView imgPrioridade;
    @BindView(R.id.txtDescricao)
    TextView txtDescricao;
    @BindView(R.id.ltPrioridade)
    RelativeLayout ltPrioridade;
    @BindView(R.id.ltNotificacaoPrioridade)
    RelativeLayout ltNotificacaoPrioridade;
    @BindView(R.id.lineNotificacaoPrioridade)
    View lineNotificacaoPrioridade;

    @BindView(R.id.txtTerminal)
    TextView txtTerminal;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.card_respondida)
    View cardRespondida;
    @BindView(R.id.lbRespondida)
    TextView lbRespondida;
    @BindView(R.id.txtDataRespondida)
    TextView txtDataRespondida;
    @BindView(R.id.txtRespondidaUsuarioNome)
    TextView txtRespondidaUsuarioNome;
    @BindView(R.id.txtRespondidaMensagem)
    TextView txtRespondidaMensagem;
    @BindView(R.id.txtRespondidaPorcentagem)
    TextView txtRespondidaPorcentagem;

    @Inject
    UserSession session;
    @Inject
    NotificacaoManager repository;


    /**
     * Local table the record is reloaded from in onCreate, so the screen shows stored state rather
     * than the copy in the intent.
     */
    private NotificacaoDao notificacaoDao;
    /**
     * Stays null when the record is not in the DAO; the event handler checks for this before
     * touching it.
     */
    private Notificacao notificacao;
    MaterialDialog liberacaoDialog;
    ProgressDialog progressDialog;

    /**
     * Pattern for on-screen dates: two-digit year and 24-hour clock, in the device locale and time
     * zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());
    /**
     * Parses the "data" field of server replies in buildRespondida; the UTC zone is set at the end
     * of onCreate, and Locale.US keeps digit parsing independent of the device locale.
     */
    private final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificacao_detalhe);
        ButterKnife.bind(this);
        // Registering here, before the record is loaded, lets the answer event arrive at any time;
        // the handler therefore tolerates a null notificacao.
        EventBus.getDefault().register(this);

        App.getAppComponent().injectNotificacaoDetalheActivity(this);

        notificacaoDao = ((App)getApplication()).getDaoSession().getNotificacaoDao();

        try {
            // The serialized extra is only a fallback id source. If both extras are absent,
            // getId() throws a NullPointerException, which the catch below turns into an error
            // dialog.
            notificacao = (Notificacao) getIntent().getSerializableExtra("Notificacao");
            // An explicit id takes precedence over the one of the serialized notification
            String idNotificacao = getIntent().getStringExtra("IdNotificacao");
            if(idNotificacao == null || idNotificacao.isEmpty())
                idNotificacao = notificacao.getId();
            // Reloading by id gives the current stored state, including any answer saved since the
            // intent was built.
            notificacao = notificacaoDao.load(idNotificacao);
            if(notificacao == null){
                showUnavailableDialog();
                return;
            }
            // Removes the status-bar entry posted under this id as tag and numeric id 0, so it
            // disappears once the user opens the detail.
            cancelNotification();
            // Runs only the first time; the read flag is saved and broadcast so that other
            // subscribers can update their unread state.
            if(!notificacao.getLida()) {
                notificacao.setLida(true);
                repository.saveNotification(notificacao);
                EventBus.getDefault().post(new EventClass.NotificacaoPendenteLidaEvent(notificacao));
            }
            // The title must be set before setSupportActionBar, so that the toolbar shows it as
            // the action bar title.
            if (notificacao.isLiberacao())
                toolbar.setTitle("Liberação Gerencial");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            fillViews();
        } catch (Exception e) {
            AppUtils.showDialog(this, "Opss!!", "Houve alguma falha ao abrir as notificações, notifique o suporte técnico, obrigado.");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Runs after the try block on every path except the early return taken when the record is
        // missing.
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notificacao_detalhe, menu);
        return true;
    }

    @OnClick(R.id.fab)
    void fabLiberarClick(){
        // autoDismiss(false) keeps the dialog open after a button press; sendResposta dismisses it
        // itself once it has read the observation field.
        liberacaoDialog = new MaterialDialog.Builder(this)
                .title("Liberação Gerencial")
                .customView(R.layout.dialog_liberation, true)
                .positiveText("CONFIRMAR")
                .negativeText("RECUSAR")
                .autoDismiss(false)
                .negativeColorRes(R.color.colorGray3)
                .positiveColorRes(R.color.color_liberacao_gerencial)
                .onPositive(this::onLiberarConfirmed)
                .onNegative(this::onRecusarConfirmed)
                .build();

        TextView tv = liberacaoDialog.getCustomView().findViewById(R.id.txtDialogLiberacaoPercentual);
        // Fills the percentage field of the dialog with the notification's priority number,
        // converted to text by concatenation.
        tv.setText(""+notificacao.getPrioridade());
        liberacaoDialog.show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNovaNotificacaoRespondidaRecebidaEvent(EventClass.NovaNotificacaoRespondidaRecebidaEvent event) {
        // Answers for other notifications are ignored, and so is any answer while the
        // notification was not found.
        if (notificacao == null || !event.notificacaoRespondida.getDispositivoNotificacaoId().equals(notificacao.getId()))
            return;
        // Stores the incoming answer on the in-memory record only, then closes any open decision
        // dialog so the user cannot answer twice.
        notificacao.setRespondida(event.notificacaoRespondida);
        if(liberacaoDialog != null && liberacaoDialog.isShowing())
            liberacaoDialog.dismiss();
        fillRespondida();
        // Compares system-user codes to tell whether the answer came from the same user on another
        // device or from a different user.
        AppUtils.showToast(this, event.notificacaoRespondida.getCodigoUsuarioSistema().equals(session.user.getCodigoUsuarioSistema())
            ? "Está liberação acabou de ser respondida pelo seu usuário em outro dispositivo."
                : "Está liberação acabou de ser respondida por outro usuário.",
                Toast.LENGTH_LONG);
    }

    private void onLiberarConfirmed(MaterialDialog dialog, DialogAction which) {
        sendResposta(dialog,true);
    }

    private void onRecusarConfirmed(MaterialDialog dialog, DialogAction which) {
        sendResposta(dialog,false);
    }

    private void onUnavailableOk(MaterialDialog dialog, DialogAction which) {
        finish();
        dialog.dismiss();
    }

    /**
     * Builds the answer from the dialog's observation text and the session user. The released
     * percentage is always 0.0, and the date is the device clock. The dialog is dismissed before
     * the network call starts.
     */
    private void sendResposta(MaterialDialog dialog,Boolean liberado) {
        TextView txtObs = dialog.getCustomView().findViewById(R.id.txtDialogLiberacaoObservacao);
        NotificacaoRespondida notificacaoRespondida = new NotificacaoRespondida();
        notificacaoRespondida.setDispositivoNotificacaoId(notificacao.getId());
        notificacaoRespondida.setLiberado(liberado);
        notificacaoRespondida.setMotivo(txtObs.getText().toString());
        notificacaoRespondida.setPorcentagemLiberada(0.0);
        notificacaoRespondida.setData(new Date());
        // The user code is stored as a String, so it is converted here with toString().
        notificacaoRespondida.setCodigoUsuarioSistema(session.user.getCodigoUsuarioSistema().toString());
        notificacaoRespondida.setNomeFuncionario(session.user.getNomeUsuarioSistema());
        notificacaoRespondida.setEmail(session.user.getEmail());
        notificacaoRespondida.setDeviceId(AppUtils.getDeviceId(this));
        dialog.dismiss();
        sendLiberacao(notificacaoRespondida);

    }

    /**
     * Shown when the DAO has no record for the id; its OK button closes the screen through
     * onUnavailableOk.
     */
    private void showUnavailableDialog() {
        new MaterialDialog.Builder(this)
                .title("Opss!")
                .content("A notificação não esta mais disponível em seu dispositivo.")
                .positiveText("OK")
                .onPositive(this::onUnavailableOk)
                .build().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the screen; the status item opens the status list. Every item is
        // reported as handled.
        if(id == android.R.id.home)
            finish();
        else if(id == R.id.action_show_status) {
            showStatus();
        }
        return true;
    }

    private void showStatus() {
        // The notification's user list is passed to the repository before the status screen
        // starts.
        repository.publish(notificacao.getUsuarios());
        startActivity(new Intent(this, NotificationStatusActivity.class));
    }

    private void fillViews() {
        // Managerial releases take their upper-cased abbreviated description as the title, hide
        // the subtitle and priority row, and let fillRespondida decide between the button and the
        // answer card. All other types hide both and show the priority text.
        if(notificacao.getCodigoTipo() == NotificacaoTipo.LIBERACAO_GERENCIAL.value){
            txtTitulo.setText(notificacao.getDescricaoAbreviada().toUpperCase());
            txtSubtitulo.setVisibility(View.GONE);
            ltNotificacaoPrioridade.setVisibility(View.GONE);
            lineNotificacaoPrioridade.setVisibility(View.GONE);
            fillRespondida();
        }else {
            txtTitulo.setText(notificacao.getTitulo());
            txtSubtitulo.setText(notificacao.getDescricaoAbreviada());
            fab.hide();
            cardRespondida.setVisibility(View.GONE);
            txtPrioridade.setText("" + notificacao.getPrioridadeString());
        }
        txtDataEnviado.setText(dateFormat.format(notificacao.getDataLancamento()));
        txtDataRecebido.setText(dateFormat.format(notificacao.getDataRecebido()));
        txtEmpresa.setText(session.getEmpresaNameByCnpj(notificacao.getCnpj()));
        txtUsuario.setText(notificacao.getNomeFuncionario());
        txtTerminal.setText(notificacao.getNomeEstacao());

        // Html.fromHtml collapses plain line breaks, so each newline becomes <br />; for example
        // "a\nb" becomes "a<br />b" and renders on two lines.
        if(notificacao.getHistorico() != null && notificacao.getHistorico().length() > 0) {
            String s = notificacao.getHistorico().replace("\n","<br />");
            txtDescricao.setText(Html.fromHtml(s));
        }else
            txtDescricao.setText("Nenhuma descrição disponível.");

        // Priorities 1, 2 and 3 get yellow, orange and red circles; any other value leaves the
        // layout's default background unchanged.
        switch (notificacao.getPrioridade()) {
            case 1:
                ltPrioridade.setBackgroundResource(R.drawable.bg_circle_amarelo);
                break;
            case 2:
                ltPrioridade.setBackgroundResource(R.drawable.bg_circle_laranja);
                break;
            case 3:
                ltPrioridade.setBackgroundResource(R.drawable.bg_circle_vermelho);
                break;
        }
    }

    /**
     * Shared by fillViews, the answer event and the 400 path. With an answer present, the button
     * is hidden and the card is shown. An approval is labelled green with its percentage plus "%",
     * so 0.0 shows as "0.0%". A refusal is labelled red and the percentage is hidden. The reason
     * text is set only when it is non-empty; otherwise the view keeps its layout text.
     */
    private void fillRespondida() {
        if(notificacao.getRespondida() != null) {
            fab.hide();
            cardRespondida.setVisibility(View.VISIBLE);
            txtDataRespondida.setText(dateFormat.format(notificacao.getRespondida().getData()));
            txtRespondidaUsuarioNome.setText(notificacao.getRespondida().getNomeFuncionario());
            if(notificacao.getRespondida().getLiberado()) {
                lbRespondida.setTextColor(ContextCompat.getColor(this, R.color.color_liberacao_gerencial));
                lbRespondida.setText("PERMITIDO POR");
                txtRespondidaPorcentagem.setText(notificacao.getRespondida().getPorcentagemLiberada()+"%");
            }else {
                lbRespondida.setTextColor(ContextCompat.getColor(this, R.color.red));
                lbRespondida.setText("NEGADO POR");
                txtRespondidaPorcentagem.setVisibility(View.INVISIBLE);
            }
            if(!notificacao.getRespondida().getMotivo().isEmpty())
                txtRespondidaMensagem.setText(notificacao.getRespondida().getMotivo());
        }else{
            fab.show();
            cardRespondida.setVisibility(View.GONE);
        }
    }

    private void cancelNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificacao.getId(), 0);
    }

    /**
     * A failed save is only recorded in Crashlytics; the caller carries on as though it succeeded.
     */
    private void saveRespondidaLocal(NotificacaoRespondida notificacaoRespondida) {
        try {
            repository.saveResponse(notificacaoRespondida);
            setResult(RESULT_OK);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void sendLiberacao(NotificacaoRespondida notificacaoRespondida) {
        // The progress dialog is created once and reused on later sends.
        if(progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Enviando...");
        progressDialog.show();

        LiberacaoInterface api = RetrofitClients.getApiClient(this).create(LiberacaoInterface.class);
        api.RealizarLiberacao(notificacaoRespondida).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                // On success the answer is stored locally, RESULT_OK is set and the screen
                // finishes, so the caller can refresh.
                if (response.isSuccessful()) {
                    saveRespondidaLocal(notificacaoRespondida);
                    AppUtils.showToast(NotificacaoDetalheActivity.this, "Enviado com sucesso.",Toast.LENGTH_SHORT);
                    setResult(RESULT_OK);
                    NotificacaoDetalheActivity.this.finish();
                }
                // A 400 may carry an existing answer; store and show it
                if(response.code() == 400) {
                    try {
                        // The error body is read once. Its data part is turned back into JSON text
                        // so that buildRespondida can read typed fields through JSONObject. Any
                        // parse failure lands in the catch below and is only recorded.
                        CommandResult commandResult = new Gson().fromJson(response.errorBody().string(), CommandResult.class);
                        if(commandResult.getData() != null) {
                            JSONObject jsonobject = new JSONObject(new Gson().toJson(commandResult.getData()));
                            NotificacaoRespondida respondida = buildRespondida(jsonobject);
                            AppUtils.showToast(NotificacaoDetalheActivity.this,commandResult.getMensagem(), Toast.LENGTH_LONG);
                            saveRespondidaLocal(respondida);
                            // Updating the in-memory record first means fillRespondida renders the
                            // server's answer.
                            notificacao.setRespondida(respondida);
                            runOnUiThread(() -> {
                                fillRespondida();
                                // this::scrollDown refers to the anonymous Callback's own method.
                                // Posting to the scroll view runs it after the newly shown card is
                                // laid out, so the scroll reaches it.
                                scrollview.post(this::scrollDown);
                            });
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            private void scrollDown() {
                scrollview.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network or conversion failures close the spinner and show the throwable through
                // AppUtils; nothing is saved.
                progressDialog.dismiss();
                AppUtils.showError(NotificacaoDetalheActivity.this,"Oops!",t);
            }
        });
    }

    /**
     * Copies the server's existing answer into a new entity, using the notification id as its key.
     * Each JSONObject getter throws JSONException when the field is absent or of the wrong type.
     * parse(String) reads only as far as the pattern needs, so trailing text such as fractional
     * seconds is ignored.
     */
    private NotificacaoRespondida buildRespondida(JSONObject jsonobject) throws ParseException, JSONException {
        NotificacaoRespondida respondida = new NotificacaoRespondida();
        respondida.setDispositivoNotificacaoId(jsonobject.getString("dispositivoNotificacaoId"));
        respondida.setKey(respondida.getDispositivoNotificacaoId());
        respondida.setCodigoUsuarioSistema(jsonobject.getString("codigoUsuarioSistema"));
        respondida.setNomeFuncionario(jsonobject.getString("nomeFuncionario"));
        respondida.setMotivo(jsonobject.getString("motivo"));
        respondida.setLiberado(jsonobject.getBoolean("liberado"));
        respondida.setPorcentagemLiberada(jsonobject.getDouble("porcentagemLiberada"));
        respondida.setData(isoDateFormat.parse(jsonobject.getString("data")));
        return respondida;
    }

}

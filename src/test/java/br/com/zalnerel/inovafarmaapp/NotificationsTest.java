/*
 * Exercises push notifications from arrival to screen under Robolectric. A data map handed to the
 * Firebase messaging service is stored and shown in the notifications screen. Its two tabs split
 * ordinary notices from liberações, which are the pushes of Tipo 100. Badges on the tabs and on
 * the hub menu count unread items. Each test first stores a session through login, since messages
 * are addressed to the user with code 7, then pushes through push or pushData. The detail and
 * status screens open from intents, and liberação answers go to the stub server, whose answers map
 * the tests both read and preload. Every row reader idles first so that pending adapter updates
 * are applied.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.db.NotificacaoDao;
import br.com.zalnerel.inovafarmaapp.service.MyFirebaseMessagingService;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationActivity;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_detalhe.NotificacaoDetalheActivity;
import br.com.zalnerel.inovafarmaapp.ui.notificacao_status.NotificationStatusActivity;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * One recipient's JSON object, left unclosed so callers can append fields such as lida before
     * adding the closing brace.
     */
    static final String MARIA = "{\"CodigoUsuario\":\"7\",\"NomeFuncionario\":\"Maria\",\"Prioridade\":2";

    /** Plays the push server: a "DispositivoNotificacao" message for the logged-in user (code 7). */
    static void push(String id, int tipo, String descricao, String data, String usuarios) {
        Map<String, String> m = new HashMap<>();
        m.put("Id", id);
        m.put("Tipo", String.valueOf(tipo));
        m.put("DataLancamento", data);
        m.put("Cnpj", "11222333000181");
        m.put("NomeFuncionario", "Caixa Joao");
        m.put("NomeEstacao", "CAIXA 01");
        m.put("DescricaoAbreviada", descricao);
        m.put("Historico", "Linha 1\nLinha 2");
        // Without a list, the message goes to the logged-in user alone; callers pass a full JSON
        // array to add recipients or change fields.
        m.put("Usuarios", usuarios != null ? usuarios : "[" + MARIA + "}]");
        // The collapse key joins the message kind and the id, for example
        // DispositivoNotificacao:n1.
        pushData(m, "DispositivoNotificacao:" + id);
    }

    static void pushData(Map<String, String> data, String collapseKey) {
        // A new service is created for every message, and onMessageReceived is called directly, so
        // no Firebase connection is involved.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, collapseKey, null));
        // Idling runs whatever the service posted to the main thread, so open screens are updated
        // before the caller asserts.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login() {
        // A bare Activity only supplies a context to TestSupport.login; no app screen is opened.
        TestSupport.login(Robolectric.buildActivity(Activity.class).setup().get());
    }

    static RecyclerView list(NotificationActivity activity, int tab) {
        return tab(activity, tab).findViewById(R.id.recycler);
    }

    static View tab(NotificationActivity activity, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds tab 0 or 1; the call throws if the pager has not created that page.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    static String text(RecyclerView list, int position, int id) {
        idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so reading
        // such a row throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static boolean unread(RecyclerView list, int position) {
        idle();
        // A visible imgRead marks the row as unread.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgRead).getVisibility() == View.VISIBLE;
    }

    static String badge(NotificationActivity activity, int tab) {
        View lt = ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).getCustomView().findViewById(R.id.lt_badge);
        // A hidden badge reads as the empty string, so one equals checks both a count and no
        // badge.
        return lt.getVisibility() == View.VISIBLE ? ((TextView) lt.findViewById(R.id.txt_badge)).getText().toString() : "";
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the latest dialog, then idles so the action's effects show
     * before the next assertion.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    static ActivityController<NotificacaoDetalheActivity> openDetail(String id) {
        // The detail screen gets only the notification id under IdNotificacao, so an earlier push
        // decides what it shows; one test also opens an id that was never pushed.
        return Robolectric.buildActivity(NotificacaoDetalheActivity.class,
                new Intent().putExtra("IdNotificacao", id)).setup();
    }

    /** Answers the open liberação's dialog with a reason and waits for the stub server's answer. */
    static void answer(NotificacaoDetalheActivity detail, boolean allow, String reason) {
        // The fab opens the answer dialog, and the dialog's custom view holds the reason field.
        detail.findViewById(R.id.fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.getCustomView().findViewById(R.id.txtDialogLiberacaoObservacao)).setText(reason);
        // Positive allows and negative denies, which the stub server records as liberado.
        dialog.getActionButton(allow ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationsScreenListsEachTabTakesNewOnesOnTopAndOpeningOneMarksItRead() {
        login();
        // Two ordinary notices for the first tab and one Tipo 100 for the second, each a day later
        // than the one before.
        push("n1", 1, "Caixa fechado", "2026-12-01T10:00:00", null);
        push("n2", 3, "Sangria feita", "2026-12-02T10:00:00", null);
        push("l1", 100, "Desconto de 15%", "2026-12-03T10:00:00", null);

        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity activity = controller.get();
        idle();
        RecyclerView geral = list(activity, 0);
        // Newest first: n2 is the later notice, so it is at position 0, and its title comes from
        // its type in capitals, not from its description, while a liberação's title is its
        // description in capitals.
        assertEquals(2, geral.getAdapter().getItemCount());
        assertEquals("SANGRIA", text(geral, 0, R.id.txtTitulo));
        assertEquals("Farmácia Central", text(geral, 0, R.id.txtEmpresa));
        assertTrue(unread(geral, 0));
        assertEquals(1, list(activity, 1).getAdapter().getItemCount());
        assertEquals("DESCONTO DE 15%", text(list(activity, 1), 0, R.id.txtTitulo));
        // The tab badges count unread items: two notices and one liberação.
        assertEquals("2", badge(activity, 0));
        assertEquals("1", badge(activity, 1));

        // A push while the screen is open must land at the top of the live list and raise the
        // badge from 2 to 3.
        push("n3", 6, "Venda 123", "2026-12-04T10:00:00", null);
        assertEquals(3, geral.getAdapter().getItemCount());
        assertEquals("VENDA ELIMINADA", text(geral, 0, R.id.txtTitulo));
        assertEquals("3", badge(activity, 0));

        // Clicking the row starts the detail, and setting up that activity marks the notification
        // read, so the first badge drops from 3 to 2 while the liberação badge keeps 1.
        geral.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        ActivityController<NotificacaoDetalheActivity> detail = Robolectric.buildActivity(NotificacaoDetalheActivity.class, open).setup();
        idle();
        assertEquals("2", badge(activity, 0));
        assertEquals("1", badge(activity, 1));
        // Only the opened row loses its unread marker; the row below keeps it.
        assertFalse(unread(geral, 0));
        assertTrue(unread(geral, 1));
        detail.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void detailShowsTheNotificationAndSendsTheAllowedLiberacaoWithItsReason() {
        login();
        // The replace swaps the only 2 in MARIA, so this recipient has Prioridade 3.
        push("lib-allow", 100, "Desconto de 20%", "2026-12-03T10:00:00", "[" + MARIA.replace("2", "3") + "}]");
        ActivityController<NotificacaoDetalheActivity> controller = openDetail("lib-allow");
        NotificacaoDetalheActivity detail = controller.get();
        assertEquals("DESCONTO DE 20%", text(detail, R.id.txtTitulo));
        assertEquals("Farmácia Central", text(detail, R.id.txtEmpresa));
        assertEquals("Caixa Joao", text(detail, R.id.txtUsuario));
        assertEquals("CAIXA 01", text(detail, R.id.txtTerminal));
        assertEquals("Linha 1\nLinha 2", text(detail, R.id.txtDescricao));
        NotificacaoDao dao = ((App) detail.getApplication()).getDaoSession().getNotificacaoDao();
        // Opening the detail has already set the stored lida flag.
        assertTrue(dao.load("lib-allow").getLida());

        answer(detail, true, "Cliente antigo");
        // The stub server keeps the answer per notification id, with motivo and liberado as sent.
        JsonObject sent = TestSupport.server().answers.get("lib-allow");
        assertEquals("Cliente antigo", sent.get("motivo").getAsString());
        assertTrue(sent.get("liberado").getAsBoolean());
        assertEquals("Enviado com sucesso.", ShadowToast.getTextOfLatestToast());
        // A successful answer closes the detail screen.
        assertTrue(detail.isFinishing());
        controller.pause().stop().destroy();

        // Reopening shows the stored answer and hides the fab, so this screen offers no second
        // answer.
        controller = openDetail("lib-allow");
        assertEquals("PERMITIDO POR", text(controller.get(), R.id.lbRespondida));
        assertEquals("Cliente antigo", text(controller.get(), R.id.txtRespondidaMensagem));
        assertEquals(View.GONE, controller.get().findViewById(R.id.fab).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void statusMenuListsTheRecipientsWithTheTimeEachReadIt() throws Exception {
        login();
        // Two recipients: the logged-in user with a lida time, and user 9 with Prioridade 1 and no
        // lida.
        push("n4", 2, "Estorno", "2026-12-03T10:00:00",
                "[" + MARIA + ",\"lida\":\"2026-12-03T10:05:00\"},{\"CodigoUsuario\":\"9\",\"NomeFuncionario\":\"Jose\",\"Prioridade\":1}]");
        ActivityController<NotificacaoDetalheActivity> detail = openDetail("n4");
        assertEquals("Média", text(detail.get(), R.id.txtPrioridade));
        // The status menu item starts the recipients screen, and the test checks the intent before
        // building that activity from it.
        shadowOf(detail.get()).clickMenuItem(R.id.action_show_status);
        Intent status = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(NotificationStatusActivity.class.getName(), status.getComponent().getClassName());

        ActivityController<NotificationStatusActivity> controller = Robolectric.buildActivity(NotificationStatusActivity.class, status).setup();
        RecyclerView recycler = controller.get().findViewById(R.id.recycler);
        // The lida time is parsed as UTC and formatted in the default zone as dd/MM/yy HH:mm:ss,
        // so the expectation matches the screen whatever zone the JVM runs in.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("Maria", text(recycler, 0, R.id.txtNomeUsuario));
        assertEquals(new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(utc.parse("2026-12-03T10:05:00")), text(recycler, 0, R.id.txtData));
        assertEquals("Jose", text(recycler, 1, R.id.txtNomeUsuario));
        // A recipient without lida gets an empty date.
        assertEquals("", text(recycler, 1, R.id.txtData));
        // The status screen must show the up arrow in its action bar.
        assertTrue((controller.get().getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        controller.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    @Test
    public void eachTabTakesOnlyItsKindAsTheyArrive() {
        login();
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity activity = controller.get();
        idle();
        // Before any push, the first tab shows its empty view.
        assertEquals(View.VISIBLE, tab(activity, 0).findViewById(R.id.ltEmpty).getVisibility());
        // The liberação arrives before the notice, yet each list takes only its own kind, and the
        // empty view is hidden.
        push("l3", 100, "Desconto de 5%", "2026-12-05T10:00:00", null);
        push("n5", 4, "Suprimento", "2026-12-05T11:00:00", null);
        assertEquals(1, list(activity, 0).getAdapter().getItemCount());
        assertEquals("SUPRIMENTO", text(list(activity, 0), 0, R.id.txtTitulo));
        assertEquals(1, list(activity, 1).getAdapter().getItemCount());
        assertEquals("DESCONTO DE 5%", text(list(activity, 1), 0, R.id.txtTitulo));
        assertEquals(View.GONE, tab(activity, 0).findViewById(R.id.ltEmpty).getVisibility());
        assertEquals("1", badge(activity, 0));
        assertEquals("1", badge(activity, 1));
        controller.pause().stop().destroy();
    }

    /** What a subscriber threw: EventBus catches it, logs it and posts it here. */
    public static class SubscriberErrors {
        /**
         * Filled in arrival order; the test expects it to stay empty.
         */
        final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void onError(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    @Test
    public void aSecondAnswerComesBackAsTheStoredOneAndALiveAnswerShows() {
        login();
        push("lib-answered", 100, "Desconto de 30%", "2026-12-06T10:00:00", null);
        push("l5", 100, "Desconto de 40%", "2026-12-06T11:00:00", null);
        // Preloads an allowed answer from user 9 on the stub server, so the liberação already
        // counts as answered when the test replies.
        JsonObject other = new JsonObject();
        other.addProperty("dispositivoNotificacaoId", "lib-answered");
        other.addProperty("codigoUsuarioSistema", "9");
        other.addProperty("nomeFuncionario", "Jose");
        other.addProperty("motivo", "Ja liberado no caixa");
        other.addProperty("liberado", true);
        other.addProperty("porcentagemLiberada", 0.0);
        other.addProperty("data", "2026-12-06T10:01:00");
        TestSupport.server().answers.put("lib-answered", other);

        ActivityController<NotificacaoDetalheActivity> controller = openDetail("lib-answered");
        NotificacaoDetalheActivity detail = controller.get();
        // The reply is a refusal, yet the server hands back the stored answer, so the screen must
        // stay open and show that allowed answer instead.
        answer(detail, false, "Nao autorizo");
        idle();
        assertEquals("Esta liberação já foi respondida", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals("PERMITIDO POR", text(detail, R.id.lbRespondida));
        assertEquals("Jose", text(detail, R.id.txtRespondidaUsuarioNome));
        assertEquals("Ja liberado no caixa", text(detail, R.id.txtRespondidaMensagem));
        NotificacaoDao dao = ((App) detail.getApplication()).getDaoSession().getNotificacaoDao();
        // detachAll drops the session's cached entities, so load reads from the database and
        // proves the other user's answer was stored.
        dao.detachAll();
        assertEquals("Jose", dao.load("lib-answered").getRespondida().getNomeFuncionario());
        controller.pause().stop().destroy();

        // Two details stay open: one for l5, which the live answer targets, and one for an id
        // never pushed.
        controller = openDetail("l5");
        ActivityController<NotificacaoDetalheActivity> missing = openDetail("removida");
        // EventBus only logs errors thrown in subscribers, so this collector is how the test sees
        // whether either open screen failed on the event.
        SubscriberErrors errors = new SubscriberErrors();
        EventBus.getDefault().register(errors);
        // The map plays a live answer from user 9 denying l5, sent with collapse key
        // DispositivoLiberacaoResposta.
        Map<String, String> m = new HashMap<>();
        m.put("DispositivoNotificacaoId", "l5");
        m.put("CodigoUsuarioSistema", "9");
        m.put("NomeFuncionario", "Jose");
        m.put("Motivo", "Nao");
        m.put("Liberado", "false");
        m.put("Data", "2026-12-06T11:02:00");
        pushData(m, "DispositivoLiberacaoResposta");
        // The open l5 detail switches to the denied answer as it arrives, and a toast tells the
        // user.
        assertEquals("NEGADO POR", text(controller.get(), R.id.lbRespondida));
        assertEquals("Está liberação acabou de ser respondida por outro usuário.", ShadowToast.getTextOfLatestToast());
        // The empty list shows that neither open detail threw while handling the event, including
        // the one whose notification does not exist.
        assertEquals(List.of(), errors.thrown);
        // The default bus outlives this test, so unregistering keeps the collector out of later
        // tests.
        EventBus.getDefault().unregister(errors);
        missing.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void markAllAndDeleteAllAskThenActOnBothTabsAndTheHubBadge() {
        login();
        push("n6", 1, "Caixa", "2026-12-07T10:00:00", null);
        push("n7", 2, "Estorno", "2026-12-07T11:00:00", null);
        push("l6", 100, "Desconto", "2026-12-07T12:00:00", null);
        // The hub's badge on the notifications menu item counts unread items from both tabs, 2
        // plus 1.
        ActivityController<PrincipalActivity> hubController = Robolectric.buildActivity(PrincipalActivity.class).setup();
        idle();
        TextView hubBadge = ((NavigationView) hubController.get().findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.nav_notifications).getActionView().findViewById(R.id.textNotificationBadge);
        assertEquals("3", hubBadge.getText().toString());

        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity activity = controller.get();
        idle();
        // Mark all asks first, so the badge is still 2 until the dialog is confirmed.
        shadowOf(activity).clickMenuItem(R.id.menu_mark_all);
        assertEquals("2", badge(activity, 0));
        confirm();
        assertEquals("", badge(activity, 0));
        assertEquals("", badge(activity, 1));
        assertFalse(unread(list(activity, 0), 1));
        assertFalse(unread(list(activity, 1), 0));
        // The hub badge, on another activity that is still running, is hidden as well.
        assertEquals(View.GONE, hubBadge.getVisibility());

        // After marking, a new push counts on its own, so the tab and the hub both show 1.
        push("n8", 3, "Sangria", "2026-12-07T13:00:00", null);
        assertEquals("1", badge(activity, 0));
        assertEquals("1", hubBadge.getText().toString());

        // Once confirmed, delete all empties both lists and hides the badges.
        shadowOf(activity).clickMenuItem(R.id.menu_delete_all);
        confirm();
        assertEquals(0, list(activity, 0).getAdapter().getItemCount());
        assertEquals(0, list(activity, 1).getAdapter().getItemCount());
        assertEquals("", badge(activity, 0));
        assertEquals(View.GONE, hubBadge.getVisibility());

        // The lists still take pushes after deletion, so the live updates stay connected.
        push("l7", 100, "Desconto novo", "2026-12-07T14:00:00", null);
        assertEquals(1, list(activity, 1).getAdapter().getItemCount());
        assertEquals("1", badge(activity, 1));
        controller.pause().stop().destroy();
        hubController.pause().stop().destroy();
    }
}

/*
 * Robolectric tests that build PrincipalActivity on state written straight into storage. storeUser
 * writes a session JSON under "Usuario" in the app preferences, storeNotification inserts rows
 * into the notification DAO, and hub() then builds the hub and idles its looper. The assertions
 * read the unread badge in both the toolbar and the drawer, the fragment in content_hub, the
 * intents started, the stored session and the DAO. Each test destroys the controllers it builds.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.AppUtils;
import app.core.UserSession;

import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.model.EventClass;
import br.com.zalnerel.inovafarmaapp.ui.capturar_midia.CapturarReceitaFragment;
import br.com.zalnerel.inovafarmaapp.ui.noticia.NoticiaFragment;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;
import br.com.zalnerel.inovafarmaapp.ui.sobre.SobreActivity;

import com.google.android.material.navigation.NavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The hub following the login state, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * The only company of the stored user; unread rows with this CNPJ count toward the badge and
     * rows with any other CNPJ do not.
     */
    private static final String CNPJ = "11222333000181";

    /** A session as UserSession.login stores it, in the given login version. */
    private static void storeUser(int versaoLogin) {
        // apply writes to disk later but updates the in-memory preferences at once, so a hub built
        // right after reads this user as logged in with the given version.
        AppUtils.getAppPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Usuario", "{\"nomeUsuarioSistema\":\"Maria\",\"email\":\"maria@farmacia.example\",\"Logado\":true,"
                        + "\"versaoLogin\":" + versaoLogin + ",\"empresas\":[{\"cnpj\":\"" + CNPJ + "\"}]}")
                .apply();
    }

    private static void storeNotification(String id, String cnpj, boolean lida) {
        // Only id, cnpj and lida are set, which is all the badge count is checked against.
        Notificacao n = new Notificacao();
        n.setId(id);
        n.setCnpj(cnpj);
        n.setLida(lida);
        ((App) RuntimeEnvironment.getApplication()).getDaoSession().getNotificacaoDao().insert(n);
    }

    private static ActivityController<PrincipalActivity> hub() {
        // Called only so that TestSupport's server exists before the hub starts; its return value
        // is dropped.
        TestSupport.server();
        ActivityController<PrincipalActivity> controller = Robolectric.buildActivity(PrincipalActivity.class).setup();
        // Runs the work the hub posted during setup before any assertion reads the screen.
        shadowOf(controller.get().getMainLooper()).idle();
        return controller;
    }

    /** The toolbar's badge, checked to agree with the drawer's. */
    private static String badge(PrincipalActivity hub) {
        String shown = badge(((Toolbar) hub.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notification));
        // Every badge read checks that the toolbar and the drawer agree, so each assertion covers
        // both.
        assertEquals(shown, badge(((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_notifications)));
        return shown;
    }

    private static String badge(MenuItem item) {
        TextView badge = item.getActionView().findViewById(R.id.textNotificationBadge);
        // "hidden" stands for an invisible badge, so the tests compare a single string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    @Test
    public void badgeCountsTheUsersUnreadShows99PlusAndHidesAtZeroOrLess() {
        storeUser(UserSession.loginVersion);
        // 99 unread rows for the user, plus one read row and one unread row for another CNPJ: the
        // count is 99.
        for (int i = 0; i < 99; i++)
            storeNotification("n" + i, CNPJ, false);
        storeNotification("read", CNPJ, true);
        storeNotification("other", "44555666000199", false);
        ActivityController<PrincipalActivity> controller = hub();
        PrincipalActivity hub = controller.get();
        assertEquals("99", badge(hub));

        // One new-notification event raises the count to 100, shown as "99+"; the event's payload
        // is null, so only the count is involved.
        EventBus.getDefault().post(new EventClass.NotificacaoNovaRecebidaEvent(null));
        assertEquals("99+", badge(hub));
        EventBus.getDefault().post(new EventClass.ZerarTodasNotificacoesNaoLidasEvent());
        assertEquals("hidden", badge(hub));
        // A read event at zero would take the count below zero; the badge still stays hidden.
        EventBus.getDefault().post(new EventClass.NotificacaoPendenteLidaEvent(null));
        assertEquals("hidden", badge(hub));
        controller.pause().stop().destroy();
    }

    @Test
    public void lastScreenIsRestoredOnlyForALoggedInUser() {
        // lastNav points to capture, but no user is stored, so the visitor still lands on
        // NoticiaFragment.
        AppUtils.getAppPreferences(RuntimeEnvironment.getApplication()).edit().putInt("lastNav", R.id.nav_capturar).apply();
        ActivityController<PrincipalActivity> visitor = hub();
        assertTrue(visitor.get().getSupportFragmentManager().findFragmentById(R.id.content_hub) instanceof NoticiaFragment);
        visitor.pause().stop().destroy();

        ActivityController<PrincipalActivity> user = LoginTest.loggedInHub();
        ((NavigationView) user.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_capturar, 0);
        // Lets the navigation finish before the hub is torn down, so the chosen screen is the one
        // restored below.
        shadowOf(user.get().getMainLooper()).idle();
        user.pause().stop().destroy();
        // Still logged in, the restarted hub restores the capture fragment together with its
        // toolbar title.
        ActivityController<PrincipalActivity> restarted = hub();
        assertTrue(restarted.get().getSupportFragmentManager().findFragmentById(R.id.content_hub) instanceof CapturarReceitaFragment);
        assertEquals("Capturar Receita", ((TextView) restarted.get().findViewById(R.id.toolbar_titulo)).getText().toString());
        restarted.pause().stop().destroy();
    }

    @Test
    public void aSessionOfAnOlderLoginVersionIsLoggedOut() {
        // One version below the current one, which the hub must log out.
        storeUser(UserSession.loginVersion - 1);
        storeNotification("n1", CNPJ, false);
        ActivityController<PrincipalActivity> controller = hub();
        PrincipalActivity hub = controller.get();
        // The hub finishes itself and starts a new PrincipalActivity.
        TestSupport.waitFor(hub::isFinishing);
        assertEquals(PrincipalActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The stored session now reads as logged out.
        assertFalse(new UserSession(AppUtils.getAppPreferences(hub)).user.getLogado());
        // The stored notification is deleted along with the session.
        assertEquals(0, App.getInstance().getDaoSession().getNotificacaoDao().count());
        controller.pause().stop().destroy();
    }

    @Test
    public void aboutFromTheDrawerShowsTheAppsNameAndVersion() {
        ActivityController<PrincipalActivity> controller = hub();
        PrincipalActivity hub = controller.get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
        // The About entry only starts SobreActivity; the screen is built from that same intent
        // further down.
        Intent about = shadowOf(hub).getNextStartedActivity();
        assertEquals(SobreActivity.class.getName(), about.getComponent().getClassName());
        controller.pause().stop().destroy();

        SobreActivity sobre = Robolectric.buildActivity(SobreActivity.class, about).setup().get();
        String shown = texts(sobre.getWindow().getDecorView());
        // The whole collected text is the failure message, so a failure shows what the screen did
        // display.
        assertTrue(shown, shown.contains(sobre.getString(R.string.app_name)) && shown.contains("Versão 1.0"));
    }

    private static String texts(View view) {
        // A TextView, buttons included, adds its text and a newline; its children are not visited.
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        // Any other ViewGroup is walked depth first in child order; views of other kinds add
        // nothing.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}

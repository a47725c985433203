/*
 * Drives the hub activity under Robolectric through QR-code login and logout. The helper scan
 * opens the login screen when needed, grants the permissions, clicks the login button and feeds a
 * scanner result back through the shadow activity. loggedInHub chains that with the TestSupport
 * stub server and waits until the nav header shows the logged-in name. The tests then check the
 * header, the menu, the stored session and the server's device record. Each controller is torn
 * down through pause, stop and destroy before the next one is built, so a later hub reads only
 * what was stored.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import app.core.AppUtils;
import app.core.UserSession;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import br.com.zalnerel.inovafarmaapp.db.Empresa;
import br.com.zalnerel.inovafarmaapp.db.Usuario;
import br.com.zalnerel.inovafarmaapp.ui.noticia.NoticiaFragment;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;
import br.com.zalnerel.inovafarmaapp.ui.scanner.FullScreenScannerFragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login by the desktop system's QR code from the hub's "Entrar", and logout from "Sair". */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Opens "Entrar", taps the button (permissions granted) and hands back what the scanner read. */
    static void scan(PrincipalActivity hub, String code) {
        // The login button exists only once the Entrar screen is shown, so a null lookup means the
        // hub is still elsewhere; when scan runs again on the same hub, the menu click is skipped.
        if (hub.findViewById(R.id.btnLogin) == null) {
            hub.findViewById(R.id.nav_entrar).performClick();
            // Idling the main looper runs the pending fragment change, so btnLogin can be found
            // right after.
            shadowOf(hub.getMainLooper()).idle();
        }
        // Granting both permissions up front lets the button click go straight to the scanner
        // instead of a permission request; the last test covers the request path.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        hub.findViewById(R.id.btnLogin).performClick();
        shadowOf(hub.getMainLooper()).idle();
        // The click must have started the scanner for a result; getNextStartedActivityForResult
        // also consumes that entry, so repeated scans each see their own intent.
        Intent scanner = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(FullScreenScannerFragmentActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanned text is delivered under the result extra as if the scanner had finished with
        // RESULT_OK; callers then poll with TestSupport.waitFor instead of asserting at once.
        shadowOf(hub).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /**
     * Returns a hub that is already logged in: it starts the stub server, sets up a hub, scans the
     * login payload and polls until the header name is the one that payload carries.
     */
    static ActivityController<PrincipalActivity> loggedInHub() {
        TestSupport.server();
        ActivityController<PrincipalActivity> controller = Robolectric.buildActivity(PrincipalActivity.class).setup();
        scan(controller.get(), TestSupport.qrCode(TestSupport.LOGIN_JSON));
        TestSupport.waitFor(() -> header(controller.get(), R.id.navHeaderNome).equals("Maria"));
        return controller;
    }

    /**
     * Reads a header text by id; an id that is missing or is not a TextView makes the call throw
     * instead of returning.
     */
    static String header(Activity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    /**
     * Formats the latest dialog as "title: content" so each case compares one string; for example,
     * a title Aviso and a content X give "Aviso: X". It yields null while no dialog has been
     * shown, which keeps waitFor polling.
     */
    static String dialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getTitleView().getText() + ": " + dialog.getContentView().getText();
    }

    @Test
    public void loginByQrCodeShowsTheUserAndSurvivesARestart() {
        ActivityController<PrincipalActivity> controller = loggedInHub();
        PrincipalActivity hub = controller.get();
        assertEquals("maria@farmacia.example", header(hub, R.id.navHeaderEmail));
        assertEquals("Bem vindo Maria", ShadowToast.getTextOfLatestToast());
        // Login must reveal the member-only menu items and swap Entrar for Sair.
        NavigationView nav = hub.findViewById(R.id.nav_view);
        for (int item : new int[] {R.id.nav_notifications, R.id.nav_capturar, R.id.nav_settings})
            assertTrue(nav.getMenu().findItem(item).isVisible());
        assertEquals(View.GONE, hub.findViewById(R.id.nav_entrar).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.nav_sair).getVisibility());
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.content_hub) instanceof NoticiaFragment);
        // Destroying the first hub before building a second mirrors a restart, so the second hub
        // must get the user back from what was stored.
        controller.pause().stop().destroy();

        // A fresh UserSession over the app preferences reads what was saved, so this proves the
        // login flag was persisted.
        assertTrue(new UserSession(AppUtils.getAppPreferences(hub)).user.getLogado());
        ActivityController<PrincipalActivity> restarted = Robolectric.buildActivity(PrincipalActivity.class).setup();
        assertEquals("Maria", header(restarted.get(), R.id.navHeaderNome));
        restarted.pause().stop().destroy();
    }

    @Test
    public void sairAsksThenLogsTheDeviceOffAndRestartsAsVisitor() {
        ActivityController<PrincipalActivity> controller = loggedInHub();
        PrincipalActivity hub = controller.get();
        String deviceId = AppUtils.getDeviceId(hub);
        // The stub server keeps a JSON record per device id, and login must have flagged this
        // device as logged in there.
        assertTrue(TestSupport.server().devices.get(deviceId).get("logado").getAsBoolean());

        hub.findViewById(R.id.nav_sair).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja sair da sua conta?", confirm.getContentView().getText().toString());
        // Confirming starts the logout, and the test polls until the hub finishes rather than
        // asserting right away.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(hub::isFinishing);

        assertFalse(TestSupport.server().devices.get(deviceId).get("logado").getAsBoolean());
        assertFalse(new UserSession(AppUtils.getAppPreferences(hub)).user.getLogado());
        // The token is read through the class, not through an instance, so logout must clear that
        // shared value as well as the stored user.
        assertEquals("", UserSession.token);
        // Logout starts the hub again; building the visitor hub from this recorded intent checks
        // the state exactly as the app launches it.
        Intent restart = shadowOf(hub).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), restart.getComponent().getClassName());
        controller.pause().stop().destroy();
        ActivityController<PrincipalActivity> visitor = Robolectric.buildActivity(PrincipalActivity.class, restart).setup();
        assertEquals("Visitante", header(visitor.get(), R.id.navHeaderNome));
        visitor.pause().stop().destroy();
    }

    @Test
    public void eachBadCodeOrRefusalShowsItsMessageAndStartsNoSession() {
        TestSupport.server();
        ActivityController<PrincipalActivity> controller = Robolectric.buildActivity(PrincipalActivity.class).setup();
        PrincipalActivity hub = controller.get();
        // Each row pairs a scanned text with the "title: content" dialog it must produce: text
        // that is not a system QR code, a pipe-separated payload, a login payload whose qrTipo is
        // changed from 1 to 2, and one whose user code is blanked.
        String[][] cases = {
            {"não é um QR do sistema", "QrCode desconhecido: Certifique-se que você está em seu BelmeLor."},
            {TestSupport.qrCode("PS|7|11222333000181"),
                "BelmeLor desatualizado: Verifique se o BelmeLor está atualizado na versão 1.65.21 ou superior."},
            {TestSupport.qrCode(TestSupport.LOGIN_JSON.replace("\"qrTipo\":1", "\"qrTipo\":2")),
                "QrCode inválido: Verifique se você está na área de login na manutenção do AlfaGestor."},
            {TestSupport.qrCode(TestSupport.LOGIN_JSON.replace("\"codigoUsuarioSistema\":\"7\"", "\"codigoUsuarioSistema\":\"\"")),
                "Aviso: Usuário não identificado no QR Code"},
        };
        // All cases run on one hub, so after the first case scan finds the login screen already
        // open.
        for (String[] c : cases) {
            scan(hub, c[0]);
            TestSupport.waitFor(() -> c[1].equals(dialog()));
            // Waiting until the button is enabled again makes sure the previous attempt has ended
            // before the next scan clicks it.
            TestSupport.waitFor(() -> hub.findViewById(R.id.btnLogin).isEnabled());
            ShadowDialog.getLatestDialog().dismiss();
        }

        // A company the server doesn't know: the device check is refused with its message.
        scan(hub, TestSupport.qrCode(TestSupport.LOGIN_JSON.replace("11222333000181", "99888777000166")));
        TextView button = hub.findViewById(R.id.btnLogin);
        TestSupport.waitFor(() -> "Aviso: Nenhuma empresa liberada para este usuário".equals(dialog()));
        TestSupport.waitFor(button::isEnabled);
        // After a refusal the screen must be idle again: original label, progress view hidden,
        // nobody logged in and the header still on the visitor.
        assertEquals("ENTRAR COM QR CODE", button.getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.carregando).getVisibility());
        assertFalse(new UserSession(AppUtils.getAppPreferences(hub)).user.getLogado());
        assertEquals("Visitante", header(hub, R.id.navHeaderNome));
        controller.pause().stop().destroy();
    }

    @Test
    public void theScannerOpensWhenTheCameraIsAllowedAndNotificationsAreRefused() {
        TestSupport.server();
        ActivityController<PrincipalActivity> controller = Robolectric.buildActivity(PrincipalActivity.class).setup();
        PrincipalActivity hub = controller.get();
        hub.findViewById(R.id.nav_entrar).performClick();
        shadowOf(hub.getMainLooper()).idle();
        hub.findViewById(R.id.btnLogin).performClick();
        shadowOf(hub.getMainLooper()).idle();
        // With no permissions granted beforehand, the click asks for them, and the request must
        // name camera and notifications in that order.
        PermissionsRequest asked = shadowOf(hub).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS), List.of(asked.requestedPermissions));
        // Answering by hand with the camera granted and notifications denied shows that the
        // notification grant is not needed to reach the scanner.
        hub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Intent scanner = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(FullScreenScannerFragmentActivity.class.getName(), scanner.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void aUserReadFromTheDatabaseFindsItsCompaniesThereAlsoAfterAReset() {
        // Works on the DAO session directly, with no activity.
        DaoSession db = App.getInstance().getDaoSession();
        // The company row's last argument matches the user's id u7, which links the two rows.
        db.getUsuarioDao().insert(new Usuario("u7", "maria@farmacia.example", "7", "Maria", "1", 0, null, 0, 1, true, true, false, 0, null, null));
        db.getEmpresaDao().insert(new Empresa("e1", "11222333000181", "Farmácia Central", "Farmácia Central Ltda", null, "u7"));
        // clear empties the session's identity cache, so the load below reads the user from the
        // database instead of returning the inserted object.
        db.clear();

        Usuario user = db.getUsuarioDao().load("u7");
        assertEquals("Farmácia Central", user.getNomeEmpresa("11222333000181"));
        // After the reset, the company list must be read again and still hold the one inserted
        // company code.
        user.resetEmpresas();
        assertEquals(List.of("11222333000181"), user.getEmpresasString());
    }
}

/*
 * Login screen that authenticates with a scanned QR code. When App.useFixedQrCode is set, pressing
 * the button authenticates at once with a fixed code. Otherwise it requests the camera and
 * notification permissions, opens the scanner if the camera is granted, and parses the returned
 * "result" text as a LoginBluedesk. A login-type code is passed to LoginService together with the
 * progress bar and button. Other types get an alert, and exceptions from the login call are shown
 * and recorded in Crashlytics. Both result launchers are registered in onCreate, which the
 * activity-result API requires before the fragment starts.
 */
package br.com.zalnerel.inovafarmaapp.ui.configuracao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.AppUtils;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.model.LoginBluedesk;
import br.com.zalnerel.inovafarmaapp.model.QrCodeTipo;
import br.com.zalnerel.inovafarmaapp.service.LoginService;
import br.com.zalnerel.inovafarmaapp.ui.scanner.FullScreenScannerFragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class ConfigurarAcessoFragment extends Fragment {

    public ConfigurarAcessoFragment() {}

    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.carregando)
    ProgressBar carregando;
    private Unbinder unbinder;
    @Inject
    LoginService loginService;

    private ActivityResultLauncher scannerLauncher;
    private ActivityResultLauncher permissionLauncher;

    private void handleScanResult(ActivityResult result) {
        String codeTxt = "Scanned Nothing!";
        // A cancelled or failed scan returns without any message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                codeTxt = result.getData().getExtras().getString("result");
            }
            Log.d("ConfigurarAcessoFragme", codeTxt);
            // The scanner must return its text in the "result" extra. The same extra is read again
            // here for authentication, while codeTxt is only logged.
            authenticateFromQr(result.getData().getExtras().getString("result"));
        }
    }

    /**
     * Only a denied camera clears the flag. Notifications are not needed to scan, and before
     * Android 13 they are always reported as denied.
     */
    private static void updateFlag(final AtomicBoolean cameraGranted, final String permission, final Boolean res) {
        if (!res && Manifest.permission.CAMERA.equals(permission)) {
            cameraGranted.set(false);
        }
    }

    private void handlePermissionResult(Map<String, Boolean> listOfResults) {
        // Starts true and becomes false only when a denied camera is seen. For example,
        // {CAMERA=true, POST_NOTIFICATIONS=false} opens the scanner, but {CAMERA=false,
        // POST_NOTIFICATIONS=true} does not. An empty map leaves the flag true.
        final AtomicBoolean cameraGranted = new AtomicBoolean(true);
        listOfResults.forEach((permission, res) -> updateFlag(cameraGranted, permission, res));
        if (cameraGranted.get()) {
            openScanner();
        }
    }

    public static ConfigurarAcessoFragment newInstance() {
        return new ConfigurarAcessoFragment();
    }

    private void authenticateFromQr(String contents) {
        // The text is parsed with the "PS|" argument into a LoginBluedesk. A null result stops
        // here with no further message from this method.
        LoginBluedesk login = (LoginBluedesk) AppUtils.parseQrCode(getActivity(), contents, "PS|",
                LoginBluedesk.class);
        if (login == null) {
            return;
        }
        // A code that parses but whose type differs from QrCodeTipo.LOGIN's value is rejected with
        // an alert and never reaches the login service.
        if (login.getQrTipo() != QrCodeTipo.LOGIN.getValue()) {
            AppUtils.showAlert(getActivity(), "QrCode inválido",
                    "Verifique se você está na área de login na manutenção do AlfaGestor.");
            return;
        }
        try {
            // Hands the progress bar, button and activity to the service. Any exception it throws
            // is caught below, shown to the user and reported to Crashlytics.
            loginService.login(login, carregando, btnLogin, getActivity());
        } catch (Exception ex) {
            AppUtils.showAlert(getActivity(), "Aviso", "Não foi possível autenticar!\nEstamos analisando a ocorrência.");
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void openScanner() {
        try {
            Intent intent = new Intent(getActivity(), FullScreenScannerFragmentActivity.class);
            intent.putExtra("result", "Escaneie o QrCode de acesso ao aplicativo.");
            // A failure to launch the scanner is reported as a long toast that includes the
            // exception message.
            scannerLauncher.launch(intent);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "Não foi possível abrir a câmera, info: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.btnLogin)
    void iniciarBarcode() {
        // When the flag is set, authenticate with a fixed QR code instead of scanning
        if (App.useFixedQrCode) {
            authenticateFromQr("JqdlyRYjbckrOYo4BUVHk89a+b0TwoquFZuJipJ+dIf0/nF9DEB5AlazoFUpwT3GJj+ZIYRC/tOklAa2szYhvdsLvoFlD/OGl8KtPWtrYn/sLtketPktDnqHKFMMS01zIvnWaK0q/FK13WLmaa47UcOebA/SJBEbAyhma12UQuwCYIGndX09tbPuRPN68hPXiiNjggSHdv1wkwzeuKaQoRlzygRo49viT14DE7U53830YUjUT9Z+yDYVfi23JdkEhNpkNRuxltp6V2CKPTpkC6WFsSdg9UFDswOJzR7x4lAEWT7XGx92GhDUgs+BTVx1AlVjY3b+Z2M6obALa7WAsifSQMkdreW46TPi5+D4/yNAcoVRxbRh7ScFfZ4A7Kwm");
        } else {
            // Both permissions are requested together, and the scanner opens once the camera is
            // granted.
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS};
            // The map of grants arrives in handlePermissionResult, which opens the scanner only if
            // the camera was granted.
            permissionLauncher.launch(permissions);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the launchers are registered and before any click, so loginService
        // is set by the time authenticateFromQr uses it.
        App.getAppComponent().injectConfigurarAcessoFragment(this);

        // Registering here is required, because registering after the fragment reaches STARTED
        // throws.
        scannerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleScanResult(result));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> handlePermissionResult(result));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.configurar_acesso_fragment, container, false);
        // Binds carregando, btnLogin and the click handler to the inflated view. The returned
        // Unbinder is the handle for clearing them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}

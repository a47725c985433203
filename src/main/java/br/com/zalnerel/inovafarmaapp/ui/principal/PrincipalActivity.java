/*
 * Main hub screen: a navigation drawer swaps the news and capture fragments into one container and
 * starts other activities for notifications, settings and about. Login state comes from the
 * injected session and drives the drawer header, visible menu items and the last screen restored.
 * An unread-notification badge is counted from the local database and then adjusted by EventBus
 * events. onCreate binds views, registers on the bus, injects, attaches the presenter and sets up
 * navigation; onCreateOptionsMenu later restores the saved screen and wires both badges. The
 * preference keys lastNav, intro and keyNotificationUpdate persist state across launches.
 */
package br.com.zalnerel.inovafarmaapp.ui.principal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.core.AppUtils;
import app.core.RetrofitClients;
import app.core.UserSession;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Empresa;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoDao;
import br.com.zalnerel.inovafarmaapp.interfaces.LoginInterface;
import br.com.zalnerel.inovafarmaapp.model.EventClass;
import br.com.zalnerel.inovafarmaapp.service.DeviceSyncer;
import br.com.zalnerel.inovafarmaapp.ui.capturar_midia.CapturarReceitaFragment;
import br.com.zalnerel.inovafarmaapp.ui.configuracao.ConfigActivity;
import br.com.zalnerel.inovafarmaapp.ui.configuracao.ConfigurarAcessoFragment;
import br.com.zalnerel.inovafarmaapp.ui.intro.IntroActivity;
import br.com.zalnerel.inovafarmaapp.ui.noticia.NoticiaFragment;
import br.com.zalnerel.inovafarmaapp.ui.notificacao.NotificationActivity;
import br.com.zalnerel.inovafarmaapp.ui.sobre.SobreActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;

import principalpresenter.PrincipalPresenter;
import principalpresenter.PrincipalView;

import org.greenrobot.greendao.query.QueryBuilder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import startup.Initializer;

public class PrincipalActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, PrincipalView {

    /**
     * Last count passed to updateNotificationBadge; kept even before the badge views exist so
     * updateNotificationMenuItem can show it later.
     */
    private long notificationCount = 0;
    /**
     * Mirrors the session user's logged-in flag; read by the header, menu visibility, welcome
     * toast, header click and restoreLastNav.
     */
    private boolean logado = false;
    /**
     * Toggled by onBackPressed and onBackPressForce to decide whether back leaves the activity or
     * is first offered to subscribers.
     */
    private boolean backPressForced = false;
  @BindView(R.id.nav_view)
    NavigationView navigationView;
  @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @Inject
    UserSession session;

  @BindView(R.id.nav_entrar)
    LinearLayout navEntrar;
  @BindView(R.id.nav_sair)
    LinearLayout navSair;
  @BindView(R.id.toolbar)
    Toolbar toolbar;
  @BindView(R.id.toolbar_titulo)
    TextView txtTitulo;
  @BindView(R.id.toobar_subtitulo)
    TextView txtSubtitulo;
  @BindView(R.id.ltTituloSubtitulo)
    View ltTituloSubtitulo;
  @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @Inject
    PrincipalPresenter presenter;

    /**
     * Both badge views stay null until onCreateOptionsMenu finds them.
     */
    private TextView menuBadgeTextView;
    private TextView navBadgeTextView;

    /**
     * Assigned in onCreateOptionsMenu; capturarMenuItem must be set before any drawer selection
     * reaches updateCapturarMenuItem.
     */
    private MenuItem notificationMenuItem, capturarMenuItem;
    /**
     * Each fragment is created once on first selection and the same instance is reused afterwards.
     */
    private NoticiaFragment noticiaFragment = null;
    private CapturarReceitaFragment capturarReceitaFragment = null;
    private LinearLayout headerLayout;
    /**
     * Id of the last drawer item handled, or nav_entrar after showConfigurarAcesso; zero until the
     * first selection.
     */
    private int currentNavItem;
    private ImageView headerImage;
    private TextView headerNameText, headerEmailText;

    /**
     * Set in onCreate before setupNavigation, because refreshLoginState reads it through
     * startNotificationUpdate.
     */
    private SharedPreferences preferences;
    private void openNotifications() {
        this.startActivity(new Intent(this, NotificationActivity.class));
    }

    /**
     * Stores the count before the null check, so a value set before the menu exists is kept; a
     * count of 150 shows 99+ and 42 shows 42.
     */
    private void updateNotificationBadge(long count) {
        this.notificationCount = count;
        if (this.menuBadgeTextView == null)
            return;
        // Zero or less hides both badges, so decrements that pass zero keep them hidden.
        if (count <= 0) {
            this.menuBadgeTextView.setVisibility(View.GONE);
            this.navBadgeTextView.setVisibility(View.GONE);
        } else {
            menuBadgeTextView.setVisibility(View.VISIBLE);
            menuBadgeTextView.setText(notificationCount > 99 ? "99+" : Long.toString(notificationCount));
            navBadgeTextView.setVisibility(View.VISIBLE);
            navBadgeTextView.setText(notificationCount > 99 ? "99+" : Long.toString(notificationCount));
        }
    }


    /**
     * When logado is true, refreshLoginState has already found a non-null session user.
     */
    private void updateUserInfo() {
        if (logado) {
            headerNameText.setText( session.user.getNomeUsuarioSistema());
            headerEmailText.setText(session.user.getEmail());
        } else {
            headerNameText.setText("Visitante");
            headerEmailText.setText("Acesse com seu BelmeLor");
        }
    }

    /**
     * Counts rows that are unread and whose Cnpj belongs to one of the logged-in user's companies;
     * only called while logged in.
     */
    private void loadNotificationCount() {
        QueryBuilder queryBuilder =
                ((App) getApplication())
                        .getDaoSession()
                        .getNotificacaoDao()
                        .queryBuilder();
        List<String> notificationCnpjs = new ArrayList<String>();
        for (Empresa empresa : session.user.getEmpresas()) {
            notificationCnpjs.add(empresa.getCnpj());
        }

        // The two conditions given to where are combined with AND.
        queryBuilder.where(

                NotificacaoDao
                        .Properties
                        .Lida
                        .eq(false),
                NotificacaoDao
                        .Properties
                        .Cnpj
                        .in(notificationCnpjs)
        );
        // buildCount().count() runs the count query synchronously on the calling thread.
        updateNotificationBadge( queryBuilder.buildCount().count() );
    }

    /**
     * Syncs device status only when keyNotificationUpdate is true, defaulting to false; any
     * exception goes to Crashlytics instead of propagating, so refreshLoginState carries on.
     */
    private void startNotificationUpdate() {
        try {
            if (preferences.getBoolean("keyNotificationUpdate", false)) {
                DeviceSyncer deviceSyncer = new DeviceSyncer(this);
                deviceSyncer.syncDeviceStatus();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void closeDrawer() {
        this.drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Asynchronous server logoff for this device id. Only a failure is shown to the user; a
     * response of any status is ignored. The session ends once the call is done, since the token
     * is added when the call runs.
     */
    private void logoff() {
        RetrofitClients.getApiClient(this)
                .create(LoginInterface.class)
                .Logoff(AppUtils.getDeviceId(this))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse( Call call,  Response response) {
                        response.isSuccessful();
                        session.logout();
                    }
                    @Override
                    public void onFailure( Call call,
                                           Throwable t) {
                        AppUtils.showError(PrincipalActivity.this,
                                "Falha ao fazer Logoff !!!", t);
                        session.logout();
                    }
                });
    }

    private void showWelcomeMessage() {
        AppUtils.showToast(this, logado
                        ? "Bem vindo " + session.user.getNomeUsuarioSistema()
                        : "Acessando como visitante"
                        , Toast.LENGTH_LONG);
    }


    /**
     * Header views are looked up before refreshLoginState runs at the end, since updateUserInfo
     * writes into them.
     */
    private void setupNavigation() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, this.drawer, this.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();
        this.navigationView.setNavigationItemSelectedListener(this);

        headerLayout = this.navigationView.getHeaderView(0)
                .findViewById(R.id.nav_header_main);
        headerImage = this.navigationView.getHeaderView(0)
                .findViewById(R.id.imageView);

        headerNameText = this.navigationView.getHeaderView(0)
                .findViewById(R.id.navHeaderNome);
        headerEmailText = this.navigationView.getHeaderView(0)
                .findViewById(R.id.navHeaderEmail);

        // Tapping the header opens the access screen only while logged out; once logged in it does
        // nothing.
        headerLayout.setOnClickListener((view) -> {
            if (!logado) {
               showConfigurarAcesso();
            }
        });
        refreshLoginState();
    }

    /**
     * A null id is ignored; otherwise it is written under deviceId with apply, which saves in the
     * background.
     */
    private void saveDeviceId(String deviceId) {
        if (deviceId != null) {
            SharedPreferences.Editor preferencesEditor = AppUtils.getAppPreferences(this).edit();
            preferencesEditor.putString("deviceId", deviceId);
            preferencesEditor.apply();
        }
    }

    private void onBadgeClick( View view) {
        this.openNotifications();
    }

    private void onLogoutConfirmed( MaterialDialog dialog,  DialogAction which) {
        closeDrawer();
        performLogout();
        dialog.dismiss();
    }
    /**
     * Asks Firebase Installations for this install's id asynchronously; only the success path is
     * handled.
     */
    private void fetchDeviceId() {
        FirebaseInstallations.getInstance().getId()
                .addOnSuccessListener(this::saveDeviceId);
    }

    /**
     * Resets the saved screen to news so the next restore does not reopen a logged-in screen, then
     * starts the server logoff, whose callback ends the session.
     */
    private void performLogout() {
        logado = false;
        presenter.onLogout();
        AppUtils.cancelNotifications( this );
        saveLastNav(R.id.nav_news);
        logoff();
    }

    private void saveLastNav(int id) {
        preferences.edit().putInt("lastNav", id).apply();
    }

    /**
     * The saved item is reused only while logged in, and news replaces any id missing from the
     * menu; logged out with lastNav set to capture, news opens.
     */
    private void restoreLastNav() {
        int menuId = R.id.nav_news;
        if (preferences.contains("lastNav") && logado) {
            menuId = preferences.getInt("lastNav", R.id.nav_news);
        }
        if (navigationView.getMenu().findItem(menuId) == null)
            menuId = R.id.nav_news;
        selectNavItem(menuId);
    }


    /**
     * Runs the selection handler directly, then marks the item checked; an unknown id does
     * nothing.
     */
    private void selectNavItem(int menuId) {
        MenuItem item = navigationView.getMenu().findItem(menuId);
        if (item != null) {
            onNavigationItemSelected(item);
            item.setChecked(true);
        }
    }

    /**
     * Only these three ids change the title; any other item leaves the toolbar as it was. Capture
     * swaps the plain title for the custom title and subtitle layout.
     */
    private void updateToolbarTitle(int navItem) {
        switch (navItem) {
            case R.id.nav_entrar:
                toolbar.setTitle("Entrar");
                ltTituloSubtitulo.setVisibility(View.GONE);
                break;
            case R.id.nav_news:
                toolbar.setTitle("Notícias");
                ltTituloSubtitulo.setVisibility(View.GONE);
                break;
            case R.id.nav_capturar:
                toolbar.setTitle("");
                ltTituloSubtitulo.setVisibility(View.VISIBLE);
                txtTitulo.setText("Capturar Receita");
                break;
        }
    }

    /**
     * The capture toolbar action is visible only while the capture screen is current.
     */
    private void updateCapturarMenuItem(int navItem) {
       capturarMenuItem.setVisible(navItem == R.id.nav_capturar );
    }

    /**
     * Logged in shows the notification, capture and settings items and swaps the entry row for the
     * exit row; a user still on the access screen is moved to news.
     */
    private void updateMenuForLogin() {
        if (logado) {
            navigationView.getMenu()
                    .findItem(R.id.nav_notifications)
                    .setVisible(true);
            navigationView.getMenu()
                    .findItem(R.id.nav_capturar)
                    .setVisible(true);
            navigationView.getMenu()
                    .findItem(R.id.nav_settings)
                    .setVisible(true);

            navEntrar.setVisibility(View.GONE);
            navSair.setVisibility(View.VISIBLE);
            updateNotificationMenuItem();
            if (currentNavItem == R.id.nav_entrar) {
                selectNavItem(R.id.nav_news);
            }
        } else {
            navigationView.getMenu()
                    .findItem(R.id.nav_notifications)
                    .setVisible(false);
            navigationView.getMenu()
                    .findItem(R.id.nav_capturar)
                    .setVisible(false);
            navigationView.getMenu()
                    .findItem(R.id.nav_settings)
                    .setVisible(false);

            navEntrar.setVisibility(View.VISIBLE);
            navSair.setVisibility(View.GONE);
        }

    }

    /**
     * Intro starts while the intro preference is true or absent.
     */
    private void showIntroIfNeeded() {
        if (this.preferences.getBoolean("intro", true)) {
            startActivity(new Intent(this, IntroActivity.class));
        }
    }

    /**
     * A stored login version below UserSession.loginVersion forces a logout and returns false so
     * the caller stops.
     */
    private boolean checkLoginVersion() {
        if ( session.user.getVersaoLogin() < UserSession.loginVersion ) {
            performLogout();
            return false;
        }
        return true;
    }

    /**
     * Null until the options menu is built; re-applies the stored count so the badge catches up
     * with earlier updates.
     */
    private void updateNotificationMenuItem() {
        if ( notificationMenuItem != null ) {
            notificationMenuItem.setVisible(logado);
            updateNotificationBadge(notificationCount);
        }
    }

    /**
     * A null session user counts as logged out. An outdated login version returns early, skipping
     * the header, menu and toast updates; otherwise the count loads before the device sync.
     */
    public void refreshLoginState() {
        logado = session.user != null ? session.user.getLogado() : false;
        if ( logado  ) {
            if ( !checkLoginVersion() )
                return;
            loadNotificationCount();
            startNotificationUpdate();
        }
        updateUserInfo();
        updateMenuForLogin();
        showWelcomeMessage();
    }


  /**
   * Both callers pass the empty literal, so no back stack entry is added and back does not return
   * to the previous fragment.
   */
  public void replaceFragment( Fragment fragment, String tag) {
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();

        if (tag != "")
            transaction.addToBackStack(tag);

        transaction.replace(R.id.content_hub, fragment);
        transaction.commit();
    }

    /**
     * Always returns true so the item shows as selected. Notifications, settings and about open
     * other activities, so they are not saved as lastNav and leave the drawer, capture action and
     * saved screen unchanged.
     */
    @Override
    public boolean onNavigationItemSelected( MenuItem item) {
        currentNavItem = item.getItemId();
        updateToolbarTitle(currentNavItem);
        Fragment fragment = null;
        Intent intent = null;
        switch (currentNavItem) {
            case R.id.nav_news:
                if (noticiaFragment == null)
                    noticiaFragment = NoticiaFragment.newInstance();
                fragment = noticiaFragment;
                replaceFragment(fragment, "");
                break;
            case R.id.nav_capturar:
                if (capturarReceitaFragment == null)
                    capturarReceitaFragment = CapturarReceitaFragment.newInstance();
                fragment = capturarReceitaFragment;
                replaceFragment(fragment, "");
                break;
            case R.id.nav_notifications:
                openNotifications();
                break;
            case R.id.nav_settings:
                intent = new Intent(this, ConfigActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_about:
                intent = new Intent(this, SobreActivity.class);
                startActivity(intent);
                break;
        }
        if (currentNavItem != R.id.nav_about &&
                currentNavItem != R.id.nav_settings &&
                currentNavItem != R.id.nav_notifications) {
            saveLastNav(currentNavItem);
            closeDrawer();
            updateCapturarMenuItem(currentNavItem);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound by the view binding to the title and subtitle layout; other subscribers react to the
     * posted event.
     */
    @OnClick
    void onToolbarTituloClick() {
        EventBus.getDefault()
                .post(new EventClass.ToolbarTituloClick());
    }

    /**
     * Delivered on the main thread, which the TextView update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onAddToolbarSubtitulo(EventClass.AddToolbarSubtitulo subtitulo ) {
        txtSubtitulo.setText(subtitulo.subtitulo );
    }


    /**
     * Swaps in the access fragment without going through onNavigationItemSelected, so lastNav is
     * not saved. currentNavItem is set so updateMenuForLogin can move to news after login.
     */
    @OnClick
    void showConfigurarAcesso() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_hub, ConfigurarAcessoFragment.newInstance())
                .commit();
        currentNavItem = R.id.nav_entrar;
        updateToolbarTitle(R.id.nav_entrar);
        closeDrawer();
    }


    /**
     * Sets the flag first so the following onBackPressed takes the branch that matches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onBackPressForce( EventClass.BackPressedForce event ) {
        backPressForced = true;
        onBackPressed();
    }


    /**
     * Open drawer just closes. On news with the flag false, the first back posts BackPressed and
     * sets the flag, and the second back clears it and leaves. On another screen with the flag
     * false, back leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            if( navigationView.getMenu().findItem( R.id.nav_news ).isChecked() == backPressForced ) {
                backPressForced = false;
                super.onBackPressed();
            } else {
                EventBus.getDefault()
                        .post(new EventClass.BackPressed());
                backPressForced = true;
            }
        }

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        ButterKnife.bind(this);

        // Registered before anything can post, and unregistered in onDestroy.
        EventBus.getDefault()
                .register(this);
        Initializer.initialize(this);

        App.getAppComponent()
            .injectPrincipalActivity(this);

        // Must precede setupNavigation, which reads preferences.
        preferences = AppUtils.getAppPreferences(this);
        setSupportActionBar(toolbar);
        // Attached before setupNavigation, whose login check may call presenter.onLogout.
        this.presenter.attachView(this);

        setupNavigation();
        showIntroIfNeeded();
        fetchDeviceId();

    }

    /**
     * capturarMenuItem is assigned before restoreLastNav because the selection calls
     * updateCapturarMenuItem. The badge views are found afterwards and updateNotificationMenuItem
     * then shows the stored count.
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate( R.menu.menu_main_hub, menu);
        this.notificationMenuItem = menu.findItem( R.id.action_notification );
        this.capturarMenuItem = menu.findItem( R.id.action_capturar );
        restoreLastNav();
        // The notification item's action view holds the badge, and tapping it opens the
        // notifications screen.
        View badgeLayout = MenuItemCompat.getActionView(notificationMenuItem );
        menuBadgeTextView = badgeLayout
                .findViewById(R.id.textNotificationBadge);
        navBadgeTextView =
                navigationView.getMenu()
                    .findItem( R.id.nav_notifications )
                    .getActionView()
                .findViewById(R.id.textNotificationBadge);
        badgeLayout.setOnClickListener( (view) -> onBadgeClick(view));
        updateNotificationMenuItem();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // EventBus keeps a reference to each registered subscriber until it is unregistered.
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcluirTodasNotificacoesEvent( EventClass.ExcluirTodasNotificacoesEvent event) {
        updateNotificationBadge( 0 );
    }

    /**
     * Logout finishes this activity and starts a new instance, which rebuilds every screen from
     * scratch; login just refreshes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventClass.LoginEvent event) {
        logado = event.logado;
        if (!logado) {
            finish();
            startActivity(new Intent(this, PrincipalActivity.class));
        } else {
            refreshLoginState();
        }
    }

    /**
     * Adjusts the badge locally by one instead of re-running the database count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificacaoNovaRecebidaEvent(EventClass.NotificacaoNovaRecebidaEvent event) {
        updateNotificationBadge( notificationCount + 1 );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificacaoPendenteLidaEvent(EventClass.NotificacaoPendenteLidaEvent event) {
        // Can go below zero; updateNotificationBadge then hides the badges.
        updateNotificationBadge( notificationCount - 1 );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // The notification action does nothing here, since its action view has its own click
        // listener; the capture action posts an event for subscribers.
        switch( item.getItemId() ) {
            case R.id.action_notification:
                break;
             case R.id.action_capturar:
                EventBus.getDefault()
                        .post(new EventClass.ImagensApagadarEvent());
                break;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult( int requestCode,
                                            String[] permissions,
                                            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }



    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onShowDialogEvent( EventClass.ShowDialog event) {
        // Dialogs with code 600 are dropped while the news screen is current.
        if( event.codigo == 600 && currentNavItem == R.id.nav_news )
            return;
        AppUtils.showDialog(this,
                event.titulo, event.conteudo);
    }


    /**
     * Bound to the exit row; only the positive button logs out.
     */
    @OnClick
    void sair() {
        new MaterialDialog.Builder(this)
                .title("Atenção")
                .content("Deseja sair da sua conta?")
                .positiveText("SIM")
                .negativeText("CANCELAR")
                .negativeColorRes(R.color.colorPrimary)
                .onPositive( (dialog,  which) ->
                        this.onLogoutConfirmed(dialog, which) )
                .build()
                .show();

    }


    /**
     * Clears the badge without querying the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZerarTodasNotificacoesNaoLidasEvent(EventClass.ZerarTodasNotificacoesNaoLidasEvent event) {
        updateNotificationBadge( 0 );
    }
}

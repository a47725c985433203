package br.com.zalnerel.inovafarmaapp.ui.notificacao;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import presenter.NotificationPresenter;
import presenter.NotificationView;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.model.Enum.NotificacaoTipo;
import br.com.zalnerel.inovafarmaapp.model.EventClass;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.tabs.TabLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends AppCompatActivity implements NotificationView {

    private View badgeBasica;
    private View badgeLiberacao;
    private int countBasica = 0;
    private int countLiberacao = 0;

    NotificationPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabLayout = null;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificacao);
        ButterKnife.bind(this);
        App.getAppComponent().injectNotificationActivity(this);
        setupViewPager();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EventBus.getDefault().register(this);
        presenter.setView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.setView(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificacaoNovaRecebidaEvent(EventClass.NotificacaoNovaRecebidaEvent event) {
        updateBadge(event.notificacao, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificacaoPendenteLidaEvent(EventClass.NotificacaoPendenteLidaEvent event) {
        updateBadge(event.item, -1);
    }

    private void confirmDeleteAll(MaterialDialog dialog, DialogAction dialogAction) {
        clearAll();
    }

    private void confirmMarkAllRead(MaterialDialog dialog, DialogAction dialogAction) {
        presenter.markAllAsRead();
    }

    private void clearAll() {
        presenter.deleteAll();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void askDeleteAll() {
        new MaterialDialog.Builder(this)
                .title("Aviso")
                .content("Deseja excluir todas notificações?")
                .positiveText("SIM")
                .negativeText("CANCELAR")
                .negativeColorRes(R.color.md_red_500)
                .onPositive((dialog, dialogAction) -> confirmDeleteAll(dialog, dialogAction))
                .build()
                .show();
    }

    private void updateBadge(Notificacao notificacao, int delta) {
        if (notificacao.isLiberacao()) {
            setCountLiberacao(countLiberacao + delta);
        } else {
            setCountBasica(countBasica + delta);
        }
    }

    private void setupViewPager() {
        NotificationTabAdapter adapter = new NotificationTabAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    private void setupTabs() {
        tabLayout.getTabAt(0).setCustomView(R.layout.item_badge_tab);
        View basica = tabLayout.getTabAt(0).getCustomView();
        ((TextView)basica.findViewById(R.id.txt_tab_label)).setText("GERAL");
        badgeBasica = basica.findViewById(R.id.lt_badge);

        tabLayout.getTabAt(1).setCustomView(R.layout.item_badge_tab);
        View liberacao = tabLayout.getTabAt(1).getCustomView();
        ((TextView)liberacao.findViewById(R.id.txt_tab_label)).setText("LIBERAÇÕES");
        badgeLiberacao = liberacao.findViewById(R.id.lt_badge);
    }

    private void askMarkAllRead() {
        new MaterialDialog.Builder(this)
                .title("Aviso")
                .content("Deseja marcar todas como visualizadas?")
                .positiveText("SIM")
                .negativeText("CANCELAR")
                .negativeColorRes(R.color.md_red_500)
                .onPositive((dialog, dialogAction) -> confirmMarkAllRead(dialog, dialogAction))
                .build()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete_all:
                askDeleteAll();
                break;
            case R.id.menu_mark_all:
                askMarkAllRead();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void setCountBasica(int count) {
        this.countBasica = count;
        if (count > 0) {
            ((TextView)badgeBasica.findViewById(R.id.txt_badge)).setText(String.valueOf(count));
            badgeBasica.setVisibility(View.VISIBLE);
        } else {
            badgeBasica.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCountLiberacao(int count) {
        this.countLiberacao = count;
        if (count > 0) {
            ((TextView)badgeLiberacao.findViewById(R.id.txt_badge)).setText(String.valueOf(count));
            badgeLiberacao.setVisibility(View.VISIBLE);
        } else {
            badgeLiberacao.setVisibility(View.GONE);
        }
    }

    public class NotificationTabAdapter extends FragmentPagerAdapter {

        NotificationTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            NotificacaoTipo tipo = null;
            switch (position) {
                case 0:
                    tipo = NotificacaoTipo.BASICA;
                    break;
                case 1:
                    tipo = NotificacaoTipo.LIBERACAO;
                    break;
                default: return null;
            }

            return NotificationFragment.newInstance(tipo);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "NOTIFICAÇÕES";
                case 1:
                    return "LIBERAÇÕES";
                default: return null;
            }
        }
    }


}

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
import androidx.fragment.app.O_2;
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

import c4.c_2;
import c4.m_2;

import com.google.android.material.tabs.TabLayout;

import j0.b_2;
import j0.f_2;

import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends AppCompatActivity implements NotificationView {

    private View badgeBasica;
    private View badgeLiberacao;
    private int countBasica = 0;
    private int countLiberacao = 0;

    NotificationPresenter presenter;

    @BindView
    Toolbar toolbar;

    @BindView
    TabLayout tabLayout = null;

    @BindView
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
        App.getAppComponent().inject(this);
        setupViewPager();

        setSupportActionBar(toolbar);
        getSupportActionBar().u(true);

        c_2.c().o(this);
        presenter.setView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        c_2.c().q(this);
        presenter.setView(null);
        super.onDestroy();
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onNotificacaoNovaRecebidaEvent(EventClass.NotificacaoNovaRecebidaEvent event) {
        updateBadge(event.notificacao, 1);
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onNotificacaoPendenteLidaEvent(EventClass.NotificacaoPendenteLidaEvent event) {
        updateBadge(event.item, -1);
    }

    private void confirmDeleteAll(f_2 dialog, b_2 dialogAction) {
        clearAll();
    }

    private void confirmMarkAllRead(f_2 dialog, b_2 dialogAction) {
        presenter.markAllAsRead();
    }

    private void clearAll() {
        presenter.deleteAll();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void askDeleteAll() {
        new f_2.d_2(this)
                .t("Aviso")
                .d("Deseja excluir todas notificações?")
                .r("SIM")
                .m("CANCELAR")
                .l(R.color.md_red_500)
                .o((dialog, dialogAction) -> confirmDeleteAll(dialog, dialogAction))
                .b()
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
        tabLayout.getTabAt(0).m(R.layout.item_badge_tab);
        View basica = tabLayout.getTabAt(0).getCustomView();
        ((TextView)basica.findViewById(R.id.txt_tab_label)).setText("GERAL");
        badgeBasica = basica.findViewById(R.id.lt_badge);

        tabLayout.getTabAt(1).m(R.layout.item_badge_tab);
        View liberacao = tabLayout.getTabAt(1).getCustomView();
        ((TextView)liberacao.findViewById(R.id.txt_tab_label)).setText("LIBERAÇÕES");
        badgeLiberacao = liberacao.findViewById(R.id.lt_badge);
    }

    private void askMarkAllRead() {
        new f_2.d_2(this)
                .t("Aviso")
                .d("Deseja marcar todas como visualizadas?")
                .r("SIM")
                .m("CANCELAR")
                .l(R.color.md_red_500)
                .o((dialog, dialogAction) -> confirmMarkAllRead(dialog, dialogAction))
                .b()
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

    public class NotificationTabAdapter extends O_2 {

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

            Fragment fragment = NotificationFragment.newInstance(tipo);
            return fragment;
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

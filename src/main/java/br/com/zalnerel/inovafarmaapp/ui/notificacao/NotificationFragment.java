package br.com.zalnerel.inovafarmaapp.ui.notificacao;

import belmelor.repository.NotificacaoManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import app.core.ViewFadeIn;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.adapter.NotificationAdapter;
import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.model.Enum.NotificacaoTipo;
import br.com.zalnerel.inovafarmaapp.model.EventClass;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NotificationFragment extends Fragment {

    private CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private boolean firstLoad = true;

    UserSession session;

    NotificacaoManager repository;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.ltEmpty)
    LinearLayout ltEmpty;

    @BindView(R.id.carregando)
    ProgressBar carregando;

    private NotificacaoTipo tipo;
    private NotificationAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.SmoothScroller scroller = null;

    private Predicate<Notificacao> filter = notificacao -> {
        return matchesFilter(notificacao);
    };

    private void subscribeData() {
        disposables.add(repository.observeAll()
                .flatMap(items -> Observable.fromIterable((Iterable) items))
                .filter(filter)
                .toList()
                .subscribe(notificacoes -> showNotifications((List) notificacoes))
        );

        disposables.add(repository.changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(filter)
                .subscribe(notificacao -> upsertItem((Notificacao) notificacao))
        );

    }

    private void initView() {
        ltEmpty.setVisibility(View.GONE);

        setupRecycler();

        subscribeData();
    }

    private void upsertItem(Notificacao notificacao) {
        adapter.upsert(notificacao);
        if (adapter.getItemCount() == 1){
            updateEmptyState();
        }
        scrollToTop();
    }

    private boolean matchesFilter(Notificacao notificacao) {
        switch (tipo) {
            case BASICA: return !notificacao.isLiberacao();
            case LIBERACAO: return notificacao.isLiberacao();
            default: return true;
        }
    }

    public static NotificationFragment newInstance(NotificacaoTipo tipo) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putSerializable("tipo", tipo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getAppComponent().injectNotificationFragment(this);

        if (getArguments() != null) {
            tipo = (NotificacaoTipo) getArguments().getSerializable("tipo");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView();

        return view;
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(tipo, session);
        recycler.getItemAnimator().setChangeDuration(0);
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler.setAdapter(adapter);
        scroller = new LinearSmoothScroller(getActivity()) {

            // snap the target item to the start of the list
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
    }

    private void scrollToTop() {
        scroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(scroller);
    }

    private void updateEmptyState() {
        carregando.setVisibility(View.GONE);
        if (adapter.getItemCount() > 0) {
            ltEmpty.setVisibility(View.GONE);
            if (!firstLoad) {
                recycler.setVisibility(View.VISIBLE);
            } else {
                ViewFadeIn.fadeIn(recycler);
            }
        } else {
            if (!firstLoad) {
                ltEmpty.setVisibility(View.VISIBLE);
            } else {
                ViewFadeIn.fadeIn(ltEmpty);
            }
        }
        if (firstLoad) firstLoad = false;
    }

    public void showNotifications(List<Notificacao> notificacoes) {
        adapter.setItems(notificacoes);
        updateEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcluirTodasEvent(EventClass.ExcluirTodasNotificacoesEvent event) {
        adapter.clearItems();
        updateEmptyState();
        // clear() replaced the manager's subjects, so the new ones are subscribed.
        subscribeData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        super.onDestroyView();
    }
}

/*
 * Lists notification status entries in a fixed-size vertical RecyclerView, with items pushed in by
 * an injected presenter through the NotificationStatusView callback. onCreate binds views,
 * injects, builds the list and only then attaches itself to the presenter; onDestroy detaches it.
 */
package br.com.zalnerel.inovafarmaapp.ui.notificacao_status;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.adapter.NotificationStatusAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import statuspresenter.NotificationStatusPresenter;
import statuspresenter.NotificationStatusView;

public class NotificationStatusActivity extends AppCompatActivity
        implements NotificationStatusView {

    @Inject
    NotificationStatusPresenter presenter;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created in setupRecycler and reused for the activity's lifetime; showUsuarios only swaps its
     * items.
     */
    private NotificationStatusAdapter adapter;

    /**
     * Needs the recycler field bound first, so it may only run after ButterKnife.bind.
     */
    private void setupRecycler() {
        adapter = new NotificationStatusAdapter();
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_status);
        setSupportActionBar(  findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must come before setupRecycler, which dereferences the recycler field.
        ButterKnife.bind(this);

        App.getAppComponent().injectNotificationStatusActivity(this);
        setupRecycler();
        // Attached last, so the adapter exists by the time the presenter can call showUsuarios.
        presenter.setView(this);
    }

    @Override
    public void showUsuarios(List usuarios) {
        adapter.setItems(usuarios);
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's reference to this activity before it is torn down.
        presenter.setView(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // The toolbar's up arrow just closes this screen.
        if( item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled, including ones other than home.
        return true;
    }
}

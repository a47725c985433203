/*
 * Checks the hub's blog news list under Robolectric. Fetched posts must be shown newest first with
 * pictures and be stored. Stored posts must be shown when the blog address refuses connections.
 * With no network, the empty view and a retry action must appear, and the share and read-more
 * buttons must start their intents. Tests redirect the blog through the inovafarma.blog.url system
 * property or the connectivity shadow, start the hub through hub() and read rows through rows().
 * Settings a test changes are put back at its end, so later tests see the normal blog address and
 * network.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zalnerel.inovafarmaapp.model.PostBlog;
import br.com.zalnerel.inovafarmaapp.model.PostBlogDao;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * System property with the blog base address; the share test builds expected links from it,
     * and the server-down test points it at a closed port.
     */
    private static final String BLOG = "inovafarma.blog.url";

    /** The rows the list shows, laid out tall enough for all: "date|title|text" each. */
    private static List<String> rows(RecyclerView list) {
        // A RecyclerView binds children only for rows that fit, so a fixed 1080 by 20000 pixel
        // layout makes every post get a child; with a short height, later rows would be missing
        // from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes one string, so a row with date d, title t and text x reads "d|t|x".
            rows.add(text(row, R.id.txtData) + "|" + text(row, R.id.txtTitulo) + "|" + text(row, R.id.txtDescricao));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Starts the hub, which shows the news to a visitor, and waits until the fetch has ended. */
    private static ActivityController<PrincipalActivity> hub() {
        ActivityController<PrincipalActivity> hub = Robolectric.buildActivity(PrincipalActivity.class).setup();
        View loading = hub.get().findViewById(R.id.carregando);
        // The fetch ends asynchronously, so a GONE progress view is how callers know the list is
        // final, whether it was filled from the server, filled from storage or left empty.
        TestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
        return hub;
    }

    private static PostBlog post(String id, String title, long time) {
        // Text and link are derived from the id, so post "2" has text "texto 2", which the
        // server-down test matches.
        return new PostBlog(id, title, "texto " + id, new Date(time), "https://www.blog.example/" + id, null);
    }

    /**
     * Counts live threads named Picasso-Dispatcher, to see whether another Picasso instance was
     * started.
     */
    private static long picassoThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void hubListsTheBlogPostsNewestFirstWithPicturesAndStoresThem() {
        TestSupport.server();
        // The count is taken before the hub starts, so the later difference measures only threads
        // this test added.
        long picassos = picassoThreads();
        ActivityController<PrincipalActivity> hub = hub();
        RecyclerView list = hub.get().findViewById(R.id.recycler);

        assertEquals(List.of(
                "20/11/26 14:00|Receitas pelo aplicativo|Envie fotos de receitas direto para o caixa.",
                "02/11/26 09:30|Novidades do sistema|Conheça as novidades da versão de novembro.",
                "15/10/26 08:00|Liberações gerenciais|Autorize descontos pelo celular."), rows(list));
        // Three stored rows show that the fetched posts were saved as well as shown.
        assertEquals(3, App.getInstance().getDaoSession().getPostBlogDao().count());
        assertEquals(View.GONE, hub.get().findViewById(R.id.lt_empty).getVisibility());

        // Picasso hands the picture over after a batching delay on the looper clock: move it on too.
        ImageView picture = list.getChildAt(0).findViewById(R.id.imgPostagem);
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.getDrawable() != null;
        });
        assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // One Picasso serves every row: its threads are not started again for each picture.
        assertTrue(picassoThreads() - picassos <= 1);
        hub.pause().stop().destroy();
    }

    @Test
    public void serverDownShowsTheStoredPostsNewestFirst() throws IOException {
        TestSupport.server();
        PostBlogDao dao = App.getInstance().getDaoSession().getPostBlogDao();
        // The second post has the larger time, so it must be listed first even though it was
        // inserted last.
        dao.insert(post("1", "Antiga", 1_000_000_000_000L));
        dao.insert(post("2", "Recente", 1_700_000_000_000L));
        String blog = System.getProperty(BLOG);
        // Binding port 0 picks a free port; closing the socket at the end of the try leaves an
        // address where connections are refused, so the fetch fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(BLOG, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // The finally restores the property even when an assertion fails, so other tests keep the
        // stub blog.
        try {
            ActivityController<PrincipalActivity> hub = hub();
            List<String> rows = rows(hub.get().findViewById(R.id.recycler));
            assertEquals(2, rows.size());
            assertTrue(rows.get(0).endsWith("|Recente|texto 2"));
            assertTrue(rows.get(1).endsWith("|Antiga|texto 1"));
            // A missing snackbar action shows that this failure offers no retry prompt.
            assertNull(hub.get().findViewById(com.google.android.material.R.id.snackbar_action));
            hub.pause().stop().destroy();
        } finally {
            System.setProperty(BLOG, blog);
        }
    }

    @Test
    public void noNetworkShowsTheEmptyViewAndTentarFetchesAgain() {
        TestSupport.server();
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept for restoring later; setting it to null makes the app
        // see no active network.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<PrincipalActivity> hub = hub();
        PrincipalActivity activity = hub.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.lt_empty).getVisibility());
        assertEquals("Sem Internet", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        TextView tentar = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("TENTAR", tentar.getText().toString());

        // The network is back before TENTAR is pressed, so the retry fetches the three posts and
        // hides the empty view.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tentar.performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.lt_empty).getVisibility() == View.GONE);
        assertEquals(3, rows(activity.findViewById(R.id.recycler)).size());
        hub.pause().stop().destroy();

        // TENTAR while offline, and the screen closed before the answer: the answer shows nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<PrincipalActivity> closed = hub();
        // A one-element array lets the anonymous observer set a flag that the lambda below can
        // read.
        boolean[] answered = {false};
        ((RecyclerView) closed.get().findViewById(R.id.recycler)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        // Clicking retry and destroying the screen at once makes the answer arrive after the
        // activity is gone; waiting for onChanged shows the adapter was still told, and the test
        // passes only if nothing throws meanwhile.
        closed.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        closed.pause().stop().destroy();
        TestSupport.waitFor(() -> answered[0]);
        // The network is restored last, so later tests run online.
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    @Test
    public void shareAndVerMaisStartTheirIntentsWithThePostLink() {
        TestSupport.server();
        ActivityController<PrincipalActivity> hub = hub();
        PrincipalActivity activity = hub.get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Laying the list out binds the rows, so their buttons can be clicked.
        rows(list);
        // The expected link uses the same property the hub was redirected with, so it follows
        // whatever address the stub server set.
        String link = System.getProperty(BLOG) + "blog/102";
        shadowOf(activity).clearNextStartedActivities(); // the intro of the first start

        list.getChildAt(0).findViewById(R.id.share_button).performClick();
        // Share goes through a chooser, and the ACTION_SEND intent sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Receitas pelo aplicativo - " + link, send.getStringExtra(Intent.EXTRA_TEXT));

        // Without this idle, the ver mais click would come while clicks are still blocked after
        // share, and no intent would start.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.ver_mais_button).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables clicks again on the next loop
        hub.pause().stop().destroy();
    }
}

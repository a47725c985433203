package br.com.zalnerel.inovafarmaapp.ui.noticia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.RetrofitClients;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.adapter.PostsAdapter;
import br.com.zalnerel.inovafarmaapp.interfaces.PostInterface;
import br.com.zalnerel.inovafarmaapp.model.PostBlog;
import br.com.zalnerel.inovafarmaapp.model.PostBlogDao;
import br.com.zalnerel.inovafarmaapp.model.PostBlogResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * <p/>
 * Use the {@link NoticiaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoticiaFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.carregando)
    ProgressBar carregando;

    @BindView(R.id.lt_content)
    CoordinatorLayout ltContent;

    @BindView(R.id.lt_empty)
    View ltEmpty;

    private Unbinder unbinder;
    private PostsAdapter adapter;
    private PostBlogDao postBlogDao;

    public NoticiaFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postBlogDao = ((App) getActivity().getApplication()).getDaoSession().getPostBlogDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posts, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecycler();
        fetchPosts();
        return view;
    }


    private void onRetry(View view) {
        fetchPosts();
    }

    private void loadFromCache() {
        List<PostBlog> cached = postBlogDao.queryBuilder().orderDesc(PostBlogDao.Properties.Date).list();
        adapter.setPosts(cached);
        updateEmptyState();
    }

    private void fetchPosts() {

        carregando.setVisibility(View.VISIBLE);
        PostInterface service = RetrofitClients.createClient(getActivity(), System.getProperty("inovafarma.blog.url", "https://www.blog.example/"))
                .create(PostInterface.class);
        service.Posts().enqueue(new Callback<List<PostBlogResponse>>() {
            @Override
            public void onFailure(Call<List<PostBlogResponse>> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("FragmentLoadPostsApiCancel, msg:" + t.getMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                loadFromCache();
            }

            @Override
            public void onResponse(Call<List<PostBlogResponse>> call, Response<List<PostBlogResponse>> response) {
                if (response.isSuccessful()) {
                    saveResponse(response.body());
                } else {
                    loadFromCache();
                    // 600: no connection
                    if (response.code() == 600) {
                        showNoInternetSnackbar();
                    }
                }

            }
        });
    }

    public static NoticiaFragment newInstance() {
        NoticiaFragment fragment = new NoticiaFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    private void saveResponse(List<PostBlogResponse> posts) {
        List<PostBlog> listPosts = new ArrayList<>();

        try {
            for (PostBlogResponse post : posts) {
                PostBlog postBlog = new PostBlog();
                postBlog.setId(post.getId());
                postBlog.setDate(post.getDate());
                postBlog.setUrl(post.getLink());
                postBlog.setTitle(post.getTitle());
                postBlog.setExcerpt(post.getExcerpt());
                postBlog.setUrlImagem(post.getJetpack_featured_media_url());
                listPosts.add(postBlog);
            }

            insertPosts(listPosts);

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        loadFromCache();
    }

    private void insertPosts(List<PostBlog> posts) {
        postBlogDao.insertOrReplaceInTx(posts);
    }

    private void setupRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new PostsAdapter(getActivity());
        recycler.setAdapter(adapter);
    }

    private void showNoInternetSnackbar() {
        // An answer that arrives after the view is gone has nowhere to show.
        if (ltContent == null) return;

        Snackbar snackbar = Snackbar
                .make(ltContent, "Sem conexão com a internet", 15000)
                .setAction("TENTAR", view -> onRetry(view));

        snackbar.show();
    }

    private void updateEmptyState() {
        if (carregando == null) return;

        carregando.setVisibility(View.GONE);

        if (adapter.getItemCount() > 0) {
            ltEmpty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            ltEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

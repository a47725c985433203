/*
 * Shows a list of PostBlog entries in a RecyclerView. setPosts swaps in a new list and refreshes.
 * onCreateViewHolder inflates item_blog, which ButterKnife binds, and onBindViewHolder fills each
 * row's title, date, excerpt and picture. Each ViewHolder keeps the post it shows, so its share
 * and "ver mais" buttons act on the current row rather than on a stale position. Pictures load
 * through one static Picasso instance, created the first time a row has an image URL.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.model.PostBlog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PostsAdapter extends RecyclerView.Adapter {

    /**
     * Holds PostBlog items; setPosts keeps the caller's list object itself, so the caller's later
     * edits to it appear only after another notify.
     */
    private List posts = new ArrayList();

    /**
     * Renders dates as day/month/two-digit year and 24-hour time, e.g. 5 March 2024 at 14:07
     * becomes "05/03/24 14:07".
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");

    private Activity activity;

    /**
     * Built on the first row with a picture and shared by every adapter, so its threads and cache
     * are not made again for each row.
     */
    private static Picasso picasso;

    public PostsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindPost((ViewHolder) holder, position);
    }

    public void setPosts(List posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    /**
     * Stores the post in the holder before anything else, because the click handlers read blog
     * rather than the adapter position.
     */
    public void bindPost(ViewHolder postViewHolder, int position) {
        PostBlog post = (PostBlog) posts.get(position);

        postViewHolder.blog = post;

        postViewHolder.txtTitulo.setText(post.getTitle());
        postViewHolder.txtData.setText(dateFormat.format(postViewHolder.blog.getDate()));
        postViewHolder.txtDescricao.setText(postViewHolder.blog.getExcerpt());

        // Both branches set visibility because recycled rows keep the state of the post they
        // showed before.
        if (postViewHolder.blog.getUrlImagem() != null) {
            postViewHolder.imgPostagem.setVisibility(View.VISIBLE);
            if (picasso == null) {
                // The second argument is the disk cache size limit in bytes, so the HTTP cache is
                // effectively unbounded.
                OkHttp3Downloader downloader = new OkHttp3Downloader(this.activity, Integer.MAX_VALUE);
                picasso = new Picasso.Builder(this.activity).downloader(downloader).build();
            }

            picasso.load(postViewHolder.blog.getUrlImagem()).into(postViewHolder.imgPostagem);
        } else {
            // GONE removes the image's space from the layout, so rows without a picture collapse
            // to text only.
            postViewHolder.imgPostagem.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.item_blog, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitulo)
        TextView txtTitulo;

        @BindView(R.id.txtData)
        TextView txtData;

        @BindView(R.id.imgPostagem)
        ImageView imgPostagem;

        @BindView(R.id.txtDescricao)
        TextView txtDescricao;

        PostBlog blog;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void onShareClick(View view) {
            AppUtils.shareText(PostsAdapter.this.activity, "", blog.getTitle() + " - " + blog.getUrl());
        }

        @OnClick
        public void onVerMaisClick(View view) {
            // ACTION_VIEW with the post's URL lets the system pick an app, usually a browser, to
            // open the full post.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(blog.getUrl()));
            PostsAdapter.this.activity.startActivity(intent);

        }
    }

}

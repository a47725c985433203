/*
 * Receives the outcome of prefetching one grid thumbnail and, on success, loads the cached file
 * into the cell's ImageView with Picasso's fade turned off, handing the cell to AnimateCallback
 * for the zoom-in.
 */
package app.gallery;

import com.squareup.picasso.Callback;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

class ThumbnailCallback implements Callback {
    final ImageGridAdapter adapter;
    final File file;
    final ImageView thumbView;
    final int position;
    final FrameLayout layout;
    ThumbnailCallback(ImageGridAdapter adapter, File file, ImageView thumbView, int position, FrameLayout layout){
        this.adapter = adapter;
        this.file = file;
        this.thumbView = thumbView;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onError(Exception e) {
        ;
    }

    @Override
    public void onSuccess() {
        Picasso.get().load(this.file).noFade().into(thumbView, new AnimateCallback(this));
    }
}

/*
 * Backs a grid of captured images, where each cell shows the capture time, a sent marker and a
 * thumbnail, and reports taps to an ItemClickListener. getView prefetches the thumbnail file with
 * Picasso, and ThumbnailCallback then loads it into the cell. AnimateCallback calls back through
 * isAnimationEnabled and animateView to run the zoom-in. updateImage swaps a changed item in place
 * and redraws the grid.
 */
package app.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Imagem;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private Context context;
    /**
     * Holds Imagem elements, which getView and updateImage cast or compare as such; updateImage
     * writes into it, so the list must support set.
     */
    private final List items;
    private static final Interpolator ZOOM_INTERPOLATOR = new DecelerateInterpolator();
    View v;
    private final boolean animate;
    private final ItemClickListener click;

    public interface ItemClickListener {
        void onItemClick(int position, Imagem imagem, ImageView thumbView);

    }

    public ImageGridAdapter(Context context, List items, boolean shouldAnimate, ItemClickListener click){
        this.context = context;
        this.items = items;
        this.animate = shouldAnimate;
        this.click = click;
    }

    // Accessors for the thumbnail load callbacks.
    static boolean isAnimationEnabled(ImageGridAdapter adapter) {
        return adapter.animate;
    }

    /**
     * Package-level entry points let the callbacks, which hold only the adapter, read the flag and
     * start the private animation.
     */
    static void animateView(ImageGridAdapter adapter, View view, int position) {
        adapter.runEntryAnimation(view, position);
    }

    private void runEntryAnimation(final View view, final int position) {
        // Position -1 shows the view at once with no delay and zero duration. Otherwise it starts
        // after 300 + position * 40 ms, so position 5 waits 500 ms and cells pop in one after another.
        long delay = position == -1 ? 0 : 300 + position * 40;
        try {
            // Cells start collapsed to zero scale but visible, then grow to full size; any
            // exception is printed here rather than passed up into the Picasso callback.
            view.setScaleY(0.0f);
            view.setScaleX(0.0f);
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .scaleY(1.0f)
                    .scaleX(1.0f)
                    .setDuration(position == -1 ? 0 : 180)
                    .setInterpolator(ZOOM_INTERPOLATOR)
                    .setStartDelay(delay)
                    .start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void updateImage(Imagem item){
        // indexOf finds the first element equal to item by equals, so the new object replaces the
        // old one only if Imagem equality matches it; an unknown item (-1) is ignored with no
        // redraw.
        int idx = items.indexOf(item);
        Log.d("GridImagem", item.getId() + ", idx: "+idx);
        if(idx >= 0){
            items.set(idx, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled convertView gets this position's timestamp, thumbnail, transition name,
        // click target and sent marker, as a freshly inflated view does.
        v = convertView == null ? inf.inflate(R.layout.grid_item, null) : convertView;
        ((TextView) v.findViewById(R.id.timeStamp)).setText(timeFormat.format(((Imagem)this.items.get(position)).getDataCaptura()));
        final ImageView thumbView = (ImageView) v.findViewById(R.id.thumbnail);
        final FrameLayout layout = (FrameLayout) v.findViewById(R.id.frameItemTemplate);

        // The thumbnail path is a local file; fetch only loads it into Picasso's cache, and
        // ThumbnailCallback then sets it into thumbView.
        File file = new File(((Imagem)this.items.get(position)).getUrlThumb());
        ((TextView)v.findViewById(R.id.enviada)).setVisibility(((Imagem)this.items.get(position)).getEnviada() ? View.VISIBLE : View.GONE);
        Picasso.get().load(file).fetch(new ThumbnailCallback(this, file, thumbView, position, layout));

        // The image's name serves as the transition name, so the thumbView handed to the click
        // listener can be matched to a target view with the same name.
        ViewCompat.setTransitionName(thumbView , ((Imagem)this.items.get(position)).getNome());
        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and items are read at tap time, so the listener gets whatever Imagem
                // sits at that index then, including one set by updateImage.
                click.onItemClick(position,  (Imagem)items.get(position), thumbView);
            }
        });
        return v;
    }
}

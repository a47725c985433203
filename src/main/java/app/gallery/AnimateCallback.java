/*
 * Runs the grid cell's zoom-in once Picasso finishes putting a thumbnail into its view, whether
 * the load succeeded or failed, using the cell data kept in the ThumbnailCallback.
 */
package app.gallery;

import com.squareup.picasso.Callback;

class AnimateCallback  implements Callback{

    final ThumbnailCallback thumbnailCallback;
    AnimateCallback(ThumbnailCallback thumb){
        this.thumbnailCallback = thumb;
    }

    @Override
    public void onError(Exception e) {
        // With animation enabled, any cell but the first appears at once (-1). The first cell, or
        // every cell when animation is off, gets the delay staggered by its position.
        if (ImageGridAdapter.isAnimationEnabled(thumbnailCallback.adapter) && thumbnailCallback.position != 0) {
            ImageGridAdapter.animateView(thumbnailCallback.adapter, thumbnailCallback.layout, -1);
        }
        else{
            ImageGridAdapter.animateView(thumbnailCallback.adapter, thumbnailCallback.layout, thumbnailCallback.position);
        }
    }

    @Override
    public void onSuccess() {
        if (ImageGridAdapter.isAnimationEnabled(thumbnailCallback.adapter) && thumbnailCallback.position != 0) {
            ImageGridAdapter.animateView(thumbnailCallback.adapter, thumbnailCallback.layout, -1);
        }
        else{
            ImageGridAdapter.animateView(thumbnailCallback.adapter, thumbnailCallback.layout, thumbnailCallback.position);
        }
    }
}

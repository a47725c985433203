/*
 * Binder for the image row holder: the constructor requires a FrameLayout with id flRoot inside
 * the row view, and unbind keeps no target, so every call to it throws IllegalStateException.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.view.View;
import android.widget.FrameLayout;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ImagemAdapter$ViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

    public ImagemAdapter$ViewHolder_ViewBinding(ImagemAdapter$ViewHolder viewHolder, View view) {
        FrameLayout layout = Utils.findRequiredViewAsType(view, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
        throw null;
    }
}

/*
 * Abstract RecyclerView row holder that is also its own click listener, leaving onClick to
 * subclasses.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ImagemAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected ImagemAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Looks up each view of a post row by id, stores it in the ViewHolder's fields, and wires two
 * buttons to the holder's onVerMaisClick and onShareClick. The constructor does all the binding.
 * unbind reverses it by clearing the holder fields and detaching the listeners. It may run only
 * once, because a second call finds target already null and throws. The two buttons are kept in
 * fields only so that unbind can reach them again.
 */
package br.com.zalnerel.inovafarmaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PostsAdapter.ViewHolder target;
    private View shareButton;
    private View verMaisButton;

    @Override
    public void unbind() {
        PostsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.txtTitulo = null;
        viewHolder.txtData = null;
        viewHolder.imgPostagem = null;
        viewHolder.txtDescricao = null;
        this.verMaisButton.setOnClickListener(null);
        this.verMaisButton = null;
        this.shareButton.setOnClickListener(null);
        this.shareButton = null;
    }

    public PostsAdapter$ViewHolder_ViewBinding(final PostsAdapter.ViewHolder holder, View view) {
        this.target = holder;
        // The trailing string names the field or method in the error raised when the id is absent
        // from this row's layout.
        holder.txtTitulo = Utils.findRequiredViewAsType(view, R.id.txtTitulo, "field 'txtTitulo'", TextView.class);
        holder.txtData = Utils.findRequiredViewAsType(view, R.id.txtData, "field 'txtData'", TextView.class);
        holder.imgPostagem = Utils.findRequiredViewAsType(view, R.id.imgPostagem, "field 'imgPostagem'", ImageView.class);
        holder.txtDescricao = Utils.findRequiredViewAsType(view, R.id.txtDescricao, "field 'txtDescricao'", TextView.class);
        this.verMaisButton = Utils.findRequiredView(view, R.id.ver_mais_button, "method 'onVerMaisClick'");
        // The debouncing listener drops a repeated click that arrives before the previous one is
        // handled, so a quick double tap does not open the page twice.
        this.verMaisButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onVerMaisClick(view);
            }
        });
        this.shareButton = Utils.findRequiredView(view, R.id.share_button, "method 'onShareClick'");
        this.shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onShareClick(view);
            }
        });
    }
}

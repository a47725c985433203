/*
 * Finds the four views named by the fragment's @BindView fields, throwing if any is absent or of
 * the wrong type, and wires the camera button to capturarImagem. unbind clears those fields and
 * the click listener again.
 */
package br.com.zalnerel.inovafarmaapp.ui.capturar_midia;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.zalnerel.inovafarmaapp.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CapturarReceitaFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CapturarReceitaFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View fabCameraReceita;

    public CapturarReceitaFragment_ViewBinding(CapturarReceitaFragment target, View source) {
        this.target = target;

        View view;
        target.ltEmpty = Utils.findRequiredViewAsType(source, R.id.ltEmpty, "field 'ltEmpty'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridReceitas, "field 'gridView'", GridView.class);
        target.coordContainer = Utils.findRequiredViewAsType(source, R.id.coordContainer, "field 'coordContainer'", CoordinatorLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinnerDate, "field 'spinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.fabCameraReceita, "method 'capturarImagem'");
        fabCameraReceita = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
        // double tap calls capturarImagem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.capturarImagem();
            }
        });
    }

    @Override
    public void unbind() {
        CapturarReceitaFragment target = this.target;
        // A second unbind on the same instance throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ltEmpty = null;
        target.gridView = null;
        target.coordContainer = null;
        target.spinner = null;

        fabCameraReceita.setOnClickListener(null);
        fabCameraReceita = null;
    }
}

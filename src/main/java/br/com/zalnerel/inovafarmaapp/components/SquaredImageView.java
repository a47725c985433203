/*
 * Image view whose height is forced to equal its measured width, so it always lays out as a
 * square.
 */
package br.com.zalnerel.inovafarmaapp.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquaredImageView extends AppCompatImageView {
    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the normal measure so the width is already resolved, and the height the
        // parent offered is discarded.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

/*
 * Lays out a vertical, centered LinearLayout that holds the application label in bold 24sp with a
 * "Versão" line under it. The action bar's up arrow just closes the screen.
 */
package br.com.zalnerel.inovafarmaapp.ui.sobre;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: the app's name and version. Its views are built in code.
 */
public class SobreActivity extends AppCompatActivity {

    /**
     * Reads this package's versionName through PackageManager. If the lookup fails, it returns an
     * empty string so the version line still renders.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sobre");
        // The support action bar is null when the theme has none, so the up arrow is enabled only
        // when the bar exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView txtNome = new TextView(this);
        txtNome.setText(getApplicationInfo().loadLabel(getPackageManager()));
        txtNome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        txtNome.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(txtNome);

        TextView txtVersao = new TextView(this);
        txtVersao.setText("Versão " + getVersionName());
        layout.addView(txtVersao);

        setContentView(layout);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns the user to whichever screen started this one, instead of navigating
        // to a declared parent. Returning true marks the event as handled.
        finish();
        return true;
    }
}

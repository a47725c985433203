/*
 * Settings screen built from the config preference XML on the platform's PreferenceActivity.
 * Clicking the priority-details preference opens a dialog describing the vibration pattern for
 * each priority. After creation, a toolbar is inserted at the top of the layout, with a white
 * title and a back arrow that finishes the activity.
 */
package br.com.zalnerel.inovafarmaapp.ui.configuracao;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import br.com.zalnerel.inovafarmaapp.R;

import app.core.AppUtils;

public class ConfigActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.config);

        // findPreference returns null when R.xml.config has no "detalhePrioridades" key, and the
        // next line would then throw.
        Preference prioridadeInfo = this.findPreference("detalhePrioridades");
        prioridadeInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                String msg = "Baixa:  1 vibração média + 1 curta.\n" +
                        "Média: 1 vibração média + 2 curtas.\n" +
                        "Alta:     1 vibração média + 3 curtas.";
                AppUtils.showDialog(ConfigActivity.this, "Tipos de prioridade", msg);
                return true;
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Inserts a toolbar above the preference list
        ViewGroup root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();

        // Inflating against root without attaching gives the bar layout params from root. It is
        // then added at index 0, so it sits above the list.
        Toolbar bar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.settings_toolbar, root, false);

        root.addView(bar, 0);

        bar.setTitleTextColor(Color.WHITE);
        bar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

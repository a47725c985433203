/*
 * Builds ConfigActivity, picks two entries in the modoVibrar multi-choice dialog and checks the
 * set written to the default shared preferences, then opens the priorities row and checks its
 * explanation dialog. The toolbar is found by climbing three parents from the preference list and
 * taking the first child, so a layout change that moves it breaks the cast.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import br.com.zalnerel.inovafarmaapp.ui.configuracao.ConfigActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsScreenStoresTheChoicesAndExplainsThePriorities() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ListView list = config.getListView();
        Toolbar bar = (Toolbar) ((ViewGroup) list.getParent().getParent().getParent()).getChildAt(0);
        assertEquals("Configurações", bar.getTitle().toString());
        assertNotNull(bar.getNavigationIcon());

        // Rows: 0 the "Notificações" category, 1 detalhePrioridades, 2 modoSilenciar, 3 modoVibrar.
        shadowOf(list).performItemClick(3);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positions 0 and 2 are stored as "1" and "3", the same priority numbers the push tests
        // put in these sets.
        shadowOf(choices.getListView()).performItemClick(0);
        shadowOf(choices.getListView()).performItemClick(2);
        choices.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive click queued on the main looper before the stored set is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("1", "3"), PreferenceManager.getDefaultSharedPreferences(config).getStringSet("modoVibrar", null));

        shadowOf(list).performItemClick(1);
        // The details row opens a MaterialDialog, not an AlertDialog, so the same latest-dialog
        // lookup needs a different cast.
        MaterialDialog explanation = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tipos de prioridade", explanation.getTitleView().getText().toString());
        assertTrue(explanation.getContentView().getText().toString().startsWith("Baixa:  1 vibração média + 1 curta."));
    }
}

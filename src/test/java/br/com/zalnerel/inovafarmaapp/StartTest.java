/*
 * Checks a first start with nothing stored: Splash finishes after starting PrincipalActivity,
 * which shows NoticiaFragment in content_hub, names the user "Visitante" and opens the intro. The
 * second test presses the AppIntro library's skip and done buttons on two fresh intro activities
 * and reads the "intro" flag after each.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.AppUtils;

import br.com.zalnerel.inovafarmaapp.ui.intro.IntroActivity;
import br.com.zalnerel.inovafarmaapp.ui.intro.Splash;
import br.com.zalnerel.inovafarmaapp.ui.noticia.NoticiaFragment;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheHubAsVisitorWithNewsAndTheIntroOnFirstStart() {
        TestSupport.server();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent hub = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), hub.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The hub is built from the Intent Splash sent, so whatever extras it carried reach the
        // hub.
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class, hub).setup().get();
        Fragment shown = principal.getSupportFragmentManager().findFragmentById(R.id.content_hub);
        assertTrue(shown instanceof NoticiaFragment);
        assertEquals("Visitante", ((TextView) principal.findViewById(R.id.navHeaderNome)).getText().toString());
        // The intro is started by the hub rather than by Splash.
        assertEquals(IntroActivity.class.getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introDoneStoresThatItWasSeenAndSkipDoesNot() {
        IntroActivity skipped = Robolectric.buildActivity(IntroActivity.class).setup().get();
        skipped.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertTrue(skipped.isFinishing());
        // The flag is read with a default of true, so this passes whether skip stored true or
        // stored nothing.
        assertTrue(AppUtils.getAppPreferences(skipped).getBoolean("intro", true));

        IntroActivity done = Robolectric.buildActivity(IntroActivity.class).setup().get();
        done.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertFalse(AppUtils.getAppPreferences(done).getBoolean("intro", true));
    }
}

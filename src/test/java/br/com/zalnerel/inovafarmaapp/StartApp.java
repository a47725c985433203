/*
 * Follows the launch the way Android would: Splash is set up, the Intent it started is read back,
 * and the activity it names is built from that same Intent. The test then polls until some visible
 * text contains "/", prints every non-empty visible text in tree order and draws the decor view
 * into a bitmap. NATIVE graphics mode is what makes that drawing produce real pixels under
 * Robolectric.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.zalnerel.inovafarmaapp.ui.intro.Splash;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the launcher activity against the stub server, follows it to the
 * screen it opens, prints the texts that screen shows and writes a screenshot to target/start.png.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        TestSupport.server();
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        // If no visible text ever contains "/", waitFor throws after ten seconds. Each poll walks
        // the view tree again into a new builder.
        TestSupport.waitFor(() -> texts(screen.getWindow().getDecorView(), new StringBuilder()).indexOf("/") >= 0);

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(root, new StringBuilder()));
        // The decor view's size comes from the layout done during setup, and a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target folder makes the
        // stream throw, which start() passes on as an IOException. PNG ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The cast is unchecked, so a class that is not an Activity would only fail when
            // buildActivity uses it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree. The walk is pre-order, and Buttons
        // count because they are TextViews.
        if (view.getVisibility() != View.VISIBLE)
            return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("  ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}

/*
 * Robolectric tests that drive the capture screen end to end. openCapture logs a user in and opens
 * capture from the hub's drawer. capture plays the camera app by writing a JPEG to the requested
 * output and returning RESULT_OK, and scan plays the scanner's answer. The assertions read the
 * saved files, the Imagem rows, the grid, the subtitle, dialogs, toasts and the uploads the
 * TestSupport server received. openCapture builds a new hub for each test and closeHub tears it
 * down, while resetStaticState first clears static state that would otherwise carry over.
 */
package br.com.zalnerel.inovafarmaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;

import br.com.zalnerel.inovafarmaapp.db.Imagem;
import br.com.zalnerel.inovafarmaapp.db.ImagemDao;
import br.com.zalnerel.inovafarmaapp.ui.capturar_midia.VisualizarImagemActivity;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;
import br.com.zalnerel.inovafarmaapp.ui.scanner.FullScreenScannerFragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CaptureTest {

    /**
     * The day key the app is checked against: getGrupo and the day-picker labels are compared with
     * strings this format makes.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

    /**
     * Set inside openCapture, so it stays null when a test fails before then; closeHub checks for
     * that.
     */
    private ActivityController<PrincipalActivity> hub;

    /**
     * Static state that outlives a test's files dir and looper: FileProvider's cache of roots, and
     * ButterKnife's debounce flag, left off when an earlier test ended before its re-enable ran.
     */
    @Before
    public void resetStaticState() throws Exception {
        // Both fields are private to their libraries, so they are reached by reflection; if either
        // name is missing, every test fails here with NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // With the flag true, the next performClick passes the debouncing listener; left false,
        // the taps in this test would be ignored.
        enabled.setBoolean(null, true);
    }

    @After
    public void closeHub() {
        // Pause, stop, then destroy, in Android's order, so each test ends with its hub destroyed
        // before the next one builds its own.
        if (hub != null)
            hub.pause().stop().destroy();
    }

    /** A logged-in user opens "Capturar Receita" from the drawer; the camera app is installed. */
    private PrincipalActivity openCapture() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A bare Activity serves only as a Context for the preferences and TestSupport.login
        // before the hub exists.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the flag is stored before the hub below is built.
        AppUtils.getAppPreferences(login).edit().putBoolean("intro", false).commit();
        TestSupport.login(login);
        // setup runs create, start, resume and visible, so the drawer menu exists for
        // performIdentifierAction further down.
        hub = Robolectric.buildActivity(PrincipalActivity.class).setup();
        PrincipalActivity activity = hub.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric's package manager resolves nothing for ACTION_IMAGE_CAPTURE unless told to;
        // this entry gives the app a camera app to find.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ((NavigationView) activity.findViewById(R.id.nav_view))
                .getMenu().performIdentifierAction(R.id.nav_capturar, 0);
        // Returns only once the subtitle begins with "Hoje - ", so the tests start on a loaded
        // capture screen showing today's group.
        TestSupport.waitFor(() -> subtitle().startsWith("Hoje - "));
        return activity;
    }

    private String subtitle() {
        return ((TextView) hub.get().findViewById(R.id.toobar_subtitulo)).getText().toString();
    }

    /** Taps the camera button and plays the camera app: a JPEG of that size written to EXTRA_OUTPUT. */
    private File capture(int width, int height) throws Exception {
        PrincipalActivity activity = hub.get();
        activity.findViewById(R.id.fabCameraReceita).performClick();
        // Runs the work the click posted, so the camera intent has been recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult takes the newest recorded intent off the queue, so each
        // capture consumes one started activity.
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test assumes the URI path is "/imagens/" plus a path inside
        // getExternalFilesDir(null): "/imagens/x.jpg" becomes that directory plus "x.jpg", the
        // file the app then reads.
        File file = new File(activity.getExternalFilesDir(null), output.getPath().substring("/imagens/".length()));
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour is enough, since the tests check sizes and never pixels.
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream closes before the result is delivered, so the app reads a complete JPEG.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty result intent, like a camera that writes to EXTRA_OUTPUT, leaves the file as
        // the only source of the photo.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        return file;
    }

    /** Plays the scanner that the app opened: hands back the scanned text, or cancels when null. */
    private void scan(String text) {
        PrincipalActivity activity = hub.get();
        // The scanner starts while the capture result is handled, so the looper is idled before
        // the scanner is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        // Fails unless the newest activity started for a result is the full-screen scanner, so
        // every capture must be followed by this step.
        assertEquals(FullScreenScannerFragmentActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // A null text plays a cancelled scan: RESULT_CANCELED with no data, which leaves the photo
        // stored and unsent, as later tests rely on.
        if (text == null)
            shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_CANCELED, null);
        else
            shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
        // Lets the app finish handling the scan result, such as a dialog or an upload, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String receitaQr(String cnpj, int qrTipo) {
        // The CNPJ goes in exactly as given, so tests can use it with and without punctuation; the
        // tests below treat QrTipo 2 as valid and QrTipo 1 as invalid.
        return TestSupport.qrCode("{\"Cnpj\":\"" + cnpj + "\",\"CodigoEstacao\":\"CAIXA1\",\"Tipo\":1,\"QrTipo\":" + qrTipo + "}");
    }

    private static int[] size(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the JPEG header into outWidth and outHeight, without allocating the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[] {options.outWidth, options.outHeight};
    }

    private static File thumb(File photo) {
        // The tests expect the thumbnail next to the photo with a "thumb_" prefix: RECEITA_1.jpg
        // pairs with thumb_RECEITA_1.jpg.
        return new File(photo.getParent(), "thumb_" + photo.getName());
    }

    private static int uploadedWidth(JsonObject upload) {
        // The MIME decoder also accepts base64 split into lines, which the basic decoder rejects.
        byte[] jpeg = Base64.getMimeDecoder().decode(upload.get("ImagemBase64").getAsString());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
    }

    private static ImagemDao dao() {
        // Goes through App.getInstance, so it reads the same DAO session the app writes to.
        return App.getInstance().getDaoSession().getImagemDao();
    }

    private GridView grid() {
        GridView grid = hub.get().findViewById(R.id.gridReceitas);
        // Measuring and laying out at 1080x1920 makes the grid ask its adapter for its visible
        // cells, so getChildAt returns current cells; each call lays it out again.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** Picasso hands its pictures over after a batching delay on the looper clock. */
    private static void settle(BooleanSupplier done) {
        // At most 40 steps of 250 ms, 10 s of looper time; if the condition still fails, the
        // assertion below fails.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(done.getAsBoolean());
    }

    private static MaterialDialog latestDialog() {
        // The cast assumes the newest dialog is a MaterialDialog; any other dialog throws
        // ClassCastException here.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aCapturedPhotoIsScaledListedUnderTodayAndSentByScanningTheSystemsQr() throws Exception {
        openCapture();
        // Uploads already on the shared server are counted, so the checks below look only at what
        // this test sends.
        int sent = TestSupport.server().images.size();
        File photo = capture(2200, 1650);
        scan(receitaQr("11.222.333/0001-81", 2));

        assertEquals("Hoje - 1 Foto", subtitle());
        // The longer side, 2200, becomes 1100, which halves both sides: 1650 / 2 = 825. The
        // thumbnail keeps the same 4:3 ratio at 180 x 135.
        assertArrayEquals(new int[] {1100, 825}, size(photo));
        assertArrayEquals(new int[] {180, 135}, size(thumb(photo)));
        // The row's grupo is today's DAY string, the key the day picker groups by.
        assertEquals(DAY.format(new Date()), dao().loadAll().get(0).getGrupo());
        // The server must receive the upload first; the row's enviada flag is checked after it.
        TestSupport.waitFor(() -> TestSupport.server().images.size() == sent + 1);
        TestSupport.waitFor(() -> dao().loadAll().get(0).getEnviada());
        assertEquals("Imagem enviada com sucesso", ShadowToast.getTextOfLatestToast());
        JsonObject upload = TestSupport.server().images.get(sent);
        // The punctuation of the scanned CNPJ is gone from the upload.
        assertEquals("11222333000181", upload.get("Cnpj").getAsString());
        assertEquals("CAIXA1", upload.get("CodigoEstacao").getAsString());
        // The upload carries the scaled photo, 1100 wide rather than the original 2200.
        assertEquals(1100, uploadedWidth(upload));
        View cell = grid().getChildAt(0);
        assertEquals(1, grid().getAdapter().getCount());
        // The cell's enviada marker shows once the row has been sent.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.enviada).getVisibility());
        // The cell taken above must become visible within settle's 10 s of looper time.
        settle(() -> cell.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theViewerShowsThePhotoWithItsDateTogglesItsBarAndItsMenuSendsThatPhoto() throws Exception {
        openCapture();
        capture(300, 200);
        // The cancelled scan keeps the photo unsent, so the viewer's menu can send it later.
        scan(null);
        // The baseline is taken after the cancelled scan, so any upload counted later comes from
        // the menu.
        int sent = TestSupport.server().images.size();
        Imagem imagem = dao().loadAll().get(0);

        // Robolectric records the viewer's intent instead of starting it, so the viewer is built
        // by hand from that intent below.
        grid().getChildAt(0).findViewById(R.id.thumbnail).performClick();
        IntentForResult open = shadowOf(hub.get()).getNextStartedActivityForResult();
        ActivityController<VisualizarImagemActivity> viewer = Robolectric.buildActivity(VisualizarImagemActivity.class, open.intent).setup();
        VisualizarImagemActivity screen = viewer.get();
        // The viewer's title is the capture date with hours and minutes.
        assertEquals(new SimpleDateFormat("dd/MM/yy HH:mm").format(imagem.getDataCaptura()),
                ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        ImageView picture = screen.findViewById(R.id.imgView);
        settle(() -> picture.getDrawable() != null);
        // Once the picture is loaded, each ACTION_DOWN toggles the action bar: the first tap hides
        // it and the second shows it again.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(screen.getSupportActionBar().isShowing());
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(screen.getSupportActionBar().isShowing());

        // The clicked item finishes the viewer with a result that the next lines hand back to the
        // hub.
        shadowOf(screen).clickMenuItem(R.id.deletar);
        assertTrue(screen.isFinishing());
        // Robolectric does not pass results between activities built apart, so the viewer's code
        // and intent are forwarded by hand; the hub answers by starting the scanner that scan
        // plays next.
        shadowOf(hub.get()).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        viewer.pause().stop().destroy();
        scan(receitaQr("11222333000181", 2));
        TestSupport.waitFor(() -> TestSupport.server().images.size() == sent + 1);
        // 300 wide, so a photo below the 1100 limit is uploaded unscaled.
        assertEquals(300, uploadedWidth(TestSupport.server().images.get(sent)));
        // The same row, looked up by id, must end up marked as sent.
        TestSupport.waitFor(() -> dao().load(imagem.getId()).getEnviada());
    }

    @Test
    public void theLongerSideIsScaledTo1100AndTheThumbnailTo180ButASmallPhotoIsKept() throws Exception {
        openCapture();
        // Portrait, so the height is the longer side: 2200 becomes 1100 and 1650 becomes 825.
        File tall = capture(1650, 2200);
        scan(null);
        // 160x120 is smaller than both the photo limit and the thumbnail limit.
        File small = capture(160, 120);
        scan(null);

        assertArrayEquals(new int[] {825, 1100}, size(tall));
        assertArrayEquals(new int[] {135, 180}, size(thumb(tall)));
        assertArrayEquals(new int[] {160, 120}, size(small));
        // The thumbnail is not enlarged either: 160 is already below 180.
        assertArrayEquals(new int[] {160, 120}, size(thumb(small)));
        // Two photos give the plural "Fotos"; one gives "Foto", as in the first test.
        assertEquals("Hoje - 2 Fotos", subtitle());

        // A cell scrolled out and handed back for the other photo shows and opens that photo.
        GridView grid = grid();
        Imagem second = (Imagem) grid.getAdapter().getItem(1);
        // The first cell, passed as convertView for position 1, must be rebound; the click must
        // open position 1's Imagem, checked by id below.
        View recycled = grid.getAdapter().getView(1, grid.getChildAt(0), grid);
        recycled.findViewById(R.id.thumbnail).performClick();
        // The viewer gets the Imagem as a Serializable extra under "Imagem".
        Imagem opened = (Imagem) shadowOf(hub.get()).getNextStartedActivityForResult().intent.getSerializableExtra("Imagem");
        assertEquals(second.getId(), opened.getId());
    }

    /**
     * Inserts a row like one the app stores for a photo taken on that day, but writes no file: the
     * name is RECEITA_<millis>.jpg and grupo is the DAY key.
     */
    private static void store(Date day, File dir) {
        Imagem imagem = new Imagem();
        imagem.setPasta(dir.getAbsolutePath());
        imagem.setNome("RECEITA_" + day.getTime() + ".jpg");
        imagem.setUrl(new File(dir, imagem.getNome()).getAbsolutePath());
        imagem.setDataCaptura(day);
        imagem.setGrupo(DAY.format(day));
        dao().insert(imagem);
    }

    @Test
    public void theDayPickerListsTodayAndEachDayWithItsCountSwitchesGroupsAndDeleteAllClearsThem() throws Exception {
        // noon is today's midnight, parsed back from its DAY string, plus 12 hours. Stepping back
        // whole days from noon stays on the same date even across an hour's clock change.
        long day = 24L * 60 * 60 * 1000, noon = DAY.parse(DAY.format(new Date())).getTime() + day / 2;
        Date older = new Date(noon - 3 * day), oldest = new Date(noon - 10 * day);
        File dir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        store(older, dir);
        // One minute after older, so two rows share that day.
        store(new Date(older.getTime() + 60_000), dir);
        store(oldest, dir);
        PrincipalActivity activity = openCapture();
        // Three rows exist but none is from today, so today's group is empty and the empty layout
        // shows.
        assertEquals("Hoje - 0 Fotos", subtitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ltEmpty).getVisibility());

        // With nothing in today's group, the delete item shows a message dialog instead of asking
        // for confirmation.
        shadowOf(activity).clickMenuItem(R.id.action_capturar);
        assertEquals("Nenhuma receita capturada disponível para ser apagada", latestDialog().getContentView().getText().toString());
        latestDialog().dismiss();

        // Tapping the title area opens the day picker.
        activity.findViewById(R.id.ltTituloSubtitulo).performClick();
        MaterialDialog picker = latestDialog();
        List<String> items = new ArrayList<>();
        for (CharSequence item : picker.getItems())
            items.add(item.toString());
        // Today comes first even with no photos, then each stored day with its count, newest
        // first: older with 2 before oldest with 1.
        assertEquals(List.of("Hoje - 0 Fotos", DAY.format(older) + " - 2 Fotos", DAY.format(oldest) + " - 1 Foto"), items);
        RecyclerView days = picker.getRecyclerView();
        // The picker's RecyclerView is laid out by hand so it has child rows to click.
        days.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 800, 1200);
        // Child 1 is the older day's row, so the screen switches to its two photos.
        days.getChildAt(1).performClick();
        TestSupport.waitFor(() -> subtitle().equals(DAY.format(older) + " - 2 Fotos"));
        assertEquals(2, grid().getAdapter().getCount());

        // A new photo brings the screen back to today, now with one photo.
        File photo = capture(40, 30);
        scan(null);
        TestSupport.waitFor(() -> subtitle().equals("Hoje - 1 Foto"));
        assertEquals(1, grid().getAdapter().getCount());
        shadowOf(activity).clickMenuItem(R.id.action_capturar);
        // Confirms the delete with the positive button.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> grid().getAdapter().getCount() == 0);
        assertEquals("Imagens apagadas", ShadowToast.getTextOfLatestToast());
        // A count of 0 shows that every day's rows are deleted, the three stored rows included,
        // not only today's.
        assertEquals(0, dao().count());
        // The captured file is removed from disk as well.
        assertFalse(photo.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ltEmpty).getVisibility());
    }

    @Test
    public void anUnreadableCodeAnOldCodeACodeOfAnotherTypeAndAnUnknownCompanyShowTheirMessageAndSendNothing() throws Exception {
        openCapture();
        // Baseline of the shared server's uploads before the four scans.
        int sent = TestSupport.server().images.size();
        // Each case pairs the scanned text with the expected dialog title: text that is not a QR
        // code, the pipe-separated format, QrTipo 1, and a CNPJ other than the one the sending
        // tests use.
        String[][] cases = {
                {"não é um QrCode", "QrCode desconhecido"},
                {TestSupport.qrCode("RECEITA|11222333000181|CAIXA1"), "BelmeLor desatualizado"},
                {receitaQr("11.222.333/0001-81", 1), "QrCode inválido"},
                {receitaQr("44.555.666/0001-99", 2), "Não autorizado"}};
        for (String[] scanned : cases) {
            // Each case needs a fresh capture, because only a capture starts the scanner again.
            capture(40, 30);
            scan(scanned[0]);
            assertEquals(scanned[1], latestDialog().getTitleView().getText().toString());
        }
        // A second of looper time gives any upload the chance to reach the server before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(sent, TestSupport.server().images.size());
        // Every row from the four captures must still be unsent.
        for (Imagem imagem : dao().loadAll())
            assertFalse(imagem.getEnviada());
    }
}

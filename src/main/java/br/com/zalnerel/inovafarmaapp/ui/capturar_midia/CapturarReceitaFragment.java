/*
 * Lets the user photograph prescriptions, keep them on the device grouped by capture day, and
 * upload a chosen photo after scanning a QR code. A button click asks for permissions, then opens
 * the camera with a FileProvider URI; a successful shot is shrunk, saved with a thumbnail,
 * recorded in the repository, and followed at once by the scanner. The scanner's result refreshes
 * today's group and, if it returns a valid QR text, sends the photo base64-encoded through
 * Retrofit. currentImagem is the shared state across these steps: capture, grid clicks and the
 * viewer set it, and the upload and markSent read it. Groups and images are loaded on AsyncTask
 * threads, and UI work is pushed back to the main thread.
 */
package br.com.zalnerel.inovafarmaapp.ui.capturar_midia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import br.com.zalnerel.inovafarmaapp.App;
import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Imagem;
import br.com.zalnerel.inovafarmaapp.interfaces.ImagemInterface;
import br.com.zalnerel.inovafarmaapp.model.CommandResult;
import br.com.zalnerel.inovafarmaapp.model.EventClass;
import br.com.zalnerel.inovafarmaapp.model.ImagemEnvio;
import br.com.zalnerel.inovafarmaapp.model.QrCodeTipo;
import br.com.zalnerel.inovafarmaapp.ui.scanner.FullScreenScannerFragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.AppUtils;
import app.core.RetrofitClients;
import app.core.UserSession;
import app.gallery.ImageGridAdapter;
import belmelor.repository.ImagemRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CapturarReceitaFragment extends Fragment
{
    /**
     * Used only in processQrResult, to check that the user may send to the company named in the QR
     * code.
     */
    @Inject UserSession session;

    /**
     * Gives the timestamp part of the temp file prefix; no Locale is passed, so the device default
     * applies.
     */
    private final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");
    /**
     * Strings in this format are the group keys: they are stored as each Imagem's grupo, compared
     * with currentGroup and shown in the group list.
     */
    private final SimpleDateFormat groupFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

    /**
     * Kept across view recreation, so the layout is inflated and the groups loaded only on the
     * first onCreateView.
     */
    private View cachedView = null;
    private Unbinder unbinder;
    private ImageGridAdapter adapter;
    /**
     * Photos of currentGroup, replaced by loadImagens and prepended to in refreshAfterCapture;
     * each setupGrid builds its adapter over this list.
     */
    private List imagens = new ArrayList();
    /**
     * Empty until the first group load sets it to today's key.
     */
    private String currentGroup = "";
    private Imagem currentImagem = null;

    /**
     * All four launchers are registered in onCreate; their results go to the matching on...Result
     * methods.
     */
    private ActivityResultLauncher captureLauncher;
    private ActivityResultLauncher scannerLauncher;
    private ActivityResultLauncher viewerLauncher;
    private ActivityResultLauncher permissionLauncher;

    @BindView(R.id.ltEmpty) LinearLayout ltEmpty;
    @BindView(R.id.gridReceitas) GridView gridView;
    @BindView(R.id.coordContainer) CoordinatorLayout coordContainer;
    @BindView(R.id.spinnerDate) Spinner spinner;

    @Inject ImagemRepository imagemRepository;
    /**
     * DateGroup entries; LoadGroupsTask replaces the whole list, and the toolbar dialog shows them
     * through toString.
     */
    private List groups = new ArrayList();

    /**
     * Set between a successful capture and the scanner's return, so onScannerResult knows to add
     * the new photo to the view; a grid click clears it.
     */
    private boolean capturePending = false;

    public static CapturarReceitaFragment newInstance() {
        CapturarReceitaFragment fragment = new CapturarReceitaFragment();
        // A retained instance keeps its fields, including cachedView and currentImagem, across
        // configuration changes.
        fragment.setRetainInstance(true);

        return fragment;
    }

    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (Throwable ex) {
                // When the file can't be created, photoFile stays null and the camera is not
                // opened.
                AppUtils.showAlert(getActivity(), "Oops!", "Ocorreu uma falha, já estamos tentando resolver, msg: " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            if (photoFile != null) {
                // getUriForFile throws unless this authority matches a FileProvider declared for
                // the app.
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "br.com.zalnerel.inovafarmaapp.fileprovider", photoFile);
                // The camera writes the full-size photo into this file, so the capture result
                // carries no image data and onCaptureResult reads it back from currentImagem.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                captureLauncher.launch(takePictureIntent);
            }
        }
    }

    private void launchScanner() {
        Intent intent = new Intent(getActivity(), FullScreenScannerFragmentActivity.class);
        // The "result" extra carries the prompt text going in; the scanner's QR text comes back
        // under the same key.
        intent.putExtra("result", "Escaneie o QrCode de Receitas.");
        scannerLauncher.launch(intent);
    }

    /**
     * Removes every row and every file in the pictures folder, not just the shown group, then
     * reloads groups; currentGroup keeps its value.
     */
    private void clearAllImages() {
        imagemRepository.deleteAll();
        AppUtils.deleteDirectoryContents(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/");
        AppUtils.showToast(getActivity(), "Imagens apagadas", Toast.LENGTH_SHORT);
        loadGroups();
    }

    private void loadGroups() {
        new LoadGroupsTask().execute();
    }

    /**
     * Runs on AsyncTask threads, which is why refreshUi hops to the main thread; on failure the
     * exception is reported and the UI is left as it was.
     */
    private void loadImagens() {
        try {
            imagens = imagemRepository.findByGroup(currentGroup);
            refreshUi();
        }
        catch (Throwable ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private File createImageFile() throws IOException {
        // Side effect: replaces currentImagem with a fresh record that the capture result will
        // fill in and insert.
        currentImagem = new Imagem();

        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a random number between the prefix and ".jpg", so two shots in
        // the same second still get distinct names.
        File image = File.createTempFile("RECEITA_" + fileNameFormat.format(new Date()) + "_", ".jpg", storageDir);

        currentImagem.setPasta(storageDir.getAbsolutePath());
        currentImagem.setUrl(image.getAbsolutePath());
        // nome is the path relative to storageDir, so new File(pasta, nome) points back at url.
        currentImagem.setNome(image.getAbsolutePath().replace(storageDir.getAbsolutePath() + "/", ""));

        return image;
    }

    /**
     * The photo is marked sent only on an HTTP success, and the CommandResult body is not read. A
     * non-success response just closes the dialog without any message.
     */
    private void sendImage(ImagemEnvio imagem) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Enviando Imagem...");
        dialog.show();

        Retrofit apiRetrofit = RetrofitClients.getApiClient(getActivity());
        ImagemInterface uploadImage = apiRetrofit.create(ImagemInterface.class);
        // Retrofit runs enqueue callbacks on the Android main thread, so the dialog and toasts are
        // handled there.
        Call<CommandResult> fileUpload = uploadImage.EnviarImagem(imagem);

        fileUpload.enqueue(new Callback<CommandResult>() {
            @Override
            public void onResponse(Call<CommandResult> call, Response<CommandResult> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    showSentToast();
                    // Flags whatever currentImagem is when the response arrives.
                    markSent();
                }
            }

            @Override
            public void onFailure(Call<CommandResult> call, Throwable t) {
                dialog.dismiss();
                AppUtils.showError(getActivity(), "Oops!", t);
            }
        });
    }

    private byte[] readJpeg(String url) {
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes the saved file at JPEG quality 70; the decoded bitmap and the byte array are
        // both held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        return baos.toByteArray();
    }

    private String todayGroup() {
        return groupFormat.format(new Date());
    }

    /**
     * Persists the sent flag and lets the adapter redraw that one item.
     */
    private void markSent() {
        currentImagem.setEnviada(true);
        imagemRepository.update(currentImagem);
        adapter.updateImage(currentImagem);
    }

    private void onCaptureResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Files are written before the row is inserted; capturePending is set before the
            // scanner opens so its result refreshes the grid. A cancelled capture records nothing.
            saveScaledImages();
            recordCapture();
            capturePending = true;
            launchScanner();
        }
    }

    private void onScannerResult(ActivityResult activityResult) {
        // The refresh runs whatever the scan outcome, so a cancelled scan still shows the new
        // photo; only an OK result goes on to upload.
        if (capturePending) {
            refreshAfterCapture();
        }

        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            String result = intent.getStringExtra("result");
            processQrResult(result);
        }
    }

    private void onViewerResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // The viewer is opened with currentImagem set to the viewed photo, so an OK return
            // lets the user send that photo.
            launchScanner();
        }
    }

    /**
     * key is unused; any false value clears the flag, which is never set back to true. An
     * AtomicBoolean is used because the lambda in onPermissionsResult can't assign a local.
     */
    private static void checkGranted(AtomicBoolean granted, String key, Boolean value) {
        if (!value) {
            granted.set(false);
        }
    }

    private void onPermissionsResult(Map result) {
        AtomicBoolean allGranted = new AtomicBoolean(true);

        result.forEach((key, value) -> {
            checkGranted(allGranted, (String) key, (Boolean) value);
        });

        // The camera opens only when no permission was refused, and an empty map counts as all
        // granted; a refusal gives no message.
        if (allGranted.get()) {
            launchCamera();
        }
    }

    private void onGroupSelected(MaterialDialog dialog, View itemView, int index, CharSequence text) {
        // index matches groups because the dialog was built from this same list; RefreshTask loads
        // that group's images off the main thread.
        DateGroup dateGroup = (DateGroup) groups.get(index);
        currentGroup = dateGroup.name;
        new RefreshTask().execute();
    }

    private void onGridItemClick(AdapterView parent, View v, int position, long id) {
        capturePending = false;
        currentImagem = (Imagem) imagens.get(position);

        // Uses plain startActivity, so no result comes back and the scanner is not started from
        // this path.
        Intent intent = new Intent(getActivity(), VisualizarImagemActivity.class);
        intent.putExtra("Imagem", (Serializable) imagens.get(position));
        startActivity(intent);
    }

    private void updateSubtitle() {
        boolean today = todayGroup().equals(currentGroup);
        // Example: three photos in an older group give "<group> - 3 Fotos"; one photo today gives
        // "Hoje - 1 Foto"; zero photos use the plural.
        String subtitle = (today ? "Hoje" : currentGroup) + " - " + imagens.size() + " Foto" + ((imagens.size() == 1) ? "" : "s");
        EventBus.getDefault().post(new EventClass.AddToolbarSubtitulo(subtitle));
    }

    /**
     * Shrinks the bitmap so its longer side is at most maxWidth, keeping the aspect ratio, with
     * sizes rounded to int. Example: 4000x3000 with maxWidth 1100 gives ratio 0.275 and
     * 1100x825. A maxWidth of 0 or less, or an image already within the limit, returns the same
     * bitmap.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth) {
        if (maxWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The longer side is what is checked against the limit, so portrait and landscape
            // shots are capped alike.
            int dim = width > height ? width : height;

            if (dim > maxWidth) {
                float ratio = (float) maxWidth / (float) dim;

                bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        Math.round((float) width * ratio),
                        Math.round((float) height * ratio),
                        true
                );
            }
        }

        return bitmap;
    }

    private void saveScaledImages() {
        // Overwrites the captured file in place with the 1100-pixel version; the thumbnail is
        // scaled from that copy, e.g. 1100x825 becomes 180x135.
        Bitmap originalImg = BitmapFactory.decodeFile(currentImagem.getUrl());
        Bitmap scaled = scaleBitmap(originalImg, 1100);
        Bitmap thumb = scaleBitmap(scaled, 180);

        File file = new File(currentImagem.getPasta(), currentImagem.getNome());
        File fileThumb = new File(currentImagem.getPasta(), currentImagem.getNomeThumb());

        try (FileOutputStream fOut = new FileOutputStream(file);
             FileOutputStream fOutThumb = new FileOutputStream(fileThumb)) {

            scaled.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
            thumb.compress(Bitmap.CompressFormat.JPEG, 70, fOutThumb);

            fOut.flush();
            fOut.close();

            fOutThumb.flush();
            fOutThumb.close();

            originalImg.recycle();
            scaled.recycle();
            thumb.recycle();
        } catch (Throwable ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void recordCapture(){
        currentImagem.setDataCaptura(new Date());
        // The group comes from the same date as dataCaptura, so the new row falls in today's
        // group.
        currentImagem.setGrupo(groupFormat.format(currentImagem.getDataCaptura()));
        imagemRepository.insert(currentImagem);
    }

    /**
     * Builds a new adapter on each call; animate is true only when a capture was just added. The
     * adapter's own click opens the viewer through viewerLauncher with a shared-element
     * transition, while the GridView listener goes through onGridItemClick.
     */
    private void setupGrid(boolean animate) {
        adapter = new ImageGridAdapter(getActivity(), imagens, animate, new ImageGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, Imagem imagem, ImageView view) {
                Intent intent = new Intent(getActivity(), VisualizarImagemActivity.class);
                intent.putExtra("Imagem", imagem);
                intent.putExtra("ImagemShared", ViewCompat.getTransitionName(view));
                currentImagem = imagem;

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                viewerLauncher.launch(intent, options);
            }
        });

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            onGridItemClick(parent, v, position, id);
        });
    }

    private void showSentToast() {
        AppUtils.showToast(getActivity(), "Imagem enviada com sucesso", Toast.LENGTH_SHORT);
    }

    /**
     * Switches the view to today's group. If today's group is already listed and shown, its count
     * is bumped and the photo is prepended in memory. Otherwise the groups are reloaded from the
     * repository.
     */
    private void refreshAfterCapture() {
        boolean execRefresh = false;
        capturePending = false;
        // Must be read before currentGroup is overwritten, or it would always be true.
        boolean todayShown = todayGroup().equals(currentGroup);
        currentGroup = todayGroup();

        for (DateGroup dateGroup: (List<DateGroup>) groups) {
            // Only when today was already shown is the photo added in memory; otherwise
            // execRefresh stays false and a full reload follows.
            if (todayShown && dateGroup.name.equals(currentGroup)) {
                dateGroup.count += 1;
                imagens.add(0, currentImagem);
                setupGrid(true);
                execRefresh = true;
            }
        }

        if (execRefresh) {
            updateSubtitle();
            updateEmptyView();
        } else {
            // The reload uses currentGroup, which now holds today's key.
            loadGroups();
        }
    }

    private void refreshUi() {
        // Posted to the main thread because callers run on AsyncTask threads.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                updateSubtitle();
                updateEmptyView();
                setupGrid(false);
            }
        });
    }

    private void updateEmptyView() {
        // Also posted, so it can be called from any thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                ltEmpty.setVisibility(imagens.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void processQrResult(String result) {
        ImagemEnvio envio = (ImagemEnvio) AppUtils.parseQrCode(getActivity(), result, "RECEITA", ImagemEnvio.class);

        // A null result means AppUtils.parseQrCode rejected the text, and nothing is sent.
        if (envio == null) {
            return;
        }

        // Only QR codes whose type matches QrCodeTipo.IMAGEM are accepted here.
        if (envio.getQrTipo() != QrCodeTipo.IMAGEM.getValue()) {
            AppUtils.showDialog(getActivity(), "QrCode inválido", "Verifique se você esta na digitalização de imagens.");
            return;
        }

        // The CNPJ is normalized before both the access check and the upload.
        envio.setCnpj(AppUtils.stripFormatting(envio.getCnpj()));

        // Check if user has access to the company to send this image to.
        if (!session.user.existeEmpresa(envio.getCnpj())) {
            AppUtils.showDialog(getActivity(), "Não autorizado", "Você não tem permissão para enviar imagens para esta empresa.\n\nVerifique se o seu usuário está permitido no cadastro de colaboradores e realize o login novamente na manutenção do sistema BelmeLor.");
            return;
        }

        // send to server
        byte[] imagemBytes = readJpeg(currentImagem.getUrl());
        // Base64.DEFAULT inserts line breaks into the encoded text.
        envio.setImagemBase64(Base64.encodeToString(imagemBytes, Base64.DEFAULT));
        sendImage(envio);
    }

    /**
     * Below Android 13 storage read permission is asked for as well; from 13 on only the camera.
     * The answer arrives in onPermissionsResult.
     */
    @OnClick(R.id.fabCameraReceita) void capturarImagem() {
        try {
            String[] perms = null;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                perms = new String[] { "android.permission.CAMERA",
                                       "android.permission.READ_EXTERNAL_STORAGE" };
            else
                perms = new String[] { "android.permission.CAMERA"};

            permissionLauncher.launch(perms);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "Não foi possível abrir a câmera, MSG: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because the result handlers use the repository and session.
        App.getAppComponent().injectCapturarReceitaFragment(this);

        // These registrations have to happen before the fragment is started, which is why they sit
        // in onCreate and not in a click handler.
        captureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    onCaptureResult(result);
                });

        scannerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    onScannerResult(result);
                });

        viewerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    onViewerResult(result);
                });

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                (result) -> {
                    onPermissionsResult(result);
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (cachedView == null) {
            cachedView = inflater.inflate(R.layout.fragment_capturar_receita, parent, false);
            unbinder = ButterKnife.bind(this, cachedView);
            // Groups load only on first inflation; a recreated view reuses the cached layout and
            // data.
            loadGroups();
        } else {
            unbinder = ButterKnife.bind(this, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; cachedView itself stays for the next onCreateView.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagensApagadarEvent(EventClass.ImagensApagadarEvent event) {
        // Only the shown group's list is checked, while confirming deletes every photo in all
        // groups.
        if (imagens.size() == 0) {
            AppUtils.showWarning(getActivity(), "Nenhuma receita capturada disponível para ser apagada");
            return;
        }

        new MaterialDialog.Builder(getActivity())
                .title("Aviso")
                .content("Deseja apagar todas as fotos capturadas?\n\nNão será possível recuperá-las.")
                .positiveText("APAGAR TODAS")
                .negativeText("CANCELAR")
                .negativeColorRes(R.color.theme_primary)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        clearAllImages();
                    }
                })
                .build()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceitaImagemClickEvent(EventClass.ReceitaImagemClickEvent event) {
        AppUtils.showWarning(getActivity(), event.url);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolbarTituloClick(EventClass.ToolbarTituloClick event) {
        // Each item's label comes from DateGroup.toString, so today reads "Hoje".
        if (groups.size() > 0) {
            new MaterialDialog.Builder(getActivity())
                    .title("Todas receitas")
                    .items(groups)
                    .itemsCallback((dialog, itemView, index, text) -> {
                        onGroupSelected(dialog, itemView, index, text);
                    })
                    .show();
        } else {
            Snackbar.make(coordContainer, "Você ainda não capturou nenhuma foto", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Builds groups from the repository's cursor, where column 0 holds a capture time in epoch
     * milliseconds and column 1 a count. It ensures today always has a group: with rows only for
     * past days, today is prepended with count 0; with no rows, today becomes the only group.
     */
    private class LoadGroupsTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean load(Void... params) {
            try {
                int index = -1;
                Cursor cursor = imagemRepository.loadGroupCounts();
                groups = new ArrayList();
                while (cursor.moveToNext()) {
                    groups.add(new DateGroup(groupFormat.format(new Date(cursor.getLong(0))), cursor.getInt(1)));
                    // Records where today's group sits, so the prepend below is skipped when today
                    // is listed anywhere in the list.
                    if (((DateGroup) groups.get(groups.size() - 1)).name.equals(todayGroup())) {
                        index = groups.size() - 1;
                    }
                }
                cursor.close();

                if (groups.size() > 0 && !((DateGroup) groups.get(0)).name.equals(todayGroup())
                        && index < 0) {
                    groups.add(0, new DateGroup(todayGroup(), 0));
                } else if (groups.size() == 0) {
                    groups.add(new DateGroup(todayGroup(), 0));
                }

                // Set to today only while currentGroup still holds its initial value, so a group
                // the user chose survives reloads.
                if (currentGroup == "") {
                    currentGroup = todayGroup();
                }
                loadImagens();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The returned value is not used.
            return false;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return load(params);
        }
    }

    /**
     * Equality and hash use the name only; count is mutable and is bumped in place after a
     * capture.
     */
    private class DateGroup {
        String name;
        Integer count;

        public DateGroup(String name, Integer count) {
            this.name = name;
            this.count = count;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DateGroup dateGroup = (DateGroup) o;

            return name != null ? name.equals(dateGroup.name) : dateGroup.name == null;
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Example: today's group with no photos reads "Hoje - 0 Fotos".
            boolean hoje = todayGroup().equals(name);
            return (hoje ? "Hoje" : name) + " - " + count +  " Foto" + (count == 1 ? "" : "s");
        }
    }

    /**
     * Reloads the images of currentGroup off the main thread; loadImagens posts the UI update.
     */
    public class RefreshTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean refresh(Void... params) {
            try {
                loadImagens();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return refresh(params);
        }
    }
}

/*
 * Shows one captured image full screen, loaded from the file path held by an Imagem passed in the
 * launching intent, with its capture date as the toolbar title. When the image was not already
 * loaded at normal size, the shared-element enter transition is postponed until Picasso finishes
 * or fails, so the animation does not run over an empty view. Only after a successful load does
 * touching the image toggle the action bar. The delete item reports RESULT_OK and finishes, while
 * the up button finishes with the reverse transition.
 */
package br.com.zalnerel.inovafarmaapp.ui.capturar_midia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.db.Imagem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;

public class VisualizarImagemActivity extends AppCompatActivity {

    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Imagem imagem;
    /**
     * Two-digit day, month and year followed by 24-hour time, used only for the toolbar title.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_visualizar_imagem);
        ButterKnife.bind(this);

        // The intent must carry a serializable Imagem under "Imagem". Without it, imagem is null
        // and the next line throws.
        imagem = (Imagem) getIntent().getSerializableExtra("Imagem");
        toolbar.setTitle(dateFormat.format(imagem.getDataCaptura()));
        // The toolbar has to become the support action bar before any getSupportActionBar call
        // below, which would otherwise act on no bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        if(!imagem.getTamanhoNormalCarregado()) {
            supportPostponeEnterTransition();
        }

        // Lets the window extend beyond the screen edges
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // This name must match the transition name the launching screen gave its view, or the
        // shared element is not animated between them.
        String imageName = getIntent().getExtras().getString("ImagemShared");
        imgView.setTransitionName(imageName);

        File arquivoImagem = new File(imagem.getUrl());
        // noFade shows the bitmap at once instead of fading it in, so the fade does not overlap
        // the enter transition.
        Picasso.get().load(arquivoImagem).noFade().into(imgView, new Callback() {
            @Override
            public void onSuccess() {
                if(!imagem.getTamanhoNormalCarregado()) {
                    supportStartPostponedEnterTransition();
                }
                setUpImageTouchToggle();
            }

            @Override
            public void onError(Exception e) {
                // Starts the transition even when loading fails, so the screen does not stay
                // waiting. The touch toggle is not set up in this case.
                supportStartPostponedEnterTransition();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_visualizar_imagem, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.deletar:
                // Nothing is removed here. Returning RESULT_OK is the only signal the launching
                // screen gets.
                setResult(RESULT_OK);
                finish();
                return true;
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Touching the image toggles the action bar
    private void setUpImageTouchToggle() {
        imgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles, so one touch flips the bar once rather than on every
                // move event. Returning true consumes all touch events on the image.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean isVisible = getSupportActionBar().isShowing();
                    if (isVisible) {
                        getSupportActionBar().hide();
                    } else {
                        getSupportActionBar().show();
                    }
                }
                return true;
            }
        });
    }

}

package br.com.zalnerel.inovafarmaapp.ui.intro;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.zalnerel.inovafarmaapp.R;

import app.core.AppUtils;

import slide.SlideFragment;

import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro {

    private void finishIntro() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(SlideFragment.newInstance("Bem vindo ao App", "Aplicativo utilitário para clientes do sistema Acme", R.drawable.img_logo_inova_vertical));
        addSlide(SlideFragment.newInstance("Avisos", "Receba notificações do que está acontecendo em sua farmácia", R.drawable.img_notification));
        addSlide(SlideFragment.newInstance("Utilitários", "Recursos para lhe ajudar em seu dia-a-dia", R.drawable.img_utils));

        setSeparatorColor(ContextCompat.getColor(this, R.color.md_green_A700));
        setSkipText("PULAR");
        setColorSkipButton(ContextCompat.getColor(this, R.color.md_green_A700));
        setNextArrowColor(ContextCompat.getColor(this, R.color.md_green_A700));
        setDoneText("COMEÇAR");
        setColorDoneText(ContextCompat.getColor(this, R.color.md_green_A700));
        setIndicatorColor(ContextCompat.getColor(this, R.color.md_green_A700),
                ContextCompat.getColor(this, R.color.md_green_200));
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        AppUtils.getAppPreferences(this).edit().putBoolean("intro", false).apply();
        finishIntro();
        super.onDonePressed(currentFragment);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        finishIntro();
        super.onSkipPressed(currentFragment);
    }

}

package br.com.zalnerel.inovafarmaapp.ui.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import br.com.zalnerel.inovafarmaapp.R;
import br.com.zalnerel.inovafarmaapp.ui.principal.PrincipalActivity;

public class Splash extends Activity {

    private void openPrincipal() {
        Intent intent = new Intent(this, PrincipalActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        openPrincipal();
    }
}

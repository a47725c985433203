// Stand-in for Firebase Installations (Google's service, not rebuilt here): getId() hands a local
// installation id, made once and kept in the app's SharedPreferences.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.zalnerel.inovafarmaapp.App;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {

    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getId() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("FirebaseInstallations", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        // Completes at once, whereas the real getId() task completes asynchronously.
        return Tasks.forResult(id);
    }
}

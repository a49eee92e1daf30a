/*
 * Runs a Google sign-in through Firebase Auth as soon as the activity is created, with no layout
 * of its own. On success it copies four profile fields into a result Intent and sets RESULT_OK;
 * otherwise it sets RESULT_CANCELED. In both cases it finishes once the sign-in task completes.
 */
package com.taltevan.SocialLogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

import java.util.Map;

/**
 * Signs in with Google through Firebase and hands the account back to LoginActivity as the extras
 * name, socialid, email and image; a cancelled or failed sign-in returns no data.
 */
public class GoogleLoginFirebase extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener fires when the provider flow ends, so the activity waits for it and only
        // then returns a result.
        FirebaseAuth.getInstance()
                .startActivityForSignInWithProvider(this, OAuthProvider.newBuilder("google.com").build())
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Map<String, Object> profile = task.getResult().getAdditionalUserInfo().getProfile();
                        Intent data = new Intent();
                        data.putExtra("name", value(profile, "name"));
                        data.putExtra("socialid", value(profile, "id"));
                        data.putExtra("email", value(profile, "email"));
                        data.putExtra("image", value(profile, "picture"));
                        setResult(RESULT_OK, data);
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                });
    }

    /**
     * A missing or null profile entry becomes an empty string, so no extra is put as null.
     */
    private static String value(Map<String, Object> profile, String key) {
        Object value = profile.get(key);
        return value == null ? "" : value.toString();
    }
}

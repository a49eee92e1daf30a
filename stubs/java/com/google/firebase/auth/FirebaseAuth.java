// Stand-in for Firebase sign-in: phone sign-in takes only the code sent for that verification id;
// Google or Facebook sign-in answers with the account that signin.properties sets, or a cancel.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (!PhoneAuthProvider.matches(credential)) {
            // This gives a plain FirebaseException that is already complete. Firebase instead
            // checks the code with its server and fails a wrong one later, with its subclass
            // FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(new FirebaseException("The SMS code is invalid"));
        }
        return Tasks.forResult(new AuthResult(new AdditionalUserInfo(Collections.emptyMap())));
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        // "google.com" -> keys "google.id", "google.name", ...
        String service = provider.providerId.split("\\.")[0] + ".";
        Properties settings = new Properties();
        try (InputStream in = FirebaseAuth.class.getClassLoader().getResourceAsStream("signin.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Map<String, Object> profile = new HashMap<>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(service)) {
                profile.put(key.substring(service.length()), settings.getProperty(key).trim());
            }
        }
        if (profile.get("id") == null || profile.get("id").toString().isEmpty()) {
            return Tasks.forCanceled();
        }
        return Tasks.forResult(new AuthResult(new AdditionalUserInfo(profile)));
    }
}

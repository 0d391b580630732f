// Stand-in for a signed-in Google account (Google sign-in is not rebuilt): the account picked in the stand-in picker, its name as id token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getIdToken() {
        return email;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return null;
    }
}

/*
 * Stand-in for Google sign-in (play-services-auth), a service this machine lacks: the members the
 * app calls, doing the client's part on the device. It signs nobody in by itself: only the answer
 * to the sign-in request (from Google Play services on a device) carries an account.
 */
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks for; the answering side decides what the account carries. */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}

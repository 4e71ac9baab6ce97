/*
 * Stand-in for Google sign-in (play-services-auth), a service this machine lacks: the members the
 * app calls, doing the client's part on the device. It signs nobody in by itself: only the answer
 * to the sign-in request (from Google Play services on a device) carries an account.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}

/*
 * Stand-in for Google sign-in (play-services-auth), a service this machine lacks: the members the
 * app calls, doing the client's part on the device. It signs nobody in by itself: only the answer
 * to the sign-in request (from Google Play services on a device) carries an account.
 */
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    private final String id, email, givenName, familyName;

    public GoogleSignInAccount(String id, String email, String givenName, String familyName) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }
}

/*
 * Decides, when the account screen starts, between going straight on to Profile for a stored user
 * id and offering Google sign-in. The sign-in screen answers through onActivityResult, which
 * copies the account into the "housingexp" preferences and then opens Profile, so the next start
 * takes the first path. Both paths end in openprofile, which also closes this screen.
 */
package com.bellatro.zeecoder.Account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.bellatro.zeecoder.R;

/**
 * The account screen the main floating button opens. With a user stored in "housingexp" it shows
 * Profile; otherwise it offers Google sign-in and stores the signed-in account under the keys
 * Profile reads.
 */
public class AccountActivity extends AppCompatActivity {
    /**
     * Request code that ties the sign-in result back to this screen; onActivityResult ignores
     * results that carry any other code.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, and the return below is needed so a signed-in user gets
        // neither the layout nor a sign-in client.
        if (getSharedPreferences("housingexp", MODE_PRIVATE).contains("id")) {
            openprofile();
            return;
        }
        setContentView(R.layout.activity_account);

        // requestEmail asks Google for the address that onActivityResult later stores under
        // "email".
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        findViewById(R.id.signinbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
            }
        });
    }

    /**
     * A failed or cancelled sign-in stores nothing and leaves the user on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            SharedPreferences.Editor editor = getSharedPreferences("housingexp", MODE_PRIVATE).edit();
            editor.putString("id", account.getId());
            editor.putString("email", account.getEmail());
            editor.putString("firstname", account.getGivenName());
            editor.putString("lastname", account.getFamilyName());
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so Profile, started next, already sees these values.
            editor.apply();
            openprofile();
        } else {
            Toast.makeText(this, "Sign in failed, try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void openprofile() {
        startActivity(new Intent(this, Profile.class));
        // Finishing takes this screen off the back stack, so Back from Profile does not return to
        // sign-in.
        finish();
    }
}

/*
 * Shows the signed-in user's profile from the "housingexp" shared preferences and lets the user
 * edit it or sign out. onCreate binds the views, then getStringss loads the stored values into the
 * public fields and settexthere copies them into the labels. editdialog builds a five-field form.
 * When every field is filled and at least one differs from the stored value, it posts the values
 * to the server; on the success body it writes them back to preferences and reloads. onStart
 * builds and connects a Google sign-in client, and signout uses that client before clearing
 * preferences and opening MainActivity.
 */
package com.bellatro.zeecoder.Account;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.bellatro.zeecoder.MainActivity;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.manager.AppController;

import java.util.HashMap;
import java.util.Map;

public class Profile extends AppCompatActivity {
    /**
     * Created fresh by openprogressdialog3 just before each save request; the response and error
     * listeners dismiss it, so they rely on that call having run first.
     */
    private ProgressDialog progress;
    /**
     * Null until onStart runs, then replaced with a newly built client on every start.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Default for every stored profile field except id, so an empty preference file shows this
     * text in each label.
     */
    public String nodata="Not Signed In";

    /**
     * Read by getStringss with its own default "not signed in", which differs from nodata.
     */
    public String id;
    public String email;
    public String firstname;
    public String lastname;
    public String phone;
    public String address;
    /**
     * Bound in onCreate; getStringss writes into these labels straight away, so it must not run
     * before they are assigned.
     */
    public TextView fullnme;
    public TextView addresss;
    public TextView emails;
    public TextView phones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        SharedPreferences sharedPreferences_each = getSharedPreferences("housingexp", MODE_PRIVATE);
        // myid is read once here with nodata as default, while the id field is read separately in
        // getStringss; both values end up in the link the button opens.
        final String myid = sharedPreferences_each.getString("id", nodata);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the url string resource with the check page and uid=myid as plain text,
                // then adds signin=id through appendQueryParameter, which encodes it; with myid
                // "42" and id "42" the link ends "...uid=42&signin=42".
                String uri = Uri.parse(getString(R.string.url) + "admin/check.php?glogin=yes&uid=" + myid)
                        .buildUpon()
                        .appendQueryParameter("signin", id)
                        .build().toString();

                // Opens the link in whichever app handles ACTION_VIEW for it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                Profile.this.startActivity(browserIntent);
            }
        });


        AppCompatButton signoutbutton = (AppCompatButton) findViewById(R.id.signoutbutton);
        AppCompatButton editbutton = (AppCompatButton) findViewById(R.id.editbutton);
        fullnme = (TextView)findViewById(R.id.fullnme);
        addresss = (TextView)findViewById(R.id.address);
        emails = (TextView)findViewById(R.id.email);
        phones = (TextView)findViewById(R.id.phone);

        // Loaded from assets once and shared by all four labels; createFromAsset throws if the
        // asset cannot be read.
        final Typeface font = Typeface.createFromAsset(getAssets(), "CircularStd-Black.otf");
        fullnme.setTypeface(font);
        addresss.setTypeface(font);
        emails.setTypeface(font);
        phones.setTypeface(font);


        // Must come after the four findViewById calls, because it sets text on those labels.
        getStringss();



        signoutbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signout();
            }
        });


        editbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editdialog();
            }
        });

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the Up arrow enabled in onCreate, leads back.
        onBackPressed();
        return true;
    }



    /**
     * Reloads all six preference values into the fields and refreshes the labels; runs at creation
     * and after a successful save, so the fields match what was last stored.
     */
    private void getStringss(){

        SharedPreferences sharedPreferences_each = getSharedPreferences("housingexp", MODE_PRIVATE);
        id = sharedPreferences_each.getString("id", "not signed in");
        email = sharedPreferences_each.getString("email", nodata);
        firstname = sharedPreferences_each.getString("firstname", nodata);
        lastname = sharedPreferences_each.getString("lastname", nodata);
        phone = sharedPreferences_each.getString("phone", nodata);
        address = sharedPreferences_each.getString("address", nodata);

        settexthere();


    }


    private void settexthere(){


        // Joined with a space; with both names missing this shows "Not Signed In Not Signed In".
        fullnme.setText(firstname+ " " +lastname);
        addresss.setText(address);
        emails.setText(email);
        phones.setText(phone);

    }


    private void signout() {
        // The callback shows the toast and opens MainActivity only once Google reports the result;
        // the lines below run at once without waiting for it.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Toast.makeText(getApplicationContext(), "Logged Out", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }
                });

        // Removes every key in the preference file, so a later getStringss would yield only the
        // defaults.
        getApplicationContext().getSharedPreferences("housingexp", MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // With CLEAR_TOP, a MainActivity already in the task is brought to the top with the
        // activities above it removed. MainActivity's onCreate finishes itself when it sees EXIT.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    /**
     * Builds a new dialog on each call. A rejected apply calls this again, so the form reopens
     * prefilled with the stored values, not what the user typed.
     */
    private void editdialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("Edit Profile"));

        final EditText firstnamely = new EditText(this);

        final EditText lastnamely = new EditText(this);

        final EditText emailly = new EditText(this);

        final EditText addressly = new EditText(this);

        final EditText phonely = new EditText(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels: density 2.0 gives 32; the cast truncates, so density 1.33 gives 21.
        int paddingDp = 16;
        float density = this.getResources().getDisplayMetrics().density;
        int paddingPixel = (int)(paddingDp * density);
        layout.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);

        emailly.setText(email);
        emailly.setHint("Email Address");

        firstnamely.setText(firstname);
        firstnamely.setHint("First Name");

        lastnamely.setText(lastname);
        lastnamely.setHint("Last Name");

        addressly.setText(address);
        addressly.setHint("Address");


        phonely.setText(phone);
        phonely.setHint("Phone Number");


        // The fields are shown in this order, not the order their text was set.
        layout.addView(firstnamely);
        layout.addView(lastnamely);
        layout.addView(emailly);
        layout.addView(addressly);
        layout.addView(phonely);

        builder.setView(layout);


        builder.setPositiveButton("Apply Changes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                // Compares against the fields loaded by getStringss, so an untouched form is
                // rejected before the empty checks run; changing only the phone passes this test.
                if (emailly.getText().toString().equals(email) &&
                        firstnamely.getText().toString().equals(firstname) &&
                        lastnamely.getText().toString().equals(lastname) &&
                        addressly.getText().toString().equals(address) &&
                        phonely.getText().toString().equals(phone)){

                    Toast.makeText(Profile.this, "No changes applied!", Toast.LENGTH_SHORT).show();
                    editdialog();

                }else if (emailly.getText().toString().equals("")){

                    // The fields are checked in turn; the first empty one shows this toast and
                    // reopens the form, and the later fields are not checked.
                    Toast.makeText(Profile.this, "All fields required!", Toast.LENGTH_SHORT).show();
                    editdialog();

                }else if (firstnamely.getText().toString().equals("")) {

                    Toast.makeText(Profile.this, "All fields required!", Toast.LENGTH_SHORT).show();
                    editdialog();

                }else if (lastnamely.getText().toString().equals("")){

                    Toast.makeText(Profile.this, "All fields required!", Toast.LENGTH_SHORT).show();
                    editdialog();

                }else if (addressly.getText().toString().equals("")){

                    Toast.makeText(Profile.this, "All fields required!", Toast.LENGTH_SHORT).show();
                    editdialog();


                    }else if (phonely.getText().toString().equals("")){

                        Toast.makeText(Profile.this, "All fields required!", Toast.LENGTH_SHORT).show();
                        editdialog();

                }else {

                    // Must run before the request is queued, because both listeners dismiss the
                    // dialog it creates.
                    openprogressdialog3();


                    // POST to the changedetails page; the form body comes from getParams below.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            getString(R.string.url) + "cpanel/changedetails.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    Log.d("Response", response);
                                    // Only this exact body counts as success. The new values are
                                    // stored, then getStringss reloads the fields and labels, so
                                    // the next edit compares against them. Any other body fails.
                                    if (response.equals("change sucessfull")) {

                                        if (progress.isShowing()) {
                                            progress.dismiss();
                                        }

                                        // Writes to the same keys getStringss reads. apply updates
                                        // the in-memory values at once, so the reload two lines
                                        // later sees the new text.
                                        SharedPreferences sharedPreferences = getSharedPreferences("housingexp", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("firstname", firstnamely.getText().toString());
                                        editor.putString("lastname", lastnamely.getText().toString());
                                        editor.putString("email", emailly.getText().toString());
                                        editor.putString("address", addressly.getText().toString());
                                        editor.putString("phone", phonely.getText().toString());
                                        editor.apply();

                                        getStringss();
                                        sucessfullyupdated();

                                    } else {
                                        // Any other body also dismisses the dialog before the
                                        // failure toast.
                                        progress.dismiss();
                                        Toast.makeText(Profile.this, "Something went wrong, try again later...", Toast.LENGTH_LONG).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    Log.d("Error", String.valueOf(error));
                                    // A network or HTTP error lands here instead of in onResponse.
                                    if (progress.isShowing()) {
                                        progress.dismiss();
                                    }
                                    Toast.makeText(Profile.this, "Something went wrong, try again later...", Toast.LENGTH_LONG).show();
                                }
                            }

                    ) {
                        // Volley calls this when it builds the body, so the values are the field
                        // text at send time; the keys match the preference keys.
                        @Override
                        protected Map<String, String> getParams() {
                            //Creating parameters
                            Map<String, String> params = new HashMap<String, String>();

                            //Adding parameters

                            params.put("email", emailly.getText().toString());
                            params.put("firstname", firstnamely.getText().toString());
                            params.put("lastname", lastnamely.getText().toString());
                            params.put("address", addressly.getText().toString());
                            params.put("phone", phonely.getText().toString());

                            //returning parameters
                            return params;
                        }
                    };

                    //Adding the StringRequest object into the app's shared requestQueue
                    AppController.getInstance().addToRequestQueue(stringRequest);


                }
            }
        });
        // Closes the form without changing any stored value.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });
        // The created dialog is not kept; show() creates and shows its own dialog.
        builder.create();
        builder.show();
    }


    @Override
    protected void onStart() {

        // A new client requesting the email scope is built and connected on every start, and
        // onStop disconnects it. signout uses whichever client was built last.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        mGoogleApiClient.connect();

        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnects the client built in onStart; the next onStart replaces it.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Replaces the progress field with a new dialog. Touches outside it do not close it, but
     * setCancelable is left at its default, so Back still can.
     */
    private void openprogressdialog3() {

        progress = new ProgressDialog(this);
        progress.setTitle("Connecting");
        progress.setMessage("please wait...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * Shown after a successful save; the empty padded layout only adds space under the message.
     */
    public void sucessfullyupdated() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("Successs"));
        builder.setMessage("Successfully changed profile information");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int paddingDp = 16;
        float density = this.getResources().getDisplayMetrics().density;
        int paddingPixel = (int)(paddingDp * density);
        layout.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);

        builder.setView(layout);


        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });
        builder.create();

        builder.show();
    }
}

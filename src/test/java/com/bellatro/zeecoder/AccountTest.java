/*
 * Drives the account screens under Robolectric against the backend that AppTest starts: sign-in
 * from the main screen's floating button, editing and storing the profile, signing out, and
 * opening the web panel. The tests share state through the "housingexp" preferences that the
 * screens read and write, so the profile tests first seed a user with storeUser. Server answers
 * arrive on the main thread, so any step that waits for the backend goes through waitFor, which
 * keeps the main looper running until a condition holds.
 */
package com.bellatro.zeecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatro.zeecoder.Account.AccountActivity;
import com.bellatro.zeecoder.Account.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Mode 0 is MODE_PRIVATE, the same file and mode the screens open, so the test sees exactly
     * what they stored.
     */
    private static SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("housingexp", 0);
    }

    private static void storeUser() {
        // commit writes synchronously, so the user is in place before the next activity reads it.
        stored().edit().putString("id", "42").putString("email", "ann@mail.example").putString("firstname", "Ann")
                .putString("lastname", "Banda").putString("phone", "0977").putString("address", "Lusaka").commit();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signInFromTheFloatingButtonStoresTheAccountAndShowsTheProfile() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The intent the button started is read back and launched by hand, since Robolectric
        // records started activities without starting them.
        main.findViewById(R.id.fab).performClick();
        AccountActivity account = launch(AccountActivity.class, shadowOf(main).getNextStartedActivity());

        account.findViewById(R.id.signinbutton).performClick();
        Intent request = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, request.getAction());
        // Feeds a cancelled result with null data back through the same request intent, which must
        // reach the failure branch before the success case is tried.
        shadowOf(account).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(stored().contains("id"));
        assertFalse(account.isFinishing());
        assertEquals("Sign in failed, try again", ShadowToast.getTextOfLatestToast());

        shadowOf(account).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(
                GoogleSignInApi.EXTRA_ACCOUNT, new GoogleSignInAccount("42", "ann@mail.example", "Ann", "Banda")));
        assertEquals("42", stored().getString("id", null));
        Profile profile = launch(Profile.class, shadowOf(account).getNextStartedActivity());
        // fullnme is the Profile view that shows the first and last name joined by a space.
        assertEquals("Ann Banda", text(profile, R.id.fullnme));
        assertEquals("ann@mail.example", text(profile, R.id.email));

        // With the user stored, the account screen goes straight to the profile.
        AccountActivity again = Robolectric.setupActivity(AccountActivity.class);
        // Checked through the next started intent rather than the layout, since this path returns
        // before setContentView.
        assertEquals(Profile.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The edit dialog's fields, in order: first name, last name, email, address, phone. */
    private static List<EditText> fields(View view) {
        // Walks the view tree depth first, so the fields come out in layout order; the index
        // passed to apply depends on that order.
        List<EditText> fields = new ArrayList<>();
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields.addAll(fields(((ViewGroup) view).getChildAt(i)));
            }
        }
        return fields;
    }

    private static AlertDialog apply(Profile profile, int field, String value) {
        profile.findViewById(R.id.editbutton).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative index submits the dialog unchanged.
        if (field >= 0) {
            fields(edit.getWindow().getDecorView()).get(field).setText(value);
        }
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With a condition that is already true, waitFor skips its loop and only idles the main
        // looper once, which is enough for a local toast to show.
        waitFor(() -> true);
        return edit;
    }

    @Test
    public void editChecksTheFieldsThenPostsAndStoresThem() {
        storeUser();
        Profile profile = Robolectric.setupActivity(Profile.class);
        apply(profile, -1, null);
        assertEquals("No changes applied!", ShadowToast.getTextOfLatestToast());
        // An empty phone is caught by the local check, before any request is sent.
        apply(profile, 4, "");
        assertEquals("All fields required!", ShadowToast.getTextOfLatestToast());
        // The server refuses a blank phone: the progress closes and nothing is stored.
        apply(profile, 4, " ");
        // A single space passes the local check, so this waits for the server's answer instead.
        waitFor(() -> "Something went wrong, try again later...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The phone seeded by storeUser is still stored, so the failed post wrote nothing.
        assertEquals("0977", stored().getString("phone", null));

        apply(profile, 0, "Anna");
        // Waits on the stored first name, which the test expects to change only after the server
        // accepts the edit.
        waitFor(() -> "Anna".equals(stored().getString("firstname", null)));
        assertEquals("Anna Banda", text(profile, R.id.fullnme));
        // The latest dialog at this point is the success message, not the edit dialog that apply
        // opened.
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals("Successfully changed profile information",
                ((TextView) success.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void signOutClearsTheUserAndExitsToMain() {
        storeUser();
        Profile profile = Robolectric.setupActivity(Profile.class);
        profile.findViewById(R.id.signoutbutton).performClick();
        assertFalse(stored().contains("id"));
        Intent exit = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        // The EXIT extra is what makes MainActivity finish itself at launch, as the last assert
        // shows.
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue(launch(MainActivity.class, exit).isFinishing());
    }

    @Test
    public void floatingButtonOpensTheWebPanelForTheUser() {
        storeUser();
        Profile profile = Robolectric.setupActivity(Profile.class);
        profile.findViewById(R.id.fab).performClick();
        Intent browser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Both uid and signin carry the stored id 42 from storeUser.
        assertEquals(Uri.parse("http://127.0.0.1:8089/admin/check.php?glogin=yes&uid=42&signin=42"), browser.getData());
    }
}

/*
 * Robolectric tests of the Details screen, driven by intents that listing() builds with an extra
 * per field. Each listing type is launched and checked for its action-bar title, its type-specific
 * summary text, and the dial and send intents its call and email buttons start. Other tests save
 * listings through the save icon and snackbar, then open MainActivity's fifth bottom-navigation
 * tab and reopen the saved rows in Details. The tests expect saved items to outlast the Details
 * instance that saved them, since a second save of the same intent must answer "Already Saved!".
 */
package com.bellatro.zeecoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bellatro.zeecoder.details.Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends AppTest {

    /** A Details intent of type with the given extras, given as key, value, key, value... */
    static Intent listing(String type, String... extras) {
        // Every listing carries the same two images in image_1, which SliderTest relies on when it
        // checks slide URLs. The extras are read in pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException at extras[i + 1]; listing("hotel", "title", "Lodge")
        // yields type hotel, image_1 and title Lodge.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details.class)
                .putExtra("type", type).putExtra("image_1", "re1.png,re2.png");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view has that id.
     */
    static String text(Details details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeShowsTheListingAndCallsAndEmailsIt() {
        // Each row is {intent, view id, expected text}, because each type lays its summary out in
        // a different view: real estate rooms 5 and bedrooms 3 read "Rooms: 5 . Bedrooms: 3" in
        // R.id.rooms, the student price 900, monthly and bor Bedspace read "900 . monthly .
        // PerBedspace", and the hotel price 1500 reads "Charges: K1500" in R.id.location.
        Object[][] cases = {
                {listing("realestate", "title", "House", "location", "Kabulonga", "price", "9500",
                        "frequency", "monthly", "rentorsale", "Rent", "rooms", "5", "bedrooms", "3",
                        "description", "Big", "call", "0971", "email", "a@x"), R.id.rooms, "Rooms: 5 . Bedrooms: 3"},
                {listing("student", "title", "Bedspace", "location", "Campus", "price", "900",
                        "frequency", "monthly", "bor", "Bedspace", "description", "Shared", "call", "0972",
                        "email", "b@x"), R.id.subtext, "900 . monthly . PerBedspace"},
                {listing("places", "title", "Falls", "location", "Livingstone", "price", "250",
                        "features", "Walk", "date", "2027-01-15", "time", "09:00", "call", "0974", "email", "c@x"),
                        R.id.rooms, "Date: 2027-01-15 . Time: 09:00"},
                {listing("hotel", "title", "Lodge", "location", "Siavonga", "price", "1500",
                        "features", "Rooms", "call", "0973", "email", "d@x"), R.id.location, "Charges: K1500"},
                {listing("slides", "id", "2", "title", "Rooms", "location", "Chamba", "amount", "1000",
                        "frequency", "monthly", "roomorbedspace", "Room", "description", "Near",
                        "call", "0975", "email", "e@x"), R.id.rooms, "Room or Bedspace: Room"},
        };
        for (Object[] c : cases) {
            Intent intent = (Intent) c[0];
            Details details = launch(Details.class, intent);
            assertEquals(intent.getStringExtra("title"), details.getSupportActionBar().getTitle().toString());
            // The view id was boxed to Integer when the Object array was built; the cast unboxes
            // it for findViewById.
            assertEquals(c[2], text(details, (Integer) c[1]));

            details.findViewById(R.id.call2).performClick();
            // getNextStartedActivity removes the intent it returns, so the email click below is
            // read on its own and not confused with this dial intent.
            Intent dial = shadowOf(details).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.parse("tel:" + intent.getStringExtra("call")), dial.getData());
            details.findViewById(R.id.email2).performClick();
            // The started intent carries the ACTION_SEND intent in its EXTRA_INTENT extra, the
            // form a chooser intent takes, so the test unwraps it before checking.
            Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            // The recipient array must hold exactly the one address from the email extra.
            assertArrayEquals(new String[]{intent.getStringExtra("email")}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
    }

    @Test
    public void searchResultLoadsItsDescriptionById() {
        // A searchfilter listing has no description extra, formats its price as "K900 monthly"
        // rather than the student's dotted form, and labels roomorbedspace "Rooms or Bedspace:".
        Details details = launch(Details.class, listing("searchfilter", "id", "4", "title", "Bedspace",
                "location", "Campus", "price", "900", "frequency", "monthly", "catt", "Student Accomodation",
                "roomorbedspace", "Bedspace", "call", "0972", "email", "b@x"));
        assertEquals("K900 monthly", text(details, R.id.subtext));
        assertEquals("Rooms or Bedspace: Bedspace", text(details, R.id.rooms));
        // The description text is not in the intent, so it can only appear after launch, looked up
        // by id 4; the test polls until it does.
        waitFor(() -> text(details, R.id.subtext2).equals("Shared room, five minutes walk to campus."));
    }

    /** Clicks the save icon, then the snackbar's Add; returns the snackbar then shown, if any. */
    private static String save(Details details) {
        details.findViewById(R.id.saveimage).performClick();
        waitFor(() -> true);
        // If no snackbar action is showing, findViewById returns null and this click throws, so
        // every caller assumes the save icon raised the snackbar.
        details.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitFor(() -> true);
        TextView shown = details.findViewById(android.support.design.R.id.snackbar_text);
        // Null when no snackbar text is found; callers pass the result to assertEquals, so a
        // missing snackbar fails there.
        return shown == null ? null : shown.getText().toString();
    }

    @Test
    public void savesAStudentListingOnceAndListsItInSavedItems() {
        // The full call number and the propertyid are checked again after the listing is reopened
        // from the saved list.
        Intent student = listing("student", "title", "Bedspace", "location", "Campus", "price", "900",
                "frequency", "monthly", "bor", "Bedspace", "description", "Shared", "call", "0972000004",
                "email", "b@x", "propertyid", "ST-201");
        // Both saves launch the same intent in new Details instances: the first adds it and the
        // second is refused, so the saved tab below must show one row, not two.
        assertEquals("Save Successful!", save(launch(Details.class, student)));
        assertEquals("Already Saved!", save(launch(Details.class, student)));

        // Tab position 4 is the one MainActivityTest expects to hold SavedFragment.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(4);
        waitFor(() -> true);
        RecyclerView saved = rows(main.findViewById(R.id.content), 1);
        assertEquals(1, saved.getAdapter().getItemCount());
        // The intent that tapping the saved row starts must carry the fields that were saved,
        // including the type that picks the Details layout.
        Intent again = tap(main, saved, 0);
        assertEquals("student", again.getStringExtra("type"));
        assertEquals("0972000004", again.getStringExtra("call"));

        Details details = launch(Details.class, again);
        // The property id is shown only for the reopened listing, built from the saved row's
        // intent rather than the first one.
        assertEquals("Property id: ST-201", text(details, R.id.propertyids));
        details.findViewById(R.id.call2).performClick();
        assertEquals(Uri.parse("tel:0972000004"), shadowOf(details).getNextStartedActivity().getData());
    }

    @Test
    public void savedRealEstatePlacesAndHotelsReopenWithTheirOwnDetails() {
        // Three saves succeed and the searchfilter one is refused, so the saved list holds three
        // rows, expected in save order: real estate, places, hotel.
        save(launch(Details.class, listing("realestate", "title", "House", "location", "Kabulonga",
                "price", "9500", "frequency", "monthly", "rentorsale", "Rent", "rooms", "5", "bedrooms", "3",
                "description", "Big", "call", "0971", "email", "a@x", "propertyid", "RE-101")));
        save(launch(Details.class, listing("places", "title", "Falls", "location", "Livingstone", "price", "250",
                "features", "Walk", "date", "2027-01-15", "time", "09:00", "call", "0974", "email", "c@x",
                "propertyid", "PL-401")));
        assertEquals("Save Successful!", save(launch(Details.class, listing("hotel", "title", "Lodge",
                "location", "Siavonga", "price", "1500", "features", "Rooms", "call", "0973", "email", "d@x",
                "propertyid", "EX-301"))));
        // A search result has no saved form, and saving one says so.
        assertEquals("This item can't be saved", save(launch(Details.class, listing("searchfilter", "id", "4",
                "title", "Bedspace", "location", "Campus", "price", "900", "frequency", "monthly",
                "catt", "Places", "call", "0972", "email", "b@x", "propertyid", "ST-201"))));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(4);
        waitFor(() -> true);
        RecyclerView saved = rows(main.findViewById(R.id.content), 3);
        assertEquals(3, saved.getAdapter().getItemCount());
        // Reading position 2 needs a bound view holder there, which may come after the item count
        // is already 3.
        waitFor(() -> saved.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Rooms: 5 . Bedrooms: 3", text(launch(Details.class, tap(main, saved, 0)), R.id.rooms));
        assertEquals("Date: 2027-01-15 . Time: 09:00", text(launch(Details.class, tap(main, saved, 1)), R.id.rooms));
        assertEquals("Charges: K1500", text(launch(Details.class, tap(main, saved, 2)), R.id.location));
    }

    @Test
    public void aListingWithoutPropertyIdCannotBeSaved() {
        Details details = launch(Details.class, listing("hotel", "title", "Lodge", "location", "Siavonga",
                "price", "1500", "features", "Rooms", "call", "0973", "email", "d@x"));
        // Without a propertyid extra the save icon is hidden, so no save can start from this
        // screen.
        assertEquals(View.GONE, details.findViewById(R.id.saveimage).getVisibility());
    }
}

/*
 * Tests the listing tabs that MainActivity's bottom navigation swaps into its content view. tab()
 * selects a position and returns that content view; each test counts its rows, taps chosen rows
 * and checks the intents they start, and for the real estate and boarding tabs waits for the slide
 * block and opens it. The boarding test then launches Details with the tapped intent to check
 * dialling.
 */
package com.bellatro.zeecoder;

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

/** The four listing tabs, each from MainActivity's bottom navigation and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListingTabsTest extends AppTest {

    /**
     * JUnit builds a new instance of this class for each test method, so every test starts with
     * its own MainActivity on its first tab.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    private View tab(int position) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        waitFor(() -> true);
        return main.findViewById(R.id.content);
    }

    @Test
    public void exploreListsEveryCategoryAndOpensDetailsByCategory() {
        // The explore tab lists 12 rows; the checked positions 0, 3, 6 and 9 expect the categories
        // in blocks of three: real estate, student, hotel, places.
        RecyclerView list = rows(tab(0), 12);
        String[][] expected = {{"0", "realestate", "Three bedroom house", "0971000001"},
                {"3", "student", "Bedspace near campus", "0972000004"},
                {"6", "hotel", "Lakeside lodge", "0973000007"},
                {"9", "places", "Victoria Falls tour", "0974000010"}};
        for (String[] row : expected) {
            // Positions are kept as strings only so each expected row fits in one String array.
            Intent details = tap(main, list, Integer.parseInt(row[0]));
            assertEquals(Details.class.getName(), details.getComponent().getClassName());
            assertEquals(row[1], details.getStringExtra("type"));
            assertEquals(row[2], details.getStringExtra("title"));
            assertEquals(row[3], details.getStringExtra("call"));
        }
    }

    @Test
    public void realEstateShowsRowsAndTheFirstSlide() {
        View content = tab(1);
        RecyclerView list = rows(content, 3);
        assertEquals("Plot with cottage", tap(main, list, 1).getStringExtra("title"));
        // The slide block stays hidden until its item has loaded, so the test waits for it before
        // reading the title.
        waitFor(() -> content.findViewById(R.id.block).getVisibility() == View.VISIBLE);
        assertEquals("Garden house for rent", ((TextView) content.findViewById(R.id.itemtitle)).getText().toString());
        content.findViewById(R.id.block).performClick();
        Intent slide = shadowOf(main).getNextStartedActivity();
        // A slide opens Details with type "slides" and the slide's id; the real estate tab shows
        // slide 1 and the boarding tab slide 2.
        assertEquals("slides", slide.getStringExtra("type"));
        assertEquals("1", slide.getStringExtra("id"));
    }

    @Test
    public void boardingHousesShowRowsTheSecondSlideAndDialTheListing() {
        View content = tab(2);
        RecyclerView list = rows(content, 3);
        Intent student = tap(main, list, 0);
        assertEquals("student", student.getStringExtra("type"));
        waitFor(() -> content.findViewById(R.id.block).getVisibility() == View.VISIBLE);
        assertEquals("Rooms for students", ((TextView) content.findViewById(R.id.itemtitle)).getText().toString());
        content.findViewById(R.id.block).performClick();
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        // The intent from the tapped row is launched directly, so dialling is checked with exactly
        // the extras the list supplied.
        Details details = launch(Details.class, student);
        details.findViewById(R.id.call2).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0972000004"), dial.getData());
    }

    @Test
    public void placesListsPlacesAndOpensDetails() {
        RecyclerView list = rows(tab(3), 3);
        Intent place = tap(main, list, 2);
        assertEquals("places", place.getStringExtra("type"));
        assertEquals("Copperbelt museum", place.getStringExtra("title"));
        // Place rows hand on their date as its own extra, which Details shows for places.
        assertEquals("2027-03-01", place.getStringExtra("date"));
    }
}

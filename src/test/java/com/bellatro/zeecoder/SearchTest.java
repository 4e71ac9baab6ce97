/*
 * Tests searching from MainActivity's SearchView into SearchActivity and on to Details. A
 * submitted query starts SearchActivity with the text as its searchstring extra, and that captured
 * intent is launched to list the matches. A second test toggles the filter panel and drives the
 * filter button through its three outcomes: no field filled, a filled query, and a server that
 * cannot be reached. The spinner must end up off after each.
 */
package com.bellatro.zeecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.search.SearchActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /**
     * Needs a bound view holder at the position; an unbound one makes
     * findViewHolderForAdapterPosition return null and this throws.
     */
    private static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title))
                .getText().toString();
    }

    @Test
    public void submittedTextOpensSearchWithTheMatchesAndAResultOpensDetails() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SearchView box = main.findViewById(R.id.searchedit);
        // The true argument submits the query as well as setting it, which is what starts
        // SearchActivity.
        box.setQuery("kitwe", true);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("kitwe", search.getStringExtra("searchstring"));

        // The SearchView hands no empty text to its listener, so the listener is asked directly.
        box.setQuery("", false);
        // Reads the private field searchListener by reflection; renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        Field listener = MainActivity.class.getDeclaredField("searchListener");
        listener.setAccessible(true);
        ((SearchView.OnQueryTextListener) listener.get(main)).onQueryTextSubmit("");
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        SearchActivity results = launch(SearchActivity.class, search);
        // "kitwe" is expected to match exactly two listings, the first titled "Single room in
        // Riverside".
        RecyclerView list = rows(results.getWindow().getDecorView(), 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Single room in Riverside", titleAt(list, 0));
        Intent details = tap(results, list, 1);
        assertEquals("searchfilter", details.getStringExtra("type"));
        // A search result opens Details as type searchfilter carrying only its id, so its
        // description arrives after launch.
        assertEquals("6", details.getStringExtra("id"));
        Details shown = launch(Details.class, details);
        waitFor(() -> ((TextView) shown.findViewById(R.id.subtext2)).getText().toString()
                .equals("Hostel bedspace with meals."));
    }

    @Test
    public void titleTogglesTheFilterPanelAndFilterPostsTheFields() {
        SearchActivity results = launch(SearchActivity.class,
                new Intent().putExtra("searchstring", "lusaka"));
        View decor = results.getWindow().getDecorView();
        // "lusaka" is expected to list five rows before the panel is tried.
        rows(decor, 5);
        View panel = results.findViewById(R.id.hidelinear);
        results.findViewById(R.id.title).performClick();
        // Each click on the title flips the panel between visible and gone.
        assertEquals(View.VISIBLE, panel.getVisibility());
        results.findViewById(R.id.title).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        SwipeRefreshLayout spinner = results.findViewById(R.id.scrollv);
        results.findViewById(R.id.filter).performClick();
        // With every field empty the filter is refused with a toast, and the spinner must not be
        // left running.
        waitFor(() -> "Atleast One field required!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spinner.isRefreshing());

        ((EditText) results.findViewById(R.id.by_province)).setText("Copperbelt");
        ((EditText) results.findViewById(R.id.by_price)).setText("1000");
        results.findViewById(R.id.filter).performClick();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // Waits for both the count and a bound holder at position 1, because titleAt needs the
        // holder as well as the data.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Hostel bedspace", titleAt(list, 0));
        assertEquals("Copperbelt museum", titleAt(list, 1));

        // With the server out of reach (through a proxy that nothing serves), the user is told.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        // An empty list replaces the default exclusions that exempt localhost and 127.*, so even a
        // server on the local host is reached through the dead proxy.
        System.setProperty("http.nonProxyHosts", "");
        try {
            results.findViewById(R.id.filter).performClick();
            waitFor(() -> "Something went wrong, try again later...".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(spinner.isRefreshing());
            // A failed request must leave the two earlier results in place rather than clear the
            // list.
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            // These properties are JVM-wide, so they are cleared even when an assertion fails, or
            // later tests would also lose the server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }
}

/*
 * Checks that MainActivity runs under the app's AppController, offers five bottom-navigation tabs,
 * starts with HomeFragment, and places each tab's fragment in R.id.content when the tab is
 * selected. It then recreates the activity through its controller, as on rotation, and checks the
 * selected tab and fragment come back.
 */
package com.bellatro.zeecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bellatro.zeecoder.home.HomeFragment;
import com.bellatro.zeecoder.manager.AppController;
import com.bellatro.zeecoder.places.PlacesFragment;
import com.bellatro.zeecoder.realestate.RealFragment;
import com.bellatro.zeecoder.saveditems.SavedFragment;
import com.bellatro.zeecoder.student.StudentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startsWithFiveTabsAndSwapsEachTabsFragmentIn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        AHBottomNavigation navigation = main.findViewById(R.id.bottom_navigation);
        // Five tabs, matching the five fragment classes below, indexed by tab position.
        assertEquals(5, navigation.getItemsCount());
        // The first fragment may be attached after setup returns, so the test waits until one is
        // present.
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.content) != null);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);

        Class<?>[] fragments = {HomeFragment.class, RealFragment.class, StudentFragment.class,
                PlacesFragment.class, SavedFragment.class};
        // Counting down starts at tab 4, so each selection moves away from the tab shown; counting
        // up would begin by reselecting tab 0, which is already current.
        for (int tab = 4; tab >= 0; tab--) {
            navigation.setCurrentItem(tab);
            waitFor(() -> true);
            // Compares exact classes, so a subclass of the expected fragment would fail.
            assertEquals(fragments[tab], main.getFragmentManager().findFragmentById(R.id.content).getClass());
        }

        // Recreated, as on rotation, the screen keeps the selected tab and its fragment.
        navigation.setCurrentItem(2);
        waitFor(() -> true);
        // recreate() destroys the activity and builds a new one from its saved state; the checks
        // must read the new instance's views.
        MainActivity recreated = controller.recreate().get();
        waitFor(() -> true);
        assertEquals(2, ((AHBottomNavigation) recreated.findViewById(R.id.bottom_navigation)).getCurrentItem());
        assertEquals(StudentFragment.class, recreated.getFragmentManager().findFragmentById(R.id.content).getClass());
    }
}

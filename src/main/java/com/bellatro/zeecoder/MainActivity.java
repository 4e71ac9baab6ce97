/*
 * Hosts the main screen: a search box, a button that opens AccountActivity, and a five-tab bottom
 * bar that swaps fragments into the content container. initUI fills the bar and shows HomeFragment
 * when no fragment is in place. setfragments then maps each tab position to a new fragment passed
 * through pushFragment. A launch carrying the EXIT extra calls finish during onCreate, as
 * Profile's sign-out requests. Submitting a non-empty query opens SearchActivity with the text.
 */
package com.bellatro.zeecoder;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bellatro.zeecoder.Account.AccountActivity;
import com.bellatro.zeecoder.home.HomeFragment;
import com.bellatro.zeecoder.places.PlacesFragment;
import com.bellatro.zeecoder.realestate.RealFragment;
import com.bellatro.zeecoder.saveditems.SavedFragment;
import com.bellatro.zeecoder.search.SearchActivity;
import com.bellatro.zeecoder.student.StudentFragment;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Nothing is posted to it here; onDestroy removes whatever is queued on it.
     */
    private Handler handler = new Handler();

    // UI references
    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationAdapter navigationAdapter;
    /**
     * Filled in initUI in tab order; an item's index here is the position the tab listener
     * receives.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    SearchView searchedit;
    public Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);
        // Acts only if a view already has focus; the soft-input mode set below also keeps the
        // keyboard hidden when the window opens.
        hideSoftKeyboard();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            Log.d("Android Version", String.valueOf(Build.VERSION.BASE_OS));
        }


        // finish() only schedules closing, so the rest of onCreate still runs and builds the UI.
        if(getIntent().getBooleanExtra("EXIT", false)) {

            finish();
        }


        searchedit = (SearchView) findViewById(R.id.searchedit);
        // Keeps the search field expanded instead of collapsing to an icon; onResume also reopens
        // it.
        searchedit.setIconifiedByDefault(false);
        searchedit.setOnQueryTextListener(searchListener);
        searchedit.setSubmitButtonEnabled(true);
        searchedit.setIconifiedByDefault(false);

        Typeface.createFromAsset(getAssets(),  "CircularStd-Black.otf");


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AccountActivity.class);
                startActivity(intent);

            }
        });

        // White fill for the account button in every state.
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));


        initUI();

    }

    /**
     * getCurrentFocus is null until some view takes focus, hence the guard.
     */
    public void hideSoftKeyboard() {
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expands the search field each time the screen returns.
        searchedit.setIconified(false);
    }

    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {


        @Override
        public boolean onQueryTextSubmit(String query) {

            // Reads the view's own query text. An empty query only shows a toast, and returning
            // true marks the submit as handled.
            if(!searchedit.getQuery().toString().isEmpty()) {

                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                intent.putExtra("searchstring", searchedit.getQuery().toString());
                startActivity(intent);

            }else{

                Toast.makeText(MainActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to the view's default handling.
            return false;
        }
    };


    private void initUI() {
        // Lets vector drawables load from resources below Lollipop, such as the tab icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        // BOTTOM NAVIGATION
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        // CUSTOMIZE BOTTOM NAVIGATION
        updateSelectedBackgroundVisibility(true);
        // Orange for the selected tab, grey for the others.
        bottomNavigation.setAccentColor(Color.parseColor("#f8721a"));
        bottomNavigation.setInactiveColor(Color.parseColor("#747474"));

        // BOTTOM NAVIGATION ITEMS
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("Explore", R.drawable.ic_browse, R.color.colorPrimary);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("Real Estate", R.drawable.ic_house, R.color.colorPrimary);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("Boarding Houses", R.drawable.ic_bed, R.color.colorPrimary);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem("Places", R.drawable.ic_places, R.color.colorPrimary);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem("Saved Items", R.drawable.save, R.color.colorPrimary);

        // ADD NAVIGATION ITEMS TO BOTTOM NAVIGATION
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);
        // Tabs appear in list order, position 0 Explore through 4 Saved Items.
        bottomNavigation.addItems(bottomNavigationItems);

            // Shows HomeFragment at start-up so the Explore tab has content before any click. A
            // recreated activity keeps the fragment it restored for the selected tab.
            if (getFragmentManager().findFragmentById(R.id.content) == null) {
                pushFragment(new HomeFragment());
            }

            setfragments();
        }

        /**
         * Must run after the items are added. wasSelected is ignored, so tapping the current tab
         * again builds and shows a new fragment; positions outside 0 to 4 change nothing but still
         * return true.
         */
        public void setfragments(){

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                if (position == 0) {
                    pushFragment(new HomeFragment());
                } else if (position == 1) {
                    pushFragment(new RealFragment());
                } else if (position == 2) {
                    pushFragment(new StudentFragment());
                } else if (position == 3) {
                    pushFragment(new PlacesFragment());
                } else if (position == 4) {
                    pushFragment(new SavedFragment());
                }
                return true;
            }
        });
    }



    /**
     * Replaces whatever is in the content container without adding to the back stack, so Back
     * leaves the activity instead of returning to an earlier tab. Null does nothing.
     */
    protected void pushFragment(Fragment fragment) {
        if (fragment == null)
            return;

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                ft.replace(R.id.content, fragment);
                ft.commit();
            }
        }
    }



    
    /**
     * Needs bottomNavigation assigned first, as initUI does before calling it.
     */
    public void updateSelectedBackgroundVisibility(boolean isVisible) {
        bottomNavigation.setSelectedBackgroundVisible(isVisible);
    }


}

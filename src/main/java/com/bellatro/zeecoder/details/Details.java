/*
 * Shows one listing whose data arrives as intent extras. The "type" extra decides which fields and
 * labels are filled in. The screen lets the user call or email the contact and open the images in
 * SliderImageDetails. onCreate opens a local SQLite database first, then binds views, loads the
 * first image with Glide, and fills the screen in a switch on type; for "searchfilter" it also
 * fetches a description over Volley through getdata and parseJsonFeed. When a property id is
 * present, the save icon leads through a snackbar to checkandupload, which calls storeintodatabase
 * only if no saved row matches. The db field is shared by these methods and closed in onDestroy.
 */
package com.bellatro.zeecoder.details;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.detailsdetails.SliderImageDetails;
import com.bellatro.zeecoder.manager.AppController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Details extends AppCompatActivity {
    /**
     * Parent view for every snackbar this screen shows: the save prompt, "Already Saved!", "Save
     * Successful!" and "This item can't be saved".
     */
    private CoordinatorLayout cordi;
    /**
     * Opened by createDatabase at the start of onCreate, read by checkandupload, written by
     * storeintodatabase and closed in onDestroy, so it is usable for the whole life of the screen.
     */
    private SQLiteDatabase db;
    private AppCompatImageView imageview;
    private TextView descriptiontext, subtext2;

    /**
     * Image buttons in the mainbuttons2 row, wired by callandemail2; every case of the switch in
     * onCreate shows that row and hides mainbuttons.
     */
    private AppCompatImageButton calls2, emails2;
    /**
     * Text buttons in the mainbuttons row, wired only by callandemail.
     */
    private AppCompatButton calls, emails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.details_layout);
        // Runs before anything else touches db, so the table exists by the time the save action
        // can query or insert.
        createDatabase();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled by onOptionsItemSelected, which simply goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final View viewrooms = findViewById(R.id.viewrooms);
        cordi = (CoordinatorLayout)findViewById(R.id.cordi);
        View views3location = findViewById(R.id.views3location);
        View viewsdateandtime = findViewById(R.id.viewsdateandtime);
        ImageView saveimage = (ImageView)findViewById(R.id.saveimage);
        final TextView roomstv = (TextView) findViewById(R.id.rooms);
        TextView itemcount = (TextView)findViewById(R.id.itemcount);
        final TextView locationtv = (TextView) findViewById(R.id.location);
        TextView maintext = (TextView) findViewById(R.id.maintext);
        TextView propertyids = (TextView) findViewById(R.id.propertyids);
        TextView subtext = (TextView)findViewById(R.id.subtext);

        subtext2 = (TextView)findViewById(R.id.subtext2);
        TextView dateandtime = (TextView)findViewById(R.id.dateandtime);
        descriptiontext = (TextView)findViewById(R.id.description);
        final LinearLayout mainbuttons = (LinearLayout)findViewById(R.id.mainbuttons);
        final LinearLayout mainbuttons2 = (LinearLayout)findViewById(R.id.mainbuttons2);
         calls = (AppCompatButton)findViewById(R.id.call);
         emails = (AppCompatButton)findViewById(R.id.email);
        // One typeface loaded from the app's assets is applied to the main text views; the call
        // buttons and propertyids keep the layout's font.
        final Typeface font = Typeface.createFromAsset(getAssets(), "CircularStd-Black.otf");
        dateandtime.setTypeface(font);
        itemcount.setTypeface(font);
        maintext.setTypeface(font);
        subtext.setTypeface(font);
        subtext2.setTypeface(font);
        roomstv.setTypeface(font);
        descriptiontext.setTypeface(font);
        locationtv.setTypeface(font);
        maintext.setAllCaps(true);
        imageview = (AppCompatImageView)findViewById(R.id.imageview);

        calls2 = (AppCompatImageButton)findViewById(R.id.call2);
         emails2 = (AppCompatImageButton)findViewById(R.id.email2);
        calls2.setImageResource(R.drawable.calls);
        emails2.setImageResource(R.drawable.emailss);

        // These extras are common to every type; the per-type fields are read inside the switch
        // below.
        Intent intent = getIntent();
        final String type = intent.getStringExtra("type");
        final String image_1 = intent.getStringExtra("image_1");
        final String image_names_status = intent.getStringExtra("image_names_status");
        final String image_names = intent.getStringExtra("image_names");
        final String propertyid = intent.getStringExtra("propertyid");
        Log.d("Type", "onCreate: " + type);

        // Without a property id there is nothing to key a saved row on, so both the save icon and
        // the id label are hidden and no save listener is set.
        if (propertyid == null || propertyid.equals("")){
            //we disable the icon and the textview
            saveimage.setVisibility(View.GONE);
            propertyids.setVisibility(View.GONE);

        }else {
            propertyids.setText("Property id: " + propertyid);
            propertyids.setGravity(Gravity.CENTER);
            //there is a property id, so the user may save the item
            saveimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only shows a confirmation snackbar; nothing is written until its "Add"
                    // action is tapped.
                    alertdialogme(propertyid, intent);
                }
            });

        }

        // image_1 is a comma-separated list of image names, for example "a.jpg,b.jpg,c.jpg" gives
        // a list of three with "a.jpg" first.
        List<String> mylist = new ArrayList<String>(Arrays.asList(image_1.split(",")));
        Log.d("ContentValues", "Firstitem: " + mylist.get(0));
        // The count is the full size of the list, so the three-name example above shows "Click to
        // view 3 more images.".
        itemcount.setText("Click to view " + String.valueOf(mylist.size()) + " more images.");

        // The preview URL is the imageurl string resource followed by the first image name; only
        // this one image is loaded here, the rest are opened in the slider.
        Glide.with(this)
                .load(getString(R.string.imageurl) +mylist.get(0)).
                into(imageview);

        // Each case reads its own extras and fills the shared views with different labels; a type
        // matching none of the cases leaves those views as the layout defines them.
        switch (type) {
            case "slides":
                Intent intent2 = getIntent();
                final String location = intent2.getStringExtra("location");
                 String amount = intent2.getStringExtra("amount");
                 String frequency = intent2.getStringExtra("frequency");
                String id = intent2.getStringExtra("id");
                final String call = intent2.getStringExtra("call");
                 final String email = intent2.getStringExtra("email");
                final String roomorbedspace = intent2.getStringExtra("roomorbedspace");
                final String bedrooms = intent2.getStringExtra("bedrooms");
                 String description = intent2.getStringExtra("description");
                String date = intent2.getStringExtra("date");
                String time = intent2.getStringExtra("time");
                 final String title = intent2.getStringExtra("title");

                //insert the data here
                callandemail2(call, email);
                // Title is set as plain text here, while the realestate and searchfilter cases
                // wrap it in a black bold font tag.
                maintext.setText(title);
                views3location.setVisibility(View.VISIBLE);
                roomstv.setVisibility(View.VISIBLE);
                locationtv.setVisibility(View.VISIBLE);
                descriptiontext.setVisibility(View.VISIBLE);
                descriptiontext.setText("Details");
               mainbuttons.setVisibility(View.GONE);
                mainbuttons2.setVisibility(View.VISIBLE);

                    // location and description may hold HTML markup, so both are rendered through
                    // Html.fromHtml.
                    locationtv.setText(Html.fromHtml(location));

                subtext2.setText(Html.fromHtml(description));

                // The "id" extra picks the label set: "1" shows rooms and bedrooms, "2" room or
                // bedspace, "3" a charge with date and time in roomstv; any other value leaves
                // subtext and roomstv unset.
                if (id.equals("1")){
                    subtext.setText("Price: " + amount + " . " + frequency);
                    roomstv.setText("Rooms: " +  roomorbedspace + " . Bedrooms: " + bedrooms);
                    dateandtime.setVisibility(View.GONE);
                    viewsdateandtime.setVisibility(View.GONE);
                }else if (id.equals("2")){
                    subtext.setText("Price: " + amount + " . " + frequency);
                    roomstv.setText("Room or Bedspace: " +  roomorbedspace);
                    dateandtime.setVisibility(View.GONE);
                    viewsdateandtime.setVisibility(View.GONE);

                }else if (id.equals("3")){
                    subtext.setText("Charges: " + amount);
                    roomstv.setText("Date: " +  date + " . Time: " + time);
                    dateandtime.setVisibility(View.GONE);
                    viewsdateandtime.setVisibility(View.GONE);

                }
                // The same title goes to both the toolbar and maintext.
                getSupportActionBar().setTitle(title);

                // Hands the slider the full image list plus the names and their status, so it can
                // page through every image, not just the first.
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open all the images in the slider
                        Intent intent = new Intent(Details.this, SliderImageDetails.class);
                        intent.putExtra("image_1", image_1);
                        intent.putExtra("title", title);
                        intent.putExtra("image_names", image_names);
                        intent.putExtra("image_names_status", image_names_status);
                        startActivity(intent);
                    }
                });
                break;

            // For places, subtext holds the location and locationtv holds the charge, the reverse
            // of the labels in the slides case.
            case "places":
                Intent intent3 = getIntent();
                final String location1 = intent3.getStringExtra("location");
                final String price = intent3.getStringExtra("price");
                String features = intent3.getStringExtra("features");
                 final String call1 = intent3.getStringExtra("call");
               final String email1 = intent3.getStringExtra("email");
                String date2 = intent3.getStringExtra("date");
                String time2 = intent3.getStringExtra("time");
                final String title4 = intent3.getStringExtra("title");

                callandemail2(call1, email1);
                maintext.setText(title4);
                views3location.setVisibility(View.VISIBLE);
                locationtv.setVisibility(View.VISIBLE);
                descriptiontext.setVisibility(View.VISIBLE);
                roomstv.setVisibility(View.VISIBLE);
                descriptiontext.setText("Details");
                mainbuttons.setVisibility(View.GONE);
                mainbuttons2.setVisibility(View.VISIBLE);


                // features holds the long text and is rendered as HTML in the description area.
                subtext2.setText(Html.fromHtml(features));

                subtext.setText("Location: " + location1);
                locationtv.setText("Charges: " + price);
                // Date and time go into roomstv, so dateandtime itself is hidden below while its
                // section view stays visible.
                roomstv.setText("Date: " +  date2 + " . Time: " + time2);
                getSupportActionBar().setTitle(title4);
                dateandtime.setVisibility(View.GONE);
                viewsdateandtime.setVisibility(View.VISIBLE);


                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open all the images in the slider
                        Intent intent = new Intent(Details.this, SliderImageDetails.class);
                        intent.putExtra("image_1", image_1);
                        intent.putExtra("title", title4);
                        intent.putExtra("image_names", image_names);
                        intent.putExtra("image_names_status", image_names_status);
                        startActivity(intent);
                    }
                });
                break;
            case "realestate":
                final String location4 = intent.getStringExtra("location");
                 final String price4 = intent.getStringExtra("price");
                String title5 = intent.getStringExtra("title");
                final String call4 = intent.getStringExtra("call");
                 final String email4 = intent.getStringExtra("email");
               final String description3 = intent.getStringExtra("description");
                final String bedrooms4 = intent.getStringExtra("bedrooms");
                final String rooms4 = intent.getStringExtra("rooms");
               final String rentorsale4 = intent.getStringExtra("rentorsale");
                final String frequency4 = intent.getStringExtra("frequency");
                // The title is wrapped in a font tag so Html.fromHtml shows it in bold black in
                // maintext.
                final String titlem = "<font color='#000'><b>" + title5 + "</b></font>";

                //insert the data here
                getSupportActionBar().setTitle(title5);

                maintext.setText(Html.fromHtml(titlem));
                views3location.setVisibility(View.VISIBLE);
                // Only the realestate and searchfilter cases make viewrooms visible.
                viewrooms.setVisibility(View.VISIBLE);
                roomstv.setVisibility(View.VISIBLE);
                locationtv.setVisibility(View.VISIBLE);
                descriptiontext.setVisibility(View.VISIBLE);
                mainbuttons.setVisibility(View.GONE);
                mainbuttons2.setVisibility(View.VISIBLE);

                    roomstv.setText("Rooms: " +  rooms4 + " . Bedrooms: " + bedrooms4);

                descriptiontext.setText("Description");
                    locationtv.setText("Location: " + location4);
                    subtext2.setText(Html.fromHtml(description3));


                callandemail2(call4, email4);
                subtext.setText(location4);
                // The match is exact and case-sensitive: "Sale" gives "<price> . For Sale", for
                // example "K900 . For Sale"; any other value, such as "Rent", gives price and
                // frequency joined by a space.
                if (rentorsale4.equals("Sale")){
                    subtext.setText(price4 + " . For Sale");
                }else {
                    subtext.setText(price4 + " " + frequency4);

                }

                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open all the images in the slider
                        Intent intent = new Intent(Details.this, SliderImageDetails.class);
                        intent.putExtra("image_1", image_1);
                        // The slider gets the location as its title here, not the listing title.
                        intent.putExtra("title", location4);
                        intent.putExtra("image_names", image_names);
                        intent.putExtra("image_names_status", image_names_status);
                        startActivity(intent);
                    }
                });


                break;
            // The hotel case shows no room line; roomstv is not made visible here.
            case "hotel":
                Intent intent4 = getIntent();
                final String location10 = intent4.getStringExtra("location");
                final String price10 = intent4.getStringExtra("price");
                String features10 = intent4.getStringExtra("features");
                 final String call10 = intent4.getStringExtra("call");
                 final String email10 = intent4.getStringExtra("email");
                final String title10 = intent4.getStringExtra("title");
                getSupportActionBar().setTitle(title10);

                callandemail2(call10, email10);
                maintext.setText(title10);
                views3location.setVisibility(View.VISIBLE);
                locationtv.setVisibility(View.VISIBLE);
                descriptiontext.setVisibility(View.VISIBLE);
                descriptiontext.setText("Details");
                mainbuttons.setVisibility(View.GONE);
                mainbuttons2.setVisibility(View.VISIBLE);


                subtext2.setText(Html.fromHtml(features10));

                subtext.setText("Location: " + location10);
                // The charge is prefixed with "K", for example a price of "250" shows "Charges:
                // K250".
                locationtv.setText("Charges: K" + price10);

                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open all the images in the slider
                        Intent intent = new Intent(Details.this, SliderImageDetails.class);
                        intent.putExtra("image_1", image_1);
                        intent.putExtra("title", title10);
                        intent.putExtra("image_names", image_names);
                        intent.putExtra("image_names_status", image_names_status);
                        startActivity(intent);
                    }
                });
                break;
            case "student":
                Intent intent5 = getIntent();
                final String location20 = intent5.getStringExtra("location");
                final String price20 = intent5.getStringExtra("price");
                final String title20 = intent5.getStringExtra("title");
                final String freee = intent5.getStringExtra("frequency");
               final String description20 = intent5.getStringExtra("description");
                final String call20 = intent5.getStringExtra("call");
                String bor = intent5.getStringExtra("bor");
                final String email20 = intent5.getStringExtra("email");
                getSupportActionBar().setTitle(title20);

                //insert the data here
               callandemail2(call20, email20);
                maintext.setText(title20);
                // Combines price, frequency and the bor extra, for example "500", "monthly" and "
                // Room" give "500 . monthly . Per Room"; bor is appended right after "Per" with no
                // space.
                subtext.setText(price20 + " . " + freee + " . Per" + bor);
                views3location.setVisibility(View.VISIBLE);
                locationtv.setVisibility(View.VISIBLE);
                descriptiontext.setVisibility(View.VISIBLE);
                mainbuttons.setVisibility(View.GONE);
                mainbuttons2.setVisibility(View.VISIBLE);

                descriptiontext.setText("Description");
                    subtext2.setText(Html.fromHtml(description20));
                    locationtv.setText("Location: " + location20);


                // Unlike the slides, places, realestate and hotel cases, only the image list and
                // the location are passed to the slider here.
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open all the images in the slider
                        Intent intent = new Intent(Details.this, SliderImageDetails.class);
                        intent.putExtra("image_1", image_1);
                        intent.putExtra("title", location20);

                        startActivity(intent);
                    }
                });


                break;
            // Besides filling the screen from extras, this case calls getdata with the "id" extra,
            // which replaces the description text once the server data arrives.
            case "searchfilter":
                final String location30 = intent.getStringExtra("location");
                String id30 = intent.getStringExtra("id");
                final String price30 = intent.getStringExtra("price");
                String title30 = intent.getStringExtra("title");
                 final String call30 = intent.getStringExtra("call");
                 final String email30 = intent.getStringExtra("email");
               final String bedrooms30 = intent.getStringExtra("bedrooms");
               final String frequency30 = intent.getStringExtra("frequency");
                final String roomorbedspace30 = intent.getStringExtra("roomorbedspace");
                final String cattegory = intent.getStringExtra("catt");

                final String titlem2 = "<font color='#000'><b>" + title30 + "</b></font>";

                //insert the data here
                getSupportActionBar().setTitle(title30);
                maintext.setText(Html.fromHtml(titlem2));

                views3location.setVisibility(View.VISIBLE);
                viewrooms.setVisibility(View.VISIBLE);
                roomstv.setVisibility(View.VISIBLE);
                locationtv.setVisibility(View.VISIBLE);
                descriptiontext.setVisibility(View.VISIBLE);
                mainbuttons.setVisibility(View.GONE);
                mainbuttons2.setVisibility(View.VISIBLE);
                descriptiontext.setText("Description");
                locationtv.setText("Location: " + location30);

                callandemail2(call30, email30);
                subtext.setText(location30);
                // The "catt" extra decides the room line: "Real Estate" shows rooms and bedrooms,
                // "Student Accomodation" shows rooms or bedspace, and anything else hides roomstv.
                if (cattegory.equals("Real Estate")){
                    roomstv.setText("Rooms: " +  roomorbedspace30 + " . Bedrooms: " + bedrooms30);
                }else if(cattegory.equals("Student Accomodation")){
                    roomstv.setText("Rooms or Bedspace: " +  roomorbedspace30);

                }else {
                    roomstv.setVisibility(View.GONE);
                }if (!frequency30.equals("")) {
                if (frequency30.equals("sale")) {
                    subtext.setText("K" + price30 + " . For Sale");
                } else {
                    subtext.setText("K" + price30 + " " + frequency30);

                }

            }else {
                    subtext.setText("K" + price30 );

            }

                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open all the images in the slider
                        Intent intent = new Intent(Details.this, SliderImageDetails.class);
                        intent.putExtra("image_1", image_1);
                        intent.putExtra("title", location30);
                        startActivity(intent);
                    }
                });


                // The request runs after the screen is filled, so the description area shows
                // "Description" with no body until a cached or fetched feed fills it.
                getdata(id30);



                break;
        }



    }
    /**
     * Wires the text buttons in the mainbuttons row: email opens a plain-text send intent
     * addressed to the one given address, and call opens the dialer.
     */
    private void callandemail(final String call, final String email){

        emails.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // ACTION_SEND with EXTRA_EMAIL as a one-element array pre-fills the recipient in
                // whichever app handles the intent.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{email});
                startActivity(emailIntent);
            }
        });
        calls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + call));
                startActivity(intent);
            }
        });
    }
    /**
     * Same behaviour as callandemail but on the image buttons, with an empty subject and the send
     * intent wrapped in a chooser with an empty title so the user picks the app each time.
     */
    private void callandemail2(final String call, final String email){

        emails2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{email});
                startActivity(Intent.createChooser(emailIntent, ""));
            }
        });
        calls2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + call));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        onBackPressed();
        return true;
    }
    /**
     * Loads the description for one listing id, using the Volley cache entry for the URL if one
     * exists and a network request otherwise; either way the result goes to parseJsonFeed.
     */
    private void getdata(String id) {
        // The id is appended unencoded to the url string resource, so the cache key and the
        // request URL are the same string.
        String URL_FEED = getString(R.string.url) + "controlpanel/deets.php?id=" + id;
        Cache cache = AppController.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache.get(URL_FEED);
        if (entry != null) {
            try {
                // Cached entries hold the raw response bytes; they are decoded as UTF-8 and parsed
                // right away on the calling thread, with no network call.
                String data = new String(entry.data, "UTF-8");
                try {
                    parseJsonFeed(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // making fresh volley request and getting json
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    URL_FEED, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // Volley delivers this callback on the main thread, so parseJsonFeed can
                    // update the views directly.
                    VolleyLog.d("Response", "Response: " + response.toString());
                    if (response != null) {
                        parseJsonFeed(response);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the error is only logged, and the description keeps what onCreate
                    // set.
                    VolleyLog.d("Error Response", "Error: " + error.getMessage());
                }
            });


            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueue(jsonReq);
        }
    }
    /**
     * Expects an object with a "feed" array whose entries each have a "description" string.
     */
    private void parseJsonFeed(JSONObject response) {
        try {
            JSONArray feedArray = response.getJSONArray("feed");

            // Each entry overwrites subtext2, so with two entries the second description is the
            // one left on screen; an empty array changes nothing.
            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);

                    descriptiontext.setText("Description");
                        // The description is set as plain text here, while onCreate renders
                        // descriptions through Html.fromHtml.
                        subtext2.setText(feedObj.getString("description"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks for confirmation in a long snackbar; the save runs only if the user taps "Add" before
     * the snackbar hides.
     */
    private void alertdialogme(final String proprtyid, final Intent intent ){
        Snackbar snackbar = Snackbar
                .make(cordi, "Add to saved items?", Snackbar.LENGTH_LONG)
                .setAction("Add", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkandupload(proprtyid, intent);

                    }
                });
        snackbar.show();
    }
    /**
     * Turns the matching rows of the saved table into a JSON array and uses it as an existence
     * check: an empty array means the property id is not yet saved.
     */
    private void checkandupload(String propertyid, Intent intent){
        // LIMIT 1 keeps the result to at most one row, which is all the existence check needs.
        final String SELECT_SQL =  "SELECT * FROM saved WHERE propertyid = ? LIMIT 1";
        Cursor c = db.rawQuery(SELECT_SQL, new String[]{propertyid});
        JSONArray resultSet2 = new JSONArray();

        c.moveToFirst();
        // Walks the cursor from the first row; with no rows moveToFirst leaves it after the last,
        // so the loop body never runs.
        while (c.isAfterLast() == false) {
            int totalColumn = c.getColumnCount();
            JSONObject rowObject = new JSONObject();


            for( int i=0 ;  i< totalColumn ; i++ )
            {
                String colName = c.getColumnName(i);


                try{
                    if(colName != null) {

                        // Null column values are stored as empty strings; any exception for a
                        // column is swallowed and that column is left out of the row.
                        if( c.getString(i) != null )
                        {
                            rowObject.put(c.getColumnName(i) , c.getString(i) );
                        }
                        else {
                            rowObject.put(c.getColumnName(i) , "" );
                        }
                    }
                }
                catch(Exception e){

                }
            }
            resultSet2.put(rowObject);
            c.moveToNext();
        }
        c.close();
        Log.d("TAG_NAME_Result", resultSet2.toString());
        // "[]" is the text of a JSON array with no rows, meaning no saved entry has this property
        // id.
        if (resultSet2.toString().equals("[]")){
            //we insert the values
            storeintodatabase(propertyid, intent);
        }else {
            Snackbar snackbar1 = Snackbar.make(cordi, "Already Saved!", Snackbar.LENGTH_SHORT);
            snackbar1.show();
        }
    }
    /**
     * Only "places", "student", "realestate" and "hotel" write a row; any other type stores nothing
     * and says so. Each value array must list its values in the same order as the column list in
     * its INSERT, and the catt column receives the type string, or for a hotel "Experiences", the
     * category that Saved Items opens as a hotel.
     */
    private void storeintodatabase(String propertyid, Intent intent) {
        // The type is read from the intent handed in from onCreate, which is the activity's own
        // intent.
        String type = intent.getStringExtra("type");
        if (type.equals("places")){

            String location1 = intent.getStringExtra("location");
            String price = intent.getStringExtra("price");
            String features = intent.getStringExtra("features");
            String call1 = intent.getStringExtra("call");
            String email1 = intent.getStringExtra("email");
            String date2 = intent.getStringExtra("date");
            String time2 = intent.getStringExtra("time");
            String title4 = intent.getStringExtra("title");
            String image_1 = intent.getStringExtra("image_1");
            final String SQL_INSERT_SUBSCRIBER = "INSERT INTO saved (propertyid, location, price, description, phone, email, date, time, title, image1, catt) VALUES(?,?,?,?,?,?,?,?,?,?,?);";


            // The eleven values follow the column list in order, with features stored as the
            // description and the type string as catt.
            db.execSQL(SQL_INSERT_SUBSCRIBER, new Object[]{propertyid, location1, price, features, call1, email1, date2,
                    time2, title4, image_1, type});
            Snackbar snackbar1 = Snackbar.make(cordi, "Save Successful!", Snackbar.LENGTH_SHORT);
            snackbar1.show();

        }else if (type.equals("student")){
            String image_1 = intent.getStringExtra("image_1");
            // This branch takes its values from getIntent(), the same intent that onCreate passed
            // in as the argument.
            Intent intent5 = getIntent();
            String location20 = intent5.getStringExtra("location");
            String price20 = intent5.getStringExtra("price");
            String title20 = intent5.getStringExtra("title");
            String freee = intent5.getStringExtra("frequency");
            String description20 = intent5.getStringExtra("description");
            String call20 = intent5.getStringExtra("call");
            String bor = intent5.getStringExtra("bor");
            String email20 = intent5.getStringExtra("email");
            final String SQL_INSERT_SUBSCRIBER = "INSERT INTO saved (propertyid, location, price, description, phone, email, frequency, title, image1, catt, roomorbedspace) VALUES(?,?,?,?,?,?,?,?,?,?,?);";

            // For "student" bor is stored in the roomorbedspace column.
            db.execSQL(SQL_INSERT_SUBSCRIBER, new Object[]{propertyid, location20, price20, description20, call20, email20, freee,
                    title20, image_1, type, bor});
            Snackbar snackbar1 = Snackbar.make(cordi, "Save Successful!", Snackbar.LENGTH_SHORT);
            snackbar1.show();



        }else if (type.equals("realestate")) {
            // Reads the realestate extras again, including rooms, bedrooms and rentorsale, which
            // this insert stores in their own columns.
            String location4 = intent.getStringExtra("location");
            String price4 = intent.getStringExtra("price");
            String title5 = intent.getStringExtra("title");
            String call4 = intent.getStringExtra("call");
            String email4 = intent.getStringExtra("email");
            String description3 = intent.getStringExtra("description");
            String bedrooms4 = intent.getStringExtra("bedrooms");
            String rooms4 = intent.getStringExtra("rooms");
            String image_1 = intent.getStringExtra("image_1");
            String rentorsale4 = intent.getStringExtra("rentorsale");
            String frequency4 = intent.getStringExtra("frequency");
            final String SQL_INSERT_SUBSCRIBER = "INSERT INTO saved (propertyid, location, price, description, phone, email, frequency, title, image1, catt, bedrooms, rentorsale, rooms) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);";

            // The "realestate" branch shows no snackbar after inserting, unlike the other
            // branches.
            db.execSQL(SQL_INSERT_SUBSCRIBER, new Object[]{propertyid, location4, price4, description3, call4, email4, frequency4,
                    title5, image_1, type, bedrooms4, rentorsale4, rooms4});
        }else if (type.equals("hotel")) {
            String location10 = intent.getStringExtra("location");
            String price10 = intent.getStringExtra("price");
            String features10 = intent.getStringExtra("features");
            String call10 = intent.getStringExtra("call");
            String email10 = intent.getStringExtra("email");
            String title10 = intent.getStringExtra("title");
            String image_1 = intent.getStringExtra("image_1");
            final String SQL_INSERT_SUBSCRIBER = "INSERT INTO saved (propertyid, location, price, description, phone, email, title, image1, catt) VALUES(?,?,?,?,?,?,?,?,?);";

            db.execSQL(SQL_INSERT_SUBSCRIBER, new Object[]{propertyid, location10, price10, features10, call10, email10,
                    title10, image_1, "Experiences"});
            Snackbar snackbar1 = Snackbar.make(cordi, "Save Successful!", Snackbar.LENGTH_SHORT);
            snackbar1.show();
        }else {
            // The slides and searchfilter types, and any unknown type, end here.
            Snackbar snackbar1 = Snackbar.make(cordi, "This item can't be saved", Snackbar.LENGTH_SHORT);
            snackbar1.show();
        }

    }

    /**
     * Opens, or creates on first use, the private "saveditems" database and makes sure the saved
     * table exists; IF NOT EXISTS lets this run safely on every launch of the screen.
     */
    protected void createDatabase() {
        db = openOrCreateDatabase("saveditems", Context.MODE_PRIVATE, null);
        // The table has more columns than any single insert fills; the ones an insert leaves out
        // stay NULL, and id is assigned automatically.
        db.execSQL("CREATE TABLE IF NOT EXISTS saved(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id VARCHAR, image1 BLOB, catt VARCHAR, description BLOB, status VARCHAR, price VARCHAR, frequency VARCHAR, roomorbedspace VARCHAR, phone VARCHAR, email VARCHAR, title VARCHAR, cityortown VARCHAR, rentorsale VARCHAR, time VARCHAR, date VARCHAR, paymentid VARCHAR, amount VARCHAR, type VARCHAR, location VARCHAR, bedrooms VARCHAR, eventdate VARCHAR, currency VARCHAR, propertyid VARCHAR, rooms VARCHAR);");
    }

    @Override
    protected void onDestroy() {
        // Closes the handle that createDatabase opened for this screen.
        db.close();
        // The database is closed before the superclass call.
        super.onDestroy();
    }

}

/*
 * Shows a list of real-estate listings and one featured "slide" banner above it, both loaded as
 * JSON by GET requests to the same PHP endpoint, with "?slide=slide" added for the banner. On
 * first display, onViewCreated reads each feed from Volley's request cache when an entry exists
 * and otherwise queues a network request. A swipe-to-refresh always queues both network requests.
 * The list feed becomes FeedItemRent objects in the shared feedItems list that AdapterRealestate
 * renders. The slide feed fills the banner block, whose click opens Details with the first slide's
 * fields. Both parse methods stop the refresh spinner, and the list loads also start a 10-second
 * timer that stops it.
 */
package com.bellatro.zeecoder.realestate;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.manager.AppController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL_FEED must be set in onViewCreated before any load method runs, because every request URL and
 * cache key is built from it.
 */
public class RealFragment extends Fragment{

    PaginationAdapter adapter;
    ProgressBar progressBar;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView rv;
    /**
     * The adapter receives this same list instance, so loads clear and refill it in place rather
     * than replacing it; the adapter only redraws after notifyDataSetChanged.
     */
    private List<FeedItemRent> feedItems;
    private AdapterRealestate listAdapter;
    private RelativeLayout block;
    String URL_FEED;

    private SwipeRefreshLayout swipeRefreshLayout;
    private AppCompatImageView imageview;
    private TextView itemtitle;

    Context context;
    /**
     * Takes no arguments, so it is equivalent to calling the public constructor.
     */
    public static RealFragment newInstance() {
        RealFragment f = new RealFragment();

        return f;
    }
    /**
     * The framework needs a public no-argument constructor to recreate the fragment, for example
     * after a configuration change.
     */
    public RealFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.scrollv);
        imageview = (AppCompatImageView) view.findViewById(R.id.imageview);
        itemtitle = (TextView) view.findViewById(R.id.itemtitle);
        block = (RelativeLayout)view.findViewById(R.id.block);
        progressBar = (ProgressBar) view.findViewById(R.id.main_progress);

        // The list is created before the adapter is built, so the adapter and parseJsonFeed work
        // on the same instance.
        feedItems = new ArrayList<FeedItemRent>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        listAdapter = new AdapterRealestate(getActivity(), feedItems);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(listAdapter);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so content
        // changes do not force a full relayout.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // The endpoint base URL comes from a string resource, and this full string is also the
        // Volley cache key used by getdata.
        URL_FEED = getString(R.string.url) + "controlpanel/realestate.php";
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh path skips the cache check and always asks the network for both
                // feeds.
                getdataslides2();
                getdata2();

            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.darker_gray, android.R.color.black,
                android.R.color.holo_blue_light);

        // The spinner shows during the first load and is turned off by parseJsonFeed,
        // parseJsonFeed2 or the timer in getdata.
        swipeRefreshLayout.setRefreshing(true);

        getdataslides();
        getdata();
    }

    /**
     * Network-only version of getdataslides. A successful response goes to parseJsonFeed2, while
     * an error is only logged, so the spinner then waits for the list request or its timer.
     */
    private void getdataslides2() {
        final String  string_feed = URL_FEED+"?slide=slide";
       final JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
               string_feed, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        VolleyLog.d("Response", "Response: " + response.toString());
                        if (response != null) {
                            parseJsonFeed2(response);
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error Response", "Error: " + error.getMessage());

            }

        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);


    }

    /**
     * Network-only version of getdata, used by swipe-to-refresh, so a refresh never shows stale
     * cached list data.
     */
    private void getdata2() {
        // stops the refresh animation after 10 seconds at the latest
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };

        // 10000 ms. If a response arrives first, the runnable finds isRefreshing false and does
        // nothing. Timers from earlier loads are not cancelled, so any one still pending also ends
        // the spinner when it fires.
        handler.postDelayed(r, 10000);
       final JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
               URL_FEED, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        VolleyLog.d("Response", "Response: " + response.toString());
                        if (response != null) {
                            // Clearing just before parsing makes the new response replace the old
                            // rows instead of being appended to them.
                            feedItems.clear();
                            parseJsonFeed(response);
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error Response", "Error: " + error.getMessage());

            }

        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);


    }

    /**
     * Cache-first list load. On a cache hit the stored body is parsed at once on the calling
     * thread and no network request is made, so the list keeps the cached data until the user
     * swipes to refresh.
     */
    private void getdata(){
        // stops the refresh animation after 10 seconds at the latest
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };

        handler.postDelayed(r, 10000);

        // Volley keys cached GET responses by request URL, so this lookup uses exactly the URL
        // that the network branch requests.
        Cache cache = AppController.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache.get(URL_FEED);
        if (entry != null) {
            try {
                // The checked UnsupportedEncodingException must be caught, although every Java
                // platform supports UTF-8.
                String data = new String(entry.data, "UTF-8");
                try {
                    // The list is cleared before parsing for the same reason as in getdata2, so
                    // cached rows replace any existing ones.
                    feedItems.clear();
                    parseJsonFeed(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else{
            // No cache entry exists, so the list is fetched over the network and parsed in the
            // listener.
            final JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    URL_FEED, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            VolleyLog.d("Response", "Response: " + response.toString());
                            if (response != null) {
                                feedItems.clear();
                                parseJsonFeed(response);
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("Error Response", "Error: " + error.getMessage());

                }

            });


            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonReq);

        }
    }
    /**
     * Cache-first banner load. It posts no timer of its own and relies on the timer that getdata
     * starts alongside it in onViewCreated.
     */
    private void getdataslides() {
        Cache cache = AppController.getInstance().getRequestQueue().getCache();
        // The key includes the query string and must match string_feed below, or a cached banner
        // response would never be found.
        Cache.Entry entry = cache.get(URL_FEED+"?slide=slide");
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                try {
                    parseJsonFeed2(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }else{
            final String  string_feed = URL_FEED+"?slide=slide";
            final JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    string_feed, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            VolleyLog.d("Response", "Response: " + response.toString());
                            if (response != null) {
                                parseJsonFeed2(response);
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("Error Response", "Error: " + error.getMessage());

                }

            });


            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonReq);

        }
    }

    /**
     * Reads the "feed" array and appends one FeedItemRent per element, copying each field as a
     * string. getString throws JSONException when a key is missing, which ends the loop. Items
     * added before that stay in feedItems, but notifyDataSetChanged is skipped. For example, if
     * element 3 lacks "price", elements 0 to 2 are added without a redraw.
     */
    private void parseJsonFeed(JSONObject response) {

        try {
            JSONArray feedArray = response.getJSONArray("feed");


            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);



                FeedItemRent item = new FeedItemRent();
                item.setId(feedObj.getString("id"));
                item.setLocation(feedObj.getString("location"));
                item.setTitle(feedObj.getString("title"));
                item.setImage_1(feedObj.getString("image_1"));
                item.setImage_names(feedObj.getString("image_names"));
                item.setImage_names_status(feedObj.getString("image_names_status"));
                item.setPrice(feedObj.getString("price"));
                item.setDescription(feedObj.getString("description"));
                item.setFrequency(feedObj.getString("frequency"));
                item.setRoomorbedspace(feedObj.getString("roomorbedspace"));
                item.setCall(feedObj.getString("call"));
                item.setEmail(feedObj.getString("email"));
                item.setRentorsale(feedObj.getString("rentorsale"));
                item.setBedrooms(feedObj.getString("bedrooms"));
                item.setPropertyid(feedObj.getString("propertyid"));

                feedItems.add(item);
            }



            // notify data changes to list adapater
            listAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This sits outside the try block, so the spinner stops even when the JSON is malformed.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reads the "feedslide" array into parallel lists, where index i of every list holds a field
     * of element i. Only index 0 is used, to fill and wire the banner.
     */
    private void parseJsonFeed2(JSONObject response) {

        try {
            JSONArray feedArray = response.getJSONArray("feedslide");
            // The lists are final so the banner click listener below can capture them and read
            // them when clicked.
            final List<String> eventdatedata = new ArrayList<>();
            final List<String> immageslist = new ArrayList<>();
            final List<String> titleee = new ArrayList<>();
            final List<String> idslist = new ArrayList<>();
            final List<String> phonelist = new ArrayList<>();
            final List<String> emaillist = new ArrayList<>();
            final List<String> rentorsalelist = new ArrayList<>();
            final List<String> typeslist = new ArrayList<>();
            final List<String> locations = new ArrayList<>();
            final List<String> descriptionlist = new ArrayList<>();
            final List<String> frequencylist = new ArrayList<>();
            final List<String> roomorbedspacelist = new ArrayList<>();
            final List<String> datelist = new ArrayList<>();
            final List<String> timelist = new ArrayList<>();
            final List<String> amountlist = new ArrayList<>();
            final List<String> bedroomslist = new ArrayList<>();
            final List<String> arrayog = new ArrayList<>();

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                // getString throws JSONException here if "image" is absent, so the whole parse
                // stops before anything is added for that element.
                Log.d(VolleyLog.TAG, "parseJsonFeed: " +feedObj.getString("image"));

                String id = feedObj.getString("id");
                String location = feedObj.getString("location");
                String title = feedObj.getString("title");
                String image = feedObj.getString("image");
                String description = feedObj.getString("description");
                String frequency = feedObj.getString("frequency");
                String roomorbedspace = feedObj.getString("roomorbedspace");
                String phone = feedObj.getString("phone");
                String email = feedObj.getString("email");
                String rentorsale = feedObj.getString("rentorsale");
                String date = feedObj.getString("date");
                String time = feedObj.getString("time");
                String amount = feedObj.getString("amount");
                String bedrooms = feedObj.getString("bedrooms");
                String type = feedObj.getString("type");
                String eventdate = feedObj.getString("eventdate");

                // first entry of the comma separated image list
                List<String> imageslistarray = new ArrayList<>(Arrays.asList(image.split(",")));
                eventdatedata.add(eventdate);
                amountlist.add(amount);
                bedroomslist.add(bedrooms);
                typeslist.add(type);
                idslist.add(id);
                timelist.add(time);
                datelist.add(date);
                titleee.add(title);
                phonelist.add(phone);
                emaillist.add(email);
                rentorsalelist.add(rentorsale);
                roomorbedspacelist.add(roomorbedspace);
                frequencylist.add(frequency);
                locations.add(location);
                immageslist.add(image);
                descriptionlist.add(description);
                // split always returns at least one element, so get(0) is defined. "a.jpg,b.jpg"
                // gives "a.jpg", and an empty image string gives "".
                arrayog.add(imageslistarray.get(0));
            }

            // With an empty "feedslide" array nothing is changed, so the banner keeps whatever
            // visibility and content it had before.
            if (!arrayog.isEmpty()) {
                Log.d(VolleyLog.TAG, "Image List: " + immageslist.get(0));
                // An empty first image name leaves the banner untouched. isAdded guards the
                // getActivity and getString calls, which need an attached fragment because the
                // response may arrive after the fragment is detached.
                if(!arrayog.get(0).equals("") && isAdded()){
                    block.setVisibility(View.VISIBLE);
                    // The image URL is the imageurl string resource followed by the first file
                    // name from the comma-separated list.
                    Glide.with(getActivity())
                            .load(getString(R.string.imageurl) + arrayog.get(0))
                            .into(imageview);
                    itemtitle.setText(titleee.get(0));

                    block.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), Details.class);
                            intent.putExtra("location",locations.get(0));
                            intent.putExtra("title", titleee.get(0));
                            intent.putExtra("description",descriptionlist.get(0));
                            intent.putExtra("frequency",frequencylist.get(0));
                            intent.putExtra("roomorbedspace", roomorbedspacelist.get(0));
                            intent.putExtra("call", phonelist.get(0));
                            intent.putExtra("email",emaillist.get(0));
                            intent.putExtra("rentorsale", rentorsalelist.get(0));
                            intent.putExtra("date", datelist.get(0));
                            intent.putExtra("time", timelist.get(0));
                            // Slide entries send a fixed empty image_names with status "No", and
                            // type "slides" marks where they came from. The phone value travels
                            // under the "call" key, and image_1 carries the full comma-separated
                            // image string.
                            intent.putExtra("image_names", "");
                            intent.putExtra("image_names_status", "No");

                            intent.putExtra("amount", amountlist.get(0));
                            intent.putExtra("bedrooms",bedroomslist.get(0));
                            intent.putExtra("image_1", immageslist.get(0));
                            intent.putExtra("type", "slides");
                            intent.putExtra("eventdate", eventdatedata.get(0));
                            intent.putExtra("id", idslist.get(0));
                            startActivity(intent);
                        }
                    });
                }
                Log.d(VolleyLog.TAG, "arrayog: " + String.valueOf(arrayog.get(0)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in parseJsonFeed, this runs whether or not parsing succeeded, so either feed
        // finishing ends the spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

}

/*
 * Shows a feed list and one featured slide banner, both loaded as JSON through the shared Volley
 * queue. onViewCreated builds an empty list shared with AdapterStudent, then starts the first
 * load: getdata for the list and the cache-first getdataslides for the slide. A swipe refresh
 * instead calls getdata and the network-only getdataslides2. When a response arrives, getdata
 * clears the list and parseJsonFeed refills it, while parseJsonFeed2 fills the banner from the
 * second slide. Each parse hides the refresh indicator, and getdata also posts a ten-second
 * timeout that hides it if no response comes.
 */
package com.bellatro.zeecoder.student;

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
import android.widget.EditText;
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
import com.bellatro.zeecoder.realestate.FeedItemRent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentFragment extends Fragment {


    /**
     * Handed to AdapterStudent by reference and then changed in place. Replacing it with a new
     * list object would leave the adapter showing the old one.
     */
    private List<FeedItemRent> feedItems;

    private AdapterStudent listAdapter;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    Context context;
    private TextView itemtitle;
    /**
     * Banner container for the second slide. Only parseJsonFeed2 makes it visible.
     */
    private RelativeLayout block;
    private EditText searchview;
    private AppCompatImageView imageview;
    String URL_FEED;
    private SwipeRefreshLayout swipeRefreshLayout;


    public static StudentFragment newInstance() {
        return new StudentFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.scrollv);

        imageview = (AppCompatImageView) view.findViewById(R.id.imageview);

        itemtitle = (TextView) view.findViewById(R.id.itemtitle);

        block = (RelativeLayout) view.findViewById(R.id.block);


        // Base address from resources; each request appends its own path to it.
        URL_FEED = getString(R.string.url);

        feedItems = new ArrayList<>();


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);

        // The adapter uses the Activity to read assets and strings, scope image loads and start
        // Details.
        listAdapter = new AdapterStudent(getActivity(), feedItems);

        mRecyclerView.setLayoutManager(mLayoutManager);


        mRecyclerView.setAdapter(listAdapter);

        // Item changes do not resize the RecyclerView itself, so updates skip relaying out the
        // whole view.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setNestedScrollingEnabled(false);

        // A refresh reloads the list and fetches the slide from the network, skipping the cache
        // read that the first load uses.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
                getdataslides2();
            }
        });


        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.darker_gray,
                android.R.color.black,
                android.R.color.holo_blue_light);


        // The indicator is shown before the first load. The first parse to finish, or getdata's
        // timeout, hides it.
        swipeRefreshLayout.setRefreshing(true);
        getdata();
        getdataslides();

    }


    /**
     * Always goes to the network for the slide feed. A response goes to parseJsonFeed2, and an
     * error is only logged, leaving the current banner unchanged.
     */
    private void getdataslides2() {

        JsonObjectRequest jsonReq2 = new JsonObjectRequest(Request.Method.GET, URL_FEED.concat("controlpanel/student.php?slide=slide"), null,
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

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq2);
    }

    /**
     * Parses the slide body from Volley's cache when an entry exists under the request's URL.
     * Only when there is no such entry does it issue a network request.
     */
    private void getdataslides() {

        Cache cache2 = AppController.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache2.get(URL_FEED.concat("controlpanel/student.php?slide=slide"));


        // The cached bytes are decoded as UTF-8 and parsed. A decoding or JSON error is only
        // printed, and no network request follows in that case.
        if (entry != null) {
            String data2 = null;
            try {
                data2 = new String(entry.data, "UTF-8");
                try {
                    parseJsonFeed2(new JSONObject(data2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {


            JsonObjectRequest jsonReq2 = new JsonObjectRequest(Request.Method.GET, URL_FEED.concat("controlpanel/student.php?slide=slide"), null,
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

            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueue(jsonReq2);

        }
    }

    /**
     * Requests the list feed and sets up the indicator's fallback timeout.
     */
    private void getdata() {

        // The Handler binds to the calling thread's looper. onViewCreated and onRefresh both run
        // on the main thread, so the timeout runnable runs there too and may touch the view.
        Handler timeout = new Handler();

        // Each call posts its own 10,000 ms timeout, even if a response has already hidden the
        // indicator. This also covers the error path, which does not hide the indicator itself.
        timeout.postDelayed(new Runnable() {

            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);

            }
        }, 10000);



        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, URL_FEED.concat("controlpanel/student.php"), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        VolleyLog.d("String", "Response: " + response.toString());
                        if (response != null) {


                            Log.d("Act", "onResponse: ".concat(response.toString()));


                            // The clear waits for a response, so old rows stay visible while the
                            // request is running or if it fails. parseJsonFeed only appends, so
                            // without the clear every refresh would duplicate the rows.
                            feedItems.clear();

                            parseJsonFeed(response);


                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("String", "Error: " + error.getMessage());


            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Appends one FeedItemRent per object in the "feed" array, copying its string fields.
     * getString throws when a key is missing, and that ends the loop: items added before it stay
     * in the list, notifyDataSetChanged is skipped, and only the stack trace is printed.
     */
    private void parseJsonFeed(JSONObject response) {
        try {
            JSONArray feedArray = response.getJSONArray("feed");


            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);

                FeedItemRent item = new FeedItemRent();
                item.setId(feedObj.getString("id"));
                item.setLocation(feedObj.getString("location"));
                item.setDescription(feedObj.getString("description"));
                item.setPrice(feedObj.getString("price"));
                item.setFrequency(feedObj.getString("frequency"));
                item.setBor(feedObj.getString("bor"));
                item.setTitle(feedObj.getString("title"));
                item.setImage_names(feedObj.getString("image_names"));
                item.setImage_names_status(feedObj.getString("image_names_status"));
                item.setCall(feedObj.getString("call"));
                item.setEmail(feedObj.getString("email"));
                item.setImage_1(feedObj.getString("image_1"));
                item.setImage_2(feedObj.getString("image_2"));
                item.setImage_3(feedObj.getString("image_3"));
                item.setSearchkey(feedObj.getString("searchkey"));
                item.setPropertyid(feedObj.getString("propertyid"));
                feedItems.add(item);

            }

            // notify data changes to list adapater
            listAdapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after both success and a JSON failure, so the indicator stops either way.
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Collects each slide's fields into parallel lists, where index i in every list belongs to
     * slide i. Only index 1, the second slide, is displayed. A missing key ends parsing in the
     * same way as in parseJsonFeed, skipping the banner update.
     */
    private void parseJsonFeed2(JSONObject response) {
        try {

            JSONArray feedArray = response.getJSONArray("feedslide");

            List<String> ida = new ArrayList<>();
            List<String> eventdatea = new ArrayList<>();
            List<String> imagea = new ArrayList<>();
            List<String> typea = new ArrayList<>();
            List<String> bedroomsa = new ArrayList<>();
            List<String> amounta = new ArrayList<>();
            List<String> timea = new ArrayList<>();
            List<String> datea = new ArrayList<>();
            List<String> rentorsalea = new ArrayList<>();
            List<String> emaila = new ArrayList<>();
            List<String> phonea = new ArrayList<>();
            List<String> frequencya = new ArrayList<>();
            List<String> descriptiona = new ArrayList<>();
            List<String> locationa = new ArrayList<>();
            List<String> roomorbedspacea = new ArrayList<>();
            List<String> answers = new ArrayList();
            List<String> titles = new ArrayList();
            List<String> propertyida = new ArrayList();


            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);


                Log.d(VolleyLog.TAG, "parseJsonFeed: ".concat(feedObj.getString("image")));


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
                String propertyid = feedObj.getString("propertyid");


                // Same first-name rule as the adapter: the image value is split on commas and the
                // first element kept.
                List<String> mylist = new ArrayList<String>(Arrays.asList(image.split(",")));


                eventdatea.add(eventdate);
                amounta.add(amount);
                bedroomsa.add(bedrooms);
                typea.add(type);
                ida.add(id);
                propertyida.add(propertyid);
                timea.add(time);
                datea.add(date);
                titles.add(title);
                phonea.add(phone);
                emaila.add(email);
                rentorsalea.add(rentorsale);
                roomorbedspacea.add(roomorbedspace);
                frequencya.add(frequency);
                locationa.add(location);
                imagea.add(image);
                descriptiona.add(description);


                Log.d(VolleyLog.TAG, "imagecrash: ".concat(image));

                // Every slide adds its first image, so indexes in answers match the other lists.
                // For example, "a.jpg,b.jpg" and "a.jpg" both add "a.jpg".
                answers.add(mylist.get(0));


            }


            // At least two slides are needed, and the second slide's image must be non-empty.
            // Otherwise the block is left at whatever visibility the layout gives it.
            if (answers.size() > 1 && !answers.get(1).equals("")) {
                // A response can arrive after the fragment has left its Activity, when
                // getActivity() would return null and getString would throw, so the banner update
                // is skipped then.
                if (isAdded()) {

                    block.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(getString(R.string.imageurl).concat(answers.get(1)))
                            .into(imageview);

                    itemtitle.setText(titles.get(1));


                    // The listener captures this parse's lists, so a later parse replaces it with
                    // one bound to newer data. image_1 carries the whole comma-separated image
                    // value, and type is always "slides".
                    block.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), Details.class);

                            intent.putExtra("location", locationa.get(1));
                            intent.putExtra("title", titles.get(1));
                            intent.putExtra("description", descriptiona.get(1));
                            intent.putExtra("frequency", frequencya.get(1));
                            intent.putExtra("roomorbedspace", roomorbedspacea.get(1));
                            intent.putExtra("call", phonea.get(1));
                            intent.putExtra("email", emaila.get(1));
                            intent.putExtra("rentorsale", rentorsalea.get(1));
                            intent.putExtra("date", datea.get(1));
                            intent.putExtra("time", timea.get(1));
                            intent.putExtra("image_names", "");
                            intent.putExtra("image_names_status", "No");
                            intent.putExtra("amount", amounta.get(1));
                            intent.putExtra("bedrooms", bedroomsa.get(1));
                            intent.putExtra("image_1", imagea.get(1));
                            intent.putExtra("type", "slides");
                            intent.putExtra("eventdate", eventdatea.get(1));
                            intent.putExtra("propertyid", propertyida.get(1));
                            intent.putExtra("id", ida.get(1));
                            startActivity(intent);
                        }
                    });
                }

            }


            // notify data changes to list adapater
            listAdapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Like parseJsonFeed, this stops the indicator whether or not parsing succeeded.
        swipeRefreshLayout.setRefreshing(false);

    }
}

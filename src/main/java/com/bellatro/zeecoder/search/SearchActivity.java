/*
 * Shows search results for the term passed in the launching intent, fetched from a server search
 * endpoint and listed in a RecyclerView. onCreate wires the views, builds the request URL from the
 * encoded term and starts the first fetch; pull-to-refresh repeats that GET, while the filter
 * button posts the five refine fields to a filter endpoint instead. Both paths clear the shared
 * feedItems list and hand a JSON object to parseJsonFeed, which refills the list, notifies the
 * adapter and stops the refresh spinner. getdata also posts a 10-second task that stops the
 * spinner if no response has done so.
 */
package com.bellatro.zeecoder.search;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.home.FeedItemHome;
import com.bellatro.zeecoder.manager.AppController;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private AdapterSearch listAdapter;
    /**
     * Cleared and refilled in place rather than reassigned, so the object handed to the adapter in
     * onCreate is the one that changes before each notifyDataSetChanged.
     */
    private List<FeedItemHome> feedItems;
    /**
     * Built once in onCreate from the intent's term, so every pull-to-refresh repeats the same
     * search.
     */
    String URL_FEED;
    private SwipeRefreshLayout swipeRefreshLayout;
    Context context;
    String searchstring;
    private AppCompatButton filter;
    private EditText by_title,by_location,by_price,by_province,by_category;
    private LinearLayout hidelinear;
    private TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Search");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FloatingActionButton fabbb = (FloatingActionButton) findViewById(R.id.fab);
        fabbb.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        title = findViewById(R.id.title);

        swipeRefreshLayout  = (SwipeRefreshLayout) findViewById(R.id.scrollv);
        filter = findViewById(R.id.filter);

        by_title = findViewById(R.id.by_title);
        by_location = findViewById(R.id.by_location);
        by_price = findViewById(R.id.by_price);
        by_province = findViewById(R.id.by_province);
        by_category = findViewById(R.id.by_category);
        hidelinear = findViewById(R.id.hidelinear);
        ViewGroup transitionsContainer = findViewById(R.id.transitions_container);

        searchstring = getIntent().getStringExtra("searchstring");
        title.setText(Html.fromHtml("You searched for \""+searchstring+"\" <b>click to refine search</b>"));
        // The request is only queued here; the refine panel is hidden at once, before any response
        // arrives.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filtersearch();
                hidelinear.setVisibility(View.GONE);
            }
        });
        // beginDelayedTransition must come before the visibility change: it records the
        // container's current layout so the change that follows is animated instead of applied
        // instantly.
        title.setOnClickListener(new VisibleToggleClickListener(){
            @Override
            protected void changeVisibility(boolean visible) {
                TransitionManager.beginDelayedTransition(transitionsContainer);
                hidelinear.setVisibility(visible?View.VISIBLE:View.GONE);
            }
        });

        feedItems = new ArrayList<>();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        listAdapter = new AdapterSearch(SearchActivity.this, feedItems);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(listAdapter);
        mRecyclerView.setHasFixedSize(true);


        // Uri.encode percent-escapes the term so spaces, & or = stay inside the searchkey value,
        // e.g. "two bed" is sent as "two%20bed".
        URL_FEED = getString(R.string.url)+"controlpanel/search.php?searchkey="+Uri.encode(searchstring);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getdata(searchstring);

            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.darker_gray,
                android.R.color.black,
                R.color.colorPrimary);

        // Shows the spinner for the first load; parseJsonFeed or the delayed task in getdata turns
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        getdata(searchstring);
    }

    private void getdata(String searchstringgg){

        // The Handler is bound to the main thread's looper, so the task runs there 10000 ms later
        // and only acts if the spinner is still on; each refresh posts another task and none is
        // cancelled.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 10000);
        // Volley delivers the listener calls on the main thread. The list is cleared only inside
        // the success callback, so old results stay visible while reloading; on an error nothing
        // is cleared and the spinner keeps turning until the 10-second task stops it.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                URL_FEED, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        VolleyLog.d("String", "Response: " + response.toString());
                        if (response != null) {
                            Log.d("Act", "onResponse: " + response.toString());
                            Log.d("Link", "onResponse: " + URL_FEED);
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
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Both the plain search and the filter search return an object with a "feed" array and go
     * through here. A missing key in any entry throws and ends the loop, while items already
     * added stay in the list and are shown.
     */
    private void parseJsonFeed(JSONObject response) {
        try {
            // If the "feed" key is missing this throws before the loop, so the list the caller
            // just cleared stays empty and an empty result is shown.
            JSONArray feedArray = response.getJSONArray("feed");

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);

                FeedItemHome item = new FeedItemHome();

                // getString throws for a missing key but turns non-string values into text, so a
                // numeric id of 42 is stored as "42".
                item.setId(feedObj.getString("id"));
                item.setLocation(feedObj.getString("location"));
                item.setTitle(feedObj.getString("title"));
                item.setCatt(feedObj.getString("catt"));
                item.setImage_1(feedObj.getString("image_1"));
                item.setPrice(feedObj.getString("price"));
                item.setFrequency(feedObj.getString("frequency"));
                item.setRoomorbedspace(feedObj.getString("roomorbedspace"));
                item.setImage_names(feedObj.getString("image_names"));
                item.setImage_names_status(feedObj.getString("image_names_status"));
                item.setPhone(feedObj.getString("phone"));
                item.setEmail(feedObj.getString("email"));
                item.setTime(feedObj.getString("time"));
                item.setDate(feedObj.getString("date"));
                item.setType(feedObj.getString("type"));
                item.setResidential(feedObj.getString("residential"));
                item.setBedrooms(feedObj.getString("bedrooms"));
                item.setPropertyid(feedObj.getString("propertyid"));
                feedItems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // notify data changes to list adapater
        listAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }
    public void filtersearch(){

        // Unlike getdata, no 10-second fallback is posted here, so each response branch below has
        // to turn the spinner off itself.
        swipeRefreshLayout.setRefreshing(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.url)+"controlpanel/search_filter.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response",response);

                        // The server answers an all-empty form with this exact plain-text body
                        // rather than JSON; checking it first shows a toast instead of failing in
                        // the JSON parser. The match is exact, so any other text falls through to
                        // parsing.
                        if (response.equals("Error, fill one at least")){
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(SearchActivity.this, "Atleast One field required!", Toast.LENGTH_SHORT).show();
                        }else{
                            JSONObject jsonObjectee;
                            try {
                                // The JSONObject constructor throws on a body that is not JSON
                                // before clear() runs, so in that case the previous results stay
                                // on screen.
                                jsonObjectee = new JSONObject(response);
                                feedItems.clear();
                                parseJsonFeed(jsonObjectee);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logging the error if something goes wrong, and telling the user.
                        Log.d("Error", String.valueOf(error));
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(SearchActivity.this, "Something went wrong, try again later...", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();

                // Adding All values to Params.
                params.put("by_title",by_title.getText().toString());
                params.put("by_location",by_location.getText().toString());
                params.put("by_price",by_price.getText().toString());
                params.put("by_province",by_province.getText().toString());
                params.put("by_category",by_category.getText().toString());

                Log.d("Search", "Posted Search Data: Title -"+by_title.getText().toString()+"Location -"+by_location.getText().toString()+"Price -"+by_price.getText().toString()+
                        "Province -"+by_province.getText().toString()+"Category -"+by_category.getText().toString());
                return params;
            }

        };

        // Adding the StringRequest object into the app's shared requestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handled as Up: the activity goes back and the event is reported as
        // consumed.
        onBackPressed();
        return true;
    }
}

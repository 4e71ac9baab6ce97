/*
 * Builds the Explore list: onViewCreated ties a RecyclerView to an adapter over feedItems and
 * starts the first load, and getdata queues one GET on the shared Volley queue. Volley calls back
 * on the main thread. A response empties feedItems, and parseJsonFeed then turns each feed row
 * into a FeedItemHome and has the adapter redraw. The response path and the error path both end by
 * stopping the refresh spinner.
 */
package com.bellatro.zeecoder.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.manager.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Explore tab: one feed of every category, loaded with Volley from controlpanel/home.php. A
 * pull-to-refresh loads it again.
 */
public class HomeFragment extends Fragment {

    /**
     * Created once in onViewCreated and handed to the adapter, so each load changes this same list
     * in place instead of replacing it.
     */
    private List<FeedItemHome> feedItems;
    private AdapterHome listAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onViewCreated from the url string resource, so getdata can only run after that point.
     */
    String URL_FEED;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.scrollv);

        feedItems = new ArrayList<>();
        listAdapter = new AdapterHome(getActivity(), feedItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(listAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The url resource is joined directly to the path, so it needs its own trailing slash.
        URL_FEED = getString(R.string.url) + "controlpanel/home.php";
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });

        // The spinner is turned on by hand here because a load that no pull gesture started does
        // not show it on its own.
        swipeRefreshLayout.setRefreshing(true);
        getdata();
    }

    private void getdata() {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, URL_FEED, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Cleared only once a response arrives, so a refresh replaces the list.
                        feedItems.clear();
                        parseJsonFeed(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner stops: the rows from the last good load stay on
                // screen, and on the first load the list stays empty.
                VolleyLog.d("Error Response", "Error: " + error.getMessage());
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Reads {"feed":[...]}. A Student Accomodation row shows its title, location and phone from
     * the ss fields too, so they are filled from the same keys.
     */
    private void parseJsonFeed(JSONObject response) {
        try {
            // A body without a "feed" array throws here, before any row is added, so the list just
            // cleared stays empty.
            JSONArray feedArray = response.getJSONArray("feed");

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);

                FeedItemHome item = new FeedItemHome();
                // getString throws JSONException when a key is missing, which ends the loop at
                // that row and jumps to the catch; rows parsed before it remain in feedItems.
                item.setCatt(feedObj.getString("catt"));
                item.setTitle(feedObj.getString("title"));
                item.setLocation(feedObj.getString("location"));
                item.setImage_1(feedObj.getString("image_1"));
                item.setImage_names(feedObj.getString("image_names"));
                item.setImage_names_status(feedObj.getString("image_names_status"));
                item.setPrice(feedObj.getString("price"));
                item.setDescription(feedObj.getString("description"));
                item.setPhone(feedObj.getString("phone"));
                item.setEmail(feedObj.getString("email"));
                item.setBedrooms(feedObj.getString("bedrooms"));
                item.setRoomorbedspace(feedObj.getString("roomorbedspace"));
                item.setRentorsale(feedObj.getString("rentorsale"));
                item.setFrequency(feedObj.getString("frequency"));
                item.setPropertyid(feedObj.getString("propertyid"));
                item.setDate(feedObj.getString("date"));
                item.setTime(feedObj.getString("time"));
                item.setTitless(item.getTitle());
                item.setLocationss(item.getLocation());
                item.setPhoness(item.getPhone());
                feedItems.add(item);
            }

            // Reached only when every row parsed; one call covers both the clear and all the added
            // rows, so the adapter redraws once per load.
            listAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed after the catch so the spinner stops whether or not parsing succeeded.
        swipeRefreshLayout.setRefreshing(false);
    }
}

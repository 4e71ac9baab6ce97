package com.bellatro.zeecoder.saveditems;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.bellatro.zeecoder.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedFragment extends Fragment {


    Context context;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private AdapterSaved listAdapter;
    private List<FeedItemSaved> feedItems;
    TextView itemcount;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SQLiteDatabase db;

    public SavedFragment(){

    }

    public static SavedFragment newInstance() {
        SavedFragment fragment = new SavedFragment();
        return fragment;
    }

    @Nullable
    @Override //Returns the layout with the assigned ID
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);

    }

    @Override //Creates our database, swipe to refresh and all necessities for the view
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database must be open before getdata() runs below, because getdata() queries db
        // straight away.
        createDatabase(); //Creates the database
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout  = (SwipeRefreshLayout) view.findViewById(R.id.scrollv);
        itemcount = (TextView) view.findViewById(R.id.itemcount);
        RelativeLayout block = (RelativeLayout) view.findViewById(R.id.block);
        // This screen hides the block view from the shared fragment_recyclerview layout.
        block.setVisibility(View.GONE);

        feedItems = new ArrayList<>();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        listAdapter = new AdapterSaved(getActivity(), feedItems);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(listAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getdata2();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.darker_gray,
                android.R.color.black,
                android.R.color.holo_blue_light);


        // Started before loading so parseJsonFeed() can switch it off. If parsing throws, the 10
        // second timer in getdata() stops it instead.
        swipeRefreshLayout.setRefreshing(true); //The circle spins
        getdata(); //Load the data; the circle stops once parsing is done
    }

    /**
     * Clearing first makes a refresh replace the list rather than append a second copy of every
     * saved row.
     */
    private void getdata2(){ //Here we Clear the items and then reload the data
        feedItems.clear();
        // The Handler is created on the main thread, so the timeout runnable runs there and may
        // touch the view.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() { //Makes sure the circle stops spinning after at most 10 seconds
            @Override
            public void run() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false); //Circle stops spinning
                }
            }
        }, 10000);
        String SELECT_SQL = "SELECT * FROM saved"; //Selects all items in db
        // The query runs synchronously, so the whole table is read before this method returns.
        Cursor c = db.rawQuery(SELECT_SQL, null);
        JSONArray resultSet     = new JSONArray();
        // On an empty table moveToFirst() finds no row and isAfterLast() is already true, so the
        // loop is skipped and the list stays empty.
        c.moveToFirst();
        while (c.isAfterLast() == false) { //If we are not at the bottom row...continue
            int totalColumn = c.getColumnCount();//checking how many columns we have in our db and adding it to int to loop
            JSONObject rowObject = new JSONObject();

            for (int i = 0; i < totalColumn; i++) { //looping to add datas to json array
                String columnName = c.getColumnName(i);
                try {
                    // A SQL NULL is stored as "" so every column still gets a key in rowObject.
                    // parseJsonFeed() calls getString() for each key, which would throw on a
                    // missing one.
                    if (columnName != null) {
                        if (c.getString(i) != null) {
                            rowObject.put(c.getColumnName(i), c.getString(i));
                        } else {
                            rowObject.put(c.getColumnName(i), "");
                        }
                    }
                } catch (Exception e) {
                }
            }
            resultSet.put(rowObject);
            c.moveToNext();
        }
        c.close();
        Log.d(VolleyLog.TAG, "getdata: "+resultSet);
        parseJsonFeed(resultSet); //calling parse json to 'structize' our json. putting it into feeditem array
    }

    /**
     * Used only for the first load, when feedItems is still the new empty list.
     */
    private void getdata(){ //same as getdata2() except that the list is not cleared first
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 10000);


        String SELECT_SQL = "SELECT * FROM saved";
        Cursor c = db.rawQuery(SELECT_SQL, null);
        JSONArray resultSet     = new JSONArray();
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            int totalColumn = c.getColumnCount();//checking how many columns we have in our db and adding it to int to loop
            JSONObject rowObject = new JSONObject();

            for (int i = 0; i < totalColumn; i++) {
                String columnName = c.getColumnName(i);
                try {
                    if (columnName != null) {
                        if (c.getString(i) != null) {
                            rowObject.put(c.getColumnName(i), c.getString(i));
                        } else {
                            rowObject.put(c.getColumnName(i), "");
                        }
                    }
                } catch (Exception e) {
                }
            }
            resultSet.put(rowObject);
            c.moveToNext();
        }
        c.close();
        Log.d(VolleyLog.TAG, "getdata: "+resultSet);
        parseJsonFeed(resultSet);
    }

    /**
     * Keys are the column names of the saved table, so "image1" has no underscore. One missing key
     * throws JSONException and ends the loop. Rows added before it stay in feedItems, but
     * notifyDataSetChanged() is then skipped.
     */
    private void parseJsonFeed(JSONArray response) { //we take our db's json assign them to feeditems and pass it to recylcer view
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject feedObj = (JSONObject) response.get(i);

                FeedItemSaved item = new FeedItemSaved();

                item.setId(feedObj.getString("id"));
                item.setLocation(feedObj.getString("location"));
                item.setTitle(feedObj.getString("title"));
                item.setCatt(feedObj.getString("catt"));
                item.setImage_1(feedObj.getString("image1"));
                item.setPrice(feedObj.getString("price"));
                item.setStatus(feedObj.getString("status"));
                item.setDescription(feedObj.getString("description"));
                item.setFrequency(feedObj.getString("frequency"));
                // A saved real-estate row keeps its rooms in the rooms column.
                item.setRoomorbedspace(feedObj.getString(item.getCatt().equals("realestate") ? "rooms" : "roomorbedspace"));
                item.setPhone(feedObj.getString("phone"));
                item.setEmail(feedObj.getString("email"));
                item.setRentorsale(feedObj.getString("rentorsale"));
                item.setTime(feedObj.getString("time"));
                item.setDate(feedObj.getString("date"));
                item.setType(feedObj.getString("type"));
                // The saved table has no residential column, so this is always empty.
                item.setResidential("");
                item.setBedrooms(feedObj.getString("bedrooms"));
                item.setPropertyid(feedObj.getString("propertyid"));
                feedItems.add(item);

            }

            // notify data changes to list adapater
            listAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing failed, so the spinner stops either way.
        swipeRefreshLayout.setRefreshing(false);
    }
    private void parseJsonFeed2(JSONObject response) { //reads a "feedslide" response and collects the first image of each entry
        try {
            JSONArray feedArray = response.getJSONArray("feedslide");
            List<String> answers = new ArrayList<String>();
            List<String> titles = new ArrayList<String>();
            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                Log.d(VolleyLog.TAG, "parseJsonFeed: "+feedObj.getString("image"));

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
                List<String> mylist= new ArrayList<String>(Arrays.asList(image.split(",")));

                titles.add(title);
                answers.add(mylist.get(0));
            }
            Log.d(VolleyLog.TAG, "arrayog: "+answers);
            listAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * MODE_PRIVATE opens the file private to the app. Because of IF NOT EXISTS, an existing table
     * keeps its old columns even if this statement changes. The column names here must match the
     * keys parseJsonFeed() reads.
     */
    protected void createDatabase() { //creates saveditems db or open it.
        this.db = getActivity().openOrCreateDatabase("saveditems", Context.MODE_PRIVATE, null);
        this.db.execSQL("CREATE TABLE IF NOT EXISTS saved(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id VARCHAR, image1 BLOB, catt VARCHAR, description BLOB, status VARCHAR, price VARCHAR, frequency VARCHAR, roomorbedspace VARCHAR, phone VARCHAR, email VARCHAR, title VARCHAR, cityortown VARCHAR, rentorsale VARCHAR, time VARCHAR, date VARCHAR, paymentid VARCHAR, amount VARCHAR, type VARCHAR, location VARCHAR, bedrooms VARCHAR, eventdate VARCHAR, currency VARCHAR, propertyid VARCHAR, rooms VARCHAR);");
    }

    @Override
    public void onDestroyView() {
        // Closes the handle that onViewCreated opened; a new view opens another.
        db.close();
        super.onDestroyView();
    }

}

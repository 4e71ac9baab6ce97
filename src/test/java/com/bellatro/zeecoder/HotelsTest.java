/*
 * Shows two hotels, built as FeedItemPlaces items, through AdapterHotels in a RecyclerView that is
 * a plain Activity's content, then checks a row's address text and the intent a tap on that row
 * starts. The items' fields feed both the row and the intent's extras.
 */
package com.bellatro.zeecoder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellatro.zeecoder.experiences.AdapterHotels;
import com.bellatro.zeecoder.places.FeedItemPlaces;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelsTest extends AppTest {

    @Test
    public void showsHotelRowsAndOpensDetailsOfTheTappedOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The hotel adapter takes FeedItemPlaces, the same item type the places feed uses; only
        // the fields set below are filled.
        List<FeedItemPlaces> hotels = new ArrayList<>();
        for (String name : new String[]{"Lakeside lodge", "Safari camp"}) {
            FeedItemPlaces hotel = new FeedItemPlaces();
            hotel.setTitle(name);
            hotel.setLocation("Zambia");
            hotel.setEventdate("2027-01-01");
            hotel.setImage_1("ex1.png");
            hotel.setCall("0973");
            hotels.add(hotel);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AdapterHotels(activity, hotels));
        activity.setContentView(list);
        rows(list, 2);

        TextView address = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address);
        // The address joins location and event date with " . ": "Zambia" and "2027-01-01" give
        // "Zambia . 2027-01-01".
        assertEquals("Zambia . 2027-01-01", address.getText().toString());
        Intent details = tap(activity, list, 1);
        // The type extra is "hotel" though the items carry no type field, so the adapter supplies
        // it.
        assertEquals("hotel", details.getStringExtra("type"));
        assertEquals("Safari camp", details.getStringExtra("title"));
        assertEquals("0973", details.getStringExtra("call"));
    }
}

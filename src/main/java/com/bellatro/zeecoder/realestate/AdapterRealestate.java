/*
 * Shows real-estate listings from a list of FeedItemRent in a RecyclerView. onCreateViewHolder
 * inflates holder_events and MyViewHolder looks up its views once; onBindViewHolder then fills a
 * row from the item at that position with a price headline, the location, a Glide-loaded thumbnail
 * and a click handler that starts Details with the item's fields as string extras. The list is
 * kept by reference, and getItemCount reads its size on each call. lastPosition carries across
 * binds so that only rows past the furthest one bound so far slide in.
 */
package com.bellatro.zeecoder.realestate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.clans.fab.FloatingActionButton;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.manager.AppController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterRealestate extends RecyclerView.Adapter<AdapterRealestate.MyViewHolder> {

    private AdapterRealestate listAdapter;
    private List<FeedItemRent> feedItems;
    /**
     * Starts at -1 so the first bind, at position 0, counts as new and is animated.
     */
    private int lastPosition = -1;
    private Context mContext;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * Holds one inflated row's views, found by id once when the row is created, so each later bind
     * reuses them instead of searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, address, seemore;
        public ProgressBar progressBar;
        public View views3;
        public RelativeLayout listish;
        public ImageView image;
        public FloatingActionButton fab;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            address = (TextView) view.findViewById(R.id.address);
            image = (ImageView) view.findViewById(R.id.testimagehsdas);
            listish = (RelativeLayout) view.findViewById(R.id.listish);

            fab = (FloatingActionButton) view.findViewById(R.id.fab);
            seemore = (TextView) view.findViewById(R.id.seemore);
            views3 = view.findViewById(R.id.views3);

        }
    }

    public AdapterRealestate(Context mContext, List<FeedItemRent> feeditems) {
        this.mContext = mContext;
        feedItems = feeditems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_events, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder movieVH, int position) {
        final FeedItemRent item = feedItems.get(position);
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "CircularStd-Black.otf");
        movieVH.title.setTypeface(font);
        movieVH.address.setTypeface(font);
        // The literal is the receiver, so a null frequency does not throw; it falls to the rent
        // branch and prints as "null". With price "900" and frequency "monthly" the headline reads
        // "900 . monthly . For Rent"; with frequency "sale" it reads "900 . For Sale".
        if ("sale".equals(item.getFrequency())) {
            String cont = "<font color='#000'><b>" + item.getPrice() + " . " +
                           "For Sale" + "</b></font>";
            movieVH.title.setText(Html.fromHtml(cont));
            movieVH.title.setGravity(Gravity.LEFT);
        } else {
            String cont = "<font color='#000'><b>" + item.getPrice() + " . " +
                         item.getFrequency()+ " . " +
                    "For Rent" + "</b></font>";
            movieVH.title.setText(Html.fromHtml(cont));
            movieVH.title.setGravity(Gravity.LEFT);
        }
        movieVH.address.setGravity(Gravity.LEFT);
        Log.d("ContentValues", "onBindViewHolder:  I'm i working?");
        movieVH.address.setText(item.getLocation());
        // With no image_1 no load is started: a recycled row's picture is cleared and its spinner
        // hidden.
        if(item.getImage_1() != null) {
            // the first of the comma-separated image names is used as the thumbnail
            List<String> mylist = new ArrayList<String>(Arrays.asList(item.getImage_1().split(",")));
            Log.d("ContentValues", "Firstitem: " + mContext.getString(R.string.imageurl) + mylist.get(0));

            // Both listener callbacks hide the spinner and show the image whether the load
            // succeeds or fails; returning false leaves Glide to put the loaded or error drawable
            // into the ImageView itself.
            Glide.with(mContext)
                    .load(mContext.getString(R.string.imageurl) + mylist.get(0))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            movieVH.progressBar.setVisibility(View.GONE);
                            movieVH.image.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            movieVH.progressBar.setVisibility(View.GONE);
                            movieVH.image.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .into(movieVH.image);
        } else {
            // Cancels any load still pending for this view from an earlier bind, so a late result
            // cannot land on a row now showing a listing without images.
            Glide.clear(movieVH.image);
            movieVH.progressBar.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this position's item, so a recycled row
        // opens the listing it currently shows.
        movieVH.listish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Details.class);
                intent.putExtra("type", "realestate");
                intent.putExtra("location", item.getLocation());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("price", item.getPrice());
                // The description goes out twice, under "features" and under "description".
                intent.putExtra("features", item.getDescription());
                intent.putExtra("call", item.getCall());
                intent.putExtra("email", item.getEmail());
                intent.putExtra("image_1", item.getImage_1());
                intent.putExtra("image_names", item.getImage_names());
                intent.putExtra("image_names_status", item.getImage_names_status());
                intent.putExtra("image_2", item.getImage_2());
                intent.putExtra("image_3", item.getImage_3());
                intent.putExtra("description", item.getDescription());
                intent.putExtra("bedrooms", item.getBedrooms());
                // The room or bed space value travels under the key "rooms", not under its field
                // name.
                intent.putExtra("rooms", item.getRoomorbedspace());
                intent.putExtra("rentorsale", item.getRentorsale());
                intent.putExtra("frequency", item.getFrequency());
                intent.putExtra("propertyid", item.getPropertyid());
                mContext.startActivity(intent);

            }
        });
        setAnimation(movieVH.listish, position);

    }
    /**
     * Binding positions 0 to 5 animates each and leaves lastPosition at 5; scrolling back to 2
     * binds without animating, and binding 6 animates and moves lastPosition to 6. Nothing here
     * lowers lastPosition, so after the list changes only positions above the old highest slide
     * in.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        return feedItems.size();
    }


}

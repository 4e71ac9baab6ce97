/*
 * Binds a list of FeedItemPlaces to RecyclerView rows. onCreateViewHolder inflates the row layout,
 * and MyViewHolder looks up the child views once per row. onBindViewHolder fills the title and
 * address, loads the item's first image with Glide, and wires a tap that opens Details with the
 * item's values as extras. getItemCount reads the same list the adapter was given, so that list's
 * contents decide which rows exist. lastPosition records the furthest position animated so far,
 * and a row slides in only when its position passes it.
 */
package com.bellatro.zeecoder.places;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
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
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.manager.AppController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterPlaces extends RecyclerView.Adapter<AdapterPlaces.MyViewHolder> {
    private AdapterPlaces listAdapter;
    private Context mContext;
    private List<FeedItemPlaces> feedItems;
    private String signup = "http://www.events.example/json/eventregister.php";
    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    private int lastPosition = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, address;
        public ImageView image;
        public ProgressBar progressBar;
        public RelativeLayout listish;

        /**
         * Finds each child view once per inflated row, so later binds reuse these references
         * instead of searching the view tree again.
         */
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            address = (TextView) view.findViewById(R.id.address);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            image = (ImageView) view.findViewById(R.id.testimagehsdas);
            listish = (RelativeLayout) view.findViewById(R.id.listish);

        }
    }

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * The list reference is stored, not copied. If the caller changes the list, it must notify the
     * adapter for the rows to match.
     */
    public AdapterPlaces(Context mContext, List<FeedItemPlaces> feeditems) {
        this.mContext = mContext;
        this.feedItems = feeditems;
    }

    @Override
    public AdapterPlaces.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_events, parent, false);

        return new AdapterPlaces.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterPlaces.MyViewHolder holder, int position) {
        final FeedItemPlaces item = feedItems.get(position);
        // The title is wrapped in markup so that Html.fromHtml renders it bold and black. Any
        // markup characters inside the title are interpreted as HTML as well.
        String cont = "<font color='#000'><b>" + item.getTitle() + "</b></font>";
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "CircularStd-Black.otf");
        holder.title.setTypeface(font);
        holder.address.setTypeface(font);
        holder.title.setText(Html.fromHtml(cont));
        // Joins location and event date around a spaced dot: a location Harbour with a date value
        // X shows "Harbour . X". A null value appears as the text null.
        holder.address.setText(item.getLocation() + " . " + item.getEventdate());

        // image_1 is split on commas, and only the first entry is shown, appended to the imageurl
        // string resource. For example, "a.jpg,b.jpg" gives two entries and loads the prefix plus
        // a.jpg. A value with no comma gives a single entry, the whole string.
        List<String> mylist = new ArrayList<String>(Arrays.asList(item.getImage_1().split(",")));
        Log.d("ContentValues", "Firstitem: " + mContext.getString(R.string.imageurl) + mylist.get(0));
        Glide.with(mContext)
                .load(mContext.getString(R.string.imageurl) + mylist.get(0))
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Both callbacks hide the progress bar and return false, which leaves Glide to
                    // put the loaded image, or its failure result, into the target as usual.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
        // The listener captures this bind's item. When a recycled holder is bound again, the
        // listener is replaced, so a tap opens the item currently shown.
        holder.listish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every value is passed as a String extra, with type set to places. The date key
                // carries getEventdate, and image_1 is sent whole, commas included.
                Intent i = new Intent(mContext, Details.class);
                i.putExtra("type", "places");
                i.putExtra("location", item.getLocation());
                i.putExtra("price", item.getPrice());
                i.putExtra("features", item.getFeatures());
                i.putExtra("title", item.getTitle());
                i.putExtra("call", item.getCall());
                i.putExtra("image_names", item.getImage_names());
                i.putExtra("image_names_status", item.getImage_names_status());
                i.putExtra("email", item.getEmail());
                i.putExtra("date", item.getEventdate());
                i.putExtra("time", item.getTime());
                i.putExtra("image_1", item.getImage_1());
                i.putExtra("image_2", item.getImage_2());
                i.putExtra("image_3", item.getImage_3());
                i.putExtra("propertyid", item.getPropertyid());
                mContext.startActivity(i);
            }
        });
        setAnimation(holder.listish, position);
    }

    /**
     * Animates only positions beyond lastPosition. Binding 0, 1 and 2 animates each of them, but
     * scrolling back to 1 does not animate it, because 1 is not greater than 2.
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

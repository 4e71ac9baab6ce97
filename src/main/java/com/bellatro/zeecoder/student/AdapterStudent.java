/*
 * Shows feed items in a RecyclerView, one inflated holder_events row per item. onCreateViewHolder
 * inflates a row and MyViewHolder keeps its child views; onBindViewHolder fills them from the item
 * at that position, starts an image load, and sets a tap that opens Details with the item's fields
 * as extras. setAnimation slides a row in the first time a higher position is bound, tracked
 * through the lastPosition field that all binds share. getItemCount reads the caller's list
 * directly, so the row count follows the caller's changes.
 */
package com.bellatro.zeecoder.student;

import android.content.ContentValues;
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
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.manager.AppController;
import com.bellatro.zeecoder.realestate.FeedItemRent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds each FeedItemRent to a holder_events row. The list is the caller's own instance, which
 * the caller mutates before calling notifyDataSetChanged.
 */
public class AdapterStudent extends RecyclerView.Adapter<AdapterStudent.MyViewHolder> {


    private List<FeedItemRent> feedItems;
    private String signup = "http://www.events-host.example/json/eventregister.php";
    private AdapterStudent listAdapter;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate first. It is never
     * reset, so positions already passed do not animate again, even after the data is refreshed.
     */
    private int lastPosition = -1;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();


    private Context mContext;


    public AdapterStudent(Context context, List<FeedItemRent> feeditems) {

        mContext = context;
        feedItems = feeditems;


    }

    @Override
    public AdapterStudent.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_events, parent, false);


        return new AdapterStudent.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AdapterStudent.MyViewHolder holder, int position) {

        final FeedItemRent item = feedItems.get(position);

        // The price is wrapped in bold HTML and the frequency is appended as plain text. For
        // example, price "500" and frequency "month" render as a bold 500 followed by " . month".
        String cont = "<font color='#000'><b>" + item.getPrice() + "</b></font>";

        String abot = " . " + item.getFrequency();

        // The typeface is created from assets on every bind and applied to both text views.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "CircularStd-Black.otf");

        holder.title.setTypeface(font);
        holder.address.setTypeface(font);

        holder.title.setText(Html.fromHtml(cont + abot));
        holder.title.setGravity(Gravity.LEFT);

        holder.address.setGravity(Gravity.LEFT);
        holder.address.setText(item.getLocation());


        // image_1 holds a comma-separated list of file names, and only the first one is shown,
        // appended to the imageurl string resource. For example, "a.jpg,b.jpg" loads imageurl +
        // "a.jpg", and a value with no comma is used whole.
        List<String> mylist = new ArrayList<String>(Arrays.asList(item.getImage_1().split(",")));

        Log.d(ContentValues.TAG, "Firstitem: " + mContext.getString(R.string.imageurl) + mylist.get(0));


        // Loading into the holder's ImageView replaces any earlier request on that view, so a
        // recycled row does not receive the previous item's image.
        Glide.with(mContext)

                .load(mContext.getString(R.string.imageurl) + mylist.get(0))

                .listener(new RequestListener<String, GlideDrawable>() {
                    // Both callbacks return false, so Glide still sets the loaded or error
                    // drawable itself. The listener only swaps the progress bar for the image,
                    // whether the load succeeds or fails.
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


        // The listener captures this position's item, so every rebind replaces it with one for the
        // new item. image_1 is passed whole, commas included, and type is always "student".
        holder.listish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Details.class);
                intent.putExtra("type", "student");
                intent.putExtra("location", item.getLocation());
                intent.putExtra("price", item.getPrice());
                intent.putExtra("description", item.getDescription());
                intent.putExtra("call", item.getCall());
                intent.putExtra("email", item.getEmail());
                intent.putExtra("image_1", item.getImage_1());
                intent.putExtra("image_2", item.getImage_2());
                intent.putExtra("image_3", item.getImage_3());
                intent.putExtra("bor", item.getBor());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("frequency", item.getFrequency());
                intent.putExtra("propertyid", item.getPropertyid());
                mContext.startActivity(intent);
            }
        });


        setAnimation(holder.listish, position);


    }

    /**
     * Animates only when position exceeds lastPosition. For example, after positions 0 to 5 are
     * bound (lastPosition 5), scrolling back to 3 does nothing, while binding 6 animates and sets
     * lastPosition to 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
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

    /**
     * Finds the row's child views once, when the row is created, so rebinds reuse these references
     * instead of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title, address;

        public ProgressBar progressBar;

        public ImageView image;

        public RelativeLayout listish;



        public MyViewHolder(View view) {
            super(view);


            title = (TextView) view.findViewById(R.id.title);

            address = (TextView) view.findViewById(R.id.address);


            progressBar = (ProgressBar) view.findViewById(R.id.progress);

            image = (ImageView) view.findViewById(R.id.testimagehsdas);


            listish = (RelativeLayout) view.findViewById(R.id.listish);


        }


    }
}

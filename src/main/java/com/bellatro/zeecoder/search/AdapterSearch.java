/*
 * Turns a list of FeedItemHome results into rows. onBindViewHolder sets the title and the
 * "location . category" text, starts a Glide load of the first image with a progress bar that
 * hides on success or failure, and attaches a click that copies the item's fields into a Details
 * intent. setAnimation slides a row in the first time its position is reached while scrolling
 * down, and lastPosition tracks this across all binds. getItemCount reads the current size of the
 * list the caller passed in.
 */
package com.bellatro.zeecoder.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.home.FeedItemHome;

import java.util.List;

/**
 * Binds search results into holder_events rows. Tapping a row opens Details with type
 * "searchfilter", which loads the description by id.
 */
public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.MyViewHolder> {

    private Context mContext;
    private List<FeedItemHome> feedItems;
    /**
     * Highest position animated so far; -1 lets position 0 animate on the first bind. It is never
     * reset, so rows bound again at or below it do not slide in.
     */
    private int lastPosition = -1;

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them without searching
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, address;
        public ImageView image;
        public ProgressBar progressBar;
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

    public AdapterSearch(Context mContext, List<FeedItemHome> feeditems) {
        this.mContext = mContext;
        this.feedItems = feeditems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_events, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position comes from the RecyclerView and lies within getItemCount, which is the size of
        // this same list.
        final FeedItemHome item = feedItems.get(position);
        // The typeface is loaded from assets on every bind and set on both text views.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "CircularStd-Black.otf");
        holder.title.setTypeface(font);
        holder.address.setTypeface(font);
        // Wrapping the title in HTML makes it draw bold and black, whatever text style the layout
        // gives it.
        holder.title.setText(Html.fromHtml("<font color='#000'><b>" + item.getTitle() + "</b></font>"));
        // Joins location and category with a spaced dot, so location "Lusaka" in category "Hotels"
        // reads "Lusaka . Hotels".
        holder.address.setText(item.getLocation() + " . " + item.getCatt());

        // The first of the comma-separated image names is the thumbnail.
        Glide.with(mContext)
                .load(mContext.getString(R.string.imageurl) + item.getImage_1().split(",")[0])
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Returning false from both callbacks lets Glide carry on with its default
                    // handling and put the image, or its error drawable, into the view; the
                    // callbacks only hide the progress bar.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.image);

        // Each bind sets a new listener, so a recycled row always opens the item it is showing
        // now.
        holder.listish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, Details.class);
                i.putExtra("type", "searchfilter");
                // No description extra is sent; for this type the id is what Details has to reach
                // it.
                i.putExtra("id", item.getId());
                i.putExtra("title", item.getTitle());
                i.putExtra("location", item.getLocation());
                i.putExtra("price", item.getPrice());
                i.putExtra("call", item.getPhone());
                i.putExtra("email", item.getEmail());
                i.putExtra("catt", item.getCatt());
                i.putExtra("frequency", item.getFrequency());
                i.putExtra("roomorbedspace", item.getRoomorbedspace());
                i.putExtra("bedrooms", item.getBedrooms());
                i.putExtra("image_1", item.getImage_1());
                i.putExtra("image_names", item.getImage_names());
                i.putExtra("image_names_status", item.getImage_names_status());
                i.putExtra("propertyid", item.getPropertyid());
                i.putExtra("date", item.getDate());
                i.putExtra("time", item.getTime());
                mContext.startActivity(i);
            }
        });
        setAnimation(holder.listish, position);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the furthest one seen animate: after binding 0 to 5, lastPosition is
        // 5, so scrolling back to 3 shows that row still, while 6 slides in.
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

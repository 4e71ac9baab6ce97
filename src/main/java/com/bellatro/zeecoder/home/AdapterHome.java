/*
 * Binds FeedItemHome entries to home-screen rows and opens the Details screen for the tapped
 * listing. Each holder inflates two layouts, holder_home and holder_home_boarding, but only the
 * first becomes the row. The second layout's views are also filled for "Student Accomodation"
 * items. onBindViewHolder loads the first of the item's comma-separated image names through Glide
 * and hides the progress bar when the image arrives. It then sets a click listener that turns the
 * item's category into a Details type with matching extras, and setAnimation slides a row in only
 * the first time the list reaches its position.
 */
package com.bellatro.zeecoder.home;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.clans.fab.FloatingActionButton;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.manager.AppController;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.ContentValues.TAG;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.MyViewHolder> {

    private AdapterHome listAdapter;
    private Context mContext;
    /**
     * Highest position animated so far; -1 means none yet, so the first bind at position 0
     * animates.
     */
    private int lastPosition = -1;
    private List<FeedItemHome> feedItems;


    /**
     * Holds two parallel sets of views: the plain names come from view, and the _boarding names
     * come from view2.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView title, address, title_boarding,address_boarding;
        public SelectableRoundedImageView image , image_boarding;
        public RelativeLayout listish,listish_boarding;
        public FloatingActionButton fab,fab_boarding;
        public ProgressBar progressBar;


        public MyViewHolder(View view, View view2) {

            // Only view is handed to the RecyclerView as the row; view2 is not attached to the
            // list, and its views are reached only through the fields below.
            super(view);

            this.title = (TextView)view.findViewById(R.id.title);
            this.address = (TextView)view.findViewById(R.id.address);
            this.progressBar = (ProgressBar)view.findViewById(R.id.progress);
            this.image = (SelectableRoundedImageView)view.findViewById(R.id.testimagehsdas);
            this.listish = (RelativeLayout)view.findViewById(R.id.listish);
            this.fab = (FloatingActionButton)view.findViewById(R.id.fab);

            this.title_boarding = (TextView)view2.findViewById(R.id.title);
            this.address_boarding = (TextView)view2.findViewById(R.id.address);
            this.image_boarding = (SelectableRoundedImageView)view2.findViewById(R.id.dfdfsdf);
            this.listish_boarding = (RelativeLayout)view2.findViewById(R.id.listish);
            this.fab_boarding = (FloatingActionButton)view2.findViewById(R.id.fab);
        }


    }
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public AdapterHome(Context mContext, List<FeedItemHome> feeditems) {
        this.mContext = mContext;
        this.feedItems = feeditems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_home, parent, false);
        // The second layout is inflated for every holder, not only for student items, because the
        // holder constructor needs both views.
        View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_home_boarding, parent, false);
        return new MyViewHolder(itemView,itemView2);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final FeedItemHome item = feedItems.get(position);

        final Typeface font = Typeface.createFromAsset(mContext.getAssets(), "CircularStd-Black.otf");
        holder.title.setTypeface(font);
        holder.address.setTypeface(font);
        // Caps both address lines at two lines, whichever category is bound.
        holder.address_boarding.setMaxLines(2);
        holder.address.setMaxLines(2);

        // The match is exact and case-sensitive against the spelling "Student Accomodation". For
        // any other category the boarding views keep whatever an earlier bind set.
        if(item.getCatt().equals("Student Accomodation"))
        {
            holder.title_boarding.setTypeface(font);
            holder.address_boarding.setTypeface(font);

            // The boarding views take getTitless and getLocationss rather than getTitle and
            // getLocation.
            String cont = "<font color='"+"#"+"000"+"'><b>" + item.getTitless() + "</b></font>";
            holder.title_boarding.setText(Html.fromHtml(cont));
            holder.address_boarding.setText(item.getLocationss());
            holder.image_boarding.setCornerRadiiDP(7, 7, 7, 7);

        }

        String cont = "<font color='"+"#"+"000"+"'><b>" + item.getTitle() + "</b></font>";
        holder.title.setText(Html.fromHtml(cont));
        holder.address.setText(item.getLocation());

        /* Resize an image to fill fixed size */
        holder.image.requestLayout();
        // Layout params hold the height in pixels, so the image is 400 pixels tall. The layout
        // pass queued by requestLayout just above measures with this new height.
        holder.image.getLayoutParams().height = 400;

        // image_1 is a comma-separated list of file names, and only the first is shown. For
        // "a.jpg,b.jpg", the imageurl resource followed by "a.jpg" is loaded.
        List<String> mylist = new ArrayList<String>(Arrays.asList(item.getImage_1().split(","))
        );

        Log.d(TAG, "Firstitem: "+mylist.get(0)) ;
        Glide.with(mContext)
                .load(mContext.getString(R.string.imageurl)+mylist.get(0))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false; // important to return false so the error placeholder can be placed
                    }
                    // Returning false lets Glide still put the drawable into the image view; this
                    // callback only hides the spinner.
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.image);
        // The floating button is hidden on every row, whatever the category.
        holder.fab.setVisibility(View.GONE);
        // The listener captures this bind's item and replaces the one set on the previous bind, so
        // a recycled row opens the listing it now shows.
        holder.listish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turns the category into a Details type: "Real Estate" gives "realestate",
                // "Student Accomodation" gives "student", "Experiences" gives "hotel" and "Places"
                // gives "places". Any other category matches no case, so the tap does nothing.
                switch (item.getCatt())
                {
                    case "Real Estate":
                        // intent is declared in this first case and only assigned in the later
                        // ones, because all cases share the scope of the switch body.
                        Intent intent = new Intent(mContext, Details.class);
                        intent.putExtra("type","realestate");
                        intent.putExtra("location",item.getLocation());
                        intent.putExtra("image_names_status",item.getImage_names_status());
                        intent.putExtra("image_names",item.getImage_names());
                        intent.putExtra("title",item.getTitle());
                        intent.putExtra("price",item.getPrice());
                        // For real estate, "features" and "description" both carry getDescription.
                        // Only this case sends bedrooms, rooms and rentorsale.
                        intent.putExtra("features",item.getDescription());
                        intent.putExtra("call",item.getPhone());
                        intent.putExtra("email",item.getEmail());
                        intent.putExtra("image_1",item.getImage_1());
                        intent.putExtra("description",item.getDescription());
                        intent.putExtra("bedrooms",item.getBedrooms());
                        intent.putExtra("rooms",item.getRoomorbedspace());
                        intent.putExtra("rentorsale",item.getRentorsale());
                        intent.putExtra("frequency",item.getFrequency());
                        intent.putExtra("propertyid",item.getPropertyid());
                        mContext.startActivity(intent);
                        break;

                    case "Student Accomodation":
                        intent = new Intent(mContext, Details.class);
                        intent.putExtra("type","student");
                        intent.putExtra("location",item.getLocation());
                        intent.putExtra("image_names_status",item.getImage_names_status());
                        intent.putExtra("image_names",item.getImage_names());
                        intent.putExtra("price",item.getPrice());
                        intent.putExtra("description",item.getDescription());
                        // Student listings send getPhoness as "call" and send the
                        // room-or-bed-space value as "bor" rather than "rooms".
                        intent.putExtra("call",item.getPhoness());
                        intent.putExtra("email",item.getEmail());
                        intent.putExtra("image_1",item.getImage_1());
                        intent.putExtra("bor",item.getRoomorbedspace());
                        intent.putExtra("title",item.getTitle());
                        intent.putExtra("frequency",item.getFrequency());
                        intent.putExtra("propertyid",item.getPropertyid());
                        mContext.startActivity(intent);
                        break;
                    case "Experiences":
                        intent = new Intent(mContext, Details.class);
                        intent.putExtra("type","hotel");
                        intent.putExtra("location",item.getLocation());
                        intent.putExtra("image_names_status",item.getImage_names_status());
                        intent.putExtra("image_names",item.getImage_names());
                        intent.putExtra("price",item.getPrice());
                        // Experiences send the description as "features" only, with no separate
                        // "description" extra.
                        intent.putExtra("features",item.getDescription());
                        intent.putExtra("title",item.getTitle());
                        intent.putExtra("call",item.getPhone());
                        intent.putExtra("email",item.getEmail());
                        intent.putExtra("image_1",item.getImage_1());
                        intent.putExtra("propertyid",item.getPropertyid());
                        mContext.startActivity(intent);
                        break;
                    case "Places":
                        intent = new Intent(mContext, Details.class);
                        intent.putExtra("type","places");
                        intent.putExtra("location",item.getLocation());
                        intent.putExtra("image_names_status",item.getImage_names_status());
                        intent.putExtra("image_names",item.getImage_names());
                        intent.putExtra("price",item.getPrice());
                        intent.putExtra("features",item.getDescription());
                        intent.putExtra("call",item.getPhone());
                        intent.putExtra("email",item.getEmail());
                        // Only places send "date" and "time".
                        intent.putExtra("date",item.getDate());
                        intent.putExtra("time",item.getTime());
                        intent.putExtra("title",item.getTitle());
                        intent.putExtra("image_1",item.getImage_1());
                        intent.putExtra("propertyid",item.getPropertyid());
                        mContext.startActivity(intent);
                        break;

                }
            }
        });

        setAnimation(holder.listish, position);

    }
    /**
     * Example: rows bound at positions 0 to 4 each slide in. Scrolling back to 2 shows that row
     * without animation, since 2 is not above 4.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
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

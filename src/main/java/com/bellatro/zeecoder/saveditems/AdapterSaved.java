/*
 * Backs a RecyclerView with a list of FeedItemSaved rows. Each bind styles the title and location
 * text and loads the first entry of the item's comma-separated image field through Glide. The
 * row's progress bar is hidden once that load ends, whether it succeeds or fails. A tap on the row
 * reads the item's catt value and opens the Details activity with a set of extras that depends on
 * that value. Rows slide in from the left only when bound at a position beyond every earlier one,
 * tracked by the shared lastPosition field.
 */
package com.bellatro.zeecoder.saveditems;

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
import com.github.clans.fab.FloatingActionButton;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.manager.AppController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.ContentValues.TAG;

public class AdapterSaved extends RecyclerView.Adapter<AdapterSaved.MyViewHolder>{
    private AdapterSaved listAdapter;
    /**
     * The constructor keeps the caller's list reference rather than a copy, so getItemCount and
     * onBindViewHolder read whatever the list holds at the time they run.
     */
    private List<FeedItemSaved> feedItems;
    private Context mContext;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public AdapterSaved(Context mContext, List<FeedItemSaved> feeditems) {
        this.mContext = mContext;
        this.feedItems = feeditems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View this_card_view2 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_events, parent, false);
        View this_card_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_events_boarding, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(this_card_view2, this_card_view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final FeedItemSaved item = feedItems.get(position);

        // The typeface is read from the app's assets anew on every bind and applied to both main
        // text views.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "CircularStd-Black.otf");
        holder.title.setTypeface(tf);
        holder.address.setTypeface(tf);
        holder.address_boarding.setMaxLines(2);
        holder.address.setMaxLines(2);


        // Only an exact, case-sensitive match on this catt string fills the boarding title and
        // address, and it uses the ss-suffixed fields rather than the plain ones.
        if (item.getCatt().equals("Student Accomodation")){
            holder.title_boarding.setTypeface(tf);
            holder.address_boarding.setTypeface(tf);

            String cont = "<font color='#000'><b>" + item.getTitless()+ "</b></font>";
            holder.title_boarding.setText(Html.fromHtml(cont));
            holder.address_boarding.setText(item.getLocationss());}


        // Html.fromHtml renders the font and bold tags, so a title of Studio Flat shows as bold
        // black text rather than as the literal tags.
        String cont = "<font color='#000'><b>" + item.getTitle()+ "</b></font>";
        holder.title.setText(Html.fromHtml(cont));

        holder.address.setText(item.getLocation());
        holder.image.requestLayout();
        // Layout param heights are in pixels, so the image is fixed at 400 px tall regardless of
        // screen density.
        holder.image.getLayoutParams().height = 400;


        // image_1 holds a comma-separated list of image names; only the first is shown
        List<String> mylist = new ArrayList<String>(Arrays.asList(item.getImage_1().split(",")));
        // For an image_1 value of front.jpg,back.jpg the list holds two names and index 0 is
        // front.jpg; a value with no comma yields a one-entry list holding the whole string.
        Log.d(TAG, "Firstitem: " + mylist.get(0));

        // The URL is plain concatenation: the imageurl string resource followed directly by the
        // first name, with no separator added.
        Glide.with(mContext).load(mContext.getString(R.string.imageurl) + mylist.get(0))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        holder.progressBar.setVisibility(View.GONE);

                        // Returning false leaves Glide's default handling in place, so it still
                        // updates the target, for example with any error drawable.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        holder.progressBar.setVisibility(View.GONE);

                        // Returning false lets Glide set the loaded drawable on the image view as
                        // usual.
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);


        // The floating button is hidden on every saved row.
        holder.fab.setVisibility(View.GONE);

        holder.listish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch on a String matches with equals, so matching is case-sensitive and any
                // value other than these four cases does nothing on tap.
                switch (item.getCatt()) {
                    case "Experiences":
                        // The Experiences category opens Details with type hotel, sending the
                        // description under the features key.
                        Intent openhotel = new Intent(mContext, Details.class);
                        openhotel.putExtra("type", "hotel");
                        openhotel.putExtra("location",  item.getLocation());
                        openhotel.putExtra("price", item.getPrice());
                        openhotel.putExtra("features", item.getDescription());
                        openhotel.putExtra("title", item.getTitle());
                        openhotel.putExtra("call", item.getPhone());
                        openhotel.putExtra("email", item.getEmail());
                        openhotel.putExtra("image_1", item.getImage_1());
                        openhotel.putExtra("propertyid", item.getPropertyid());

                        mContext.startActivity(openhotel);
                        break;
                    case "student":
                        // Student rows send the description under description, and the
                        // room-or-bed-space value under bor.
                        Intent student = new Intent(mContext, Details.class);
                        student.putExtra("type", "student");
                        student.putExtra("location",  item.getLocation());
                        student.putExtra("price", item.getPrice());
                        student.putExtra("description", item.getDescription());
                        student.putExtra("call", item.getPhone());
                        student.putExtra("email", item.getEmail());
                        student.putExtra("image_1", item.getImage_1());
                        student.putExtra("bor", item.getRoomorbedspace());
                        student.putExtra("title", item.getTitle());
                        student.putExtra("frequency", item.getFrequency());
                        student.putExtra("propertyid", item.getPropertyid());
                        mContext.startActivity(student);
                        break;
                    case "places":
                        // Places rows are the only ones to send date and time.
                        Intent placnes = new Intent(mContext, Details.class);
                        placnes.putExtra("type", "places");
                        placnes.putExtra("location",  item.getLocation());
                        placnes.putExtra("price", item.getPrice());
                        placnes.putExtra("features", item.getDescription());
                        placnes.putExtra("call", item.getPhone());
                        placnes.putExtra("email", item.getEmail());
                        placnes.putExtra("title", item.getTitle());
                        placnes.putExtra("date", item.getDate());
                        placnes.putExtra("time", item.getTime());
                        placnes.putExtra("image_1", item.getImage_1());
                        placnes.putExtra("propertyid", item.getPropertyid());
                        mContext.startActivity(placnes);
                        break;
                    case "realestate":
                        // Real estate sends the description twice, under features and under
                        // description, and sends the room-or-bed-space value under rooms.
                        Intent realestate = new Intent(mContext, Details.class);
                        realestate.putExtra("type", "realestate");
                        realestate.putExtra("location",  item.getLocation());
                        realestate.putExtra("title", item.getTitle());
                        realestate.putExtra("price", item.getPrice());
                        realestate.putExtra("features", item.getDescription());
                        realestate.putExtra("call", item.getPhone());
                        realestate.putExtra("email", item.getEmail());
                        realestate.putExtra("image_1", item.getImage_1());
                        realestate.putExtra("description", item.getDescription());
                        realestate.putExtra("bedrooms", item.getBedrooms());
                        realestate.putExtra("rooms", item.getRoomorbedspace());
                        realestate.putExtra("rentorsale", item.getRentorsale());
                        realestate.putExtra("frequency", item.getFrequency());
                        realestate.putExtra("propertyid", item.getPropertyid());
                        mContext.startActivity(realestate);
                        break;
                }
            }
        });

        // Called on every bind, but setAnimation animates only positions past the last one it
        // animated.
        setAnimation(holder.listish, position);


    }
    /**
     * Animates only when position exceeds lastPosition, then raises lastPosition to it. Binding 0
     * to 5 while scrolling down animates each row, but scrolling back to 2 afterwards skips it
     * since 2 is not above 5.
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


    /**
     * The plain fields come from the row view and the _boarding fields from the second layout,
     * which binding touches only for its title and address.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView address;
        public ImageView image;
        public ProgressBar progressBar;
        public RelativeLayout listish;

        public FloatingActionButton fab;


        public TextView title_boarding;
        public TextView address_boarding;
        public ImageView image_boarding;
        public RelativeLayout listish_boarding;
        public FloatingActionButton fab_boarding;



        /**
         * Only view is passed to super, so it becomes itemView; second_view is searched with the
         * same ids, so each _boarding field refers to the view carrying that id in the second
         * layout.
         */
        public MyViewHolder(View view, View second_view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            address = (TextView) view.findViewById(R.id.address);
            image = (ImageView) view.findViewById(R.id.testimagehsdas);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            listish = (RelativeLayout) view.findViewById(R.id.listish);
            fab = (FloatingActionButton) view.findViewById(R.id.fab);

            title_boarding = (TextView) second_view.findViewById(R.id.title);
            address_boarding = (TextView) second_view.findViewById(R.id.address);
            image_boarding = (ImageView) second_view.findViewById(R.id.testimagehsdas);
            listish_boarding = (RelativeLayout) second_view.findViewById(R.id.listish);
            fab_boarding = (FloatingActionButton) second_view.findViewById(R.id.fab);
        }
    }

}

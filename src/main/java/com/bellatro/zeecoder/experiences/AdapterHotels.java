/*
 * Binds a list of FeedItemPlaces to rows inflated from holder_events. Each row shows a bold title,
 * a line with the location and event date, and an image loaded with Glide. Each row's click
 * listener captures its own item and opens Details with type "hotel" and the item's fields as
 * extras. setAnimation keeps a high-water mark of positions, so a row slides in only the first
 * time the list reaches its position.
 */
package com.bellatro.zeecoder.experiences;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bellatro.zeecoder.R;
import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.manager.AppController;
import com.bellatro.zeecoder.places.FeedItemPlaces;

import java.util.List;

public class AdapterHotels extends RecyclerView.Adapter<AdapterHotels.MyViewHolder> {

    private String signup = "http://www.events.example/json/eventregister.php";
    private AdapterHotels listAdapter;
    private Context mContext;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    private List<FeedItemPlaces> feedItems;

    /**
     * Finds the four row views once per inflated row, so binding a recycled row reuses them
     * without searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView title, address;
        public ImageView image;
        public RelativeLayout listish;

        public MyViewHolder(View view) {

            super(view);

            this.title = (TextView)view.findViewById(R.id.title);
            this.address = (TextView)view.findViewById(R.id.address);
            this.image = (ImageView)view.findViewById(R.id.testimagehsdas);
            this.listish = (RelativeLayout)view.findViewById(R.id.listish);
        }


    }
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public AdapterHotels(Context mContext, List<FeedItemPlaces> feeditems) {
        this.mContext = mContext;
        this.feedItems = feeditems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_events, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final FeedItemPlaces item = feedItems.get(position);

        // Wraps the title in bold black font markup, which Html.fromHtml turns into styled text
        // below.
        String cont = "<font color='"+"#"+"000"+"'><b>" + item.getTitle() + "</b></font>";

        // The typeface is loaded from the asset file on every bind and applied to both text views.
        final Typeface font = Typeface.createFromAsset(mContext.getAssets(), "CircularStd-Black.otf");
        holder.title.setTypeface(font);
        holder.address.setTypeface(font);


        holder.title.setText(Html.fromHtml(cont));
        // Joins the location and the event date with " . ", so location "Harbour" and date
        // "Friday" show as "Harbour . Friday".
        holder.address.setText(item.getLocation() + " . "+item.getEventdate());
        // image_1 is passed to Glide exactly as stored, as a single address.
        Glide.with(mContext).load(item.getImage_1())
                .into(holder.image);

        // A new listener replaces the previous one on every bind, so a recycled row opens the item
        // it now shows and not its earlier one.
        holder.listish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, Details.class);
                intent.putExtra("type","hotel");
                intent.putExtra("location",item.getLocation());
                intent.putExtra("price",item.getPrice());
                intent.putExtra("features",item.getFeatures());
                intent.putExtra("title",item.getTitle());
                intent.putExtra("call",item.getCall());
                intent.putExtra("email",item.getEmail());

                intent.putExtra("image_1",item.getImage_1());
                intent.putExtra("image_2",item.getImage_2());
                intent.putExtra("image_3",item.getImage_3());
                mContext.startActivity(intent);

            }
        });

        setAnimation(holder.listish, position);

    }
    /**
     * Example: binding positions 0 to 5 animates each and leaves lastPosition at 5. Scrolling back
     * to 3 shows that row without animation, and reaching 6 animates again. lastPosition never
     * goes down, so new rows animate only past the highest position reached.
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

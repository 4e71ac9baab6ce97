/*
 * Shows a listing's images as an auto-cycling slider, built from a comma-separated list of image
 * file names, a title and optional caption names, all read from the launching Intent. onCreate
 * makes one TextSliderView per file name and adds each to the SliderLayout. Each slide is
 * captioned either with the title or with the caption name at the same position. onStart and
 * onStop start and stop the cycling, so the slider only advances while the screen is visible.
 */
package com.bellatro.zeecoder.details.detailsdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.bellatro.zeecoder.R;

import in.myinnos.imagesliderwithswipeslibrary.Animations.DescriptionAnimation;
import in.myinnos.imagesliderwithswipeslibrary.SliderLayout;
import in.myinnos.imagesliderwithswipeslibrary.SliderTypes.BaseSliderView;
import in.myinnos.imagesliderwithswipeslibrary.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.ContentValues.TAG;

public class SliderImageDetails extends AppCompatActivity implements BaseSliderView.OnSliderClickListener  {

    /**
     * Assigned in onCreate and then used by onStart and onStop, which the activity lifecycle
     * always runs after onCreate.
     */
    private SliderLayout mDemoSlider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_image_details);

        mDemoSlider = (SliderLayout)findViewById(R.id.slider);

        Intent intent = getIntent();
        // image_1 holds bare file names, not addresses; each one is appended to the imageurl
        // string resource to form the address that is loaded.
        String image_1 = intent.getStringExtra("image_1");
        String title = intent.getStringExtra("title");
        String image_names = intent.getStringExtra("image_names");
        String image_names_status = intent.getStringExtra("image_names_status");

        // image_1 must be present. A listing without an image-names list is captioned with its
        // title, as "No" is. Splitting "a.jpg,b.jpg" gives two entries, a trailing comma adds
        // none, and an empty string still gives one empty entry.
        if (image_names == null) {
            image_names = "";
            image_names_status = "No";
        }
        List<String> mylist = new ArrayList<String>(Arrays.asList(image_1.split(",")));
        List<String> imagenames = new ArrayList<String>(Arrays.asList(image_names.split(",")));

        Log.d(TAG, "Firstitem: "+mylist.get(0)) ;
        Log.d(TAG, "Item Count: "+ String.valueOf(mylist.size())) ;

        // Only the exact, case-sensitive value "No" gives title captions; any other value, such as
        // "no" or "Yes", takes the caption-name branch below.
        if(image_names_status.equals("No"))
        {
            for (int i = 0; i < mylist.size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .description(title)
                        .descriptionSize(20)
                        .image(getString(R.string.imageurl) + mylist.get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this);

                // Each slide gets a fresh bundle first, so getBundle returns it and the slide's
                // full image address can be stored under "extra".
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", getString(R.string.imageurl) + mylist.get(i) );
                mDemoSlider.addSlider(textSliderView);
            }
        }
        else
        {
            // Caption names pair with images by position, so image_names needs at least as many
            // entries as image_1; slide i shows name i.
            for (int i = 0; i < mylist.size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                // Strips the six listed extensions wherever they occur in the name, for example
                // "beach.jpg" becomes "beach" and "VIEW.JPEG" becomes "VIEW". Mixed case such as
                // ".Jpg" is left in place.
                String new_string = imagenames.get(i).replace(".jpg","");
                String new_string2 = new_string .replace(".JPG","");
                String new_string3 = new_string2 .replace(".png","");
                String new_string4 = new_string3 .replace(".PNG","");
                String new_string5 = new_string4 .replace(".jpeg","");
                String new_string6 = new_string5 .replace(".JPEG","");
                textSliderView
                        .description(new_string6)
                        .descriptionSize(20)
                        .image(getString(R.string.imageurl) + mylist.get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this);

                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", getString(R.string.imageurl) + mylist.get(i) );
                mDemoSlider.addSlider(textSliderView);
            }
        }




        // The slider is configured only after every slide has been added; the caption animation,
        // indicator position and a cycle duration of 5000 are set here.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Stack);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(5000);
        // Sets the Stack transformer a second time, now by name; the slider ends up with Stack
        // either way.
        mDemoSlider.setPresetTransformer("Stack");

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-cycling starts again each time the screen becomes visible.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Stopping before super.onStop matches the start in onStart, so no cycling runs while the
        // screen is hidden.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }
}

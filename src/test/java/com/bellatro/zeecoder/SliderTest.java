/*
 * Checks the captions of the image slider that a tap on a Details image opens. captions() launches
 * Details, confirms the tap starts SliderImageDetails, launches that with the started intent, and
 * walks the slider once round, collecting each slide's description. Every listing carries the two
 * images re1.png and re2.png, so each walk yields two captions.
 */
package com.bellatro.zeecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellatro.zeecoder.details.Details;
import com.bellatro.zeecoder.details.detailsdetails.SliderImageDetails;

import in.myinnos.imagesliderwithswipeslibrary.SliderLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderTest extends AppTest {

    /** The captions of the slider that a tap on the image of this listing's Details opens. */
    private static List<String> captions(Intent listing) {
        // The Details screen must start SliderImageDetails itself, checked by class name before
        // the slider is launched with that intent.
        Details details = launch(Details.class, listing);
        details.findViewById(R.id.imageview).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(SliderImageDetails.class.getName(), started.getComponent().getClassName());
        SliderLayout slider = launch(SliderImageDetails.class, started).findViewById(R.id.slider);
        List<String> captions = new ArrayList<>();
        // Reads the current slide, then advances, until the position wraps back to 0: with two
        // images that is two rounds. The first URL must end in re1.png and every later one in
        // re2.png, so a slider that never wrapped would not end.
        do {
            assertTrue(slider.getCurrentSlider().getUrl().endsWith(captions.isEmpty() ? "re1.png" : "re2.png"));
            captions.add(slider.getCurrentSlider().getDescription());
            slider.moveNextPosition(false);
        } while (slider.getCurrentPosition() != 0);
        return captions;
    }

    @Test
    public void showsEachImageCaptionedByItsNameOrTheTitle() {
        // Shared key, value pairs; the image_names extras are added per case.
        String[] listing = {"title", "Lodge", "location", "Siavonga", "price", "1", "features", "x",
                "call", "1", "email", "a@x"};
        // With image_names_status "Yes" each caption is the matching name without its extension,
        // whatever its case: "Kitchen.PNG" gives "Kitchen".
        assertEquals(Arrays.asList("Front view", "Kitchen"), captions(DetailsTest.listing("hotel", listing)
                .putExtra("image_names", "Front view.jpg,Kitchen.PNG").putExtra("image_names_status", "Yes")));
        // With status "No" and no names, every slide is captioned with the title "Lodge".
        assertEquals(Arrays.asList("Lodge", "Lodge"), captions(DetailsTest.listing("hotel", listing)
                .putExtra("image_names", "").putExtra("image_names_status", "No")));
        // Student listings hand on no image names: the slides carry the title given, the location.
        assertEquals(Arrays.asList("Siavonga", "Siavonga"), captions(DetailsTest.listing("student", listing)
                .putExtra("description", "x").putExtra("bor", "Room")));
    }
}

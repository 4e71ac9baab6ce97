/*
 * Stand-in for the in.myinnos image slider library, which no registry here serves: the members
 * SliderImageDetails calls, handing the work on to the served com.daimajia.slider library.
 */
package in.myinnos.imagesliderwithswipeslibrary.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.R;

/** A slide with its caption below the image, in the served slider's text layout. */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        TextView description = (TextView) v.findViewById(R.id.description);
        description.setText(getDescription());
        if (descriptionSize > 0) {
            description.setTextSize(descriptionSize);
        }
        bindEventAndShow(v, (ImageView) v.findViewById(R.id.daimajia_slider_image));
        return v;
    }
}

/*
 * Stand-in for the in.myinnos image slider library, which no registry here serves: the members
 * SliderImageDetails calls, handing the work on to the served com.daimajia.slider library.
 */
package in.myinnos.imagesliderwithswipeslibrary;

import android.content.Context;
import android.util.AttributeSet;

/** The slider itself; Transformer and PresetIndicators are the served slider's. */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

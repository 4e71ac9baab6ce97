/*
 * Stand-in for the in.myinnos image slider library, which no registry here serves: the members
 * SliderImageDetails calls, handing the work on to the served com.daimajia.slider library.
 */
package in.myinnos.imagesliderwithswipeslibrary.SliderTypes;

import android.content.Context;

/**
 * One slide. Adds what the served slide lacks: a caption size, and a click listener typed on this
 * class; the setters return this type so that they chain.
 */
public abstract class BaseSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

    /** The caption's text size in sp; 0 keeps the layout's. */
    protected float descriptionSize;

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected BaseSliderView(Context context) {
        super(context);
    }

    @Override
    public BaseSliderView description(String description) {
        super.description(description);
        return this;
    }

    public BaseSliderView descriptionSize(float size) {
        descriptionSize = size;
        return this;
    }

    @Override
    public BaseSliderView image(String url) {
        super.image(url);
        return this;
    }

    @Override
    public BaseSliderView setScaleType(ScaleType type) {
        super.setScaleType(type);
        return this;
    }

    public BaseSliderView setOnSliderClickListener(final OnSliderClickListener listener) {
        super.setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                listener.onSliderClick(BaseSliderView.this);
            }
        });
        return this;
    }
}

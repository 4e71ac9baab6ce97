/*
 * Stand-in for the in.myinnos image slider library, which no registry here serves: the members
 * SliderImageDetails calls, handing the work on to the served com.daimajia.slider library.
 */
package in.myinnos.imagesliderwithswipeslibrary.Animations;

/** Slides each caption in as its slide shows. */
public class DescriptionAnimation extends com.daimajia.slider.library.Animations.DescriptionAnimation {
}

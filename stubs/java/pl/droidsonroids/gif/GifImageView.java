/* Stand-in for android-gif-drawable 1.2.x (pl.droidsonroids.gif): the served artifact loads native code,
   which cannot run here. Only the members that the app calls: an ImageView that shows its drawable or
   resource as a plain (first-frame) image. */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

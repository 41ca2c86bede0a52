/*
 * Holds two GestureImageView instances. firstImage doubles as the root returned by getRoot, and
 * secondImage is reachable only through its field.
 */
package app.databinding;

import android.view.View;

import com.alexvasilkov.gestures.views.GestureImageView;

import androidx.viewbinding.ViewBinding;

public final class ImagePagerBinding implements ViewBinding {

    public final GestureImageView firstImage;
    public final GestureImageView secondImage;

    public ImagePagerBinding(GestureImageView gestureImageView, GestureImageView gestureImageView2) {
        firstImage = gestureImageView;
        secondImage = gestureImageView2;
    }

    @Override
    public View getRoot() {
        return this.firstImage;
    }
}

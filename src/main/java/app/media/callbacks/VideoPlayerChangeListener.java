/*
 * Controller visibility listener that turns immersive display on or off for a VideoPlayerActivity
 * each time the player controls change visibility. Every kind runs identical logic, so the kind
 * passed in does not change the outcome.
 */
package app.media.callbacks;

import androidx.media3.ui.PlayerView;

import app.activity.VideoPlayerUtils;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity;

public final class VideoPlayerChangeListener implements PlayerView.ControllerVisibilityListener {
    public final int kind;
    public final VideoPlayerActivity videoPlayerActivity;

    public VideoPlayerChangeListener(VideoPlayerActivity activity, int i) {
        this.kind = i;
        this.videoPlayerActivity = activity;
    }

    @Override
    public final void onVisibilityChanged(int i) {
        // Stays true only when visibility is 0 (View.VISIBLE) and isSeekingForward is false. For
        // example, View.GONE (8), or visible while seeking forward, gives false.
        boolean immersive = true;
        VideoPlayerActivity videoPlayerActivity = this.videoPlayerActivity;
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    if (videoPlayerActivity.isSeekingForward) {
                        immersive = false;
                    }
                } else {
                    immersive = false;
                }
                // Called on every notification, even when the computed value matches the previous
                // one.
                VideoPlayerUtils.setImmersive(videoPlayerActivity, immersive);
                return;
            case 1:
                if (i == 0) {
                    if (videoPlayerActivity.isSeekingForward) {
                        immersive = false;
                    }
                } else {
                    immersive = false;
                }
                VideoPlayerUtils.setImmersive(videoPlayerActivity, immersive);
                return;
            default:
                if (i == 0) {
                    if (videoPlayerActivity.isSeekingForward) {
                        immersive = false;
                    }
                } else {
                    immersive = false;
                }
                VideoPlayerUtils.setImmersive(videoPlayerActivity, immersive);
                return;
        }
    }
}

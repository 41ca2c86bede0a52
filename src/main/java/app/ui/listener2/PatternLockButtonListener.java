/*
 * Handles clicks for the pattern lock screen, with one class serving two buttons chosen by kind.
 * Kind 0 finishes the activity hosting the fragment. Any other kind navigates, with no arguments,
 * to the destination with id patternConfirmLockFragmentFour.
 */
package app.ui.listener2;

import android.app.Activity;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pattern.PatternLockFragment;

public final class PatternLockButtonListener implements View.OnClickListener {
    public final PatternLockFragment kindFinal;
    // 0 closes the screen, anything else moves on to the confirm step
    public final int kind;

    public PatternLockButtonListener(PatternLockFragment patternLock2, int kind) {
        this.kind = kind;
        this.kindFinal = patternLock2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity activity = this.kindFinal.getActivity();
                // getActivity returns null when the fragment is not attached, and then nothing is
                // finished.
                if (activity != null) {
                    activity.finish();
                }
                return;

            default:
                FragmentKt.findNavController(this.kindFinal).navigate(R.id.patternConfirmLockFragmentFour, null);
                return;
        }
    }
}

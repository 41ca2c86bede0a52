/*
 * Inflates activity_audio_details and binds a toolbar, two buttons, an icon, a RecyclerView and
 * two texts under a ConstraintLayout root. The one-argument inflate delegates with a null parent.
 * The three-argument form inflates detached, attaches on request and passes the tree to bind. bind
 * looks up seven children in a fixed order and throws with the resource name of the first one that
 * is null, so every field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final MaterialTextView text1;
    public final MaterialTextView text2;

    /**
     * Parameters follow the lookup order of bind, with the root first.
     */
    public ToolbarListBinding(ConstraintLayout constraintLayout, MaterialToolbar materialToolbar, MaterialButton materialButton, MaterialButton materialButton2, AppCompatImageView appCompatImageView, RecyclerView recyclerView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = constraintLayout;
        this.toolbar = materialToolbar;
        this.button1 = materialButton;
        this.button2 = materialButton2;
        this.icon = appCompatImageView;
        this.list = recyclerView;
        this.text1 = materialTextView;
        this.text2 = materialTextView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no parent layout params and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means the inflater never attaches; attaching is done by addView below, so it
        // happens before bind.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_audio_details, parent, false);
        // attachToParent true with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a view already added to parent is left in place.
        return bind(root);
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is updated before every lookup, so at a break it names the null child. For
            // example, a layout without icon breaks with id == R.id.icon.
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.text1;
            MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.text2;
            MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires a ConstraintLayout
            // root.
            return new ToolbarListBinding((ConstraintLayout) rootView, toolbar, button1, button2, icon, list, text1, text2);
        }
        // getResourceName converts id to the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an icon, a title and a subtitle from the inherited listener onto an inflated item layout,
 * in the shape of a data-binding generated class. Construction maps the layout's four views, tags
 * the root with this binding and schedules a full rebind. executeBindings then pushes the
 * listener's values into the views. A dirty mask, guarded by synchronizing on this, records what
 * is stale: bit 1 means the observable subtitle changed and bit 4 means everything must be
 * refreshed. The subtitle is observed as local field 0, so its changes return through
 * onFieldChange and redo only the subtitle text.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as TextBindings
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.library.R
import androidx.databinding.library.baseAdapters.BR
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import androidx.databinding.DataBindingComponent as AdapterOwner
import androidx.databinding.ViewDataBinding as BaseViewHolder

class ArtworkItemBinding private constructor(
  bindingComponent: AdapterOwner?,
  view: View,
  bindings: Array<Any?>
) : AbstractImageViewHolder(
  bindingComponent,
  view,
  bindings[1] as ShapeableImageView,
  bindings[3] as MaterialTextView,
  bindings[2] as MaterialTextView
) {
  /**
   * Starts with all bits set until init narrows it to 4; bits 8 and 16 are only ever set on
   * executeBindings' local copy.
   */
  @JvmField
  var _dirtyFlags: Long = -1L

  /**
   * The 4 tells mapBindings how many views to collect: index 0 is the root and indices 1 to 3 feed
   * the superclass constructor.
   */
  public constructor(bindingComponent: AdapterOwner?, root: View) : this(bindingComponent, root,
      BaseViewHolder.mapBindings(bindingComponent, root, 4, null, null)) {
  }

  init {
    this.icon.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    this.name.setTag(null)
    this.type.setTag(null)
    // Tagging the root with this instance is how data binding finds the binding again from its
    // view.
    view.setTag(R.id.dataBinding, this)
    synchronized(this) {
        _dirtyFlags = 4L
    }
    requestRebind()
  }

  override fun executeBindings() {
    // The mask is read and cleared in one locked step, so a change flagged while views are being
    // updated sets a fresh bit and stays pending instead of being wiped.
    var dirtyFlags = synchronized(this) {
        val flags = _dirtyFlags
        this._dirtyFlags = 0L
        flags
    }
    var typeVisibleVar: Boolean = false
    var propValueTypeType: ObservableField<*>? = null
    var propValueTypeTypeGet: String? = null
    var iconIconDrawable: Drawable? = null
    var iconGrabAllFocus: Int = 0
    var propValueNameVar: String? = null
    val propValue = listener
    // A subtitle-only change gives a mask of 1: 1 and 6 is 0, so icon, visibility and title are
    // skipped, while 1 and 7 is nonzero, so the subtitle is re-read and re-registered.
    if ((dirtyFlags and 0x7L) != 0L) {
      val visibilityFlags = dirtyFlags and 0x6L
      if (visibilityFlags != 0L) {

              if (propValue != null) {
                //read value.subTitleVisibility
                typeVisibleVar = propValue.subTitleVisibility
                //read value.iconDrawable
                iconIconDrawable = propValue.iconDrawable
                //read value.title
                propValueNameVar = propValue.title
              }
        if (visibilityFlags != 0L) {
          if (typeVisibleVar) {
                  dirtyFlags = dirtyFlags or 16L
              } else {
                  dirtyFlags = dirtyFlags or 8L
              }
        }
        //read value.subTitleVisibility ? View.VISIBLE : View.GONE
        iconGrabAllFocus = if (typeVisibleVar) View.VISIBLE else View.GONE
      }

              if (propValue != null) {
                //read value.subTitle
                propValueTypeType = propValue.subTitle
              }
        // Registering under local id 0 ties the observer to whichever subtitle field the listener
        // holds now; a null field leaves nothing observed.
        updateRegistration(0, propValueTypeType)

              if (propValueTypeType != null) {
                //read value.subTitle.get()
                propValueTypeTypeGet = propValueTypeType.get() as String?
              }
    }
    // batch finished
    if ((dirtyFlags and 0x6L) != 0L) {
      this.icon.setImageDrawable(iconIconDrawable)
      // The visibility chosen from subTitleVisibility is applied to name, and name receives the
      // subtitle text below.
      this.name.setVisibility(iconGrabAllFocus)
      TextBindings.setText(this.type, propValueNameVar)
    }
    if ((dirtyFlags and 0x7L) != 0L) {
      TextBindings.setText(this.name, propValueTypeTypeGet)
    }
  }
  override fun invalidateAll() {
    synchronized(this) {
        _dirtyFlags = 4L
    }
    requestRebind()
  }

  /**
   * Every id is refused, because the data comes only from the listener.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    return false
  }

  /**
   * True while any bit is set, including right after construction or invalidateAll.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return _dirtyFlags != 0L
    }
  }
  override fun onFieldChange(localFieldId: Int, lvar: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeListenerSubTitle(lvar as ObservableField<*>?, fieldId)
      }
    }
    return false
  }
  /**
   * Only a whole-object notification (BR._all) marks bit 1 and counts as handled; any other field
   * id is ignored.
   */
  private fun onChangeListenerSubTitle(lvar: ObservableField<*>?, fieldId: Int): Boolean {
    return when (fieldId) {
      BR._all -> {
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 1L
        }
        return true
      }
      else -> false
    }
  }

  companion object {
    /**
     * Inflates home_component_view through DataBindingUtil and returns the result typed as this
     * binding.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ArtworkItemBinding =
        DataBindingUtil.inflate(inflater, com.file.manager.file.organizer.file.explorer.manage.files.R.layout.home_component_view, root, attachToRoot)
  }
}

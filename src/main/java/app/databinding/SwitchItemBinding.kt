/*
 * Works like the icon and title binding plus a switch: it maps five views, shows the icon, title
 * and subtitle from the inherited listener, and mirrors an observable switch state onto the
 * SwitchCompat. The dirty mask uses bit 1 for a switch-state change, bit 2 for a subtitle change
 * and bit 8 for a full refresh. Each bit is set under a lock on this and cleared at the start of
 * executeBindings. The switch state and the subtitle are observed as local fields 0 and 1, so
 * onFieldChange routes each one to its own bit and the next pass refreshes only the matching
 * views.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as TextBindings
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.library.R
import androidx.databinding.library.baseAdapters.BR
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import androidx.databinding.DataBindingComponent as AdapterOwner
import androidx.databinding.ViewDataBinding as BaseViewHolder

class SwitchItemBinding private constructor(
  bindingComponent: AdapterOwner?,
  view: View,
  bindings: Array<Any?>
) : AbstractSwitchViewHolder(
  bindingComponent,
  view,
  bindings[4] as SwitchCompat,
  bindings[1] as ShapeableImageView,
  bindings[3] as MaterialTextView,
  bindings[2] as MaterialTextView
) {
  /**
   * Starts with all bits set; init narrows it to 8, and bits 16 and 32 only appear on
   * executeBindings' local copy.
   */
  @JvmField
  var _dirtyFlags: Long = -1L

  /**
   * mapBindings collects five views: the root at 0, the icon and two text views at 1 to 3, and the
   * switch at 4.
   */
  public constructor(bindingComponent: AdapterOwner?, root: View) : this(bindingComponent, root,
      BaseViewHolder.mapBindings(bindingComponent, root, 5, null, null)) {
  }

  init {
    this.switchView.setTag(null)
    this.icon.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    this.name.setTag(null)
    this.type.setTag(null)
    view.setTag(R.id.dataBinding, this)
    synchronized(this) {
        _dirtyFlags = 8L
    }
    requestRebind()
  }

  override fun executeBindings() {
    // Reading and zeroing the mask together means a change flagged during the view updates stays
    // pending rather than being lost.
    var dirtyFlags = synchronized(this) {
        val flags = _dirtyFlags
        this._dirtyFlags = 0L
        flags
    }
    var propValueIsSwitchOnType: ObservableBoolean? = null
    var typeVisibleVar: Boolean = false
    var propValueTypeType: ObservableField<*>? = null
    var propValueTypeTypeGet: String? = null
    var iconIconDrawable: Drawable? = null
    var iconGrabAllFocus: Int = 0
    var propValueNameVar: String? = null
    val propValue = listener
    var propValueIsSwitchOnTypeIsSwitchOnGetValue: Int = 0
    // The masks split the work: 0xD (bits 1, 4, 8) covers the switch, 0xC (bits 4, 8) covers icon,
    // visibility and title, and 0xE (bits 2, 4, 8) covers the subtitle. A switch-only change gives
    // a mask of 1, so only the switch branch runs.
    if ((dirtyFlags and 0xFL) != 0L) {
      if ((dirtyFlags and 0xDL) != 0L) {

              if (propValue != null) {
                //read value.isSwitchOn
                propValueIsSwitchOnType = propValue.isSwitchOn
              }
          // Re-registering on each switch pass follows the listener to its current isSwitchOn
          // field; passing null unregisters local id 0.
          updateRegistration(0, propValueIsSwitchOnType)

              if (propValueIsSwitchOnType != null) {
                //read value.isSwitchOn.get()
                propValueIsSwitchOnTypeIsSwitchOnGetValue = if (propValueIsSwitchOnType.get()) 1 else 0
              }
          }
      val visibilityFlags = dirtyFlags and 0xCL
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
                  dirtyFlags = dirtyFlags or 32L
              } else {
                  dirtyFlags = dirtyFlags or 16L
              }
        }
        //read value.subTitleVisibility ? View.VISIBLE : View.GONE
        iconGrabAllFocus = if (typeVisibleVar) View.VISIBLE else View.GONE
      }
      if ((dirtyFlags and 0xEL) != 0L) {

              if (propValue != null) {
                //read value.subTitle
                propValueTypeType = propValue.subTitle
              }
        // Local id 1 matches the subtitle case in onFieldChange, which sets bit 2.
        updateRegistration(1, propValueTypeType)

              if (propValueTypeType != null) {
                //read value.subTitle.get()
                propValueTypeTypeGet = propValueTypeType.get() as String?
              }
          }
    }
    // batch finished
    if ((dirtyFlags and 0xDL) != 0L) {
      // setChecked is called only when the wanted state differs from what the switch already
      // shows, so a matching state leads to no call.
      if ((if (this.switchView.isChecked) 1 else 0) != propValueIsSwitchOnTypeIsSwitchOnGetValue) {
        this.switchView.setChecked(propValueIsSwitchOnTypeIsSwitchOnGetValue != 0)
      }
    }
    if ((dirtyFlags and 0xCL) != 0L) {
      this.icon.setImageDrawable(iconIconDrawable)
      // The visibility from subTitleVisibility lands on name, which receives the subtitle text in
      // the last step.
      this.name.setVisibility(iconGrabAllFocus)
      TextBindings.setText(this.type, propValueNameVar)
    }
    if ((dirtyFlags and 0xEL) != 0L) {
      TextBindings.setText(this.name, propValueTypeTypeGet)
    }
  }
  override fun invalidateAll() {
    synchronized(this) {
        _dirtyFlags = 8L
    }
    requestRebind()
  }

  /**
   * Returns false for every id, so no variable can be set; all values come from the listener.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    return false
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return _dirtyFlags != 0L
    }
  }
  override fun onFieldChange(localFieldId: Int, lvar: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeListenerIsSwitchOn(lvar as ObservableBoolean?, fieldId)
      }
      1 -> {
        return onChangeListenerSubTitle(lvar as ObservableField<*>?, fieldId)
      }
    }
    return false
  }
  /**
   * Only BR._all marks bit 1 and reports the change as handled; other field ids return false.
   */
  private fun onChangeListenerIsSwitchOn(lvar: ObservableBoolean?, fieldId: Int): Boolean {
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
  /**
   * The same rule applies to the subtitle, which marks bit 2.
   */
  private fun onChangeListenerSubTitle(lvar: ObservableField<*>?, fieldId: Int): Boolean {
    return when (fieldId) {
      BR._all -> {
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 2L
        }
        return true
      }
      else -> false
    }
  }

  companion object {
    /**
     * Inflates home_component_switch_view through DataBindingUtil and returns it typed as this
     * binding.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): SwitchItemBinding =
        DataBindingUtil.inflate(inflater, com.file.manager.file.organizer.file.explorer.manage.files.R.layout.home_component_switch_view, root, attachToRoot)
  }
}

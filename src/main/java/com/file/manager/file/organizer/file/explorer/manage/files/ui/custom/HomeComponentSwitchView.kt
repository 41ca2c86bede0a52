/*
 * Custom row view that inflates a switch layout into itself and binds a HomeComponentSwitchModel
 * built from XML attributes. The model's ObservableBoolean holds the switch state. User toggles
 * update the model first and then call checkChangeListener. setSwitchState writes both the model
 * and the switch widget.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.databinding.SwitchItemBinding
import app.model.HomeComponentSwitchModel

class HomeComponentSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy, but first touched in init, so the layout is inflated and attached during construction.
     */
    private val binding: SwitchItemBinding by lazy {
        SwitchItemBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    /**
     * Defaults to a no-op; the value it returns is ignored.
     */
    var checkChangeListener: (Boolean) -> Any? = {}

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HomeComponentSwitchView, 0, 0)
        // When the attributes are missing, subtitle visibility defaults to true and the switch
        // starts unchecked.
        val switchModel = HomeComponentSwitchModel(
            title = typedArray.getText(R.styleable.HomeComponentSwitchView_titleSwitch) as String?,
            subTitle = ObservableField(typedArray.getString(R.styleable.HomeComponentSwitchView_subTitleSwitch)),
            subTitleVisibility = typedArray.getBoolean(
                R.styleable.HomeComponentSwitchView_isSwitchVisibleSwitch, true
            ),
            iconDrawable = typedArray.getDrawable(R.styleable.HomeComponentSwitchView_imageSwitch),
            isSwitchOn = ObservableBoolean(typedArray.getBoolean(R.styleable.HomeComponentSwitchView_switchChecked, false))
        )
        binding.listener = switchModel
        // The model is updated first, so the listener gets the state the user just chose.
        binding.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            switchModel.isSwitchOn.set(isChecked)
            checkChangeListener.invoke(switchModel.isSwitchOn.get())
        }
        // Recycled only after every attribute has been read, since the typed array must not be
        // used afterwards.
        typedArray.recycle()
    }

    /**
     * The JVM name keeps this function from clashing with the setter generated for
     * checkChangeListener, which has the same signature.
     */
    @JvmName("putCheckChangeListener")
    fun setCheckChangeListener(changeListener: (Boolean) -> Any?) {
        checkChangeListener = changeListener
    }

    fun setSubTitle(text: String) {
        binding.listener?.subTitle?.set(text)
    }

    /** The switch's state; setting it is the same as setSwitchState. */
    var switchState: Boolean
        /**
         * Reads the model, not the widget, and gives false when no model is bound.
         */
        @JvmName("readSwitchState") get() = binding.listener?.isSwitchOn?.get() ?: false
        /**
         * The JVM names keep these accessors from clashing with setSwitchState(Boolean).
         */
        @JvmName("writeSwitchState") set(value) = setSwitchState(value)

    fun setSwitchState(state:Boolean){
        binding.listener?.isSwitchOn?.set(state)
        // Setting isChecked fires the checked-change listener when the state actually changes, so
        // checkChangeListener also runs for changes made in code.
        binding.switchView.isChecked = state
    }


}

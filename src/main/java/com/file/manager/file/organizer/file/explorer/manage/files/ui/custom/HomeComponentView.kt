/*
 * Custom row view that inflates an artwork-item layout into itself and binds a HomeComponentModel
 * built from XML attributes: title, observable subtitle, subtitle and arrow visibility flags, and
 * icon. Only the subtitle changes after construction, through subTitle or setSubTitle, which both
 * write the model's ObservableField.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableField
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.databinding.ArtworkItemBinding
import app.model.HomeComponentModel

class HomeComponentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val defaultValue = 0
    }

    private val binding: ArtworkItemBinding by lazy {
        ArtworkItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeComponentView, 0, 0)
        // Both visibility flags default to true when their attributes are absent.
        val homeComponentModel = HomeComponentModel(
            title = typedArray.getText(R.styleable.HomeComponentView_titleImage) as String?,
            subTitle = ObservableField(typedArray.getString(R.styleable.HomeComponentView_subtitleImage)),
            subTitleVisibility = typedArray.getBoolean(
                R.styleable.HomeComponentView_isSwitchVisibleImage, true
            ),
            arrowVisibility = typedArray.getBoolean(
                R.styleable.HomeComponentView_isForwardVisibleImage, true
            ),
            iconDrawable = typedArray.getDrawable(R.styleable.HomeComponentView_src)
        )
        binding.listener = homeComponentModel
        // Recycled only after the model is built, since attributes cannot be read afterwards.
        typedArray.recycle()
    }

    /** The line under the title; setting it is the same as setSubTitle. */
    var subTitle: String
        /**
         * Gives an empty string when no model is bound or the subtitle is null.
         */
        @JvmName("readSubTitle") get() = binding.listener?.subTitle?.get() ?: ""
        /**
         * The JVM names keep these accessors from clashing with setSubTitle(String).
         */
        @JvmName("writeSubTitle") set(value) = setSubTitle(value)

    fun setSubTitle(text:String){
        binding.listener?.subTitle?.set(text)
    }

}

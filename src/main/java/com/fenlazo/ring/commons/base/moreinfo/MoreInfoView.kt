/*
 * Shows a scrolling explanation of one MoreInfoContent topic under a toolbar title. The topic and
 * the name travel in the controller's args Bundle, with the topic stored by its enum name, so the
 * screen can be rebuilt from the Bundle alone. titleRes maps each topic to a title string and
 * textRes maps it to a text string. Several topics share a title, and fewer share a text. The text
 * is formatted with the name, and the presenter holds no logic.
 */
package com.fenlazo.ring.commons.base.moreinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.commons.ui.R

/**
 * A screen that explains one topic ([MoreInfoContent]) for the named member.
 */
class MoreInfoView(args: Bundle) : BaseToolbarController<ConductorContract.View, MoreInfoView.Presenter>(args) {

    /**
     * Stores the topic as its enum name so a plain Bundle string carries it. A null name is stored
     * as null and is read back later as an empty string.
     */
    constructor(content: MoreInfoContent, name: String?) : this(Bundle().apply {
        putString(KEY_CONTENT, content.name)
        putString(KEY_NAME, name)
    })

    /**
     * A missing topic falls back to BLOCKED. A stored name that is not a constant of
     * MoreInfoContent makes valueOf throw IllegalArgumentException.
     */
    val content: MoreInfoContent = MoreInfoContent.valueOf(args.getString(KEY_CONTENT) ?: MoreInfoContent.BLOCKED.name)
    private val name: String = args.getString(KEY_NAME).orEmpty()

    /** The screen shows fixed texts only. */
    class Presenter : BasePresenter<ConductorContract.View>()

    override fun createPresenterInstance() = Presenter()

    /**
     * resources is null while the controller has no activity, and then the title is null.
     */
    override fun getTitle(): String? = resources?.getString(titleRes(content))

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            ScrollView(inflater.context).apply {
                addView(TextView(inflater.context).apply {
                    id = R.id.more_info_text
                    // The text resource is formatted with name as its argument, so a topic text
                    // can include the member's name. An absent name gives the empty string.
                    text = resources.getString(textRes(content), name)
                })
            }

    companion object {
        private const val KEY_CONTENT = "more_info_content"
        private const val KEY_NAME = "more_info_name"

        /**
         * Neither when has an else branch, so a new constant in MoreInfoContent fails to compile
         * until it has both a title and a text here.
         */
        @JvmStatic
        fun titleRes(content: MoreInfoContent): Int = when (content) {
            MoreInfoContent.BLOCKED -> R.string.more_info_blocked_title
            // All five limit topics, including the kids-plan one, share one title, while their
            // texts differ.
            MoreInfoContent.CALL_LIMITS, MoreInfoContent.TEXT_LIMITS, MoreInfoContent.DATA_LIMITS,
            MoreInfoContent.PURCHASE_LIMITS, MoreInfoContent.KIDS_PLAN_DATA_LIMITS -> R.string.more_info_limits_title
            MoreInfoContent.IMPROVE_LOCATION, MoreInfoContent.TABLET_LOCATION -> R.string.more_info_location_title
            MoreInfoContent.TIME_RESTRICTIONS, MoreInfoContent.KIDS_PLAN_TIME_RESTRICTIONS -> R.string.more_info_time_restrictions_title
            MoreInfoContent.TRUSTED, MoreInfoContent.KIDS_PLAN_TRUSTED -> R.string.more_info_trusted_title
            MoreInfoContent.PLACES -> R.string.more_info_places_title
            MoreInfoContent.RANKINGS -> R.string.more_info_rankings_title
            MoreInfoContent.RESET_CONTENT_FILTERING -> R.string.more_info_reset_content_filtering_title
            MoreInfoContent.TAMPER, MoreInfoContent.TABLET_TAMPER, MoreInfoContent.TAMPER_NOTIFICATION -> R.string.more_info_tamper_title
        }

        @JvmStatic
        fun textRes(content: MoreInfoContent): Int = when (content) {
            MoreInfoContent.BLOCKED -> R.string.more_info_blocked_text
            MoreInfoContent.CALL_LIMITS -> R.string.more_info_call_limits_text
            MoreInfoContent.TEXT_LIMITS -> R.string.more_info_text_limits_text
            MoreInfoContent.DATA_LIMITS, MoreInfoContent.KIDS_PLAN_DATA_LIMITS -> R.string.more_info_data_limits_text
            MoreInfoContent.PURCHASE_LIMITS -> R.string.more_info_purchase_limits_text
            MoreInfoContent.IMPROVE_LOCATION -> R.string.more_info_improve_location_text
            MoreInfoContent.TABLET_LOCATION -> R.string.more_info_tablet_location_text
            MoreInfoContent.TIME_RESTRICTIONS, MoreInfoContent.KIDS_PLAN_TIME_RESTRICTIONS -> R.string.more_info_time_restrictions_text
            MoreInfoContent.TRUSTED, MoreInfoContent.KIDS_PLAN_TRUSTED -> R.string.more_info_trusted_text
            MoreInfoContent.PLACES -> R.string.more_info_places_text
            MoreInfoContent.RANKINGS -> R.string.more_info_rankings_text
            MoreInfoContent.RESET_CONTENT_FILTERING -> R.string.more_info_reset_content_filtering_text
            // TABLET_TAMPER reuses the TAMPER text. TAMPER_NOTIFICATION shares their title but has
            // its own text.
            MoreInfoContent.TAMPER, MoreInfoContent.TABLET_TAMPER -> R.string.more_info_tamper_text
            MoreInfoContent.TAMPER_NOTIFICATION -> R.string.more_info_tamper_notification_text
        }
    }
}

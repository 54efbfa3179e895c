package com.fenlazo.locator.presentation.addfm.editmember

import android.graphics.Bitmap
import com.fenlazo.locator.app.di.VerizonAppProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import dagger.BindsInstance
import dagger.Component

/**
 * Contract for naming a chosen line and giving it a photo before it is added as a family member.
 */
interface EditMemberContract {

    interface View : ConductorContract.View {
        /**
         * editName is the name already given to the line; the field is left as it is when it is
         * empty.
         */
        fun setMemberDetails(formattedNumber: String, displayName: String?, editName: String?)

        fun showProfileImage(bitmap: Bitmap?)

        fun showDuplicateNameError()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onPickerSucceeded()

        fun onPhotoSelected(bitmap: Bitmap)

        /**
         * The name is trimmed and not empty.
         */
        fun onNameSubmitted(name: String)
    }

    @ActivityScope
    @Component(dependencies = [VerizonAppProvisions::class])
    interface Injector {
        fun createPresenter(): EditMemberPresenter

        @Component.Builder
        interface Builder {
            @BindsInstance
            fun setMemberId(memberId: String): Builder
            fun setProvisions(provisions: VerizonAppProvisions): Builder
            fun build(): Injector
        }

        companion object {
            fun create(memberId: String): Injector = DaggerEditMemberContract_Injector.builder()
                    .setMemberId(memberId)
                    .setProvisions(VerizonAppProvisions.get())
                    .build()
        }
    }
}

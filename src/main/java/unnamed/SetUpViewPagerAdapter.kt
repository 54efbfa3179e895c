package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelvatix.familybase.onboarding.view.OnboardingSetUpPairingDevicesFragment

/**
 * The pages of the onboarding set-up pager: the set-up pages that the tree holds, of which the
 * pairing-devices page is the one.
 */
class SetUpViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<() -> Fragment> = listOf({ OnboardingSetUpPairingDevicesFragment() })

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]()
}

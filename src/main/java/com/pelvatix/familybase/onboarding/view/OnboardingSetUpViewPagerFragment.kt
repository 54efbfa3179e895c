/*
 * Runs the set-up walkthrough: a ViewPager with a linked tab strip, a Continue button and a back
 * link. initView rebuilds all of this wiring, and the Continue handler and PageChangeListener
 * share one IntRef counter that both of them change. Continue advances while the counter is below
 * 4; otherwise it hides itself and navigates to the creating screen.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.pelvatix.familybase.core.BaseFragment
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.FragmentOnboardingSetUpViewPagerBinding
import kotlin.jvm.internal.Ref
import unnamed.SetUpViewPagerAdapter

class OnboardingSetUpViewPagerFragment : BaseFragment() {
    companion object{
        const val DEFAULT_VALUE = 0
    }
    lateinit var binding: FragmentOnboardingSetUpViewPagerBinding
    private lateinit var adapter: SetUpViewPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingSetUpViewPagerBinding.inflate(
            layoutInflater,
            container,
            false
        )
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // initView runs in onCreateView and on every resume. Each run makes a new adapter and new
        // click listeners, replaces the page-change listener, and resets the counter to 1.
        initView()
    }

    fun initView() {
        adapter = SetUpViewPagerAdapter(
            parentFragmentManager
        )
        binding.apply {

            // Clearing runs before setupWithViewPager, so the tab strip's own page listener added
            // there survives; clearing afterwards would detach the tabs from swipes.
            vpSetUp.clearOnPageChangeListeners()
            vpSetUp.adapter = adapter
            tlSetUp.setupWithViewPager(vpSetUp)
            iv0.tvTitle.text=getString(R.string.set_up)

            val  pageCounter = kotlin.jvm.internal.Ref.IntRef()
            pageCounter.element = 1
            // A tap on page 0 after a fresh initView raises the counter to 2 here and to 3 in
            // onPageSelected. A second tap leaves it at 5 on page 2, so the third tap navigates.
            btnContinue.setOnClickListener {
                if (pageCounter.element < 4) {
                    pageCounter.element++
                    vpSetUp.currentItem += 1

                } else {
                    btnContinue.visibility = View.GONE
                    root.findNavController().navigate(
                        R.id.action_onboardingSetUpViewPagerFragment_to_onboardingSetUpCreatingFragment2
                    )
                }
            }
            tvSignIn.setOnClickListener {
                // On page 0 the pager clamps -1 back to 0, so no page change is reported.
                vpSetUp.currentItem -= 1
            }
            vpSetUp.addOnPageChangeListener(PageChangeListener(pageCounter, this@OnboardingSetUpViewPagerFragment))
        }



    }

    class PageChangeListener(private val pageCounter: Ref.IntRef , private val fragment: OnboardingSetUpViewPagerFragment) : ViewPager.OnPageChangeListener {
        var lastPosition=0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        /**
         * Steps the counter by one toward the new page, whatever the jump size. The when then
         * tests the stepped lastPosition, not position: a tab jump from 0 to 3 adds 1, shows
         * Continue through case 1, and only then stores 3.
         */
        override fun onPageSelected(position: Int) {
            if (lastPosition<position) {
                pageCounter.element = pageCounter.element + 1
                lastPosition += 1
            } else if (lastPosition>position) {
                pageCounter.element = pageCounter.element - 1
                lastPosition -= 1
            }
            when(lastPosition) {
                0->pageCounter.element=1
                1-> fragment.binding.btnContinue.visibility=View.VISIBLE
            }
            lastPosition=position

        }
        override fun onPageScrollStateChanged(state: Int) {

        }
    }

}

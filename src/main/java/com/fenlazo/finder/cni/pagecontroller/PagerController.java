/*
 * Draws the page indicator for a HorizontalPager: a row of dots, one per page, with the current
 * page shown by the "on" image, plus optional back and next buttons. setPager builds the dots from
 * the pager's item count. The pager must also be given getOnPageChangeListener(), or selection
 * changes never reach setCurrentPage and the button labels. That listener forwards every callback
 * to an optional UI listener. Clicking a dot or a button calls scrollToPage, and the resulting
 * page change updates currentPage through the same listener.
 */
package com.fenlazo.finder.cni.pagecontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.R;
import com.fenlazo.util.debug.Log;

public class PagerController extends RelativeLayout {
    private HorizontalPager pager;
    private LinearLayout dotLayout;
    /**
     * Both indicator images are decoded once per controller and shared by all its dots.
     */
    private Bitmap dotOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nav_toggle_on);
    private Bitmap dotOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nav_toggle_off);
    private int pageCount;
    /**
     * Index of the highlighted dot; the back and next buttons step from it.
     */
    int currentPage = 0;
    TextView prevButton;
    TextView nextButton;
    boolean navigationEnabled = false;
    ViewPager.OnPageChangeListener uiPageChangeListener;
    NavigationClickListener navigationClickListener;

    public interface NavigationClickListener {
        void onNextClick();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (uiPageChangeListener != null) {
                uiPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // On the first page the back button is made INVISIBLE, so it keeps its space, and on
            // the last page the next button reads "done".
            if (navigationEnabled) {
                if (position == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }
                if (position == getPageCount() - 1) {
                    nextButton.setText(getContext().getString(R.string.literal_done));
                } else {
                    nextButton.setText(getContext().getString(R.string.literal_next));
                }
            }
            // Runs whether or not navigation is enabled, so the dots follow swipes as well as
            // clicks.
            setCurrentPage(position);
            if (uiPageChangeListener != null) {
                uiPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (uiPageChangeListener != null) {
                uiPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    private OnClickListener dotClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the dot's page index, set in setPager.
            Integer tag = (Integer) v.getTag();
            getPager().scrollToPage(tag);
        }
    };


    public PagerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pager_controller, this,
                true);
        this.setGravity(Gravity.CENTER_VERTICAL);
        dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
        prevButton = (TextView) findViewById(R.id.prev_button);
        nextButton = (TextView) findViewById(R.id.next_button);
        // The back and next buttons are used only for one carrier setting; for any other value
        // they are GONE and get no click handlers.
        if (FeatureSettings.carrier != Carrier.VERIZON) {
            navigationEnabled = false;
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            navigationEnabled = true;
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigationEnabled) {
                        if (currentPage != 0) {
                            getPager().scrollToPage(currentPage - 1);
                        }
                    }
                }
            });
            prevButton.setText(getContext().getString(R.string.literal_back));
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigationEnabled) {
                        // The listener is told first, even on the last page, where no scroll
                        // follows.
                        if (navigationClickListener != null) {
                            navigationClickListener.onNextClick();
                        }
                        if (currentPage != getPageCount() - 1) {
                            getPager().scrollToPage(currentPage + 1);
                        }

                    }
                }
            });
            nextButton.setText(getContext().getString(R.string.literal_next));
        }
    }
    public HorizontalPager getPager() {
        return pager;
    }
    public void setPager(HorizontalPager pager) {
        this.pager = pager;
        this.setPageCount(pager.getItemCount());
        float density = this.getResources().getDisplayMetrics().density;
        // 10 dp converted to pixels and rounded: density 1.5 gives 15.5, stored as 15; density 2
        // gives 20.5, stored as 20.
        int padding = (int) (10 * density + 0.5f);
        // The array needs at least one entry per page, because entry i labels dot i for
        // accessibility.
        String[] dotDescriptions = getResources().getStringArray(R.array.xth_numbers);
        for (int i=0; i<getPageCount(); i++) {
            ImageView dot = new ImageView(getContext());
            boolean active = (i == getCurrentPage());
            dot.setImageBitmap(active ? dotOnBitmap : dotOffBitmap);
            dot.setTag(i);
            dot.setOnClickListener(dotClickListener);
            dot.setPadding(padding, padding, padding, padding);
            dot.setContentDescription(getResources().getString(R.string.pager_dot_content_desc, dotDescriptions[i]));
            // Inserted at index i so that dot i sits at child position i, which setCurrentPage
            // relies on when it walks the children.
            dotLayout.addView(dot, i);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    private void setPageCount(int pageCount) {
        if (pageCount < 0) {
            throw new IllegalArgumentException("Page count must be a positive number");
        }
        this.pageCount = pageCount;
        // With one page or none, the indicator is hidden but still takes up its layout space.
        this.setVisibility(pageCount <= 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    public void setUIOnPageChangeListener(ViewPager.OnPageChangeListener uiOnPageChangeListener) {
        this.uiPageChangeListener = uiOnPageChangeListener;
    }

    public void setCurrentPage(int currentPage) {
        // An out-of-range index is only logged and is still stored; since no dot index matches it,
        // every dot then shows the "off" image.
        if (currentPage < 0 || currentPage >= pageCount) {
            Log.d("Wrong Page Number");
        }
        this.currentPage = currentPage;
        for (int i=0; i<getPageCount(); i++) {
            ImageView dot = (ImageView) dotLayout.getChildAt(i);
            boolean active = (i == getCurrentPage());
            dot.setImageBitmap(active ? dotOnBitmap : dotOffBitmap);
        }
        invalidate();
    }

    public void setNavigationClickListener(NavigationClickListener navigationClickListener) {
        this.navigationClickListener = navigationClickListener;
    }
}

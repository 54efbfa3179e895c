/*
 * Static helpers for list and group animations. capturePositions records each child's top by key
 * before a layout change, and runMoveAnimations reads the same keys afterwards to slide each child
 * from its old top to its new one. Both must build keys the same way, from the index relative to
 * start or from adapter ids. animateViewsTransition scales one view and slides a neighbouring
 * group, and calls a Runnable when one chosen animation ends. The overlap helpers count the header
 * or footer rows that are visible.
 */
package com.fenlazo.finder.cni.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

public class AnimationUtil {

    private static Map<View, Integer> viewPositions = new HashMap<View, Integer>();

    /**
     * Combines a vertical scale from 0 to 1 with a slide from initialYOffset to 0, over 300 ms.
     * The scale pivot is the view's top when the offset is 0 and its bottom otherwise; true makes
     * both parts share one interpolator.
     */
    private static Animation createMoveAnimation(final int initialYOffset) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                (initialYOffset == 0 ? 0.0f : 1.0f));
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, initialYOffset, 0.0f);
        AnimationSet animationGroup = new AnimationSet(true);
        animationGroup.addAnimation(scaleAnimation);
        animationGroup.addAnimation(translateAnimation);
        animationGroup.setDuration(300);
        return animationGroup;
    }

    /**
     * Without an adapter, capturePositions keys children by index, so this never returns null.
     */
    public static Map<Long, Integer> captureItemPositions(ViewGroup group) {
        return capturePositions(group, 0, group.getChildCount(), null, 0);
    }

    /**
     * Returns a map from key to child top for children start to end - 1, or null when an adapter
     * is given that lacks stable ids, so callers must check for null before animating.
     */
    public static Map<Long, Integer> capturePositions(ViewGroup group, int start, int end, ListAdapter adapter, int addedPosition) {
        // A stored id won't be valid if getItemId doesn't use stable ids.
        if (adapter != null && !adapter.hasStableIds()) {
            return null;
        }

        Map<Long, Integer> idPositionMap = new HashMap<Long, Integer>();
        // Despite its name, this flag is true only when no adapter is given; it selects index keys
        // instead of item ids.
        boolean hasNonStableIds = adapter == null;

        for (int i = start; i < end; i++) {
            // Example: with start 2, end 5 and no adapter, children 2, 3 and 4 get keys 0, 1 and
            // 2; with an adapter, the key is the item id at i + addedPosition.
            long itemId = hasNonStableIds ? i - start : adapter.getItemId(i + addedPosition);

            // Capture the original vertical position of the item
            View v = group.getChildAt(i);
            idPositionMap.put(itemId, v.getTop());
        }

        return idPositionMap;
    }

    // Animates each child from its recorded top position to its current one.
    public static void animateFromPositions(ViewGroup group, Map<Long, Integer> prevPositionMap) {
        runMoveAnimations(group, prevPositionMap, 0, group.getChildCount(), null, null, null, 0);
    }

    /**
     * Slides every child from start to end - 1 from its recorded top to its current one, then
     * slides children outside that range using the optional top and bottom offset maps. The
     * caller's prevPositionMap is emptied partway through, so it cannot be reused for a second
     * pass.
     */
    public static void runMoveAnimations(ViewGroup group, Map<Long, Integer> prevPositionMap,
                                         int start, int end, Map<Long, Integer> nextTopOffsetMap, Map<Long, Integer> nextBottomOffsetMap,
                                         MoveAnimationAdapter animAdapter, int addedPosition) {

        // Animate the items in range from their previous positions
        for (int i = start; i < end; i++) {
            View v = group.getChildAt(i);

            // Keys must match capturePositions: the relative index when animAdapter is null,
            // otherwise the item id at i + addedPosition.
            Integer prevTop = prevPositionMap.get(animAdapter == null ? (long) (i - start) :
                    animAdapter.getItemId(i + addedPosition));

            int currTop = v.getTop();
            if (prevTop == null) {
                // Prev top location missing: presumably this is a new item. Default to
                // one view height off (above for the first item, below for the others)
                int initYOffset = v.getHeight();
                // Example: a child 80 px tall at top 240 with index 3 gets a previous top of 320
                // and slides up from 80 px below; index 0 at top 0 starts 80 px above.
                if (i <= 0) {
                    initYOffset = -initYOffset;
                }
                prevTop = currTop + initYOffset;
            }

            // The translation runs from delta back to 0, so the child starts drawn at its old top;
            // children that did not move get no animation.
            int delta = prevTop - currTop;
            if (delta != 0) {
                Animation currAnimation = createTranslateAnimation(delta);
                v.startAnimation(currAnimation);

                if (animAdapter != null) {
                    animAdapter.setItemAnimation(i + addedPosition, currAnimation);
                }
            }
        }

        // Now animate the items outside the range from their recorded offsets
        prevPositionMap.clear();

        // Children above the range are keyed by their absolute index in nextTopOffsetMap.
        if (start > 0 && nextTopOffsetMap != null) {
            for (int i = 0; i < start; i++) {
                View v = group.getChildAt(i);
                Integer nextTop = nextTopOffsetMap.get((long) i);
                if (nextTop == null) {
                    // Next top location missing: presumably this is a new item. Default to
                    // one view height off (above for the first item, below for the others)
                    int initYOffset = v.getHeight();
                    int currTop = v.getTop();
                    if (i <= 0) {
                        initYOffset = -initYOffset;
                    }
                    nextTop = currTop + initYOffset;
                }

                int delta = nextTop - v.getTop();
                if (delta != 0) {
                    Animation nextAnimation = createTranslateAnimation(delta);
                    v.startAnimation(nextAnimation);
                }
            }
        }
        if (end < group.getChildCount() && nextBottomOffsetMap != null) {
            for (int i = end; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                // Children below the range are keyed by their distance from end, so the first
                // child after the range uses key 0.
                Integer nextTop = nextBottomOffsetMap.get((long) (i - end));
                if (nextTop == null) {
                    // Next top location missing: presumably this is a new item. Default to
                    // one view height off (above for the first item, below for the others)
                    int initYOffset = v.getHeight();
                    int currTop = v.getTop();
                    if (i <= 0) {
                        initYOffset = -initYOffset;
                    }
                    nextTop = currTop + initYOffset;
                }

                int delta = nextTop - v.getTop();
                if (delta != 0) {
                    Animation nextAnimation = createTranslateAnimation(delta);
                    v.startAnimation(nextAnimation);
                }
            }
        }
    }

    /**
     * Sizes the move from the scaled view's target height. Only one group moves: the second when
     * fromBottom is true, otherwise the first. The completion Runnable is attached to the scale
     * animation when there is one, and otherwise to the group's move animation.
     */
    public static void animateViewsTransition(View layoutContainer, Integer firstView, Integer secondView,
                                              Integer viewToScale, int viewToScaleHeight, boolean fromBottom, final Runnable onAnimationComplete,
                                              MoveAnimationAdapter animAdapter, int addedPosition) {
        // Runs the completion callback when the animation ends
        BasicAnimationListener animationListener = new BasicAnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                if (onAnimationComplete != null) {
                    onAnimationComplete.run();
                }
            }
        };
        View firstGroup = null;
        if (firstView != null) {
            firstGroup = layoutContainer.findViewById(firstView);
        }
        View secondGroup = null;
        if (secondView != null) {
            secondGroup = layoutContainer.findViewById(secondView);
        }
        View view = null;
        Animation scaleAnimation = null;
        if (viewToScale != null) {
            view = layoutContainer.findViewById(viewToScale);
            // Example: a target of 50 px on a 200 px view gives a starting scale of 0.25, which
            // grows to full height pinned at the top edge.
            float scale = viewToScaleHeight / (float) view.getHeight();
            scaleAnimation = new ScaleAnimation(1.0f, 1.0f, scale, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setAnimationListener(animationListener);
            view.startAnimation(scaleAnimation);
        }

        // calculate the translation to apply to existing items
        int delta = viewToScaleHeight - (view == null ? 0 : view.getHeight());
        Animation firstGroupAnimation = null;
        Animation secondGroupAnimation = null;
        if (fromBottom) {
            secondGroupAnimation = createMoveAnimation((delta < 0 ? 0 : delta + (secondGroup == null ? 0 : secondGroup.getMeasuredHeight())));
            if (scaleAnimation == null) {
                secondGroupAnimation.setAnimationListener(animationListener);
            }
            if (secondGroup != null) {
                secondGroup.startAnimation(secondGroupAnimation);
            }
        } else {
            firstGroupAnimation = createMoveAnimation((delta < 0 ? 0 : delta + (firstGroup == null ? 0 : firstGroup.getMeasuredHeight())));
            if (scaleAnimation == null) {
                firstGroupAnimation.setAnimationListener(animationListener);
            }
            if (firstGroup != null) {
                firstGroup.startAnimation(firstGroupAnimation);
            }

        }
        // The group that did not move, and the scale when there is no view to scale, are passed as
        // null.
        if (animAdapter != null) {
            animAdapter.setItemAnimations(addedPosition, firstGroupAnimation, secondGroupAnimation, scaleAnimation);
        }
    }

    /**
     * Slides a view from translateY back to its place over 300 ms.
     */
    private static Animation createTranslateAnimation(int translateY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, translateY, 0.0f);
        translateAnimation.setDuration(300);
        return translateAnimation;

    }

    /**
     * Counts the header rows still on screen: with 2 headers and first visible position 1, that is
     * 1; once scrolled past them, the negative result is clamped to 0.
     */
    public static int getHeaderOverlap(ListView list) {
        int overlap = 0;
        if (list.getHeaderViewsCount() != 0) {
            overlap = list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        }
        return overlap < 0 ? 0 : overlap;
    }

    /**
     * firstItemIndex is the list position of the last adapter item: with 1 header and 10 items it
     * is 10, so a last visible position of 11 means 1 footer row shows.
     */
    public static int getFooterOverlap(ListView list, Adapter adapter) {
        int overlap = 0;
        if (list.getFooterViewsCount() != 0) {
            int firstItemIndex = list.getHeaderViewsCount() + adapter.getCount() - 1;
            overlap = list.getLastVisiblePosition() - firstItemIndex;
        }
        return overlap < 0 ? 0 : overlap;
    }

    /**
     * A list adapter that receives the animations started here by item position, either one per
     * item or the first, second and scale animations of a transition.
     */
    public interface MoveAnimationAdapter extends ListAdapter {
        void setItemAnimation(int index, Animation animation);

        void setItemAnimations(int index, Animation firstViewAni,
                               Animation secondViewAni, Animation thirdViewAni);
    }

    /**
     * No-op listener, so subclasses override only the callbacks they need, as
     * animateViewsTransition does with onAnimationEnd.
     */
    public static class BasicAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

    }

}

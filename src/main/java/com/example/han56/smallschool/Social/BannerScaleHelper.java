/*
 * Turns a BannerRecyclerView into a card carousel. A PagerSnapHelper settles each fling on one
 * card, and side padding with clipping off lets the neighbouring cards show. A scroll listener
 * scales each visible card by its distance from the centre. setFirstItemPos has to come before
 * attachToRecyclerView, which reads it for the first jump, and attachToRecyclerView before the
 * other methods, which use the recycler it stores.
 */
package com.example.han56.smallschool.Social;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 让BannerRecyclerView一次停在一张卡片的正中，两边露出的卡片缩小
 */
public class BannerScaleHelper {
    //两边卡片的最小比例
    private static final float MIN_SCALE = 0.85f;
    //两边露出的宽度（dp）
    private static final int SIDE_DP = 40;
    /**
     * Set by attachToRecyclerView; getCurrentItem, setCurrentItem and scaleItems all read it.
     */
    private BannerRecyclerView mRecyclerView;
    private PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    /**
     * The adapter position shown first, and what getCurrentItem returns while no card is snapped.
     */
    private int mFirstItemPos = 0;

    public void setFirstItemPos(int firstItemPos) {
        this.mFirstItemPos = firstItemPos;
    }

    public void attachToRecyclerView(final BannerRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mSnapHelper.attachToRecyclerView(recyclerView);
        //滚动时（包括每次布局后）按离中心的距离缩放卡片
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleItems();
            }
        });
        //左右各留出一段，让两边的卡片露出来
        int side = (int) (SIDE_DP * recyclerView.getResources().getDisplayMetrics().density);
        recyclerView.setPadding(side, 0, side, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.scrollToPosition(mFirstItemPos);
    }

    private void scaleItems() {
        // The midpoint of the area inside the padding. With 40dp on each side it equals the view's
        // own midpoint, and it is the point the snap helper centres cards on.
        float center = (mRecyclerView.getPaddingLeft() + mRecyclerView.getWidth() - mRecyclerView.getPaddingRight()) / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // The offset is the distance from the centre in card widths, capped at 1. For a 600px
            // card whose centre is 300px off, the offset is 0.5 and the scale is 1 - 0.15 * 0.5 =
            // 0.925. A card a full width or more away stays at 0.85. Math.max(1, …) keeps a
            // zero-width child from dividing by zero.
            float offset = Math.min(1f, Math.abs(childCenter - center) / Math.max(1, child.getWidth()));
            float scale = 1f - (1f - MIN_SCALE) * offset;
            //以靠近中间的一边为轴缩小，两边的卡片才露得出来
            child.setPivotX(childCenter < center ? child.getWidth() : 0);
            child.setPivotY(child.getHeight() / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public int getCurrentItem() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return mFirstItemPos;
        }
        // getPosition gives the adapter position of the card the snap helper would settle on.
        return layoutManager.getPosition(snapView);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (smoothScroll) {
            mRecyclerView.smoothScrollToPosition(item);
        } else {
            mRecyclerView.scrollToPosition(item);
        }
    }
}

/*
 * Vertical LinearLayoutManager that rescales each attached row after every layout and scroll,
 * shrinking rows as they move away from the middle of the list. onLayoutChildren runs a
 * zero-distance scroll so the scales are set before the user scrolls. scrollVerticallyBy lets the
 * parent move the views first, then computes each child's scale from its decorated position.
 */
package com.b01t.multigrouptimer.utils.ticker.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ZoomCenterItemLayoutManager extends LinearLayoutManager {
    private final float scaleDecay = 0.8f;
    private final float zoomRangeRatio = 0.9f;

    public ZoomCenterItemLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scrollVerticallyBy(0, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolledY = super.scrollVerticallyBy(dy, recycler, state);

        float centerY = getHeight() / 2f;
        float maxDistance = zoomRangeRatio * centerY;
        // With scaleDecay 0.8, the smallest scale is 0.2.
        float minScale = 1f - scaleDecay;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                float childCenterY = (getDecoratedTop(childView) + getDecoratedBottom(childView)) / 2f;
                float distanceFromCenter = Math.abs(centerY - childCenterY);
                // Distances past maxDistance are clamped, so every row that far out stays at
                // minScale. Example: a height of 1000 gives centerY 500 and maxDistance 450, and a
                // row 225 px away gets (0.2 - 1) * 224 / 449 + 1 ≈ 0.60.
                float clampedDistance = Math.min(maxDistance, distanceFromCenter);

                // Scale shrinks linearly from the center towards minScale at maxDistance.
                float scale = (minScale - 1f) * (clampedDistance - 1f) / (maxDistance - 1f) + 1f;

                childView.setScaleX(scale);
                childView.setScaleY(scale);
            }
        }

        return scrolledY;
    }
}

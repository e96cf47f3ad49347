/*
 * Reserves a gap of the given size below every list row except the last and paints it as a bar in
 * the given color. The bars are always horizontal and sit under the rows.
 */
package com.valrira.mccr.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter's last position gets no offset: with 4 items, positions 0 to 2 get size
        // pixels below them and position 3 gets none.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = size;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Each attached child except the last one on screen gets a bar from its bottom edge down
        // size pixels, filling the gap that getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View row = parent.getChildAt(i);
            canvas.drawRect(row.getLeft(), row.getBottom(), row.getRight(), row.getBottom() + size, paint);
        }
    }
}

/*
 * Turns single taps on a RecyclerView into onItemClick with the tapped row's holder.
 * onInterceptTouchEvent feeds every event to a GestureDetector and always returns false, so the
 * list still scrolls and its rows still receive their touches. A subclass supplies onItemClick and
 * is registered with addOnItemTouchListener.
 */
package itemclick;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector detector;

    public RecyclerItemClickListener(final RecyclerView recyclerView) {
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap between rows or outside every child finds no view and is ignored.
                View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (row != null) {
                    onItemClick(recyclerView.getChildViewHolder(row));
                }
                return row != null;
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

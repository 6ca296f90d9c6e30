package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.transform.DiscreteScrollItemTransformer;
import com.example.library.util.ScrollListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal carousel that settles one item in its centre. The current item is the one it last
 * settled on (0 before any scroll); listeners hear when a scroll starts, how far it has moved
 * from the current item and where it settled.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem = 0;
    private boolean scrolling = false;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Items show in the side padding (see onLayout), so the first and the last one can reach
        // the centre.
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    public void removeScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.remove(listener);
    }

    public void addScrollListener(ScrollListener<?> listener) {
        addScrollStateChangeListener(new ScrollListenerAdapter<>(listener));
    }

    /**
     * A new wrapper equals the one added for the same listener, so this removes that one.
     */
    public void removeScrollListener(ScrollListener<?> listener) {
        removeScrollStateChangeListener(new ScrollListenerAdapter<>(listener));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int side = getChildCount() > 0 ? (getWidth() - getChildAt(0).getWidth()) / 2 : getPaddingLeft();
        if (side != getPaddingLeft()) {
            // The current item is laid out again in the centre.
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(currentItem, 0);
            super.onLayout(changed, l, t, r, b);
        }
        transformItems();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrollStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE && !scrolling) {
            scrolling = true;
            ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
            if (holder != null) {
                for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                    listener.onScrollStart(holder, currentItem);
                }
            }
        } else if (state == SCROLL_STATE_IDLE && scrolling) {
            scrolling = false;
            // The snap helper moves this same view to the centre next, if it is not there yet.
            View settled = snapHelper.findSnapView(getLayoutManager());
            if (settled == null) {
                return;
            }
            currentItem = getChildAdapterPosition(settled);
            for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                listener.onScrollEnd(getChildViewHolder(settled), currentItem);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrolled(int dx, int dy) {
        transformItems();
        float center = getWidth() / 2f;
        ViewHolder current = findViewHolderForAdapterPosition(currentItem);
        if (dx == 0 || current == null) {
            return;
        }
        // Positive when the next item comes towards the centre, 1 when it has reached it.
        View view = current.itemView;
        float scrollPosition = Math.max(-1f, Math.min(1f, (center - (view.getLeft() + view.getRight()) / 2f) / view.getWidth()));
        int newPosition = scrollPosition > 0 ? currentItem + 1 : currentItem - 1;
        ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
        for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
            listener.onScroll(scrollPosition, currentItem, newPosition, current, newHolder);
        }
    }

    /**
     * Position 0 is an item in the centre, -1 and 1 an item one item width left or right of it.
     */
    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, ((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth());
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newHolder);
    }

    public interface ScrollListener<T extends ViewHolder> {

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newHolder);
    }
}

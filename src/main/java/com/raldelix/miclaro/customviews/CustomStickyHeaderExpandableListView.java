package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

/**
 * ExpandableListView that keeps the header of the current section pinned at the top while its rows
 * scroll under it. The adapter says which flat positions are headers (StickyHeaderAdapter); the next
 * header pushes the pinned one up as it arrives.
 */
public class CustomStickyHeaderExpandableListView extends ExpandableListView
{
    /** Outside scroll listener; StickyHeaderScrollListener forwards every event to it. */
    AbsListView.OnScrollListener mDelegateOnScrollListener;

    private final StickyHeaderScrollListener mScrollListener = new StickyHeaderScrollListener(this);
    private final DataSetObserver mDataSetObserver = new StickyHeaderDataObserver(this);
    private ExpandableListAdapter mObservedAdapter;

    /** The pinned copy of the section header, its flat position and its vertical shift. */
    private View mPinnedView;
    private int mPinnedPosition = -1;
    private int mPinnedTranslateY;

    public CustomStickyHeaderExpandableListView(Context context)
    {
        super(context);
        super.setOnScrollListener(mScrollListener);
    }

    public CustomStickyHeaderExpandableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        super.setOnScrollListener(mScrollListener);
    }

    public CustomStickyHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(mScrollListener);
    }

    /** The adapter, when it can say which rows are headers; else null (nothing is pinned). */
    static StickyHeaderAdapter pinnedAdapterOf(CustomStickyHeaderExpandableListView listView)
    {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        return adapter instanceof StickyHeaderAdapter ? (StickyHeaderAdapter) adapter : null;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener)
    {
        // The own listener stays installed; the caller's one gets every event through it.
        mDelegateOnScrollListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter)
    {
        if (mObservedAdapter != null)
        {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null)
        {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        recyclePinnedSection();
        super.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new StickyHeaderRefreshRunnable(this));
    }

    /** Drops the pinned header and works it out again for the rows now visible. */
    void refreshPinnedSection()
    {
        recyclePinnedSection();
        int visibleItemCount = getChildCount();
        if (visibleItemCount > 0)
        {
            mScrollListener.onScroll(this, getFirstVisiblePosition(), visibleItemCount, getCount());
        }
    }

    /** No header is pinned any more. */
    void recyclePinnedSection()
    {
        if (mPinnedView != null)
        {
            mPinnedView = null;
            mPinnedPosition = -1;
            mPinnedTranslateY = 0;
            invalidate();
        }
    }

    /**
     * Pins the header at flat position sectionPosition over the rows starting at dataPosition, and
     * shifts it up when the next header among the visible rows reaches it.
     */
    void updatePinnedSection(int sectionPosition, int dataPosition, int visibleItemCount)
    {
        ListAdapter flatAdapter = getAdapter();
        if (flatAdapter == null || sectionPosition < 0 || sectionPosition >= flatAdapter.getCount())
        {
            recyclePinnedSection();
            return;
        }
        if (mPinnedView == null || mPinnedPosition != sectionPosition)
        {
            View view = flatAdapter.getView(sectionPosition, null, this);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec;
            if (lp != null && lp.height > 0)
            {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            else
            {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            mPinnedView = view;
            mPinnedPosition = sectionPosition;
        }

        mPinnedTranslateY = 0;
        StickyHeaderAdapter adapter = pinnedAdapterOf(this);
        int firstVisible = getFirstVisiblePosition();
        int pinnedBottom = getPaddingTop() + mPinnedView.getHeight();
        for (int position = dataPosition + 1; position < firstVisible + visibleItemCount; position++)
        {
            if (adapter != null && adapter.isPinnedHeader(position))
            {
                View next = getChildAt(position - firstVisible);
                if (next != null && next.getTop() < pinnedBottom)
                {
                    mPinnedTranslateY = next.getTop() - pinnedBottom;
                }
                break;
            }
        }
        invalidate();
    }

    /** The nearest header at or above the flat position, or -1 when none precedes it. */
    int findSectionPosition(int position)
    {
        StickyHeaderAdapter adapter = pinnedAdapterOf(this);
        if (adapter == null)
        {
            return -1;
        }
        for (int i = position; i >= 0; i--)
        {
            if (adapter.isPinnedHeader(i))
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        View pinned = mPinnedView;
        if (pinned != null)
        {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int save = canvas.save();
            canvas.clipRect(left, top, left + pinned.getWidth(), top + pinned.getHeight());
            canvas.translate(left, top + mPinnedTranslateY);
            pinned.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}

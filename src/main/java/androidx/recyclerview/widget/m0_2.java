package androidx.recyclerview.widget;

import android.graphics.Canvas;

/**
 * The swipe-to-dismiss base of the list callbacks: rows are swiped to the left, never dragged.
 * f, g and h are the hooks the subclasses override for onChildDraw, onSwiped and getSwipeDirs.
 */
public abstract class m0_2 extends ItemTouchHelper.SimpleCallback {

    public m0_2() {
        super(0, ItemTouchHelper.LEFT);
    }

    /**
     * Rows cannot be reordered, so a drag never moves anything.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * The default drawing of ItemTouchHelper, which moves the row by dX and dY.
     */
    public void f(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * The direction is always LEFT, so only the swiped row is handed on.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        g(viewHolder);
    }

    public abstract void g(RecyclerView.ViewHolder viewHolder);

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return h(recyclerView, viewHolder);
    }

    public int h(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return super.getSwipeDirs(recyclerView, viewHolder);
    }
}

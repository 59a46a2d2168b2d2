package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView que, tras cada layout, desplaza la posicion pendiente a la vista si no esta visible.
 */
public abstract class CustomAutoScrollExpandableListView extends ExpandableListView {
    /**
     * -1 means nothing pending; any other value is scrolled to once on the next layout.
     */
    public int pendingPosition = -1;

    public CustomAutoScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        final int pp = pendingPosition;
        if (pp == -1)
            return;
        // Cleared first so the position is handled only once.
        pendingPosition = -1;
        final int firstVisible = getFirstVisiblePosition();
        final int lastVisible = getLastVisiblePosition();
        if (pp >= firstVisible + 1 && pp <= lastVisible) //+1 porque si el primero visible completamente es en realidad el segundo, entonces no es necesario scrollear
            return;
        // Places the item a third of the way down, e.g. height 900 gives offset 297; laying out
        // again applies the new selection.
        setSelectionFromTop(pp, (int) (getHeight() * 0.33f));
        super.layoutChildren();
    }
}

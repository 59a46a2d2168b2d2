/*
 * Records one selectable row's id, holder, position and whether it has a reconnection amount, all
 * fixed when it is constructed. Only the selected flag can change; it starts false and is read and
 * written through the static accessors. The position is stored but no accessor returns it.
 */
package com.raldelix.miclaro.adapters;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableItemState {

    private final int id;
    private final RecyclerView.ViewHolder viewHolder;
    private final int position;
    private final boolean hasReconnectionAmount;
    private boolean selected;

    public SelectableItemState(final RecyclerView.ViewHolder viewHolder, final int id,
                                final int position, final boolean hasReconnectionAmount) {

        this.id = id;
        this.position = position;
        this.viewHolder = viewHolder;
        this.hasReconnectionAmount = hasReconnectionAmount;
    }

    public static boolean hasReconnectionAmount(final SelectableItemState state) {
        return state.hasReconnectionAmount;
    }

    public static int getId(final SelectableItemState state) {
        return state.id;
    }

    public static boolean isSelected(final SelectableItemState state) {
        return state.selected;
    }

    public static RecyclerView.ViewHolder getViewHolder(final SelectableItemState state) {
        return state.viewHolder;
    }

    public static void setSelected(final SelectableItemState state, final boolean selected) {
        state.selected = selected;
    }
}

/*
 * ActionMode callback that blocks the action mode for the edit view. onCreateActionMode returns
 * false, which cancels the mode, so no selection menu appears.
 */
package com.raldelix.miclaro.customviews;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class NoContextMenuActionCallback implements ActionMode.Callback
{
    final CustomNoContextMenuEditTextView editText;

    public NoContextMenuActionCallback(CustomNoContextMenuEditTextView editText)
    {
        super();
        this.editText = editText;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        // Returning false here aborts the mode before it starts, so the other callbacks do not
        // come into play.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) { }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        return false;
    }
}

/*
 * Edit text that, outside BuildConfig.DEBUG_MODE, turns off text suggestions, clears the context
 * menu, refuses paste and disables long-click and text selection. It also swaps the selection
 * action mode for a NoContextMenuActionCallback. In debug mode the stock behaviour mostly returns,
 * but long-click and selectability are then forced on whatever value the caller passes.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;

import androidx.appcompat.widget.AppCompatEditText;

import com.raldelix.miclaro.BuildConfig;

public class CustomNoContextMenuEditTextView extends AppCompatEditText {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public CustomNoContextMenuEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!BuildConfig.DEBUG_MODE) {
            // Outside debug mode, a ShowKeyboardOnTouchListener also handles touches.
            setOnTouchListener(new ShowKeyboardOnTouchListener(this));
        }
    }

    @Override
    public final boolean isSuggestionsEnabled() {
        return BuildConfig.DEBUG_MODE;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu) {
        if (! BuildConfig.DEBUG_MODE) {
            menu.clear();
        }
        super.onCreateContextMenu(menu);
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        if (BuildConfig.DEBUG_MODE) {
            return super.onTextContextMenuItem(id);
        }

        if (id == android.R.id.paste) {
            // Returning false without calling super reports the paste as not handled, so nothing
            // is inserted.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        super.setCustomSelectionActionModeCallback(!BuildConfig.DEBUG_MODE ? new NoContextMenuActionCallback(this) : actionModeCallback);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // The argument is ignored; the value always follows DEBUG_MODE.
        super.setLongClickable(BuildConfig.DEBUG_MODE);
    }

    @Override
    public void setTextIsSelectable(boolean selectable) {
        super.setTextIsSelectable(BuildConfig.DEBUG_MODE);
    }
}

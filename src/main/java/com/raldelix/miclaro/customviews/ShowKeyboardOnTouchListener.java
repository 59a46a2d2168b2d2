/*
 * Touch listener that focuses the edit view and toggles the soft keyboard on every touch event,
 * then consumes the event.
 */
package com.raldelix.miclaro.customviews;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardOnTouchListener implements View.OnTouchListener
{
    final CustomNoContextMenuEditTextView editText;
    
    public ShowKeyboardOnTouchListener(CustomNoContextMenuEditTextView editText)
    {
        super();
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event)
    {
    	CustomNoContextMenuEditTextView editTextView = this.editText;
    	editTextView.requestFocus();
        // A null manager only skips the keyboard toggle, and focus is still requested.
        final InputMethodManager manager = (InputMethodManager)editTextView.getContext().getSystemService("input_method");
        if (manager != null)
        {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // Returning true consumes every event, so the view's own touch handling does not run.
        return true;
    }
}

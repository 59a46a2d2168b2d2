/*
 * Routes key events to two optional callbacks, one for the pre-dispatch pass and one for the main
 * pass, and reports whether the callback handled the event. A null callback makes the event count
 * as unhandled. The setters can swap either callback at any time, and the next dispatch uses the
 * new one.
 */
package app.events;

import androidx.compose.ui.input.key.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyEventNode extends KeyInputNodeBase<KeyEvent> {
    private Function1 onEvent;
    private Function1 onPreEvent;


    public KeyEventNode(Function1 onEvent, Function1 onPreEvent) {
        this.onEvent = onEvent;
        this.onPreEvent = onPreEvent;
    }

    public final boolean dispatchPreEvent(KeyEvent keyEvent) {
        boolean handled;
        if (this.onPreEvent != null) {
            Object result = this.onPreEvent.invoke(keyEvent);
            // The callback must return a Boolean: any other result throws ClassCastException, and
            // a null result throws NullPointerException.
            handled = Boolean.valueOf(((Boolean)result).booleanValue());
        } else {
            handled = false;
        }

        return handled;
    }

    public final boolean dispatchEvent(KeyEvent keyEvent) {
        boolean handled;
        if (this.onEvent != null) {
            Object result = this.onEvent.invoke(keyEvent);
            handled = Boolean.valueOf(((Boolean)result).booleanValue());
        } else {
            handled = false;
        }

        return handled;
    }

    public final void setOnEvent(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    public final void setOnPreEvent(Function1 onPreEvent) {
        this.onPreEvent = onPreEvent;
    }
}

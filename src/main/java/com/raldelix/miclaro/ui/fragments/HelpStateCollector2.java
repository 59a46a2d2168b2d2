/*
 * Turns each profile screen event emitted to this collector into an alert dialog on the owning
 * help fragment. A change-URL event shows a pickable list of its URLs, and the choice goes to a
 * domain selection listener bound to the same fragment. A simple alert shows its title and
 * message, and any other event is dropped. Each emit returns the Unit value at once.
 */
package com.raldelix.miclaro.ui.fragments;

import android.app.AlertDialog;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.presentation.viewmodels.ChangeUrlAlert;
import com.raldelix.miclaro.presentation.viewmodels.ProfileScreenEvent;
import com.raldelix.miclaro.presentation.viewmodels.SimpleAlert;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HelpStateCollector2 implements FlowCollector {
    final HelpFragment this$0;

    public HelpStateCollector2(HelpFragment helpFragment) {
        this.this$0 = helpFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted object that is not a ProfileScreenEvent fails here with ClassCastException.
        ProfileScreenEvent profileScreenEvent = (ProfileScreenEvent) obj;
        HelpFragment helpFragment = this.this$0;
        if (profileScreenEvent instanceof ChangeUrlAlert) {
            List list = ((ChangeUrlAlert) profileScreenEvent).getUrls();
            AlertDialog.Builder builder = new AlertDialog.Builder(helpFragment.getContext());
            builder.setTitle(helpFragment.getString(R.string.debug_change_url_endpoint));
            // Every URL in the list must be a CharSequence, or toArray throws ArrayStoreException.
            builder.setItems((CharSequence[]) list.toArray(new CharSequence[0]), new DomainSelectionListener(this.this$0));
            builder.show();
        } else if (profileScreenEvent instanceof SimpleAlert) {
            SimpleAlert simpleAlert = (SimpleAlert) profileScreenEvent;
            String title = simpleAlert.getTitle();
            String message = simpleAlert.getMessage();
            new AlertDialog.Builder(helpFragment.getContext()).setTitle(title).setMessage(message).show();
        }
        return app.core.UnitValue.INSTANCE;
    }
}

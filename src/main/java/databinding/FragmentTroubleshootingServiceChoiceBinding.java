/*
 * Inflation looks up three required views by id in a fixed order and builds the binding only when
 * every lookup succeeds. Otherwise it throws, naming the first id that was not found. The fields
 * are final and set once in the private constructor, so a binding can only come from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.WarningNoticeCardView;

/**
 * View binding of fragment_troubleshooting_service_choice: the screen title, the container that
 * receives one button per service, and the warning notice card.
 */
public final class FragmentTroubleshootingServiceChoiceBinding {

    private final View rootView;
    public final ViewGroup buttonContainer;
    public final TextView screenTitle;
    public final WarningNoticeCardView warningNoticeCard;

    private FragmentTroubleshootingServiceChoiceBinding(View rootView, ViewGroup buttonContainer, TextView screenTitle,
                                                        WarningNoticeCardView warningNoticeCard) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.screenTitle = screenTitle;
        this.warningNoticeCard = warningNoticeCard;
    }

    /** The layout's root view; Kotlin callers read it as binding.root. */
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout without a parent; every view is required. */
    public static FragmentTroubleshootingServiceChoiceBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root's layout params are not resolved against a
        // parent; the caller must add the root to a container itself.
        View rootView = inflater.inflate(R.layout.fragment_troubleshooting_service_choice, null, false);
        // id always holds the id being checked, so the exception below names whichever lookup
        // failed first.
        int id = R.id.button_container;
        ViewGroup buttonContainer = rootView.findViewById(id);
        if (buttonContainer != null) {
            id = R.id.screen_title;
            TextView screenTitle = rootView.findViewById(id);
            if (screenTitle != null) {
                id = R.id.warningNoticeCard;
                WarningNoticeCardView warningNoticeCard = rootView.findViewById(id);
                // The binding is built only when all three views were found.
                if (warningNoticeCard != null) {
                    return new FragmentTroubleshootingServiceChoiceBinding(rootView, buttonContainer, screenTitle,
                            warningNoticeCard);
                }
            }
        }
        // Reached on any null lookup; for example, if screen_title is missing, id still equals
        // R.id.screen_title and that resource name is reported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

package support;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.raldelix.miclaro.adapters.ReportFailureAdapter;
import com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity;
import com.raldelix.miclaro.entities.feedback.Feedback;

/**
 * Keeps the report-failure questions single-choice: checking a question's radio button unchecks
 * the one checked before, remembers the new one and its question in the adapter and hands the
 * question to the host activity.
 */
public final class QuestionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final ReportFailureAdapter adapter;
    private final Feedback question;

    public QuestionCheckedChangeListener(ReportFailureAdapter adapter, Feedback question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        final RadioButton previous = adapter.selectedRadioButton;
        if (previous != null && previous != buttonView) {
            previous.setChecked(false);
        }
        if (buttonView instanceof RadioButton) {
            adapter.selectedRadioButton = (RadioButton) buttonView;
        }
        adapter.selectedQuestion = question;
        if (adapter.context instanceof ReportFailureHelpOptionActivity) {
            ReportFailureHelpOptionActivity.onFeedbackSelected((ReportFailureHelpOptionActivity) adapter.context, question);
        }
    }
}

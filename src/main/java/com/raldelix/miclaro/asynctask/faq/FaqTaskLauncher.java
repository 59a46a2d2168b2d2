/*
 * Overloaded constructors each build one FAQ-related task and hand it to the shared execution
 * helper. Java picks the task from the argument types at the call site. Feedback JSON registers a
 * FAQ rating, a delete-account screen loads deletion reasons, and an FAQ screen with a load
 * callback fetches the questions.
 */
package com.raldelix.miclaro.asynctask.faq;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.FaqsLoadCallback;
import com.raldelix.miclaro.controller.FrequentlyAskedQuestionsActivity;
import com.raldelix.miclaro.controller.FrequentlyAskedQuestionsFeedbackListener;
import com.raldelix.miclaro.controller.deleteaccount.DeleteAccountReasonActivity;
import com.raldelix.miclaro.controller.deleteaccount.DeleteReasonsCallback;

public final class FaqTaskLauncher {

    public FaqTaskLauncher(FrequentlyAskedQuestionsActivity activity, String jsonData,
                           FrequentlyAskedQuestionsFeedbackListener listener) {
        // The FAQ screen and feedback listener go to the task, while the JSON travels separately
        // as the execution argument.
        RegisterFaqQualificationTask.RegisterFaqQualificationAsyncTask task = new RegisterFaqQualificationTask.RegisterFaqQualificationAsyncTask
                (activity, listener);
        AsyncTaskExecutionHelper.executeTask(task, jsonData);
    }

    public FaqTaskLauncher(DeleteAccountReasonActivity activity, DeleteReasonsCallback callback) {
        DeleteAccountReasonsTask.DeleteAccountReasonsAsyncTask task = new DeleteAccountReasonsTask.DeleteAccountReasonsAsyncTask(activity,
                callback);
        // It runs with no execution arguments, since the activity and callback are all the task
        // gets.
        AsyncTaskExecutionHelper.executeTask(task);
    }

    public FaqTaskLauncher(FrequentlyAskedQuestionsActivity activity, FaqsLoadCallback callback) {
        // This constructor shares its first parameter type with the feedback constructor, and the
        // callback type alone separates the two.
        GetFrequentlyAskedQuestionsTask.GetFrequentlyAskedQuestionsAsyncTask task = new GetFrequentlyAskedQuestionsTask.GetFrequentlyAskedQuestionsAsyncTask(activity, callback);
        AsyncTaskExecutionHelper.executeTask(task);
    }
}

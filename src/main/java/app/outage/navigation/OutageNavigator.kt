package app.outage.navigation

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig

import java.util.ArrayDeque
import java.util.Deque

/**
 * Navigation engine for the outage troubleshooting flow.
 * <p>
 * Manages navigation state via a queue (for forward steps)
 * and a stack (for back navigation history).
 * <p>
 * Handles branching logic for {@link OutageStepType#QUESTION}, {@link OutageStepType#ACTION} and
 * {@link OutageStepType#INTERNET_SPEEDS} using true/false branch link steps,
 * and for link-based steps such as {@link OutageStepType#LINK_STEP}.
 */
class OutageNavigator(rootSteps: List<OutageTroubleshootPageConfig>) {

    /**
     * Link steps act as containers whose nextSteps hold the steps to follow.
     */
    companion object {
        /**
         * Determines whether the given step type is considered navigable within the flow.
         * <p>
         * Link steps return {@code false}.
         *
         * @param type The step type to evaluate.
         * @return {@code true} if the step type is navigable; {@code false} otherwise.
         */
        fun isNavigableStepType(type: OutageStepType): Boolean {
            return when (type) {
                OutageStepType.LINK_STEP,
                OutageStepType.LINK_STEP_TRUE,
                OutageStepType.LINK_STEP_FALSE -> false
                else -> true
            }
        }
    }

    /**
     * Main navigation queue containing upcoming steps in the flow.
     * <p>
     * Front = current step, subsequent entries = upcoming steps.
     */
    private val navigationQueue: Deque<OutageTroubleshootPageConfig> = ArrayDeque()

    /**
     * Backstack storing previously visited steps for back navigation.
     */
    private val backStack: Deque<OutageTroubleshootPageConfig> = ArrayDeque()

    init {
        // With an empty list the queue stays empty, so currentStep and advance return null.
        if (rootSteps.isNotEmpty()) {
            enqueueSteps(rootSteps)
        }
    }

    /**
     * Checks whether there are multiple steps queued beyond an initial one.
     *
     * @return {@code true} if more than one step is currently queued.
     */
    fun hasMultipleQueuedSteps(): Boolean = navigationQueue.size > 1

    /**
     * Adds a list of steps to the rear of the queue if they are navigable or have custom actions.
     *
     * @param newSteps The steps to add to the navigation queue.
     */
    fun enqueueSteps(newSteps: List<OutageTroubleshootPageConfig>) {
        // A link step is still queued when its action identifier is not UNKNOWN. Every other link
        // step is dropped here.
        newSteps.forEach { step ->
            if (isNavigableStepType(step.stepType) ||
                step.actionIdentifier != ActionIdentifier.UNKNOWN) {
                navigationQueue.addLast(step)
            }
        }
    }

    /**
     * Retrieves the current step at the front of the queue.
     *
     * @return The current {@link OutageTroubleshootPageConfig}, or {@code null} if the queue is empty.
     */
    fun currentStep(): OutageTroubleshootPageConfig? = navigationQueue.peekFirst()

    /**
     * Moves back one step in the flow.
     * <p>
     * Pops the previous step from the backstack and puts it at the front of the queue;
     * the last queued step is taken off and appended to the end again.
     *
     * @return The step that is now at the front of the queue, or {@code null} if there is no previous step.
     */
    fun goBack(): OutageTroubleshootPageConfig? {
        // With no visited step to return to, the queue is left untouched.
        if (backStack.isEmpty()) return null

        // This takes the tail, not the current front, and re-appends it after the previous step is
        // put first, so the net effect is a prepend. Example: queue [B, C] with backStack [A]
        // becomes [A, B, C].
        val current = navigationQueue.pollLast()
        val previous = backStack.pop()

        navigationQueue.addFirst(previous)
        current?.let { navigationQueue.add(it) }

        return currentStep()
    }

    /**
     * Advances to the next step in the flow.
     *
     * @return The next step configuration, or {@code null} if the flow is finished or current step is last.
     */
    fun advance(): OutageTroubleshootPageConfig? {
        val current = currentStep()
        // A last step ends the flow unless it creates an outage report, in which case it moves to
        // the back stack like any other step. An empty queue passes this check, and the loop below
        // then returns null.
        if (current?.isLastStep == true && current.actionIdentifier != ActionIdentifier.CREATE_OUTAGE_REPORT) {
            return null
        }

        var next: OutageTroubleshootPageConfig?
        do {
            // The polled front step goes onto the back stack so goBack can restore it. Example:
            // queue [A, B] leaves A on the back stack and B current.
            next = navigationQueue.pollFirst()
            if (next != null) backStack.push(next)
        } while (next != null && navigationQueue.peekFirst()?.let { !isNavigableStepType(it.stepType) &&
                    it.actionIdentifier == ActionIdentifier.UNKNOWN } == true)

        return currentStep()
    }

    /**
     * Jumps to a linked step defined in the current step.
     * <p>
     * Only performed for {@link OutageStepType#S_CHOICE}, {@link OutageStepType#BACKEND_ACTION_WITH_LOTTIE}
     * and {@link OutageStepType#OUTAGE_HISTORY}.
     * If a valid link step is found, its children are added into the queue.
     *
     * @param selectedStepName The step title or label of the jump target.
     * @return The next step in the flow.
     */
    fun jumpToLinkStep(selectedStepName: String): OutageTroubleshootPageConfig? {
        val current = currentStep() ?: return null

        when (current.stepType) {
            OutageStepType.S_CHOICE,
            OutageStepType.BACKEND_ACTION_WITH_LOTTIE,
            OutageStepType.OUTAGE_HISTORY -> {
                // Only a plain LINK_STEP whose name equals the selection matches. The true and
                // false link types are ignored here.
                val linkStep = current.nextSteps.firstOrNull {
                    it.stepName == selectedStepName && it.stepType ==
                            OutageStepType.LINK_STEP
                }
                if (linkStep != null) {
                    val children = linkStep.nextSteps
                        .filter { isNavigableStepType(it.stepType) }

                    // With no navigable children nothing changes, and the current step is returned
                    // rather than null.
                    if (children.isNotEmpty()) {
                        // Remaining upcoming steps are discarded. The link's children replace
                        // them, and the current step becomes the back target.
                        navigationQueue.clear()
                        backStack.push(current)

                        enqueueSteps(children)
                    }
                    return currentStep()
                }
            }
            else -> {}
        }
        // Null also covers a step type without links and a name that matches no link step.
        return null
    }

    /**
     * Follows a conditional branch based on a boolean outcome.
     * <p>
     * Works for steps like {@link OutageStepType#QUESTION}, {@link OutageStepType#ACTION} and
     * {@link OutageStepType#INTERNET_SPEEDS}.
     * <p>
     * True path corresponds to {@link OutageStepType#LINK_STEP_TRUE},
     * symmetrically for false.
     *
     * @param takeTrue {@code true} to follow the true branch; {@code false} for the false branch.
     * @return The next step in the flow.
     */
    fun followBranch(takeTrue: Boolean): OutageTroubleshootPageConfig? {
        val current = currentStep() ?: return null

        when (current.stepType) {
            OutageStepType.QUESTION,
            OutageStepType.ACTION,
            OutageStepType.INTERNET_SPEEDS -> {
                val branchStep = current.nextSteps.firstOrNull {
                    (takeTrue && it.stepType ==
                            OutageStepType.LINK_STEP_TRUE) ||
                            (!takeTrue && it.stepType ==
                                    OutageStepType.LINK_STEP_FALSE)
                }

                if (branchStep != null) {
                    // Unlike jumpToLinkStep, this keeps link-type children whose action identifier
                    // is not UNKNOWN. If the filter leaves nothing, the queue is unchanged and the
                    // current step is returned.
                    val children = branchStep.nextSteps
                        .filter { isNavigableStepType(it.stepType) ||
                                it.actionIdentifier != ActionIdentifier.UNKNOWN }

                    if (children.isNotEmpty()) {
                        navigationQueue.clear()
                        backStack.push(current)

                        enqueueSteps(children)
                    }
                    return currentStep()
                }
            }
            else -> {}
        }
        return null
    }
}

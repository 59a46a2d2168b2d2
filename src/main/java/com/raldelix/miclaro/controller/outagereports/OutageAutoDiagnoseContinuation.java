/*
 * Resumes loadCmsTexts: invokeSuspend keeps the delivered result, sets the sign bit of label, and
 * calls loadCmsTexts again with this same object, which holds that method's state between
 * resumptions.
 */
package com.raldelix.miclaro.controller.outagereports;

/**
 * @see OutageAutoDiagnoseActivity#loadCmsTexts
 */
public final class OutageAutoDiagnoseContinuation extends coroutines.SuspendContinuation {
	int label;
	Object result;
	final OutageAutoDiagnoseActivity activity;
	public OutageAutoDiagnoseContinuation(final OutageAutoDiagnoseActivity activity, final coroutines.SuspendContinuation continuation) {
		super(continuation);
		this.activity = activity;
	}
	@Override public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return activity.loadCmsTexts(this);
	}
}

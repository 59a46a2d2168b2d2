/*
 * Adapts the service-token use case callback to the token validation fragment, ending the loading
 * state before passing the response on.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.domain.ServiceTokenUseCaseExecuteCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class TokenValidationServiceCallback implements ServiceTokenUseCaseExecuteCallback {

	private final TokenValidationFragment fragment;

	public TokenValidationServiceCallback(final TokenValidationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Object o) {
		// Both results are cast to ApiResponse, so the use case must pass that type; any other
		// object throws ClassCastException.
		ApiResponse response = (ApiResponse) o;
		fragment.setLoading(false);
		TokenValidationFragment.handleResendError(fragment, response);
	}

	@Override
	public void onSuccess(Object o) {
		ApiResponse response = (ApiResponse) o;
		fragment.setLoading(false);
		fragment.resetValidationState(response);
	}
}

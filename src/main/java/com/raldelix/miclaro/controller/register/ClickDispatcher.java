package com.raldelix.miclaro.controller.register;

import android.view.View;

/**
 * Click listener that forwards clicks to the {@link EmailValidationFragment} action selected by {@link #kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;

  public final EmailValidationFragment owner;

  public ClickDispatcher(EmailValidationFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // Kind 0 continues; every other kind dismisses the progress.
    if (kind == 0) {
      EmailValidationFragment.onContinueClicked(owner);
    } else {
      EmailValidationFragment.dismissProgress(owner);
    }
  }
}

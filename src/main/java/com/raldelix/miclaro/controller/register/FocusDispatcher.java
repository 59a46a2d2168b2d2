/*
 * Routes a view's focus change to one of four validation fragments, chosen by the integer kind
 * given at construction. Kind 0 goes to the email fragment, 1 to the ID fragment and 2 to the
 * wired service fragment. Any other value goes to the wireless service fragment.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

/**
 * Focus listener that forwards focus changes to the validation fragment selected by {@link #kind}.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
  public final int kind;

  public final androidx.fragment.app.Fragment target;

  public FocusDispatcher(androidx.fragment.app.Fragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onFocusChange(View view, boolean z) {
    // The target must be an instance of the fragment class that matches kind, or the cast throws
    // ClassCastException. The focus flag is passed on unchanged.
    switch (this.kind) {
      case 0:
        EmailValidationFragment.setInputBorderFocused((EmailValidationFragment)this.target, z);
        break;
      case 1:
        IdValidationFragment.setInputFocusBorder((IdValidationFragment)this.target, z);
        break;
      case 2:
        WiredServiceValidationFragment.setInputBorderHighlighted((WiredServiceValidationFragment)this.target, z);
        break;
      default:
        WirelessServiceValidationFragment.updateInputBackground((WirelessServiceValidationFragment)this.target, z);
        break;
    }
  }
}

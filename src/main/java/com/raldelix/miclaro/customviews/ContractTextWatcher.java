/*
 * Adapts Android's TextWatcher to TextEntryContract. It forwards the whole text after each edit
 * and ignores the before-change and on-change notifications.
 */
package com.raldelix.miclaro.customviews;

import android.text.Editable;
import android.text.TextWatcher;

public final class ContractTextWatcher implements TextWatcher
{

	private final TextEntryContract contract;
	
	public ContractTextWatcher(TextEntryContract contract)
	{
	    super();
	    this.contract = contract;
	}
	
	@Override
	public final void afterTextChanged(final Editable s)
	{
		// A null contract is allowed, and edits are then dropped.
		if (contract != null)
		{
    	    // Passes a String snapshot, so the contract does not keep the live Editable.
    	    contract.onTextEntered(s.toString());
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, int start,
	        int count, int after)
	{
		
	}

	@Override
	public final void onTextChanged(final CharSequence s, int start,
	        int before, int count)
	{
		
	}

}

/*
 * Fills an empty view's text with a CMS message once a map-returning task succeeds: the key comes
 * from CmsMessageInformation.EMPTY_SEARCH_RESULTS_MESSAGE, and the matching value is rendered as
 * HTML into the view's R.id.text_view child.
 */
package com.raldelix.miclaro.controller.offers;

import android.view.View;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public final
class EmptySearchResultsCallback implements MapResultCallback
{
  final private View emptyView;

  public EmptySearchResultsCallback(
      View emptyView)
  {
    this.emptyView = emptyView;
  }

  @Override
  public void onTaskCompletedSuccessfully(
      Map result)
  {
    // The result must be a HashMap for the cast below; when the key is absent, null is what
    // reaches HtmlUtils.fromHtml.
    final String emptyMessageKey = CmsMessageInformation.EMPTY_SEARCH_RESULTS_MESSAGE.getValue();
    ((TextView) this.emptyView.findViewById(R.id.text_view)).setText(
        HtmlUtils.fromHtml((String) ((HashMap) result).get(emptyMessageKey)));
  }

  @Override
  public void onTaskCompletedWithError(
      ApiResponse error){}
}

/*
 * Mutable holder that pairs a list item's id, its position and its View.
 */
package com.raldelix.miclaro.customviews;

import android.view.View;

public final class ListItemPosition
{
  public long id;
  public int position;
  public View view;
}

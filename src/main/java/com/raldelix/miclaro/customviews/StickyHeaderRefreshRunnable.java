/*
 * Runnable that refreshes the sticky-header list's pinned section when run, so the refresh can be
 * posted to run later.
 */
package com.raldelix.miclaro.customviews;

public final class StickyHeaderRefreshRunnable
implements Runnable
{
  final CustomStickyHeaderExpandableListView stickyHeader;

  public StickyHeaderRefreshRunnable(CustomStickyHeaderExpandableListView stickyHeader)
  {
    this.stickyHeader = stickyHeader;
  }

  @Override
  public final void run()
  {
    this.stickyHeader.refreshPinnedSection();
  }
}

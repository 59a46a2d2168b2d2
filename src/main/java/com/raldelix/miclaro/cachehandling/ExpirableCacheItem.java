/*
 * Holds an expiry as ISO-style text and parses it with Joda-Time on each call; an item counts as
 * expired once that moment is strictly before now.
 */
package com.raldelix.miclaro.cachehandling;

import org.joda.time.LocalDateTime;

public abstract class ExpirableCacheItem
{
  private String expirationDate;

  public LocalDateTime getExpiration()
  {
    return LocalDateTime.parse(expirationDate);
  }

  public boolean isExpired()
  {
    return LocalDateTime.parse(expirationDate).compareTo(LocalDateTime.now())
        < 0;
  }

  public void setExpiration(String dateFormat)
  {
    this.expirationDate = dateFormat;
  }
}

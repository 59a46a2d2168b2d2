/*
 * Lookup table from AdapterItemType ordinal to case number: SECTION_HEADER maps to 1 and
 * WIFI_NETWORK_ITEM to 2, while every other type stays 0, as does a constant absent at run time.
 */
package com.raldelix.miclaro.adapters;

import com.raldelix.miclaro.types.AdapterItemType;

public abstract class AdapterItemTypeSwitchMapTwo {
   static final int[] $SwitchMap$com$raldelix$miclaro$types$AdapterItemType = new int[AdapterItemType.values().length];

   static {
      try {
         $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.SECTION_HEADER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.WIFI_NETWORK_ITEM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
   }
}

/*
 * Builds a lookup table from each AdapterItemType ordinal to a small case number: SUBSCRIPTION 1,
 * EXTRA_ACTION 2, HEADER_VIEW 3, EMPTY_VIEW 4, and 0 for every other type. Each store sits in its
 * own try, so a constant absent at run time leaves its slot at 0 without stopping the others.
 */
package com.raldelix.miclaro.adapters;

import com.raldelix.miclaro.types.AdapterItemType;

public abstract class AdapterItemTypeSwitchMap2 {
   static final int[] $SwitchMap$com$raldelix$miclaro$types$AdapterItemType = new int[AdapterItemType.values().length];

   static {
      try {
         $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.SUBSCRIPTION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.EXTRA_ACTION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.HEADER_VIEW.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.EMPTY_VIEW.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}

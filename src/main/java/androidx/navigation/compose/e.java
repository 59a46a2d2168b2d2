package androidx.navigation.compose;

import functions.ThreeArgFunction;

public final class e {
  public static final e INSTANCE = new e();
  
  private static ThreeArgFunction _lambda$_1092249270;
  
  public static ThreeArgFunction a() {
    return _lambda$_1092249270;
  }
  
  static {
    d_2 transitionContent = d_2.INSTANCE;
    _lambda$_1092249270 = new androidx.compose.runtime.internal.f_2(-1092249270, transitionContent, false);
  }
}

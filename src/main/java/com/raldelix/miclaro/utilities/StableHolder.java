package com.raldelix.miclaro.utilities;

/**
 * Holds one shared LiteLoginFlowHelper instance, created when the class loads.
 */
public abstract class StableHolder {
        public static final LiteLoginFlowHelper.Companion Companion = LiteLoginFlowHelper.Companion;
        public static final int $stable = 0;


        /** Starts the lite-login check with the fragment as the result target. */
        public static void startLiteLoginFromFragment(com.raldelix.miclaro.fragments.BaseFragment fragment) {
                Companion.startLiteLoginFromFragment(fragment);
        }

        /** Starts the lite-login check with the activity as the result target. */
        public static void startLiteLoginCoroutine(android.app.Activity context) {
                Companion.startLiteLoginCoroutine(context);
        }
}

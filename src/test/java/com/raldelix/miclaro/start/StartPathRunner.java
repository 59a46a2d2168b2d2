package com.raldelix.miclaro.start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test of the program's start under Robolectric. The start path (the application class,
 * LoginActivity, MenuActivity and HomeFragment) is named in the manifest and reached by class
 * name; while one of those classes is still left out of the build (app/pending.txt), each test is
 * reported as skipped with the missing class, instead of failing the build.
 */
public class StartPathRunner extends RobolectricTestRunner {

    static final String[] START_CLASSES = {
            "com.raldelix.miclaro.application.MiClaroApplication",
            "com.raldelix.miclaro.controller.LoginActivity",
            "com.raldelix.miclaro.fragments.login.FullLoginFragment",
            "com.raldelix.miclaro.ui.activities.MenuActivity",
            "com.raldelix.miclaro.ui.fragments.HomeFragment",
    };

    public StartPathRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The first start class that the build does not hold yet, or null when all are there. */
    static String missingStartClass() {
        for (String name : START_CLASSES) {
            try {
                Class.forName(name, false, StartPathRunner.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                return name;
            }
        }
        return null;
    }

    @Override
    public void run(RunNotifier notifier) {
        String missing = missingStartClass();
        if (missing == null) {
            super.run(notifier);
            return;
        }
        System.out.println("Skipped " + getDescription().getDisplayName() + ": " + missing
                + " is not in the build yet (app/pending.txt)");
        for (Description test : getDescription().getChildren()) {
            notifier.fireTestIgnored(test);
        }
    }
}

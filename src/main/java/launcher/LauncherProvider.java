/*
 * Supplies an ActivityResultLauncher on demand through its one apply method.
 */
package launcher;

import androidx.activity.result.ActivityResultLauncher;

public interface LauncherProvider {

    ActivityResultLauncher apply();
}

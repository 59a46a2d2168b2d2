package launcher;

import androidx.activity.result.i_2;

public interface LauncherProvider {

    i_2 apply();
}

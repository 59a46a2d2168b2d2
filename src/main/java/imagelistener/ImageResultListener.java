package imagelistener;

import coil3.s_2;

public interface ImageResultListener {

    void onResult(s_2 result);
}

/*
 * Forwards an SVG download's outcome to a pin step fragment: the picture's size on success, a
 * reset on failure.
 */
package com.raldelix.miclaro.controller.outagereports

import android.graphics.drawable.PictureDrawable
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment
import com.raldelix.miclaro.imagehandling.glideresources.SvgDownloadListener

class PictureLoadCallback(
    private val pinStepFragment: PinStepFragment?,
) : SvgDownloadListener {
    override fun onSvgDownloaded(resource: PictureDrawable) {
        val fragment = this.pinStepFragment!!
        resource.current
        // The width and height come from the downloaded picture's own dimensions.
        fragment.onPinChanged(resource.picture.width, resource.picture.height)
    }

    override fun onDownloadFailed() = this.pinStepFragment!!.onPinReset()
}

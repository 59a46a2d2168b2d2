/*
 * Mutable holder for one adapter item: an image resource string, a title, an item type and an
 * OtpSendTech, where the OtpSendTech is set by numeric ID.
 */
package dalsanex.model;

import com.raldelix.miclaro.controller.dalsanex.OtpSendTech;
import com.raldelix.miclaro.types.AdapterItemType;

public final class OtpSendOption {

    private String imageResource;
    private String title;
    private AdapterItemType type;
    private OtpSendTech otpSendTech;

    public final String getImageResource() {
        return imageResource;
    }

    public final OtpSendTech getOtpSendTech() {
        return otpSendTech;
    }

    public final String getTitle() {
        return title;
    }

    public final AdapterItemType getType() {
        return type;
    }

    public final void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * Scans OtpSendTech.values() in declaration order and keeps the first constant whose getId
     * equals otpId. If none matches, the field keeps its previous value, which is null on a new
     * object.
     */
    public final void setOtpSendTechById(int otpId) {
        OtpSendTech[] technologiesArray = OtpSendTech.values();
        for (OtpSendTech tech : technologiesArray) {
            int techId = tech.getId();
            if (otpId == techId) {
                otpSendTech = tech;
                break;
            }
        }
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(AdapterItemType type) {
        this.type = type;
    }

}

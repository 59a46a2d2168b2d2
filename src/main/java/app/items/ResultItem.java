package app.items;

import android.graphics.drawable.Drawable;

/**
 * An ItemNode holding display data for a result entry. It has title, subtitle, second subtitle and
 * success-message texts. It also has two image URLs, each paired with a default Drawable, and a
 * flag for a bottom divider. Every field is a plain field with a getter and setter and no
 * validation. String and Drawable fields stay null until set, and showBottomDivider starts false.
 * Nothing here chooses between a URL and its matching Drawable; the class only carries both, so
 * any decision about which image is shown is left to the code that reads them.
 */
public final class ResultItem extends ItemNode {

    private String companyLogoUrl;

    private Drawable defaultCompanyLogo;

    private Drawable defaultSuccessfulIcon;

    private boolean showBottomDivider;

    private String subTitleSecondViewText;

    private String subtitleText;

    private String successfulIconUrl;

    private String successfulMessage;

    private String titleText;

    public final String getCompanyLogoUrl() {
        return this.companyLogoUrl;
    }

    public final Drawable getDefaultCompanyLogo() {
        return this.defaultCompanyLogo;
    }

    public final Drawable getDefaultSuccessfulIcon() {
        return this.defaultSuccessfulIcon;
    }

    public final String getSubTitleSecondViewText() {
        return this.subTitleSecondViewText;
    }

    public final String getSubtitleText() {
        return this.subtitleText;
    }

    public final String getSuccessfulIconUrl() {
        return this.successfulIconUrl;
    }

    public final String getSuccessfulMessage() {
        return this.successfulMessage;
    }

    public final String getTitleText() {
        return this.titleText;
    }

    public final boolean getShowBottomDivider() {
        return this.showBottomDivider;
    }

    public final void setCompanyLogoUrl(String string) {
        this.companyLogoUrl = string;
    }

    public final void setDefaultCompanyLogo(Drawable drawable) {
        this.defaultCompanyLogo = drawable;
    }

    public final void setDefaultSuccessfulIcon(Drawable drawable) {
        this.defaultSuccessfulIcon = drawable;
    }

    public final void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public final void setSubTitleSecondViewText(String string) {
        this.subTitleSecondViewText = string;
    }

    public final void setSubtitleText(String string) {
        this.subtitleText = string;
    }

    public final void setSuccessfulIconUrl(String string) {
        this.successfulIconUrl = string;
    }

    public final void setSuccessfulMessage(String string) {
        this.successfulMessage = string;
    }

    public final void setTitleText(String string) {
        this.titleText = string;
    }
}

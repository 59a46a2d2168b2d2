package app.items;

/**
 * An ItemNode carrying a disclaimer text and one key and value text pair. All three are plain
 * fields with getters and setters, and each stays null until it is set.
 */
public final class FooterItem extends ItemNode {

    private String footerDisclaimerText;

    private String footerKeyText;

    private String footerValueText;

    public final String getFooterDisclaimerText() {
        return this.footerDisclaimerText;
    }

    public final String getFooterKeyText() {
        return this.footerKeyText;
    }

    public final String getFooterValueText() {
        return this.footerValueText;
    }

    public final void setFooterDisclaimerText(String string) {
        this.footerDisclaimerText = string;
    }

    public final void setFooterKeyText(String string) {
        this.footerKeyText = string;
    }

    public final void setFooterValueText(String string) {
        this.footerValueText = string;
    }
}

package app.items;

/**
 * An ItemNode that carries four key and value text pairs, named first through fourth. Each field
 * has a plain getter and setter with no checks, so any field stays null until it is set, and
 * setters simply overwrite. Nothing here ties a key to its value or requires the rows to be filled
 * in order, so callers fill and read only the rows they need. The item type and the nested item
 * value come from ItemNode.
 */
public final class DetailRowsItem extends ItemNode {

    private String firstKeyText;

    private String firstValueText;

    private String secondKeyText;

    private String secondValueText;

    private String thirdKeyText;

    private String thirdValueText;

    private String fourthKeyText;

    private String fourthValueText;

    public final String getFirstKeyText() {
        return this.firstKeyText;
    }

    public final String getFirstValueText() {
        return this.firstValueText;
    }

    public final String getFourthKeyText() {
        return this.fourthKeyText;
    }

    public final String getFourthValueText() {
        return this.fourthValueText;
    }

    public final String getSecondKeyText() {
        return this.secondKeyText;
    }

    public final String getSecondValueText() {
        return this.secondValueText;
    }

    public final String getThirdKeyText() {
        return this.thirdKeyText;
    }

    public final String getThirdValueText() {
        return this.thirdValueText;
    }

    public final void setFirstKeyText(String string) {
        this.firstKeyText = string;
    }

    public final void setFirstValueText(String string) {
        this.firstValueText = string;
    }

    public final void setFourthKeyText(String string) {
        this.fourthKeyText = string;
    }

    public final void setFourthValueText(String string) {
        this.fourthValueText = string;
    }

    public final void setSecondKeyText(String string) {
        this.secondKeyText = string;
    }

    public final void setSecondValueText(String string) {
        this.secondValueText = string;
    }

    public final void setThirdKeyText(String string) {
        this.thirdKeyText = string;
    }

    public final void setThirdValueText(String string) {
        this.thirdValueText = string;
    }
}

package com.raldelix.miclaro.adapters.adapteritem;

import android.text.Spanned;

// this class represents an adapter item holding an image url and an informative text
public final class InformativeTextItem
{
    private String imageUrl;
    private Spanned informativeText;

    public InformativeTextItem(){}     //simple default constructor


    public final String getImageUrl() {
        return imageUrl;
    }// end of the getImageUrl() method

    public final Spanned getInformativeText() {
        return informativeText;
    }// end of the getInformativeText() method

    public final void setImageUrl(String imageUrl) {this.imageUrl = imageUrl;}
    public final void setInformativeText(Spanned informativeText) {this.informativeText = informativeText;}

}// end of the InformativeTextItem class

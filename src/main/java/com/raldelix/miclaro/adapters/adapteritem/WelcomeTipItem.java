package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.R;

import java.io.Serializable;

/**
 * One onboarding tip: an image resource, a text resource and whether it is the welcome tip.
 */
public final class WelcomeTipItem implements Serializable
{

    private int imageResourceId;
    private int textResourceId;
    private boolean isWelcomeTip;

    // this constructor is use for the welcome tip
    public WelcomeTipItem(int textResourceId)
    {
        this.isWelcomeTip = true;
        this.imageResourceId = R.drawable.tips_welcome_320dp;
        this.textResourceId = textResourceId;
    }// end of the WelcomeTipItem class overloaded constructor


    // use this constructor for every other tip
    public WelcomeTipItem(int imageResourceId, int textResourceId)
    {
        this.imageResourceId = imageResourceId;
        this.textResourceId = textResourceId;
    }// end of the WelcomeTipItem class parameterized constructor


    public final int getImageResourceId()
    {
        return imageResourceId;

    }// end of the getImageResourceId() method


    public final int getTextResourceId()
    {
        return textResourceId;

    }// end of the getTextResourceId() method


    public final boolean isWelcomeTip()
    {
        return isWelcomeTip;

    }// end of the isWelcomeTip method


}// end of the WelcomeTipItem class

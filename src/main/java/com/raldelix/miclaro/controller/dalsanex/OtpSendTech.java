package com.raldelix.miclaro.controller.dalsanex;

/**
 * TECH ENUM FOR OTP SELECTION SMS AND EMAIL WITH ITS ID
 */
public enum OtpSendTech{
    /**
     * Each constant carries a fixed id returned by getId(), so reordering the constants does not
     * change the value the way ordinal() would.
     */
    SMS(1),
    EMAIL(2);

    private final int id;

    OtpSendTech(int i) {
        id = i;
    }

    public int getId() {
        return id;
    }
}

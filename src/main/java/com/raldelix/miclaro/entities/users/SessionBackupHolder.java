/*
 * Keeps one LiteSessionBackup for the whole process in a static field. The getter and setter on
 * INSTANCE read and write that same static, so every caller sees the same backup, which stays null
 * until something is set.
 */
package com.raldelix.miclaro.entities.users;

public final class SessionBackupHolder {

    public static final SessionBackupHolder INSTANCE = new SessionBackupHolder();
    public static final int $stable = 8;
    public static LiteSessionBackup liteSessionBackUp;

    private SessionBackupHolder() {}

    public final LiteSessionBackup getLiteSessionBackUp() {
        return liteSessionBackUp;
    }

    public final void setLiteSessionBackUp(LiteSessionBackup liteSessionBackUp) {
        SessionBackupHolder.liteSessionBackUp = liteSessionBackUp;
    }
}

/*
 * Holds one token record: the document number and email it belongs to, its creation and expiry
 * dates, the attempts used against a limit, and whether it is active and succeeded. Each field is
 * a plain read/write property with no checks. Nothing here stops attempts from passing
 * maxAttemptsLimit, or the expiry from coming before the creation date.
 */
package com.raldelix.miclaro.entities.recoverpassword.emailduplicated;

public class ChangeEmailDuplicatedToken {

    private int     attempts;
    /**
     * Both dates are kept as plain strings, and no format is parsed or enforced here, so any
     * comparison is left to the caller.
     */
    private String  createdDate;
    private String  documentNumber;
    private String  email;
    private String  expirationDate;
    private boolean active;
    private boolean success;
    /**
     * No code here ties this to attempts, so a caller must compare the two itself.
     */
    private int     maxAttemptsLimit;

    public int getAttempts(){
        return this.attempts;
    }

    public String getCreatedDate(){
        return this.createdDate;
    }

    public String getDocumentNumber(){
        return this.documentNumber;
    }

    public String getEmail(){
        return this.email;
    }

    public String getExpirationDate(){
        return this.expirationDate;
    }

    public int getMaxAttemptsLimit(){
        return this.maxAttemptsLimit;
    }

    public boolean isActive(){
        return this.active;
    }

    public boolean isSuccess(){
        return this.success;
    }

    public void setActive(boolean active){
        this.active = active;
    }

    public void setAttempts(int attempts){
        this.attempts = attempts;
    }

    public void setCreatedDate(String createdDate){
        this.createdDate = createdDate;
    }

    public void setDocumentNumber(String documentNumber){
        this.documentNumber = documentNumber;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public void setExpirationDate(String expirationDate){
        this.expirationDate = expirationDate;
    }

    public void setMaxAttemptsLimit(int maxAttemptsLimit){
        this.maxAttemptsLimit = maxAttemptsLimit;
    }

    public void setSuccess(boolean success){
        this.success = success;
    }
}

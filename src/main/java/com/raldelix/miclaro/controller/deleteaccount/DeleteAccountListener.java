/*
 * Declares no methods; the confirmation fragment stores its dispatcher under this type.
 */
package com.raldelix.miclaro.controller.deleteaccount;

public interface DeleteAccountListener {

}

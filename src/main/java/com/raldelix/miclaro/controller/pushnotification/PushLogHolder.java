/*
 * Carries an optional Logger for reporting push-token upload errors.
 */
package com.raldelix.miclaro.controller.pushnotification;

import com.raldelix.miclaro.logger.Logger;

public final class PushLogHolder {
    Logger logger;
}

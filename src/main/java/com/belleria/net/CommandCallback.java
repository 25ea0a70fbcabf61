/*
 * Receives a finished network command along with its state code and parsed data.
 */
package com.belleria.net;

import com.belleria.net.command.Command;

public interface CommandCallback {
    void onResult(Command command);
}

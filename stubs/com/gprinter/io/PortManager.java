// Replacement for the printer SDK's port (the SDK is not served by any registry): one connection
// to a printer that a job's bytes are written to.
package com.gprinter.io;

import java.io.IOException;
import java.util.Vector;

public abstract class PortManager {

    public abstract boolean openPort();

    public abstract boolean closePort();

    public abstract boolean writeDataImmediately(Vector<Byte> data) throws IOException;
}

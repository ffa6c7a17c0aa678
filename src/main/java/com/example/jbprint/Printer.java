package com.example.jbprint;

import com.gprinter.io.PortManager;

/**
 * Hands out the one printer port that BleConnect connects and keeps in mPort.
 */
public class Printer {

    public static PortManager getPortManager(){
        return BleConnect.mPort;
    }
}

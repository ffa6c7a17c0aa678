// Stand-in for a Bluetooth label printer behind the printer SDK's port (a device, not rebuilt
// here): the port opens only for a printer paired with the default adapter while Bluetooth is on,
// and the printer at each address keeps what it is sent, readable with getReceivedData.
package com.gprinter.io;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.gprinter.bean.PrinterDevices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class BluetoothPort extends PortManager {
    private static final Map<String, ByteArrayOutputStream> RECEIVED = new HashMap<>();

    private final String macAddress;
    private boolean open;

    public BluetoothPort(PrinterDevices devices) {
        this.macAddress = devices.getMacAddress();
    }

    @Override
    public boolean openPort() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (macAddress.equals(device.getAddress())) {
                open = true;
            }
        }
        return open;
    }

    @Override
    public boolean closePort() {
        open = false;
        return true;
    }

    @Override
    public boolean writeDataImmediately(Vector<Byte> data) throws IOException {
        if (!open) {
            throw new IOException("port not open");
        }
        synchronized (RECEIVED) {
            ByteArrayOutputStream printer = RECEIVED.get(macAddress);
            if (printer == null) {
                printer = new ByteArrayOutputStream();
                RECEIVED.put(macAddress, printer);
            }
            for (Byte b : data) {
                printer.write(b);
            }
        }
        return true;
    }

    public static byte[] getReceivedData(String macAddress) {
        synchronized (RECEIVED) {
            ByteArrayOutputStream printer = RECEIVED.get(macAddress);
            return printer == null ? new byte[0] : printer.toByteArray();
        }
    }
}

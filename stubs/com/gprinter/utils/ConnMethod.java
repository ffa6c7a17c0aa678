// Replacement for the printer SDK's connection kinds (the SDK is not served by any registry).
package com.gprinter.utils;

public enum ConnMethod {
    BLUETOOTH
}

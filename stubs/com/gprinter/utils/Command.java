// Replacement for the printer SDK's command languages (the SDK is not served by any registry).
package com.gprinter.utils;

public enum Command {
    TSC
}

/*
 * Holds one bonded device's name and address; JbPrintTest reads these back from the data list in
 * the getDeviceList reply.
 */
package com.example.jbprint.form.res;

public class DeviceListResForm {

    private String  name;

    private String  address;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

}

package com.lorneno.talk.ui.square.dynamic.bean;

/** A place offered by the location list: name, distance text and street address. */
public class LocationInfo {
    private String address;
    private String distance;
    private String addressDetail;

    public String getAddress() { return address; }
    public String getDistance() { return distance; }
    public String getAddressDetail() { return addressDetail; }
}

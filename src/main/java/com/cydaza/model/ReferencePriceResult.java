/*
 * Holds reference-price results as strings: new price, car price, sale price, vehicle key and key
 * description. It has only plain accessors with no conversion, so each value stays exactly as
 * received.
 */
package com.cydaza.model;

import java.io.Serializable;

public class ReferencePriceResult implements Serializable{

    private String newPrice;

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }


    private String carPrice;

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    /**
     * These three fields are declared after the first two accessor pairs. Declaration order has no
     * effect on Java serialization.
     */
    private String salePrice;
    private String vehicleKey;
    private String keyDesc;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getVehicleKey() {
        return vehicleKey;
    }

    public void setVehicleKey(String vehicleKey) {
        this.vehicleKey = vehicleKey;
    }

    public String getKeyDesc() {
        return keyDesc;
    }

    public void setKeyDesc(String keyDesc) {
        this.keyDesc = keyDesc;
    }

}

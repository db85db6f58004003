/*
 * Carries a modify-order request as plain strings and can be sent through Java serialization. It
 * is filled either field by field through the setters or in one call to setInfo, which copies the
 * selections of a SubscriptionInfo into the matching fields. setInfo reads the user id from
 * AutoManager, so AutoManager must already hold that id when it is called. clientType starts as
 * "2". provinceName and zoneName are never touched by setInfo, so callers must set them
 * separately.
 */
package com.cydaza.model;

import android.text.TextUtils;

import com.cydaza.dealer.AutoManager;

import java.io.Serializable;

public class OrderModifyRequest implements Serializable {


    /**
     * Filled from the subscription's condition id by setInfo. Otherwise it is set only through its
     * setter.
     */
    private String conditionID;
    private String orderNum;
    private String uuUserId;
    private String brand;
    private String makecode;
    private String makecodeName;
    private String vehicleYearName;
    private String provinceName;
    private String provinceID;
    private String zoneID;
    private String zoneName;
    private String family;
    private String familyName;
    private String vehicleYear;
    private String vehicleKey;
    private String vehicleKeyName;
    private String vcType;
    private String price;
    private String age;
    private String mileage;
    private String transmission;
    private String displacement;

    /**
     * Every new instance starts with "2". setInfo leaves this value alone, so only setClientType
     * can change it.
     */
    private String clientType = "2";

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUuUserId() {
        return uuUserId;
    }

    public String getConditionID() {
        return conditionID;
    }

    public void setConditionID(String conditionID) {
        this.conditionID = conditionID;
    }

    public void setUuUserId(String uuUserId) {
        this.uuUserId = uuUserId;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getZoneID() {
        return zoneID;
    }

    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }


    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMakecode() {
        return makecode;
    }

    public void setMakecode(String makecode) {
        this.makecode = makecode;
    }

    public String getMakecodeName() {
        return makecodeName;
    }

    public void setMakecodeName(String makecodeName) {
        this.makecodeName = makecodeName;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public String getVehicleYearName() {
        return vehicleYearName;
    }

    public void setVehicleYearName(String vehicleYearName) {
        this.vehicleYearName = vehicleYearName;
    }

    public String getVehicleKey() {
        return vehicleKey;
    }


    public void setVehicleKey(String vehicleKey) {
        this.vehicleKey = vehicleKey;
    }

    public String getVehicleKeyName() {
        return vehicleKeyName;
    }

    public void setVehicleKeyName(String vehicleKeyName) {
        this.vehicleKeyName = vehicleKeyName;
    }

    public String getVcType() {
        return vcType;
    }

    public void setVcType(String vcType) {
        this.vcType = vcType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    /**
     * Does nothing when info is null, and every field keeps its earlier value. Otherwise it
     * overwrites each field it assigns, even with null, because values are copied as the getters
     * return them. No field is checked or converted.
     */
    public void setInfo(SubscriptionInfo info) {
        if (info != null) {
            // The user id comes from AutoManager's static state, not from info. A subscription
            // taken from another user is still stamped with the current id.
            uuUserId = AutoManager.getUuUserId();
            conditionID = info.getConditionID();
            age = info.getSel_CarAge_Id();
            // If the selected brand text contains the marker "不限" anywhere, brand becomes the
            // empty string. Otherwise brand takes the text unchanged. getSel_CarBrand must return
            // non-null here, or indexOf cannot be called.
            brand = info.getSel_CarBrand().indexOf("不限") < 0 ? info.getSel_CarBrand() : "";
            // A non-empty brand name replaces the result above, so the marker check only decides
            // brand when the name is null or empty. Example: text "A" with name "B" gives "B".
            // Text "A" with name "" gives "A".
            if (!TextUtils.isEmpty(info.getSel_CarBrandName())) {
                brand = info.getSel_CarBrandName();
            }
            displacement = info.getSel_CarEmissions_Id();
            family = info.getSel_CarKind_Id();
            familyName = info.getSel_CarKind();
            makecode = info.getSel_CarBrand_Id();
            // Takes the same name that may have replaced brand above. When that name is non-empty,
            // brand and makecodeName hold equal values.
            makecodeName = info.getSel_CarBrandName();
            mileage = info.getSel_CarMil_Id();
            vcType = info.getSel_Car_Type_Id();
            price = info.getSel_CarPrice_Id();
            provinceID = info.getSel_Province_Id();
            transmission = info.getSel_CarAmt_Id();
            vehicleKey = info.getSel_CarModel_Id();
            vehicleKeyName = info.getSel_CarModel();
            vehicleYear = info.getSel_CarDate_Id();
            vehicleYearName = info.getSel_CarDate();
            // Only the zone id is copied. zoneName and provinceName keep whatever the setters last
            // stored.
            zoneID = info.getSel_City_Id();
        }
    }

}

/*
 * Stores one saved price query with codes, display texts and a selection flag. It can travel two
 * ways: through an Android Parcel via writeToParcel and CREATOR, or through Java serialization.
 * Static helpers turn a list into Base64 text and back, and the list is trimmed from the front
 * before encoding. The Parcel path depends on the write order and the read order matching exactly.
 */
package com.cydaza.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class PriceQuerySavePojo implements Parcelable, Serializable {

    private String brand;
    private String makeCode;
    private String family;
    private String familyCode;
    private String vehicleKey;
    private String year;
    private String zoneId;
    private String zoneName;
    private String vehicleDesc;
    private String yearDesc;
    /**
     * The selection flag is an int, not a boolean, and starts at 0. Its getter is named isSelected
     * but returns that int.
     */
    private int isSelected;

    /**
     * The public no-arg constructor leaves every string null and isSelected at 0. Callers fill the
     * fields through setters.
     */
    public PriceQuerySavePojo() {
        super();
    }

    /**
     * Used only by CREATOR. It reads in the exact order writeToParcel writes: brand, makeCode,
     * family, familyCode, vehicleKey, vehicleDesc, year, yearDesc, zoneId, zoneName, then the int.
     * Any field added or moved must change in both places, or values shift into the wrong fields.
     */
    private PriceQuerySavePojo(Parcel source) {
        brand = source.readString();
        makeCode = source.readString();
        family = source.readString();
        familyCode = source.readString();
        vehicleKey = source.readString();
        vehicleDesc = source.readString();
        year = source.readString();
        yearDesc = source.readString();
        zoneId = source.readString();
        zoneName = source.readString();
        isSelected = source.readInt();
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMakeCode() {
        return makeCode;
    }

    public void setMakeCode(String makeCode) {
        this.makeCode = makeCode;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getVehicleKey() {
        return vehicleKey;
    }

    public void setVehicleKey(String vehicleKey) {
        this.vehicleKey = vehicleKey;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public int describeContents() {
        // Returns 0: this object holds no file descriptors, so CONTENTS_FILE_DESCRIPTOR must not
        // be set.
        return 0;
    }

    /**
     * The flags argument is ignored. Null strings are written as such by Parcel and read back as
     * null by the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(makeCode);
        dest.writeString(family);
        dest.writeString(familyCode);
        dest.writeString(vehicleKey);
        dest.writeString(vehicleDesc);
        dest.writeString(year);
        dest.writeString(yearDesc);
        dest.writeString(zoneId);
        dest.writeString(zoneName);
        dest.writeInt(isSelected);
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild instances from a
     * Parcel. Renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<PriceQuerySavePojo> CREATOR = new Parcelable.Creator<PriceQuerySavePojo>() {
        @Override
        public PriceQuerySavePojo createFromParcel(Parcel source) {
            return new PriceQuerySavePojo(source);
        }

        @Override
        public PriceQuerySavePojo[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Android fills it during
            // array unparceling.
            return new PriceQuerySavePojo[size];
        }
    };

    public String getYearDesc() {
        return yearDesc;
    }

    public void setYearDesc(String yearDesc) {
        this.yearDesc = yearDesc;
    }

    public String getFamilyCode() {
        return familyCode;
    }

    public void setFamilyCode(String familyCode) {
        this.familyCode = familyCode;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public int isSelected() {
        return isSelected;
    }

    public void setSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Only the Serializable side is used here, and Parcelable plays no part. It mutates the
     * caller's list in place. It returns null if serialization throws IOException, after printing
     * the stack trace.
     */
    public static final String ToBase64String(List<PriceQuerySavePojo> pricesave_serial) {
        String returnv = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Drops the oldest entries from the front of the list
        for (int i = 0; i < pricesave_serial.size(); i++) {
            // Size is re-read each pass because removal shrinks the list. Example: five entries
            // lose index 0 at i=0 and i=1. At i=2 the size is 3, so no more are removed and the
            // newest three remain.
            int size2 = pricesave_serial.size();
            if (size2 > 3) {
                pricesave_serial.remove(0);
            }
        }
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(pricesave_serial);
            byte[] base64Bytes = Base64.encodeBase64(baos.toByteArray());

            returnv = new String(base64Bytes);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnv;

    }

    /**
     * Reverses ToBase64String and needs a non-null string. It returns null on a corrupt stream, an
     * I/O error or a missing class. The cast is unchecked, so element types are only checked when
     * read.
     */
    public static final List<PriceQuerySavePojo> InitByBase64String(String pricesave_final) {

        byte[] base64Bytes = Base64.decodeBase64(pricesave_final.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            List<PriceQuerySavePojo> result = (List<PriceQuerySavePojo>) ois.readObject();
            return result;

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}

/*
 * Describes a reference-price request. It has five public string fields plus private ids with
 * accessors. Two static helpers encode a single instance as Base64 text of Java object
 * serialization and decode it back. Both helpers print the stack trace and return null on I/O or
 * class errors, so callers must check for null.
 */
package com.cydaza.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.apache.commons.codec.binary.Base64;

public class ReferencePriceRequest implements Serializable{
	public String brand;
	public String kind;
	public String year;
	public String zone;
    public String province;

    private String provinceId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * This field is declared below its accessors, and the position has no effect in Java.
     */
    private String zoneId;
    private String makecode;
    private String family;
    private String vehicleYear;

    public String getMakecode() {
        return makecode;
    }

    public void setMakecode(String makecode) {
        this.makecode = makecode;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    /**
     * Null is accepted: writeObject writes a null reference, which InitByBase64String reads back
     * as null. It returns null when serialization throws IOException.
     */
    public final static  String ToBase64String(ReferencePriceRequest subinfo)
	{
		String ret_str=null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(subinfo);
			byte[] base64Bytes = Base64.encodeBase64(baos.toByteArray());
			ret_str = new String(base64Bytes);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret_str;
		
	}

	/**
	 * base64_str must be non-null. The cast is checked at runtime, so a stream holding another
	 * type raises ClassCastException, which is not caught here.
	 */
	public final static ReferencePriceRequest InitByBase64String(String base64_str)
	{
		try {
			byte[] base64Bytes = Base64.decodeBase64(base64_str.getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream ois;

			ois = new ObjectInputStream(bais);
			ReferencePriceRequest result = (ReferencePriceRequest) ois.readObject();
			return result;
			
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}

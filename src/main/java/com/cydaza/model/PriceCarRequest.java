/*
 * Serves as a serializable query key of brand, make, family, vehicle, year and zone strings. Two
 * static helpers turn a list of keys into Base64 text of Java object serialization and back.
 * Before encoding, the list is trimmed from the front so that only the latest entries are stored.
 */
package com.cydaza.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class PriceCarRequest implements Serializable {

	private String brand;
	private String makeCode;
	private String familyCode;
	
	private String vehicleKey;
	private String year;
	private String zoneId;
	
	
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
	public String getFamilyCode() {
		return familyCode;
	}
	public void setFamilyCode(String familyCode) {
		this.familyCode = familyCode;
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

	/**
	 * Mutates the caller's list in place before writing it. The list must be non-null and
	 * serializable. It returns null if serialization throws IOException, after printing the stack
	 * trace.
	 */
	public final static  String ToBase64String(List<PriceCarRequest> pricesave_serial)
	{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		
		// Drops the oldest entries from the front of the list
		for (int i=0;i<pricesave_serial.size();i++){
			// Size is re-read on every pass because each removal shrinks the list. Example: six
			// entries remove indices 0, 0, 0 while i goes 0 to 2. Then i is 3 and size is 3, and
			// the last three entries remain.
			int size2 = pricesave_serial.size();
			if (size2>3){
				pricesave_serial.remove(0);
			}
		}
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(pricesave_serial);
			byte[] base64Bytes = Base64.encodeBase64(baos.toByteArray());
			
			// Base64 output is pure ASCII, so the platform default charset used here decodes it
			// without loss.
			String returnv = new String(base64Bytes);	
			return returnv;
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Reverses ToBase64String and needs a non-null string. It returns null on a corrupt stream, an
	 * I/O error or an unknown class. The cast is unchecked, so element types are not verified
	 * until callers read them.
	 */
	public  final static List<PriceCarRequest> InitByBase64String(String pricesave_final)
	{
		
		byte[] base64Bytes = Base64.decodeBase64(pricesave_final.getBytes());
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			List<PriceCarRequest> result = (List<PriceCarRequest>) ois.readObject();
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

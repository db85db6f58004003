/*
 * Stores strings in app-private files under caller-chosen keys. Each string gets its own file,
 * named by a random stem plus ".ofd", and a key-to-stem map is kept in "index.d". The constructor
 * loads that map; saveOnlineData writes the data file and then rewrites the map; getOfflineData
 * looks up the stem and reads the file back. The static SaveOnlineData and GetOfflineData both go
 * through one shared instance created on first use.
 */
package com.cydaza.offline;

import android.content.Context;
import android.text.TextUtils;

import com.hh.util.Tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.UUID;

public class OffLineData {

	private final String indexFileName = "index.d";
	private final String dataFilePostfix = ".ofd";
	/**
	 * Maps each key to a 32-character file-name stem. It is never null after construction, because
	 * getIndex falls back to an empty map.
	 */
	private HashMap<String, String> index;
	private Context context;
	private int timeout;
	
	private static OffLineData offLineData;
	
	public OffLineData(Context con) {
		super();
		context = con;
		getIndex();
	}
	
	/**
	 * An empty map is not written, so the call returns false and any older index file stays as it
	 * is.
	 */
	public boolean saveIndex(){
		if(index!=null && index.size()>0){
			return  mapToFile(context,index,indexFileName);
		}
		return false;
	}
	
	public void getIndex(){
		index = getMapByFile(context, indexFileName);
		if(index==null){
			index = new HashMap<String,String>();
		}
	}
	
	/**
	 * An existing stem is reused, so the same file is overwritten. The index is updated and saved
	 * only after the data file is written, so an empty or failed write leaves the previous entry
	 * intact.
	 */
	public void saveOnlineData(String key,String data){
		if(index!=null){
			String ind = index.get(key);
			if(TextUtils.isEmpty(ind)){
				ind = newRandomUUID();
			}
			if(saveDataToFile(context, data, ind+dataFilePostfix)){
				index.put(key, ind);
				mapToFile(context, index, indexFileName);
			}
		}
	}
	
	public String getOfflineData(String key){
		if(index!=null){
			if(index.containsKey(key)){
				String ind = index.get(key);
				// Returns null when the file is missing or unreadable, even if the key is indexed.
				String data =  getDataByFile(context, ind+dataFilePostfix);
				Tools.debug("test","getOfflineData: "+(data == null ? null : data.length()));
				return data;
			}
		}
		return null;
	}
	
	/**
	 * Drops the four hyphens, e.g. "123e4567-e89b-12d3-a456-426614174000" becomes
	 * "123e4567e89b12d3a456426614174000".
	 */
	private String newRandomUUID() {
		String uuidRaw = UUID.randomUUID().toString();
		return uuidRaw.replaceAll("-", "");
	}
	
	private boolean saveDataToFile(Context con ,String data,String filename){
		if(TextUtils.isEmpty(data)){
			return false;
		}
		try {
			FileOutputStream out;
			out = con.openFileOutput(filename, Context.MODE_PRIVATE);
			
			DataOutputStream dout = new DataOutputStream(out);
			// writeUTF stores a two-byte length prefix. Data whose modified UTF-8 form exceeds
			// 65535 bytes throws UTFDataFormatException, so the method returns false.
			dout.writeUTF(data);
			dout.flush();
			dout.close();
			return true;
		} catch (IOException e) {
			Tools.debug('e',"test", "saveDataToFile:"+e.toString());
		}
		return false;
    }
	
	private String getDataByFile(Context con,String filename){
		try {
			FileInputStream in = con.openFileInput(filename);
			DataInputStream din = new DataInputStream(in);
			// readUTF expects the length prefix written by writeUTF in saveDataToFile, so only
			// files written that way read back correctly.
			String str = din.readUTF();
			din.close();
			in.close();
			return str;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Any IOException is swallowed and reported only as false.
	 */
	private  boolean mapToFile(Context con, HashMap<String, String> hashMap,String filename) {
		try
		{
			FileOutputStream stream = con.openFileOutput(filename, Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(stream);
			out.writeObject(hashMap);
			out.close();
			stream.close();
			return true;
		}
		catch(IOException e) {}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	private HashMap<String, String> getMapByFile(Context con,String filename){
		try
		{
		   FileInputStream stream = con.openFileInput(filename);
		   // Only HashMap and String class names are resolved. Any other class in the stream
		   // throws InvalidClassException, which is caught and yields a null map, as a missing
		   // file does.
		   ObjectInputStream in = new ObjectInputStream(stream) {
			   @Override
			   protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				   String name = desc.getName();
				   if (!HashMap.class.getName().equals(name) && !String.class.getName().equals(name)) {
					   throw new InvalidClassException(name, "Unexpected class in index file");
				   }
				   return super.resolveClass(desc);
			   }
		   };
		   HashMap<String, String> all = (HashMap<String, String>) in.readObject();
		   in.close();
		   stream.close();
		   return all;
		}
		catch(IOException | ClassNotFoundException e)
		{
		}
		return null;
	}
	
	/**
	 * The Context from the first call builds the instance; Contexts passed to later calls are
	 * ignored.
	 */
	private static OffLineData getInstance(Context con){
		if(offLineData==null){
			offLineData = new OffLineData(con);
		}
		return offLineData;
	}
	
	public static void SaveOnlineData(Context con ,String key,String data){
		getInstance(con).saveOnlineData(key, data);
	}
	
	public static  String GetOfflineData(Context con,String key){
		return getInstance(con).getOfflineData(key);
	}
}

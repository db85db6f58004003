package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.cydaza.model.CarBrandResult;
import com.cydaza.model.CarDateRequest;
import com.cydaza.model.CarDateResult;
import com.cydaza.model.CarFamilyRequest;
import com.cydaza.model.CarFamilyResult;
import com.cydaza.model.CarFileResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The car catalogue of the stand-in server: brands (7001), the families of a brand (7002) and the
 * models of a family by year (7008), from data/catalogue.json. Other modules look models up here.
 */
public class CatalogModule implements StubServer.Module {
	public static JsonArray brands;

	public void reset() {
		brands = StubServer.data("catalogue.json").getAsJsonArray();
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(7001, body -> {
			List<CarBrandResult<?>> result = new ArrayList<CarBrandResult<?>>();
			for (JsonElement e : brands) {
				JsonObject b = e.getAsJsonObject();
				CarBrandResult<Object> brand = new CarBrandResult<Object>();
				brand.setKey(b.get("key").getAsString());
				brand.setBrand(b.get("brand").getAsString());
				result.add(brand);
			}
			return result;
		});
		services.put(7002, body -> {
			String brand = StubServer.GSON.fromJson(body, CarFamilyRequest.class).getBrand();
			List<CarFamilyResult> result = new ArrayList<CarFamilyResult>();
			for (JsonElement e : brands) {
				if (e.getAsJsonObject().get("brand").getAsString().equals(brand)) {
					for (JsonElement f : e.getAsJsonObject().getAsJsonArray("families")) {
						result.add(family(f.getAsJsonObject()));
					}
				}
			}
			return result;
		});
		services.put(7008, body -> {
			CarDateRequest request = StubServer.GSON.fromJson(body, CarDateRequest.class);
			List<CarDateResult<List<CarFileResult>>> result = new ArrayList<CarDateResult<List<CarFileResult>>>();
			JsonObject family = family(request.getMakecode(), request.getFamily());
			if (family != null) {
				for (JsonElement y : family.getAsJsonArray("years")) {
					CarDateResult<List<CarFileResult>> year = new CarDateResult<List<CarFileResult>>();
					year.setMakecode(request.getMakecode());
					year.setFamily(request.getFamily());
					year.setVehicleYear(y.getAsJsonObject().get("vehicleYear").getAsString());
					year.setDesc(y.getAsJsonObject().get("desc").getAsString());
					List<CarFileResult> files = new ArrayList<CarFileResult>();
					for (JsonElement m : y.getAsJsonObject().getAsJsonArray("models")) {
						CarFileResult file = new CarFileResult();
						file.setVehicleKey(m.getAsJsonObject().get("vehicleKey").getAsString());
						file.setDesc(m.getAsJsonObject().get("desc").getAsString());
						files.add(file);
					}
					year.setCarFileList(files);
					result.add(year);
				}
			}
			return result;
		});
	}

	static CarFamilyResult family(JsonObject f) {
		CarFamilyResult family = new CarFamilyResult();
		family.setFamily(f.get("family").getAsString());
		family.setDesc(f.get("desc").getAsString());
		family.setMakecode(f.get("makecode").getAsString());
		family.setMakeDesc(f.get("makeDesc").getAsString());
		family.setVehicle(f.get("vehicle").getAsString());
		return family;
	}

	/** The family of a make, or null. */
	public static JsonObject family(String makecode, String familyCode) {
		for (JsonElement b : brands) {
			for (JsonElement f : b.getAsJsonObject().getAsJsonArray("families")) {
				JsonObject o = f.getAsJsonObject();
				if (o.get("makecode").getAsString().equals(makecode) && o.get("family").getAsString().equals(familyCode)) {
					return o;
				}
			}
		}
		return null;
	}

	/** A model by its vehicle key, with "brand", "family" and "makecode" of its family added; or null. */
	public static JsonObject model(String vehicleKey) {
		for (JsonElement b : brands) {
			for (JsonElement f : b.getAsJsonObject().getAsJsonArray("families")) {
				for (JsonElement y : f.getAsJsonObject().getAsJsonArray("years")) {
					for (JsonElement m : y.getAsJsonObject().getAsJsonArray("models")) {
						if (m.getAsJsonObject().get("vehicleKey").getAsString().equals(vehicleKey)) {
							JsonObject model = m.getAsJsonObject().deepCopy();
							model.addProperty("brand", b.getAsJsonObject().get("brand").getAsString());
							model.addProperty("family", f.getAsJsonObject().get("family").getAsString());
							model.addProperty("familyDesc", f.getAsJsonObject().get("desc").getAsString());
							model.addProperty("makecode", f.getAsJsonObject().get("makecode").getAsString());
							model.addProperty("vehicleYear", y.getAsJsonObject().get("vehicleYear").getAsString());
							model.addProperty("yearDesc", y.getAsJsonObject().get("desc").getAsString());
							return model;
						}
					}
				}
			}
		}
		return null;
	}
}

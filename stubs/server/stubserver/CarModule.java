package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.cydaza.model.CarBrandResult;
import com.cydaza.model.CarFamilyResult;
import com.cydaza.model.CarListResult;
import com.cydaza.model.ClueInfo;
import com.cydaza.model.DealerCarListRequest;
import com.cydaza.model.DealerCarListResult;
import com.cydaza.model.LoginResult;
import com.cydaza.model.StatusInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The dealers' cars of the stand-in server and their list (7007), from data/cars.json. A car is the
 * JSON of a publish request (CarSourcePublishRequest: email is the dealer's accountId, salerId,
 * vehicleKey, distance, price, smallPicUrl...) with "id", "status" (1 on sale, 2 awaiting review,
 * 3 rejected, 4 taken down, 5 sold, 6 draft), "recordTime" and, as the list needs them, "remark",
 * "bargainStatus", "bargainPrice". Other modules change this state directly.
 */
public class CarModule implements StubServer.Module {
	/** All cars of all dealers. */
	public static final List<JsonObject> cars = new ArrayList<JsonObject>();
	public static String infoUrl;
	private static long lastId;

	public void reset() {
		cars.clear();
		lastId = 10000;
		JsonObject seed = StubServer.data("cars.json").getAsJsonObject();
		infoUrl = seed.get("infoUrl").getAsString();
		for (JsonElement e : seed.getAsJsonArray("cars")) {
			add(e.getAsJsonObject());
		}
	}

	/**
	 * Adds a car under a new id; brand, makeCode, family, familyDesc and vehicleDesc come from the
	 * catalogue model of its vehicleKey.
	 */
	public static synchronized JsonObject add(JsonObject car) {
		car.addProperty("id", ++lastId);
		describe(car);
		cars.add(car);
		return car;
	}

	/** Sets brand, makeCode, family, familyDesc and vehicleDesc from the catalogue model of its vehicleKey. */
	public static void describe(JsonObject car) {
		JsonObject model = CatalogModule.model(car.get("vehicleKey").getAsString());
		car.addProperty("brand", model.get("brand").getAsString());
		car.addProperty("makeCode", model.get("makecode").getAsString());
		car.addProperty("family", model.get("family").getAsString());
		car.addProperty("familyDesc", model.get("familyDesc").getAsString());
		car.addProperty("vehicleDesc", model.get("desc").getAsString());
	}

	/** The car of an id, or null. */
	public static JsonObject car(String id) {
		for (JsonObject car : cars) {
			if (car.get("id").getAsString().equals(id)) {
				return car;
			}
		}
		return null;
	}

	/** The cars of a dealer in a status, newest first. */
	public static List<JsonObject> cars(String dealer, int status) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonObject car : cars) {
			if (car.get("email").getAsString().equals(dealer) && car.get("status").getAsInt() == status) {
				result.add(0, car);
			}
		}
		return result;
	}

	/** The cars of the request's dealer in a status; a salesman's only (salerId) if it names one, not -1. */
	private static List<JsonObject> cars(DealerCarListRequest request, int status) {
		List<JsonObject> result = cars(request.getEmail(), status);
		result.removeIf(car -> request.getSalesId() != -1 && !String.valueOf(request.getSalesId()).equals(text(car, "salerId")));
		return result;
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(7007, body -> list(StubServer.GSON.fromJson(body, DealerCarListRequest.class)));
	}

	private DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo> list(
			DealerCarListRequest request) {
		LoginResult account = PublishModule.account(request.getEmail());
		int status = Integer.parseInt(request.getStatus());
		List<JsonObject> inStatus = cars(request, status);

		// The brands and families of the cars in this status, with their counts, by index key.
		Map<String, CarBrandResult<List<CarFamilyResult>>> brands = new TreeMap<String, CarBrandResult<List<CarFamilyResult>>>();
		List<JsonObject> shown = new ArrayList<JsonObject>();
		for (JsonObject car : inStatus) {
			String brand = car.get("brand").getAsString();
			CarBrandResult<List<CarFamilyResult>> b = brands.get(key(brand) + brand);
			if (b == null) {
				b = new CarBrandResult<List<CarFamilyResult>>();
				b.setKey(key(brand));
				b.setBrand(brand);
				b.setFamilyList(new ArrayList<CarFamilyResult>());
				brands.put(key(brand) + brand, b);
			}
			CarFamilyResult family = null;
			for (CarFamilyResult f : b.getFamilyList()) {
				if (f.getFamily().equals(car.get("family").getAsString()) && f.getMakeCode().equals(car.get("makeCode").getAsString())) {
					family = f;
				}
			}
			if (family == null) {
				family = new CarFamilyResult();
				family.setFamily(car.get("family").getAsString());
				family.setFamilyName(car.get("familyDesc").getAsString());
				family.setMakeCode(car.get("makeCode").getAsString());
				b.getFamilyList().add(family);
			}
			family.setFnum(family.getFnum() + 1);
			if (matches(request.getBrand(), car, "brand") && matches(request.getMakeCode(), car, "makeCode")
					&& matches(request.getFamily(), car, "family")) {
				shown.add(car);
			}
		}

		int pageSize = request.getPageSize();
		int page = request.getPage();
		List<ClueInfo> rows = new ArrayList<ClueInfo>();
		for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, shown.size()); i++) {
			rows.add(row(shown.get(i)));
		}
		CarListResult<List<ClueInfo>> vehicle = new CarListResult<List<ClueInfo>>();
		vehicle.setList(rows);
		vehicle.setTotalPage((shown.size() + pageSize - 1) / pageSize);

		StatusInfo counts = new StatusInfo();
		counts.setPublishing(cars(request, 1).size());
		counts.setConfirm(cars(request, 2).size());
		counts.setReject(cars(request, 3).size());
		counts.setExpired(cars(request, 4).size());
		counts.setSaled(cars(request, 5).size());

		DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo> result = new DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>();
		result.setUpCount(account.getUploadVehicle());
		result.setInfoUrl(infoUrl);
		result.setVehicle(vehicle);
		result.setBrandList(new ArrayList<CarBrandResult<List<CarFamilyResult>>>(brands.values()));
		result.setStatusList(counts);
		return result;
	}

	private static boolean matches(String wanted, JsonObject car, String field) {
		return wanted == null || wanted.isEmpty() || wanted.equals(car.get(field).getAsString());
	}

	/** The index letter the catalogue gives a brand. */
	private static String key(String brand) {
		for (JsonElement b : CatalogModule.brands) {
			if (b.getAsJsonObject().get("brand").getAsString().equals(brand)) {
				return b.getAsJsonObject().get("key").getAsString();
			}
		}
		return "#";
	}

	private static ClueInfo row(JsonObject car) {
		CarActionModule.endBargain(car);
		ClueInfo row = new ClueInfo();
		row.setId(car.get("id").getAsString());
		row.setSalesId(car.get("salerId").getAsString());
		// The first of its small pictures (the publish joins them with spaces, the detail with commas).
		String pictures = text(car, "smallPicUrl");
		row.setPicUrl(pictures == null ? null : pictures.split("[ ,]")[0]);
		row.setBrand(car.get("brand").getAsString());
		row.setFamily(car.get("familyDesc").getAsString());
		row.setDesc(car.get("vehicleDesc").getAsString());
		row.setRecordTime(text(car, "recordTime"));
		row.setMileage(text(car, "distance"));
		row.setPrice(text(car, "price"));
		row.setRemark(text(car, "remark"));
		row.setBargainStatus(car.has("bargainStatus") ? car.get("bargainStatus").getAsInt() : 0);
		row.setBargainPrice(car.has("bargainPrice") ? car.get("bargainPrice").getAsFloat() : 0);
		return row;
	}

	private static String text(JsonObject car, String field) {
		return car.has(field) && !car.get(field).isJsonNull() ? car.get(field).getAsString() : null;
	}
}

package stubserver;

import java.time.Year;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.cydaza.model.CarCompareDataRequest;
import com.cydaza.model.PriceCarQueryResult;
import com.cydaza.model.PriceCarRequest;
import com.cydaza.model.PriceCarResult;
import com.cydaza.model.PriceCarResultList;
import com.cydaza.model.PriceQuerySavePojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Market prices of the stand-in server: the price index with the prices of the saved queries (7069),
 * the price result of a model in a region (7070) and the comparison data of models (7072).
 * data/market.json holds the regions (price level, new-car rebate) and the used cars on the market
 * (region, mileage in 万公里, days since listed or sold, sold or on sale); a car's price comes from
 * its model's new price in the catalogue, its age, its mileage and its region. data/specs.json holds
 * the specifications by family and model.
 */
public class PriceModule implements StubServer.Module {
	public static JsonArray zones;
	public static final List<JsonObject> cars = new ArrayList<JsonObject>();
	public static JsonObject specs;

	public void reset() {
		JsonObject market = StubServer.data("market.json").getAsJsonObject();
		zones = market.getAsJsonArray("zones");
		cars.clear();
		for (JsonElement e : market.getAsJsonArray("cars")) {
			cars.add(e.getAsJsonObject());
		}
		specs = StubServer.data("specs.json").getAsJsonObject();
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(7069, body -> {
			List<PriceCarResultList> list = new ArrayList<PriceCarResultList>();
			if (body.has("carkeys")) {
				for (JsonElement e : body.getAsJsonArray("carkeys")) {
					PriceCarRequest key = StubServer.GSON.fromJson(e, PriceCarRequest.class);
					PriceCarResultList row = new PriceCarResultList();
					List<Long> deals = prices(key.getVehicleKey(), key.getZoneId(), true);
					row.setPrice(deals.isEmpty() ? "" : wan(average(deals)));
					list.add(row);
				}
			}
			PriceCarResult<List<PriceCarResultList>> result = new PriceCarResult<List<PriceCarResultList>>();
			for (JsonObject car : cars) {
				if (car.get("sold").getAsBoolean()) {
					result.setTotalCount(result.getTotalCount() + 1);
					if (car.get("daysAgo").getAsInt() == 0) {
						result.setCount(result.getCount() + 1);
					}
				}
			}
			result.setList(list);
			return result;
		});
		services.put(7070, body -> {
			PriceQuerySavePojo query = StubServer.GSON.fromJson(body, PriceQuerySavePojo.class);
			JsonObject model = CatalogModule.model(query.getVehicleKey());
			if (model == null) {
				throw new StubServer.Refused("没有该车型");
			}
			double guide = guide(model);
			PriceCarQueryResult result = new PriceCarQueryResult();
			List<Long> sale = prices(query.getVehicleKey(), query.getZoneId(), false);
			result.setSaleCount(sale.size() + "");
			if (!sale.isEmpty()) {
				result.setSaleMaxPrice(Collections.max(sale) + "");
				result.setSaleMinPrice(Collections.min(sale) + "");
				result.setSaleAvgPrice(Math.round(average(sale)) + "");
			}
			List<Long> deals = prices(query.getVehicleKey(), query.getZoneId(), true);
			result.setDealCount(deals.size() + "");
			if (!deals.isEmpty()) {
				result.setDealMaxPrice(Collections.max(deals) + "");
				result.setDealMinPrice(Collections.min(deals) + "");
				result.setDealAvgPrice(Math.round(average(deals)) + "");
			}
			List<Long> zoneNew = new ArrayList<Long>();
			for (JsonElement z : zones) {
				if (inZone(z.getAsJsonObject(), query.getZoneId())) {
					zoneNew.add(newPrice(guide, z.getAsJsonObject()));
				}
			}
			if (!zoneNew.isEmpty()) {
				result.setZoneMinPrice(Collections.min(zoneNew) + "");
			}
			result.setNationMinPrice(wan(nationNewPrice(guide)));
			result.setGuidePrice(Math.round(guide) + "");
			return result;
		});
		services.put(7072, body -> {
			String keys = StubServer.GSON.fromJson(body, CarCompareDataRequest.class).getVehicleKey();
			List<Object> result = new ArrayList<Object>();
			for (String key : keys == null ? new String[0] : keys.split(",")) {
				JsonObject model = CatalogModule.model(key);
				if (model != null) {
					result.add(comparison(key, model));
				}
			}
			return result;
		});
	}

	/** The specifications of a model from specs.json, with its name and prices. */
	static JsonObject comparison(String key, JsonObject model) {
		JsonObject car = new JsonObject();
		merge(car, specs.getAsJsonObject("common"));
		merge(car, specs.getAsJsonObject("families").getAsJsonObject(model.get("family").getAsString()));
		JsonObject own = specs.getAsJsonObject("models").getAsJsonObject(key).deepCopy();
		JsonArray values = own.remove("standard").getAsJsonArray();
		merge(car, own);
		JsonArray standard = new JsonArray();
		JsonArray menus = specs.getAsJsonArray("standard");
		for (int i = 0; i < menus.size(); i++) {
			JsonObject menu = new JsonObject();
			menu.add("menuName", menus.get(i).getAsJsonObject().get("menuName"));
			JsonArray items = new JsonArray();
			JsonArray names = menus.get(i).getAsJsonObject().getAsJsonArray("items");
			for (int j = 0; j < names.size(); j++) {
				JsonObject item = new JsonObject();
				item.add("itemName", names.get(j));
				item.add("itemVal", values.get(i).getAsJsonArray().get(j));
				items.add(item);
			}
			menu.add("itemList", items);
			standard.add(menu);
		}
		car.add("standard", standard);
		car.addProperty("desc", model.get("brand").getAsString() + model.get("familyDesc").getAsString() + " "
				+ model.get("yearDesc").getAsString() + " " + model.get("desc").getAsString());
		double guide = guide(model);
		car.addProperty("price", wan(guide));
		List<Long> deals = prices(key, null, true);
		car.addProperty("SHPrice", deals.isEmpty() ? "" : wan(average(deals)));
		car.addProperty("nationPrice", wan(nationNewPrice(guide)));
		return car;
	}

	private static void merge(JsonObject into, JsonObject from) {
		for (Map.Entry<String, JsonElement> e : from.entrySet()) {
			if (e.getValue().isJsonObject() && into.has(e.getKey())) {
				merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
			} else {
				into.add(e.getKey(), e.getValue().deepCopy());
			}
		}
	}

	/** The prices of the cars of a model sold (or on sale) in a city or province; every region for null. */
	public static List<Long> prices(String vehicleKey, String zoneId, boolean sold) {
		List<Long> prices = new ArrayList<Long>();
		JsonObject model = CatalogModule.model(vehicleKey);
		for (JsonObject car : cars) {
			JsonObject zone = zone(car.get("zoneId").getAsString());
			if (model != null && car.get("vehicleKey").getAsString().equals(vehicleKey)
					&& car.get("sold").getAsBoolean() == sold && (zoneId == null || inZone(zone, zoneId))) {
				prices.add(price(model, zone, car.get("mileage").getAsDouble()));
			}
		}
		return prices;
	}

	/** A used car's price in yuan: 10% off a year of age, 2% off per 万公里 (at most half), times its region's level. */
	public static long price(JsonObject model, JsonObject zone, double mileage) {
		// The model year leads the catalogue's yyyyMM code.
		String year = model.get("vehicleYear").getAsString().substring(0, 4);
		int age = Math.max(0, Year.now().getValue() - Integer.parseInt(year));
		double price = guide(model) * Math.pow(0.9, age) * Math.max(0.5, 1 - 0.02 * mileage)
				* zone.get("factor").getAsDouble();
		return Math.round(price / 100) * 100;
	}

	private static JsonObject zone(String zoneId) {
		for (JsonElement z : zones) {
			if (z.getAsJsonObject().get("zoneId").getAsString().equals(zoneId)) {
				return z.getAsJsonObject();
			}
		}
		throw new IllegalStateException("no region " + zoneId);
	}

	/** A region is asked for by its city id or by its province id. */
	private static boolean inZone(JsonObject zone, String zoneId) {
		return zone.get("zoneId").getAsString().equals(zoneId) || zone.get("provinceId").getAsString().equals(zoneId);
	}

	private static double guide(JsonObject model) {
		return model.get("price").getAsDouble() * 10000;
	}

	private static long newPrice(double guide, JsonObject zone) {
		return Math.round(guide * (1 - zone.get("rebate").getAsDouble()));
	}

	private static double nationNewPrice(double guide) {
		List<Long> prices = new ArrayList<Long>();
		for (JsonElement z : zones) {
			prices.add(newPrice(guide, z.getAsJsonObject()));
		}
		return Collections.min(prices);
	}

	/** Yuan in 万 with two decimals. */
	public static String wan(double yuan) {
		return String.format("%.2f", yuan / 10000);
	}

	public static double average(List<Long> prices) {
		double sum = 0;
		for (long p : prices) {
			sum += p;
		}
		return sum / prices.size();
	}
}

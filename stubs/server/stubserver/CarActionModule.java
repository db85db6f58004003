package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

import com.cydaza.model.CarModifyPublishCarResult;
import com.cydaza.model.CarSourceChangeStatusRequest;
import com.cydaza.model.IntercalateCheapRequest;
import com.cydaza.model.IntercalateCheapResult;
import com.cydaza.model.LoginResult;
import com.cydaza.model.RefreshDataRequest;
import com.cydaza.model.RefreshDataResult;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * The row actions of the car list on CarModule's cars: status change (7041), special price (7062,
 * kept until its days are over), refresh all (7067), and the car's page under /buycar/<id>.html
 * that the detail screen opens (stubs/hosts maps the host it names to 127.0.0.1). A refused action
 * answers only its reason in the header: the screens act on nothing but "ok" in the content field.
 */
public class CarActionModule implements StubServer.Module {
	public static final String PAGE_PATH = "/buycar/";

	public void reset() {
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(7041, body -> status(StubServer.GSON.fromJson(body, CarSourceChangeStatusRequest.class)));
		services.put(7062, body -> cheap(StubServer.GSON.fromJson(body, IntercalateCheapRequest.class)));
		services.put(7067, body -> refresh(StubServer.GSON.fromJson(body, RefreshDataRequest.class)));
	}

	/** Operate 1 takes a car on sale down, 2 marks one on sale or taken down sold, 3 relists a taken-down one, 4 deletes. */
	private CarModifyPublishCarResult status(CarSourceChangeStatusRequest request) {
		CarModifyPublishCarResult result = new CarModifyPublishCarResult();
		JsonObject car = owned(request.getCarId(), request.getUserId());
		int status = car.get("status").getAsInt();
		if (status != request.getStatus()) {
			throw new StubServer.Refused("车源状态已变更");
		}
		int operate = request.getOperate();
		if (operate == 1 && status == 1) {
			car.addProperty("status", 4);
		} else if (operate == 2 && (status == 1 || status == 4)) {
			car.addProperty("status", 5);
		} else if (operate == 3 && status == 4) {
			car.addProperty("status", 1);
			car.addProperty("recordTime", LocalDate.now().toString());
		} else if (operate == 4) {
			CarModule.cars.remove(car);
		} else {
			throw new StubServer.Refused("该状态的车源不能这样操作");
		}
		result.setContent("ok");
		return result;
	}

	/** Price "0" with 0 days cancels the special price; otherwise it must be under the car's price and last at least a day. */
	private IntercalateCheapResult<?> cheap(IntercalateCheapRequest request) {
		IntercalateCheapResult<?> result = new IntercalateCheapResult<Object>();
		JsonObject car = owned(request.getAdID() + "", request.getEmail());
		if (car.get("status").getAsInt() != 1) {
			throw new StubServer.Refused("只有在售车源可以设置特价");
		}
		float price = Float.parseFloat(request.getPrice());
		if (price == 0 && request.getContinueDays() == 0) {
			car.remove("bargainStatus");
			car.remove("bargainPrice");
			car.remove("bargainEnd");
			result.setBargainStatus("");
		} else if (price <= 0 || price >= car.get("price").getAsFloat()) {
			throw new StubServer.Refused("特价价格必须小于预售价");
		} else if (request.getContinueDays() <= 0) {
			throw new StubServer.Refused("持续时间必须大于0");
		} else {
			car.addProperty("bargainStatus", 1);
			car.addProperty("bargainPrice", price);
			car.addProperty("bargainEnd", LocalDate.now().plusDays(request.getContinueDays()).toString());
			result.setBargainStatus("1");
			result.setBarginPrice(price * 10000);
		}
		result.setContent("ok");
		return result;
	}

	/** Ends a special price whose days are over; CarModule calls it before it lists a car. */
	public static void endBargain(JsonObject car) {
		if (car.has("bargainEnd") && LocalDate.now().isAfter(LocalDate.parse(car.get("bargainEnd").getAsString()))) {
			car.remove("bargainStatus");
			car.remove("bargainPrice");
			car.remove("bargainEnd");
		}
	}

	/** Refreshing puts today's date on all the cars on sale of the user's dealer. */
	private RefreshDataResult refresh(RefreshDataRequest request) {
		RefreshDataResult result = new RefreshDataResult();
		LoginResult user = null;
		for (LoginResult a : AccountModule.accounts.values()) {
			if ((a.getUserId() + "").equals(request.getUserId())) {
				user = a;
			}
		}
		if (user == null) {
			throw new StubServer.Refused("用户不存在");
		}
		for (JsonObject car : CarModule.cars(user.getAccountId(), 1)) {
			car.addProperty("recordTime", LocalDate.now().toString());
		}
		result.setContent("ok");
		return result;
	}

	/** The car of an id if it belongs to the dealer, else the request is refused. */
	private static JsonObject owned(String id, String dealer) {
		JsonObject car = CarModule.car(id);
		if (car == null || !car.get("email").getAsString().equals(dealer)) {
			throw new StubServer.Refused("车源不存在");
		}
		return car;
	}

	/** The car's page: its title, price (the special price while there is one), mileage, date and picture. */
	static void page(HttpExchange ex) throws IOException {
		String id = ex.getRequestURI().getPath().substring(PAGE_PATH.length()).replace(".html", "");
		byte[] bytes = new byte[0];
		synchronized (StubServer.class) {
			JsonObject car = CarModule.car(id);
			if (car != null) {
				String price = car.has("bargainStatus") ? "特价" + car.get("bargainPrice").getAsString() : car.get("price").getAsString();
				String title = car.get("brand").getAsString() + car.get("familyDesc").getAsString() + " "
						+ car.get("vehicleDesc").getAsString();
				String picture = car.has("smallPicUrl") ? "<img src=\"" + car.get("smallPicUrl").getAsString() + "\">" : "";
				bytes = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
						+ picture + "<p>价格:" + price + "万 里程:" + car.get("distance").getAsString() + "万公里</p><p>"
						+ car.get("recordTime").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			}
		}
		StubServer.send(ex, bytes.length == 0 ? 404 : 200, bytes);
	}
}

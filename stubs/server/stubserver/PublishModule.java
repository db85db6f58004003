package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.cydaza.model.CarSaleResult;
import com.cydaza.model.CarSendImageRequest;
import com.cydaza.model.CarSendImageResult;
import com.cydaza.model.CarSourceDetialRequest;
import com.cydaza.model.CarSourceDetialResult;
import com.cydaza.model.CarSourcePublishRequest;
import com.cydaza.model.GetDealerServicResult;
import com.cydaza.model.LoginResult;
import com.cydaza.model.SalerInfo;
import com.cydaza.model.SimpleUseridRequest;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Publishing and modifying cars: the dealer's services and salesmen (7038), photo upload (7028),
 * publish (7039), a car's detail (7037) and saving its changes (7035), on the cars CarModule keeps.
 * Services and salesmen come from data/publish.json; a dealer not listed there offers the default
 * services and has himself as the only salesman. An upload answers the path of the picture on the
 * server (the app puts the host of its list pictures before it) and the full address of the small
 * one.
 */
public class PublishModule implements StubServer.Module {
	/** Fields of a saved detail that are not the car's to change, or that the car keeps otherwise. */
	private static final Set<String> KEPT = new HashSet<String>(Arrays.asList("id", "adID", "userId", "status",
			"vehileYear", "yearDesc", "makeDesc", "roadtollTime"));
	public static JsonObject seed;
	private static int photos;

	public void reset() {
		seed = StubServer.data("publish.json").getAsJsonObject();
		photos = 0;
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(7038, body -> {
			LoginResult account = account(StubServer.GSON.fromJson(body, SimpleUseridRequest.class).getEmail());
			GetDealerServicResult<List<SalerInfo>> result = new GetDealerServicResult<List<SalerInfo>>();
			result.setServices(seed.get("services").getAsString());
			result.setSalerList(salers(account));
			JsonObject dealer = dealer(account);
			if (dealer != null) {
				result.setServices(dealer.get("services").getAsString());
			}
			return result;
		});
		services.put(7028, body -> {
			CarSendImageRequest request = StubServer.GSON.fromJson(body, CarSendImageRequest.class);
			if (request.getImg() == null || request.getImg().isEmpty()) {
				throw new StubServer.Refused("图片为空");
			}
			byte[] image = Base64.getMimeDecoder().decode(request.getImg());
			String name = "car" + (++photos) + ".jpg";
			CarSendImageResult result = new CarSendImageResult();
			result.setSmall_url(StubServer.store(name, image));
			result.setImg_url(StubServer.FILE_PATH + name);
			return result;
		});
		services.put(7039, body -> {
			CarSourcePublishRequest request = StubServer.GSON.fromJson(body, CarSourcePublishRequest.class);
			LoginResult account = account(request.getEmail());
			model(request.getVehicleKey());
			int count = CarModule.cars(account.getAccountId(), 1).size() + CarModule.cars(account.getAccountId(), 2).size();
			if (account.getUploadVehicle() != -1 && count >= account.getUploadVehicle()) {
				throw new StubServer.Refused("发布的车源数量已达到上限");
			}
			JsonObject car = body.deepCopy();
			car.addProperty("salerId", saler(account, request.getMobile(), request.getSalerId()));
			car.addProperty("status", 1);
			car.addProperty("recordTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			return ok(CarModule.add(car));
		});
		services.put(7037, body -> {
			JsonObject car = car(StubServer.GSON.fromJson(body, CarSourceDetialRequest.class).getId());
			CarSourceDetialResult detail = StubServer.GSON.fromJson(car, CarSourceDetialResult.class);
			JsonObject model = model(detail.getVehicleKey());
			detail.setVehileYear(model.get("vehicleYear").getAsString());
			detail.setYearDesc(model.get("yearDesc").getAsString());
			detail.setMakeDesc(CatalogModule.family(detail.getMakeCode(), detail.getFamily()).get("makeDesc").getAsString());
			detail.setServices(detail.getServices() == null ? "" : detail.getServices());
			detail.setPictureUrls(commas(detail.getPictureUrls()));
			detail.setSmallPicUrl(commas(detail.getSmallPicUrl()));
			return detail;
		});
		services.put(7035, body -> {
			CarSourceDetialResult request = StubServer.GSON.fromJson(body, CarSourceDetialResult.class);
			JsonObject car = car(request.getId());
			if (!car.get("email").getAsString().equals(request.getEmail())) {
				throw new StubServer.Refused("无权修改此车源");
			}
			model(request.getVehicleKey());
			for (String field : body.keySet()) {
				if (!KEPT.contains(field)) {
					car.add(field, body.get(field));
				}
			}
			car.addProperty("vehicleYear", request.getVehileYear());
			CarModule.describe(car);
			return ok(car);
		});
	}

	private static CarSaleResult ok(JsonObject car) {
		CarSaleResult result = new CarSaleResult();
		result.setContent("ok");
		result.setId(car.get("id").getAsString());
		return result;
	}

	private static JsonObject car(long id) {
		JsonObject car = CarModule.car(id + "");
		if (car == null) {
			throw new StubServer.Refused("车源不存在");
		}
		return car;
	}

	private static JsonObject model(String vehicleKey) {
		JsonObject model = vehicleKey == null ? null : CatalogModule.model(vehicleKey);
		if (model == null) {
			throw new StubServer.Refused("车型不存在");
		}
		return model;
	}

	/** Picture addresses joined with commas, as the detail gives them. */
	private static String commas(String urls) {
		return urls == null ? null : String.join(",", urls.trim().split("[ ,]+"));
	}

	/** The id of the dealer's salesman with this mobile, else the id given. */
	private static String saler(LoginResult account, String mobile, String salerId) {
		for (SalerInfo saler : salers(account)) {
			if (saler.getMobile().equals(mobile)) {
				return saler.getUserId() + "";
			}
		}
		return salerId;
	}

	static LoginResult account(String email) {
		LoginResult account = AccountModule.account(email);
		if (account == null) {
			throw new StubServer.Refused("用户不存在");
		}
		return account;
	}

	static JsonObject dealer(LoginResult account) {
		JsonObject dealers = seed.getAsJsonObject("dealers");
		return dealers.has(account.getAccountId()) ? dealers.getAsJsonObject(account.getAccountId()) : null;
	}

	/** The dealer's salesmen. */
	public static List<SalerInfo> salers(LoginResult account) {
		JsonObject dealer = dealer(account);
		if (dealer != null) {
			return StubServer.GSON.fromJson(dealer.get("salers"), new TypeToken<List<SalerInfo>>() {
			}.getType());
		}
		List<SalerInfo> list = new ArrayList<SalerInfo>();
		SalerInfo self = new SalerInfo();
		self.setUserId(account.getSalesId());
		self.setName(account.getName());
		self.setMobile(account.getUniPhone());
		list.add(self);
		return list;
	}
}

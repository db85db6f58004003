package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cydaza.model.AuctionAccountResult;
import com.cydaza.model.AuctionBidRecordRequest;
import com.cydaza.model.AuctionBidRecordResponseItem;
import com.cydaza.model.AuctionBidRequest;
import com.cydaza.model.AuctionBidResult;
import com.cydaza.model.AuctionDealerIdRequest;
import com.cydaza.model.AuctionDetailBasicData;
import com.cydaza.model.AuctionDetailConfigData;
import com.cydaza.model.AuctionDetailLicenseData;
import com.cydaza.model.AuctionDetailRequest;
import com.cydaza.model.AuctionDetailResponse;
import com.cydaza.model.AuctionListRequestModel;
import com.cydaza.model.AuctionListResponseItem;
import com.cydaza.model.LoginResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Car auctions of the stand-in server, seeded from data/auction.json: rooms and sessions (7076), car
 * lists (7077: type 1 a session's cars, 2 the open cars the dealer bid on, 3 the cars the dealer won),
 * car detail (7078), bid terms (7088), bids (7079), the dealer's account (7080), guarantee movements
 * (7081) and bid records (7085). A car is "open" or "ended"; an ended car goes to its highest bidder
 * unless its result is 流拍. Prices are whole yuan.
 */
public class AuctionModule implements StubServer.Module {
	/** Labels of the bid-record status codes 1 to 5 (0 is all). */
	static final List<String> STATUSES = Arrays.asList("", "已成交", "未成交", "未中标", "已中标", "竞价中");
	/**
	 * The parsed auction.json; rooms, clauses, configs, inspections and guarantees are read from
	 * it on each request.
	 */
	public static JsonObject seed;
	/** Cars by auction id, in seed order. */
	public static final Map<Long, JsonObject> cars = new LinkedHashMap<Long, JsonObject>();
	/** Every bid, seeded and placed, in the order made. */
	public static final List<Bid> bids = new ArrayList<Bid>();

	/**
	 * One bid. The price is whole yuan kept as text and parsed wherever prices are compared; time
	 * is text that records sorts as a string.
	 */
	public static class Bid {
		public long auctionId;
		public long userId;
		public String price;
		public String time;
	}

	public void reset() {
		seed = StubServer.data("auction.json").getAsJsonObject();
		cars.clear();
		for (JsonElement e : seed.getAsJsonArray("cars")) {
			cars.put(e.getAsJsonObject().get("auctionId").getAsLong(), e.getAsJsonObject());
		}
		bids.clear();
		// The TypeToken carries the element type, so the seed's "bids" array is parsed into Bid
		// objects and not into plain maps.
		bids.addAll(StubServer.GSON.fromJson(seed.get("bids"), new TypeToken<List<Bid>>() {
		}.getType()));
		try {
			// The path is relative, so it resolves against the working directory of the server
			// process.
			byte[] photo = Files.readAllBytes(Paths.get("stubs/server/data/auction_photo.png"));
			// Every name like "car_01.png" anywhere in the seed text gets the same photo bytes, so
			// each picture name the seed hands out can be fetched.
			Matcher m = Pattern.compile("[a-z0-9_]+\\.png").matcher(seed.toString());
			while (m.find()) {
				StubServer.store(m.group(), photo);
			}
		} catch (IOException e) {
			// A photo that cannot be read makes reset fail instead of serving missing pictures.
			throw new IllegalStateException(e);
		}
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(7076, body -> {
			JsonObject result = new JsonObject();
			// Rooms, with their session lists, are sent as the seed holds them.
			result.add("list", seed.get("rooms"));
			return result;
		});
		services.put(7077, body -> carList(StubServer.GSON.fromJson(body, AuctionListRequestModel.class)));
		services.put(7078, body -> {
			AuctionDetailRequest request = StubServer.GSON.fromJson(body, AuctionDetailRequest.class);
			return detail(car(request.getAuctionId()), request.getOwnerId());
		});
		services.put(7088, body -> seed.get("clauses"));
		services.put(7079, body -> bid(StubServer.GSON.fromJson(body, AuctionBidRequest.class)));
		services.put(7080, body -> {
			long dealerId = StubServer.GSON.fromJson(body, AuctionDealerIdRequest.class).getDealerId();
			AuctionAccountResult result = new AuctionAccountResult();
			// Scans every account for the userId; if several match, the last one found sets the
			// accountId, and none leaves it null and refuses the request.
			for (LoginResult account : AccountModule.accounts.values()) {
				if (account.getUserId() == dealerId) {
					result.setAccountId(account.getAccountId());
				}
			}
			if (result.getAccountId() == null) {
				throw new StubServer.Refused("账户不存在");
			}
			result.setPriceGuarantee(String.valueOf(guarantee(dealerId)));
			result.setCumulativeDeduct(String.valueOf(deducted(dealerId)));
			return result;
		});
		services.put(7081, body -> {
			AuctionDealerIdRequest request = StubServer.GSON.fromJson(body, AuctionDealerIdRequest.class);
			// operType "1" gives the dealer's deductions ("out"), any other value the recharges
			// ("in"); a dealer absent from the seed gets an empty array.
			return account(request.getDealerId()).get("1".equals(request.getOperType()) ? "out" : "in");
		});
		services.put(7085, body -> records(StubServer.GSON.fromJson(body, AuctionBidRecordRequest.class)));
	}

	static JsonObject car(long auctionId) {
		JsonObject car = cars.get(auctionId);
		if (car == null) {
			throw new StubServer.Refused("拍品不存在");
		}
		return car;
	}

	static String text(JsonObject o, String name) {
		return o.has(name) ? o.get(name).getAsString() : "";
	}

	static long id(JsonObject car) {
		return car.get("auctionId").getAsLong();
	}

	/** 0 for an online room, 1 for a room bidding with the floor. */
	static int roomType(JsonObject car) {
		// The car's room is the first one holding a session whose fieldId equals the car's; a car
		// in no session counts as an online room (0).
		for (JsonElement room : seed.getAsJsonArray("rooms")) {
			for (JsonElement session : room.getAsJsonObject().getAsJsonArray("list")) {
				if (text(session.getAsJsonObject(), "fieldId").equals(text(car, "fieldId"))) {
					return room.getAsJsonObject().get("auctionType").getAsInt();
				}
			}
		}
		return 0;
	}

	static boolean open(JsonObject car) {
		return "open".equals(text(car, "state"));
	}

	/** The highest bid on a car, of one dealer or (userId 0) of all; null without bids. */
	static Bid top(long auctionId, long userId) {
		Bid top = null;
		for (Bid b : bids) {
			// Strictly greater keeps the earliest of equal prices: with bids 5000, 5200, 5200 the
			// first 5200 is the top.
			if (b.auctionId == auctionId && (userId == 0 || b.userId == userId)
					&& (top == null || Integer.parseInt(b.price) > Integer.parseInt(top.price))) {
				top = b;
			}
		}
		return top;
	}

	/** The winning bid of an ended car, or null. */
	static Bid winner(JsonObject car) {
		// An open car or one with the 流拍 result has no winner, even with bids.
		return open(car) || "流拍".equals(text(car, "result")) ? null : top(id(car), 0);
	}

	static JsonObject account(long dealerId) {
		JsonObject guarantees = seed.getAsJsonObject("guarantees");
		// Guarantees are keyed by the dealer id as a string.
		if (!guarantees.has(String.valueOf(dealerId))) {
			JsonObject none = new JsonObject();
			none.add("in", new JsonArray());
			none.add("out", new JsonArray());
			return none;
		}
		return guarantees.getAsJsonObject(String.valueOf(dealerId));
	}

	static int deducted(long dealerId) {
		int sum = 0;
		for (JsonElement e : account(dealerId).getAsJsonArray("out")) {
			sum += e.getAsJsonObject().get("deductionNum").getAsInt();
		}
		return sum;
	}

	/** Recharges less deductions. */
	static int guarantee(long dealerId) {
		int sum = 0;
		for (JsonElement e : account(dealerId).getAsJsonArray("in")) {
			sum += e.getAsJsonObject().get("rechargeNum").getAsInt();
		}
		// Example: recharges of 3000 and 1000 with one 500 deduction give 3500.
		return sum - deducted(dealerId);
	}

	/**
	 * A null or empty prefix list accepts every plate; otherwise the list is comma separated, so
	 * "京,津" accepts "京A12345".
	 */
	static boolean anyPrefix(String plate, String prefixes) {
		if (prefixes == null || prefixes.isEmpty()) {
			return true;
		}
		for (String p : prefixes.split(",")) {
			if (plate.startsWith(p)) {
				return true;
			}
		}
		return false;
	}

	static List<AuctionListResponseItem> carList(AuctionListRequestModel request) {
		long userId = request.getUserId();
		String type = request.getAuctonType();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject car : cars.values()) {
			JsonObject basic = car.getAsJsonObject("basic");
			String plate = text(car.getAsJsonObject("license"), "licenseNumberNew");
			boolean keep;
			// Type 2 keeps open cars the dealer has bid on, type 3 ended cars the dealer won, and
			// any other type keeps every car before the filters below.
			if ("2".equals(type)) {
				keep = open(car) && top(id(car), userId) != null;
			} else if ("3".equals(type)) {
				Bid won = winner(car);
				keep = won != null && won.userId == userId;
			} else {
				keep = true;
			}
			String fieldId = request.getFieldId();
			// Each filter is skipped when its value is null or empty; the license number is
			// matched anywhere in the plate, and an empty one is contained in every plate.
			keep = keep && (fieldId == null || fieldId.isEmpty() || fieldId.equals(text(car, "fieldId")));
			String star = request.getStar();
			keep = keep && (star == null || star.isEmpty() || Arrays.asList(star.split(",")).contains(text(car, "star")));
			keep = keep && anyPrefix(plate, request.getLicense());
			String number = request.getLicenseNumber();
			keep = keep && (number == null || plate.contains(number));
			String brand = request.getBrand();
			keep = keep && (brand == null || brand.isEmpty() || brand.equals(text(basic, "brand")));
			if (keep) {
				found.add(car);
			}
		}
		Comparator<JsonObject> order;
		String sort = request.getOrder();
		// Orders whose code starts with 2 sort by registerDate as text, with 3 by distance, and
		// all others by star, highest first; "21" and "30" reverse the chosen order.
		if (sort.startsWith("2")) {
			order = Comparator.comparing(car -> text(car.getAsJsonObject("basic"), "registerDate"));
		} else if (sort.startsWith("3")) {
			order = Comparator.comparing(car -> car.getAsJsonObject("basic").get("distance").getAsInt());
		} else {
			order = Comparator.comparing(car -> -Double.parseDouble(text(car, "star")));
		}
		if (sort.equals("21") || sort.equals("30")) {
			order = order.reversed();
		}
		// The auctionId breaks ties, so equal cars keep one order from page to page.
		found.sort(order.thenComparing(car -> id(car)));
		int size = Integer.parseInt(request.getPageSize());
		// Pages count from 1: pageSize 10 and page 3 start at row 20, and a start past the end is
		// clamped to give an empty page.
		int from = Math.min(found.size(), (Integer.parseInt(request.getPage()) - 1) * size);
		List<AuctionListResponseItem> result = new ArrayList<AuctionListResponseItem>();
		for (JsonObject car : found.subList(from, Math.min(found.size(), from + size))) {
			result.add(item(car, userId));
		}
		return result;
	}

	/** A list row: bidPrice is the highest bid (the winning one once ended), winPrice the dealer's own. */
	static AuctionListResponseItem item(JsonObject car, long userId) {
		AuctionDetailBasicData basic = StubServer.GSON.fromJson(car.get("basic"), AuctionDetailBasicData.class);
		AuctionListResponseItem item = new AuctionListResponseItem();
		item.setAuctionId(id(car));
		item.setVehicleDesc(basic.getVehicleDesc());
		// Only the first of the space-separated picture names is shown, behind the file server's
		// address.
		item.setPicUrls(domainName() + basic.getPicUrls().split(" ")[0]);
		// The seed distance is divided by 10000 and written with at most two decimals: 123456
		// gives "12.35", 50000 gives "5".
		item.setDistance(new DecimalFormat("#0.##").format(Integer.parseInt(car.getAsJsonObject("basic").get("distance").getAsString()) / 10000.0));
		item.setGearbox(text(car, "gear"));
		item.setExhaust(text(car, "exhaust"));
		item.setLicenseNumber(text(car.getAsJsonObject("license"), "licenseNumberNew"));
		item.setStar(text(car, "star"));
		item.setFrameScore(basic.getFrameworkScore());
		item.setUseNatureDesc(basic.getUseNature());
		String[] natures = { "私牌带牌", "私牌光车", "公牌带牌", "公牌光车" };
		// licenseNature 0 to 3 picks one of the four labels.
		item.setLicenseNatureDesc(natures[Integer.parseInt(basic.getLicenseNature())]);
		item.setIntervalTime(text(car, "startTime"));
		Bid top = top(id(car), 0);
		Bid mine = top(id(car), userId);
		// Unlike winner, an open car shows its current top bid here; only a car without bids or
		// with the 流拍 result shows an empty price.
		item.setBidPrice(top == null || "流拍".equals(text(car, "result")) ? "" : top.price);
		item.setWinPrice(mine == null ? "" : mine.price);
		return item;
	}

	static String domainName() {
		return StubServer.HOST + ":8999" + StubServer.FILE_PATH;
	}

	static AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, JsonElement> detail(JsonObject car, long ownerId) {
		AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, JsonElement> result = new AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, JsonElement>();
		result.setStartPrice(text(car, "startPrice"));
		result.setStartTime(text(car, "startTime"));
		result.setAuctionType(roomType(car));
		Bid top = top(id(car), 0);
		Bid mine = top(id(car), ownerId);
		result.setLastBidPrice(top == null ? "" : top.price);
		// bidStatus is 1 once the owner has bid on the car, else 0.
		result.setBidStatus(mine == null ? 0 : 1);
		result.setBidPrice(mine == null ? "" : mine.price);
		result.setPriceGuarantee(String.valueOf(guarantee(ownerId)));
		// Counts distinct dealers, so three bids from two dealers give "2人出价".
		int bidders = 0;
		List<Long> seen = new ArrayList<Long>();
		for (Bid b : bids) {
			if (b.auctionId == id(car) && !seen.contains(b.userId)) {
				seen.add(b.userId);
				bidders++;
			}
		}
		result.setCommnet((open(car) ? "截止时间：" : "已结束：") + text(car, "endTime") + "，" + bidders + "人出价");
		result.setDomainName(domainName());
		result.setBasicData(StubServer.GSON.fromJson(car.get("basic"), AuctionDetailBasicData.class));
		result.setLicenseData(StubServer.GSON.fromJson(car.get("license"), AuctionDetailLicenseData.class));
		// The config template is picked by the car's index and deep-copied, so adding gear and
		// exhaust leaves the seed unchanged.
		JsonObject config = seed.getAsJsonArray("configs").get(car.get("config").getAsInt()).getAsJsonObject().deepCopy();
		// The gear text becomes its index among the three labels: "自动" gives "1", and a label not
		// in the list gives "-1".
		config.addProperty("gear", String.valueOf(Arrays.asList("手动", "自动", "手自一体").indexOf(text(car, "gear"))));
		config.addProperty("exhaust", text(car, "exhaust"));
		result.setConfigData(StubServer.GSON.fromJson(config, AuctionDetailConfigData.class));
		// The inspection is picked by the car's index and sent as the seed holds it.
		result.setDamageData(seed.getAsJsonArray("inspections").get(car.get("inspection").getAsInt()));
		return result;
	}

	/**
	 * Online rooms take only bids above the highest; a room bidding with the floor also takes a lower
	 * one once the dealer confirms it (confirm 1), and needs a guarantee of 2000.
	 */
	static AuctionBidResult bid(AuctionBidRequest request) {
		JsonObject car = car(request.getAuctionId());
		AuctionBidResult result = new AuctionBidResult();
		// The bid price must be a whole number; any other text makes parseInt throw.
		int price = Integer.parseInt(request.getBidPrice());
		Bid top = top(id(car), 0);
		// Checks run in order: an ended car, a price below the start price, a floor room with a
		// guarantee under 2000, then a price not above the top.
		if (!open(car)) {
			result.setResult("该车竞价已结束");
		} else if (price < Integer.parseInt(text(car, "startPrice"))) {
			result.setResult("失败");
		} else if (roomType(car) == 1 && guarantee(request.getUserId()) < 2000) {
			result.setResult("保证金小于2000，无法出价");
		} else if (top != null && price <= Integer.parseInt(top.price) && (roomType(car) == 0 || request.getConfirm() != 1)) {
			result.setResult(roomType(car) == 0 ? "失败" : "您的出价不高于当前价" + top.price + "元，确定出价吗？");
		} else {
			Bid bid = new Bid();
			bid.auctionId = id(car);
			bid.userId = request.getUserId();
			bid.price = String.valueOf(price);
			// The format sorts as text in time order, which records relies on when it sorts by
			// time.
			bid.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			bids.add(bid);
			result.setResult("成功");
		}
		return result;
	}

	/** The dealer's bid on each car, newest first, with the car's outcome for the dealer. */
	static List<AuctionBidRecordResponseItem> records(AuctionBidRecordRequest request) {
		List<AuctionBidRecordResponseItem> result = new ArrayList<AuctionBidRecordResponseItem>();
		for (JsonObject car : cars.values()) {
			// Each car the dealer bid on gives one row, built from the dealer's highest bid on it.
			Bid mine = top(id(car), request.getUserId());
			String plate = text(car.getAsJsonObject("license"), "licenseNumberNew");
			if (mine == null || !anyPrefix(plate, request.getLicense())
					|| (request.getLicenseNumber() != null && !plate.contains(request.getLicenseNumber()))) {
				continue;
			}
			Bid won = winner(car);
			String status;
			if (open(car)) {
				status = "竞价中";
			} else if (won == null || won.userId != request.getUserId()) {
				// A lost, unsold (流拍) or no-winner car is 未中标 for this dealer; the car's result
				// only splits a won car into 已成交, 未成交 or 已中标.
				status = "未中标";
			} else if ("成交".equals(text(car, "result"))) {
				status = "已成交";
			} else if ("未成交".equals(text(car, "result"))) {
				status = "未成交";
			} else {
				status = "已中标";
			}
			// Status 0 keeps all rows, and 1 to 5 keep only the matching label in STATUSES.
			if (request.getStatus() != 0 && !STATUSES.get(request.getStatus()).equals(status)) {
				continue;
			}
			AuctionBidRecordResponseItem item = new AuctionBidRecordResponseItem();
			item.setLicense(plate);
			item.setDesc(text(car.getAsJsonObject("basic"), "vehicleDesc"));
			item.setTime(mine.time);
			item.setPrice(mine.price);
			item.setBidPrice(won == null ? "" : won.price);
			item.setStatus(status);
			result.add(item);
		}
		// Newest first, comparing time strings, which follows time order only while every bid time
		// has the same format.
		result.sort(Comparator.comparing(AuctionBidRecordResponseItem::getTime).reversed());
		return result;
	}
}

package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.cydaza.dealer.CarColor;
import com.cydaza.model.CarSellDetailRequest;
import com.cydaza.model.CarSellDetailResult;
import com.cydaza.model.CarSourcePublishRequest;
import com.cydaza.model.ClueCenterBuyConsumerResult;
import com.cydaza.model.ClueCenterResult;
import com.cydaza.model.ClueCenterStatusCountResult;
import com.cydaza.model.ClueCenterTypeCountResult;
import com.cydaza.model.ClueMessageRequest;
import com.cydaza.model.ClueMessageResult;
import com.cydaza.model.ClueStatusRequest;
import com.cydaza.model.ClueStatusResult;
import com.cydaza.model.LoginResult;
import com.cydaza.model.PullInfoRequest;
import com.cydaza.model.PullInfoResult;
import com.cydaza.model.RemindNumRequest;
import com.cydaza.model.RemindNumResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Sales leads of the stand-in server: lead list with counts (7064), status change and delete
 * (7066), the detail of the listed car a lead is about (7068, from CarModule's cars), reminder
 * counts (7074), push poll (7053), and the lead's web page under /xsgl/<id>.html.
 * Leads are seeded from data/clues.json; newClue() lets a new one arrive.
 */
public class ClueModule implements StubServer.Module {
	public static final String PAGE_PATH = "/xsgl/";
	static final String[] TYPES = { "", "预约试驾", "以旧换旧", "旧车评估", "个人求购", "贷款申请", "以租代售", "车源留言" };
	private static final long DAY = 24L * 3600 * 1000;

	/** One lead with what the app's bean does not carry: its dealer, its arrival and whether a push told of it. */
	public static class Lead {
		public long userId;
		public long created;
		public boolean notified;
		public ClueMessageResult clue;
	}

	public static final List<Lead> leads = new ArrayList<Lead>();
	private static JsonObject incoming;
	private static int nextId;

	public void reset() {
		JsonObject seed = StubServer.data("clues.json").getAsJsonObject();
		incoming = seed.getAsJsonObject("incoming");
		leads.clear();
		nextId = 0;
		long now = System.currentTimeMillis();
		for (JsonElement e : seed.getAsJsonArray("clues")) {
			JsonObject o = e.getAsJsonObject();
			Lead lead = lead(o, o.get("userId").getAsLong(), now - o.get("daysAgo").getAsInt() * DAY);
			lead.notified = true;
			leads.add(lead);
			nextId = Math.max(nextId, Integer.parseInt(lead.clue.getId()));
		}
		leads.sort((a, b) -> Long.compare(b.created, a.created));
	}

	private static Lead lead(JsonObject o, long userId, long created) {
		Lead lead = new Lead();
		lead.userId = userId;
		lead.created = created;
		lead.clue = StubServer.GSON.fromJson(o, ClueMessageResult.class);
		lead.clue.setType(TYPES[Integer.parseInt(lead.clue.getTypeNum())]);
		lead.clue.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(created)));
		lead.clue.setShowInfo(1);
		lead.clue.setUrl(CarModule.infoUrl);
		return lead;
	}

	/** A new lead arrives for the dealer (the seed's incoming one); no push has told of it yet. */
	public static void newClue(long userId) {
		synchronized (StubServer.class) {
			JsonObject o = incoming.deepCopy();
			o.addProperty("id", String.valueOf(++nextId));
			o.addProperty("statusCode", 0);
			o.addProperty("status", "未联系");
			leads.add(0, lead(o, userId, System.currentTimeMillis()));
		}
	}

	public static Lead find(String id) {
		for (Lead lead : leads) {
			if (lead.clue.getId().equals(id)) {
				return lead;
			}
		}
		return null;
	}

	private static List<ClueMessageResult> of(long userId, int statusCode, String typeNum) {
		LocalDate today = LocalDate.now();
		List<ClueMessageResult> list = new ArrayList<ClueMessageResult>();
		for (Lead lead : leads) {
			if (lead.userId == userId && lead.clue.getStatusCode() == statusCode
					&& (typeNum.isEmpty() || typeNum.equals(lead.clue.getTypeNum()))) {
				long days = ChronoUnit.DAYS.between(Instant.ofEpochMilli(lead.created).atZone(ZoneId.systemDefault()).toLocalDate(), today);
				lead.clue.setDays(days == 0 ? "今天" : days + "天前");
				list.add(lead.clue);
			}
		}
		return list;
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(7064, body -> list(StubServer.GSON.fromJson(body, ClueMessageRequest.class)));
		services.put(7066, body -> status(StubServer.GSON.fromJson(body, ClueStatusRequest.class)));
		services.put(7074, body -> {
			long userId = StubServer.GSON.fromJson(body, RemindNumRequest.class).getDealerId();
			RemindNumResult result = new RemindNumResult();
			result.setNewClue(of(userId, 0, "").size());
			result.setMissClue(of(userId, 2, "").size());
			for (LoginResult account : AccountModule.accounts.values()) {
				if (account.getUserId() == userId && !"11".equals(account.getBlong())) {
					result.setExpired(CarModule.cars(account.getAccountId(), 4).size());
					result.setReject(CarModule.cars(account.getAccountId(), 3).size());
				}
			}
			return result;
		});
		services.put(7068, body -> {
			JsonObject car = CarModule.car(StubServer.GSON.fromJson(body, CarSellDetailRequest.class).getId());
			if (car == null) {
				throw new StubServer.Refused("车源不存在");
			}
			car.addProperty("browcount", car.has("browcount") ? car.get("browcount").getAsInt() + 1 : 1);
			CarSourcePublishRequest publish = StubServer.GSON.fromJson(car, CarSourcePublishRequest.class);
			CarSellDetailResult detail = StubServer.GSON.fromJson(car, CarSellDetailResult.class);
			detail.setUsage(String.valueOf(publish.getUsage()));
			CarColor color = CarColor.getCarColor(publish.getColor());
			detail.setColor(color == null ? null : color.name);
			detail.setService(publish.getServices());
			detail.setCreateTime(car.has("recordTime") ? car.get("recordTime").getAsString() : null);
			detail.setNewPrice(CatalogModule.model(publish.getVehicleKey()).get("price").getAsString());
			return detail;
		});
		services.put(7053, body -> {
			LoginResult account = AccountModule.account(StubServer.GSON.fromJson(body, PullInfoRequest.class).getEmail());
			PullInfoResult result = new PullInfoResult();
			for (Lead lead : leads) {
				if (account != null && lead.userId == account.getUserId() && !lead.notified) {
					lead.notified = true;
					result.setTitle("新线索：" + lead.clue.getType() + " " + lead.clue.getBrand() + lead.clue.getFamilyDesc());
					result.setPushType("3");
					result.setInfo(lead.clue.getId());
					break;
				}
			}
			return result;
		});
	}

	private ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult> list(
			ClueMessageRequest request) {
		long userId = Long.parseLong(request.getUserId());
		int status = Integer.parseInt(request.getStatus());
		String type = request.getType() == null ? "" : request.getType();
		List<ClueMessageResult> all = of(userId, status, type);
		int size = request.getPageSize();
		int from = Math.min((request.getPage() - 1) * size, all.size());
		ClueCenterBuyConsumerResult<List<ClueMessageResult>> clues = new ClueCenterBuyConsumerResult<List<ClueMessageResult>>();
		clues.setTotalPage((all.size() + size - 1) / size);
		clues.setList(new ArrayList<ClueMessageResult>(all.subList(from, Math.min(from + size, all.size()))));
		ClueCenterStatusCountResult statusCount = new ClueCenterStatusCountResult();
		statusCount.setToBeDeal(of(userId, 0, "").size());
		statusCount.setDealed(of(userId, 1, "").size());
		statusCount.setMissed(of(userId, 2, "").size());
		int[] n = new int[TYPES.length];
		for (ClueMessageResult clue : of(userId, status, "")) {
			n[0]++;
			n[Integer.parseInt(clue.getTypeNum())]++;
		}
		for (int i = 0; i < n.length; i++) {
			n[i] = n[i] == 0 ? -1 : n[i];
		}
		ClueCenterTypeCountResult typeCount = new ClueCenterTypeCountResult();
		typeCount.setAll(n[0]);
		typeCount.setType1(n[1]);
		typeCount.setType2(n[2]);
		typeCount.setType3(n[3]);
		typeCount.setType4(n[4]);
		typeCount.setType5(n[5]);
		typeCount.setType6(n[6]);
		typeCount.setType7(n[7]);
		ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult> result = new ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult>();
		result.setClues(clues);
		result.setStatusCount(statusCount);
		result.setTypeCount(typeCount);
		return result;
	}

	/**
	 * The detail screen sends 2 (handled, with a quoted price when typed), 1 (call not through: the
	 * lead is missed) and 3 (the dealer called); the list sends a missed lead's own status 2 to delete it.
	 */
	private ClueStatusResult status(ClueStatusRequest request) {
		Lead lead = find(request.getId());
		ClueStatusResult result = new ClueStatusResult();
		if (lead == null) {
			result.setContent("线索不存在");
			return result;
		}
		ClueMessageResult clue = lead.clue;
		result.setContent("ok");
		if (request.getStatus() == 3) {
			if (clue.getStatusCode() == 0) {
				clue.setStatus("已联系");
			}
		} else if (clue.getStatusCode() == 2 && request.getStatus() == 2) {
			leads.remove(lead);
		} else if (clue.getStatusCode() != 0) {
			result.setContent("线索已处理");
		} else if (request.getStatus() == 2) {
			clue.setStatusCode(1);
			boolean quoted = request.getPrice() != null && !request.getPrice().isEmpty();
			clue.setStatus(quoted ? "已报价:" + request.getPrice() + "万" : "已处理");
		} else if (request.getStatus() == 1) {
			clue.setStatusCode(2);
			clue.setStatus("呼未通");
		} else {
			result.setContent("未知的处理状态");
		}
		return result;
	}

	/** The lead's web page, which XSGLWebActivity opens. */
	static void page(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Lead lead;
		synchronized (StubServer.class) {
			lead = find(path.substring(PAGE_PATH.length()).replace(".html", ""));
		}
		byte[] bytes = new byte[0];
		if (lead != null) {
			ClueMessageResult c = lead.clue;
			bytes = ("<html><head><meta charset=\"utf-8\"><title>" + c.getType() + "</title></head><body><h3>" + c.getType()
					+ "</h3><p>" + c.getName() + " " + c.getPhone() + "</p><p>" + c.getBrand() + " " + c.getFamilyDesc() + " "
					+ (c.getFamilyKeyDesc() == null ? "" : c.getFamilyKeyDesc()) + "</p><p>" + c.getZoneName() + " "
					+ c.getCreateTime() + "</p><p>" + c.getStatus() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		}
		StubServer.send(ex, lead == null ? 404 : 200, bytes);
	}
}

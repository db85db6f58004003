package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.cydaza.model.CarVersionRequest;
import com.cydaza.model.CarVersionResult;
import com.cydaza.model.ConfigurationResult;
import com.cydaza.model.ConfigurationResults;
import com.cydaza.model.LoginRequest;
import com.cydaza.model.LoginResult;
import com.cydaza.model.RegisterRequest;
import com.cydaza.model.RegisterResult;
import com.cydaza.model.SendFeedBackRequest;
import com.cydaza.model.SendFeedBackResult;
import com.cydaza.model.ValidaterRequest;
import com.cydaza.model.ValidaterResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Accounts of the stand-in server: version check (1001), configuration table (7059), SMS code (7027),
 * register (7003), log in (7016) and feedback (7073).
 */
public class AccountModule implements StubServer.Module {
	private static final Random random = new Random();
	/** The accounts by login name; the password is kept in LoginResult.pa. */
	public static final Map<String, LoginResult> accounts = new HashMap<String, LoginResult>();
	/** The SMS code given to each phone. */
	public static final Map<String, String> smsCodes = new HashMap<String, String>();
	/**
	 * Feedback accepted by 7073, in arrival order; reset empties it.
	 */
	public static final List<SendFeedBackRequest> feedbacks = new ArrayList<SendFeedBackRequest>();
	/**
	 * The parsed accounts.json; version, download, push and config answers are read from it on
	 * each request.
	 */
	public static JsonObject seed;
	public static String latestVersion;

	public void reset() {
		seed = StubServer.data("accounts.json").getAsJsonObject();
		latestVersion = seed.get("version").getAsString();
		accounts.clear();
		// A child account logs in under its own name ("login") and works on its dealer's accountId.
		for (JsonElement e : seed.getAsJsonArray("accounts")) {
			LoginResult account = StubServer.GSON.fromJson(e, LoginResult.class);
			JsonObject o = e.getAsJsonObject();
			// The key is "login" when present, otherwise the accountId, so a seed entry with a
			// repeated key replaces the earlier one.
			accounts.put(o.has("login") ? o.get("login").getAsString() : account.getAccountId(), account);
		}
		smsCodes.clear();
		feedbacks.clear();
	}

	/** The account of a login name, or null. */
	public static LoginResult account(String login) {
		// A null login gives null instead of reaching the map.
		return login == null ? null : accounts.get(login);
	}

	public void register(Map<Integer, StubServer.Service> services) {
		services.put(1001, body -> version(StubServer.GSON.fromJson(body, CarVersionRequest.class)));
		services.put(7059, body -> {
			ConfigurationResults<List<ConfigurationResult>> result = new ConfigurationResults<List<ConfigurationResult>>();
			// The configuration table is parsed from the seed's "config" array afresh on every
			// request, so the answer always matches the current seed.
			result.setList(StubServer.GSON.fromJson(seed.get("config"), new TypeToken<List<ConfigurationResult>>() {
			}.getType()));
			return result;
		});
		services.put(7027, body -> {
			String phone = StubServer.GSON.fromJson(body, ValidaterRequest.class).getPhone();
			ValidaterResult result = new ValidaterResult();
			// Only 11 digits starting with 1 pass: "13800000000" passes, "+8613800000000" or
			// "1380000000" get "ERROR" and no code.
			if (phone == null || !phone.matches("1\\d{10}")) {
				result.setContent("ERROR");
			} else {
				// nextInt(900000) gives 0 to 899999, so the code is always six digits, 100000 to
				// 999999.
				String code = String.valueOf(100000 + random.nextInt(900000));
				// A repeated request replaces the phone's code; 7003 only checks that some code
				// was given to the phone, never its value.
				smsCodes.put(phone, code);
				result.setContent("OK");
				result.setValidateCode(code);
			}
			return result;
		});
		services.put(7003, body -> {
			RegisterRequest request = StubServer.GSON.fromJson(body, RegisterRequest.class);
			RegisterResult result = new RegisterResult();
			// The email is the login name, so it is checked against the same keys the seed
			// accounts use.
			if (accounts.containsKey(request.getEmail())) {
				result.setContent("用户名已被注册");
			} else if (!smsCodes.containsKey(request.getManagerPhone())) {
				result.setContent("手机号未验证");
			} else {
				LoginResult account = new LoginResult();
				account.setContent("ok");
				// Ids follow the account count: with 3 accounts the new one gets userId 1004 and
				// salesId 2004.
				account.setUserId(1000 + accounts.size() + 1);
				account.setSalesId(2000 + accounts.size() + 1);
				account.setAccountId(request.getEmail());
				account.setPa(request.getPassword());
				account.setShopName(request.getCompanyName());
				account.setName(request.getManagerName());
				account.setUniPhone(request.getManagerPhone());
				account.setZoneId(request.getZoneId());
				account.setBlong("1");
				account.setAuthority("");
				account.setDealerLevel(1);
				account.setDealer_type(2);
				account.setUploadVehicle(20);
				// Stored under the email, which is the key 7016 looks up.
				accounts.put(account.getAccountId(), account);
				result.setContent("OK");
			}
			return result;
		});
		services.put(7016, body -> {
			LoginRequest request = StubServer.GSON.fromJson(body, LoginRequest.class);
			// A null email gives null here and so "用户不存在".
			LoginResult account = account(request.getEmail());
			LoginResult result = new LoginResult();
			if (account == null) {
				result.setContent("用户不存在");
			} else if (!account.getPa().equals(request.getPassword())) {
				result.setContent("密码错误");
			} else {
				// A JSON round trip gives a separate copy, so setting currentAccount and clearing
				// the password below leave the stored account intact.
				result = StubServer.GSON.fromJson(StubServer.GSON.toJson(account), LoginResult.class);
				result.setCurrentAccount(request.getEmail());
				result.setPa(null);
			}
			return result;
		});
		services.put(7073, body -> {
			SendFeedBackRequest request = StubServer.GSON.fromJson(body, SendFeedBackRequest.class);
			SendFeedBackResult result = new SendFeedBackResult();
			// Content that is null, empty or only whitespace is refused; the Refused carries both
			// the message and the ERROR result.
			if (request.getContent() == null || request.getContent().trim().isEmpty()) {
				result.setContent("ERROR");
				throw new StubServer.Refused("反馈内容为空", result);
			}
			feedbacks.add(request);
			result.setContent("OK");
			return result;
		});
	}

	/**
	 * The answer is built from the seed; suggestionLevel is "4" when the client is at or past
	 * latestVersion and "2" when it is older.
	 */
	private CarVersionResult version(CarVersionRequest request) {
		CarVersionResult result = new CarVersionResult();
		result.setVersion(latestVersion);
		result.setDownloadUrl(seed.get("downloadUrl").getAsString());
		result.setDescription(seed.get("description").getAsString());
		// A missing client version becomes "", which compare reads as 0, so any positive latest
		// version gives "2".
		String version = request.getVersion() == null ? "" : request.getVersion();
		if (compare(version, latestVersion) >= 0) {
			result.setSuggestionLevel("4");
		} else {
			result.setSuggestionLevel("2");
		}
		result.setInterfaceURL(StubServer.INTERFACE_URL);
		result.setUploadURL(StubServer.UPLOAD_URL);
		result.setPushURL(StubServer.INTERFACE_URL);
		result.setPushCycle(seed.get("pushCycle").getAsInt());
		result.setPushSwitch(seed.get("pushSwitch").getAsInt());
		return result;
	}

	/** Compares dotted version numbers. */
	static int compare(String a, String b) {
		// Parts are compared as numbers, with a missing or non-numeric part counting as 0: "1.10"
		// against "1.9" gives 1, "1.2" against "1.2.0" gives 0, and "" splits to one empty part
		// that counts as 0.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}

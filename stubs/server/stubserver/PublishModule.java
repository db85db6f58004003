package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import com.cydaza.model.CarSendImageRequest;
import com.cydaza.model.CarSendImageResult;
import com.cydaza.model.GetDealerServicResult;
import com.cydaza.model.LoginResult;
import com.cydaza.model.SalerInfo;
import com.cydaza.model.SimpleUseridRequest;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Publishing and modifying cars: the dealer's services and salesmen (7038), photo upload (7028),
 * publish (7039), a car's detail (7037) and saving its changes (7035). Services and salesmen come
 * from data/publish.json; a dealer not listed there offers the default services and has himself as
 * the only salesman.
 */
public class PublishModule implements StubServer.Module {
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
				result.setCanAuth(dealer.get("canAuth").getAsBoolean());
			}
			return result;
		});
		services.put(7028, body -> {
			CarSendImageRequest request = StubServer.GSON.fromJson(body, CarSendImageRequest.class);
			if (request.getImg() == null || request.getImg().isEmpty()) {
				throw new StubServer.Refused("图片为空");
			}
			byte[] image = Base64.getMimeDecoder().decode(request.getImg());
			String url = StubServer.store("car" + (++photos) + ".jpg", image);
			CarSendImageResult result = new CarSendImageResult();
			result.setImg_url(url);
			result.setSmall_url(url);
			return result;
		});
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

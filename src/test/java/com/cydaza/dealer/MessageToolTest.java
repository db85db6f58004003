package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.cydaza.model.CarVersionRequest;
import com.cydaza.model.CarVersionResult;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageToolTest {

	@Test
	public void versionRequestGoesThroughMessageToolAndDecodes() throws Exception {
		StubServer.start();
		BaseRequestMessage<CarVersionRequest> request = new BaseRequestMessage<CarVersionRequest>();
		AutoRequestMessageHeader header = new AutoRequestMessageHeader();
		header.init(RuntimeEnvironment.getApplication());
		header.setService(1001);
		CarVersionRequest body = new CarVersionRequest();
		body.setVersion("1.0");
		body.setType("android_business");
		request.setHeader(header);
		request.setBody(body);
		String json = JsonBeanTrans.bean2json(request, new TypeToken<BaseRequestMessage<CarVersionRequest>>() {
		}.getType());

		String reply = MessageTool.SendMessageToServer("http://w.dealer.example:6666/initServlet?info=",
				new String(Base64.encodeBase64(json.getBytes())));

		assertNotNull(reply);
		Type type = new TypeToken<BaseMessage<CarVersionResult>>() {
		}.getType();
		BaseMessage<CarVersionResult> message = JsonBeanTrans.json2bean(new String(Base64.decodeBase64(reply.getBytes()), "UTF-8"), type);
		assertEquals("4", message.getBody().getSuggestionLevel());
		assertEquals(StubServer.INTERFACE_URL, message.getBody().getInterfaceURL());
		assertEquals(null, message.getHeader().getErrorMsg());
	}
}

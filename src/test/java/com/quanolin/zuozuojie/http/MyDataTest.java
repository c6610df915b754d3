/*
 * Tests MyData's request calls against canned backend replies. The checks cover parsing a list
 * reply, the form fields sent, a failure reply returning its message or a null list, and a
 * login-timeout failure clearing the stored token.
 */
package com.quanolin.zuozuojie.http;

import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.model.AddressInfo;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyDataTest extends AppTestBase {

    @Test
    public void listComesFromTheDataFolderAndTheRequestCarriesTheFields() throws Exception {
        // Two address items, so the parsed list should have two entries in reply order.
        reply("getAddressInfo", "[{\"pkid\":\"7\",\"sperson\":\"张三\"},{\"pkid\":\"8\",\"sperson\":\"李四\"}]");
        GlobalParams.TOKEN = "t1";

        List<AddressInfo> list = new MyData().getAddressInfo(2, 10);

        assertEquals(2, list.size());
        assertEquals("李四", list.get(1).getSperson());
        Map<String, String> sent = backend.lastRequest("getAddressInfo");
        assertEquals("t1", sent.get("token"));
        // The page index goes out as the string "2", like every form value.
        assertEquals("2", sent.get("pageIndex"));
    }

    @Test
    public void failureReplyGivesItsMessageAndNoList() throws Exception {
        // Failure replies: a call returning a String yields the server's message, while a list
        // call yields null.
        fail("BuyingShowcancelOrder", "订单不存在");
        fail("getAddressInfo", "无数据");

        assertEquals("订单不存在", new MyData().BuyingShowcancelOrder("9"));
        assertNull(new MyData().getAddressInfo(1, 10));
    }

    @Test
    public void loginTimeoutClearsTheToken() throws Exception {
        // A failure whose message is the login-timeout text must null GlobalParams.TOKEN, whatever
        // the call was.
        fail("getAddressInfo", "登录超时");
        GlobalParams.TOKEN = "old";

        new MyData().getAddressInfo(1, 10);

        assertNull(GlobalParams.TOKEN);
    }
}

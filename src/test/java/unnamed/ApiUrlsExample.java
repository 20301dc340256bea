/*
 * Runs under Robolectric and prints sample URLs built by ApiUrls, after storing a token and a city
 * through SessionStore; it asserts nothing and only shows the output.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//示例：mvn -q test -Dtest=ApiUrlsExample
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsExample {
	@Test
	public void printUrls() {
		Context context = RuntimeEnvironment.getApplication();
		// The token and city are stored before ApiUrls is fetched, so every printed URL can
		// include them.
		SessionStore.getInstance(context).setToken("5f3c9a");
		SessionStore.getInstance(context).setCity("0571");
		ApiUrls urls = ApiUrls.getInstance(context);
		System.out.println(urls.getTokenUrl());
		System.out.println(urls.getLoginUrl());
		System.out.println(urls.getGeoUrl());
		// These pairs are appended after the token in list order: productid, then quantity.
		System.out.println(urls.getOrderCreateUrl(Arrays.<NameValuePair>asList(
				new BasicNameValuePair("productid", "1024"), new BasicNameValuePair("quantity", "2"))));
	}
}

/*
 * Checks, under Robolectric, the URLs that ApiUrls builds: each carries the app code and the
 * stored token, some add the stored city, fixed fields or an image size, and the token URL is
 * signed. Setup stores token tk42 and city 0571 through SessionStore before fetching ApiUrls, and
 * every expected string depends on those two values. Extra name-value pairs are expected after the
 * fixed query in list order and percent-encoded, while a null or empty list adds nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {
	/**
	 * These two pairs let the tests see order: page must come before catalog.
	 */
	private static final List<NameValuePair> PARAMS = Arrays.<NameValuePair>asList(
			new BasicNameValuePair("page", "2"), new BasicNameValuePair("catalog", "5"));
	private Context context;
	private ApiUrls urls;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		SessionStore.getInstance(context).setToken("tk42");
		SessionStore.getInstance(context).setCity("0571");
		urls = ApiUrls.getInstance(context);
	}

	@Test
	public void tokenUrlIsSignedWithItsTime() throws Exception {
		String url = urls.getTokenUrl();
		// Captures the time and the sign, and $ requires the sign to end the URL.
		Matcher m = Pattern.compile("appcode=YOUR_APP_CODE&time=(\\d+)&sign=(\\w+)$").matcher(url);
		assertTrue(url, m.find());
		// The expected sign is the MD5 of the time, a colon, then the app code and secret joined
		// by a slash; for time 1700 the input is "1700:YOUR_APP_CODE/YOUR_APP_SECRET".
		byte[] digest = MessageDigest.getInstance("MD5")
				.digest((m.group(1) + ":YOUR_APP_CODE/YOUR_APP_SECRET").getBytes(StandardCharsets.UTF_8));
		// %032x puts back the leading zeros that BigInteger drops, giving the same 32 hex digits
		// that MD5Util produces.
		assertEquals(String.format("%032x", new BigInteger(1, digest)), m.group(2));
	}

	@Test
	public void accountUrlsCarryTheToken() {
		for (String url : Arrays.asList(urls.getLoginUrl(), urls.getTencentLoginUrl(), urls.getPhoneLoginUrl(),
				urls.getRegisterUrl(), urls.getLogoutUrl())) {
			// \w+ accepts any one-word path under /account, and the token must end the URL.
			assertTrue(url, url.matches("https://shop\\.example/api\\.php\\?r=/account/\\w+&appcode=YOUR_APP_CODE&token=tk42"));
		}
	}

	@Test
	public void paramsAreAppendedInOrder() {
		assertEquals("https://shop.example/api.php?r=/order/create&appcode=YOUR_APP_CODE&token=tk42&page=2&catalog=5",
				urls.getOrderCreateUrl(PARAMS));
		assertEquals("https://shop.example/api.php?r=/order/put&appcode=YOUR_APP_CODE&token=tk42&page=2&catalog=5",
				urls.getOrderPutUrl(PARAMS));
		assertEquals("https://shop.example/api.php?r=/payment/gateway&appcode=YOUR_APP_CODE&token=tk42&page=2&catalog=5",
				urls.getPaymentGatewayUrl(PARAMS));
		String mine = urls.getOrderMineUrl(null);
		// Only the start is pinned up to rps-join, so whatever follows it stays unchecked.
		assertTrue(mine, mine.startsWith("https://shop.example/api.php?r=/order/mine&appcode=YOUR_APP_CODE&token=tk42&rps-join=(/product/info)"));
		// Pairs follow the whole fixed query, including rps-join.
		assertEquals(mine + "&page=2&catalog=5", urls.getOrderMineUrl(PARAMS));
		// An empty list adds nothing, just like null.
		assertEquals(mine, urls.getOrderMineUrl(Collections.<NameValuePair>emptyList()));
		// A space becomes %20, not +; & and = are escaped so the value can't split into new
		// parameters; the Chinese character is sent as its UTF-8 bytes.
		assertTrue(urls.getOrderCreateUrl(Arrays.<NameValuePair>asList(new BasicNameValuePair("remark", "a b&c=d 杭")))
				.endsWith("&token=tk42&remark=a%20b%26c%3Dd%20%E6%9D%AD"));
	}

	@Test
	public void productListUrlCarriesTokenFieldsCityAndParams() {
		String url = urls.getProductListUrl(null);
		// Only the ends of the field list are pinned: it starts with cuts,id and ends with
		// is_countdown, followed by the city.
		assertTrue(url, url.startsWith("https://shop.example/api.php?r=/product/all&appcode=YOUR_APP_CODE&token=tk42&rps-fields=cuts,id,"));
		assertTrue(url, url.endsWith(",is_countdown&city=0571"));
		assertEquals(url + "&page=2&catalog=5", urls.getProductListUrl(PARAMS));
	}

	@Test
	public void walletUrlCarriesTokenAndOrder() {
		assertEquals("https://shop.example/api.php?r=/payment/wallet&appcode=YOUR_APP_CODE&token=tk42&order=ord7",
				urls.getWalletPaymentUrl("ord7"));
	}

	@Test
	public void geoUrlCarriesTheCity() {
		assertEquals("https://shop.example/api.php?r=/place/geo&appcode=YOUR_APP_CODE&token=tk42&city=0571", urls.getGeoUrl());
	}

	@Test
	public void imageUrlsCarryIdAndTheirSize() {
		// Image URLs use http, not https, and differ only in size: 450 by 268 for large, 265 by
		// 160 for small.
		assertEquals("http://shop.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token=tk42&width=450&height=268&view=image&id=img9",
				urls.getLargeImageUrl("img9"));
		assertEquals("http://shop.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token=tk42&width=265&height=160&view=image&id=img9",
				urls.getSmallImageUrl("img9"));
	}

	@Test
	public void otherUrlsCarryTheTokenOrNullWhenNoneIsStored() {
		List<String> all = Arrays.asList(urls.getPaymentHelpUrl(), urls.getCatalogMixedUrl(), urls.getContactInfoUrl(),
				urls.getCouponCheckUrl(), urls.getPrizeVcodeUrl(), urls.getPrizeCheckVcodeUrl(), urls.getPrizeInitUrl(),
				urls.getPrizeResultUrl(), urls.getPrizeListUrl(), urls.getPaymentVerifyUrl(), urls.getVersionQueryUrl(),
				urls.getMemberInfoUrl());
		for (String url : all) {
			// The optional build parameter lets one pattern cover the URL that adds it, without
			// checking which getter that is.
			assertTrue(url, url.matches("https://shop\\.example/api\\.php\\?r=/\\w+/\\w+&appcode=YOUR_APP_CODE&token=tk42(&build=20150428)?"));
		}
		// These two differ from the rest by using plain http.
		assertEquals("http://shop.example/api.php?r=/place/citys&appcode=YOUR_APP_CODE&token=tk42", urls.getCitysUrl());
		assertEquals("http://shop.example/api.php?r=/sort/keys&appcode=YOUR_APP_CODE&token=tk42", urls.getSortKeysUrl());
		// Clearing the token shows ApiUrls reads it on each call; a missing token comes out as the
		// text null.
		SessionStore.getInstance(context).setToken(null);
		assertTrue(urls.getMemberInfoUrl().endsWith("&token=null"));
	}
}

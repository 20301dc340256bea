/*
 * Builds the full request URLs and bare route paths for a shop server API. Each "Url" method fills
 * a fixed template with the session token, and sometimes the city, read from SessionStore at the
 * moment it is called. A URL therefore reflects whatever session state exists when it is built.
 * Several of these methods also append caller-supplied query pairs through appendParams. The
 * "Path" methods return route strings with no host, appcode or token. getTokenUrl is the only
 * builder that reads no session state: it signs its request with the current time instead.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import desire.MD5Util;

import java.util.List;

import org.apache.http.NameValuePair;

public class ApiUrls {
	/**
	 * Shared instance created lazily by getInstance. The constructor is public, so code can still
	 * create separate instances that hold other contexts.
	 */
	private static ApiUrls instance;
	private Context context;
	public ApiUrls(Context context) {
		this.context = context;
	}
	/**
	 * Only the context passed on the first call is kept. Once instance exists, the cxt argument of
	 * every later call is ignored.
	 */
	public static ApiUrls getInstance(Context cxt) {
		if (instance == null) {
			instance = new ApiUrls(cxt);
		}
		return instance;
	}
	
	/**
	 * Appends each pair as "&name=value", with only the value passed through Uri.encode. For
	 * example, url "...token=t" with pairs (page,"1") and (q,"a b") gives
	 * "...token=t&page=1&q=a%20b". A null or empty list returns url unchanged. Names are inserted
	 * raw, so they must already be URL-safe.
	 */
	private String appendParams(List<NameValuePair> params, String url) {
    	if (params!=null && !params.isEmpty()) {
        	String paramsStr = "";
        	for (int i=0; i< params.size(); i++) {
        		paramsStr += "&" + params.get(i).getName() + "=" + Uri.encode(params.get(i).getValue());        		
        	}
        	url = String.format("%s%s", url,paramsStr);
    	}
    	
    	return url;
    }
	
	/**
	 * The token is read from SessionStore on every call, never cached here. When the session has
	 * no token, String.valueOf in the callers turns null into the literal text "null" inside the
	 * URL.
	 */
	private String getToken() {
		return SessionStore.getInstance(context).getToken();
	}
	
	private String getCityCode() {
		return SessionStore.getInstance(context).getCity();
	}
	
	public String getLoginUrl() {
		String url = "https://shop.example/api.php?r=/account/login&appcode=YOUR_APP_CODE&token={token}";
		// replace substitutes every occurrence of "{token}", though each template holds it once.
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getTencentLoginUrl() {
		String url = "https://shop.example/api.php?r=/account/tencentlogin&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getPhoneLoginUrl() {
		String url = "https://shop.example/api.php?r=/account/phone&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	/**
	 * Route only. Unlike the Url methods, it carries no appcode or token.
	 */
	public String getUpdatePasswordPath() {
		return "/member/updatepassword";
	}

	public String getRegisterPhonePath() {
		return "/account/register_phone";
	}

	public String getRegisterUrl() {
		String url = "https://shop.example/api.php?r=/account/register&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getLogoutUrl() {
		String url = "https://shop.example/api.php?r=/account/logout&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getTokenUrl() {
		String appid = "YOUR_APP_CODE";
		String appkey = "YOUR_APP_SECRET";
		// Whole seconds since the epoch; integer division drops the milliseconds, so 1700000000999
		// ms becomes 1700000000.
		long ts = System.currentTimeMillis() / 1000;
		// The string hashed is "<ts>:<appid>/<appkey>". With ts 1700000000 the input starts
		// "1700000000:" followed by the app code, a slash and the key. The digest is lowercased,
		// so sign is the same whatever case MD5Util returns.
		String sign = MD5Util.md5(ts + ":" + appid +"/" + appkey).toLowerCase();
		String url = "https://shop.example/api.php?r=/token/get&appcode={appcode}&time={ts}&sign={sign}";
		// appcode, ts and sign are substituted raw; none of them passes through Uri.encode.
		return url.replace("{appcode}", appid)
				  .replace("{ts}", String.valueOf(ts))
				  .replace("{sign}", sign);
	}
	
	public String getHongbaoLotteryPath() {
		return "/hongbao/lottery";
	}

	public String getProductListUrl(List<NameValuePair> params) {
		// Here the token and city are joined by string concatenation rather than replace, so a
		// null token or city still becomes "null". rps-fields lists the product fields the
		// response should include.
		String url = "https://shop.example/api.php?r=/product/all&appcode=YOUR_APP_CODE&token=" + getToken()
				+ "&rps-fields=cuts,id,category,city,rebate_money,"
				+ "limit_level,city_place_region,city_place_street,"
				+ "name,flag,price,nowprice,img,imgs,intro,tags,begintime,overtime,time_remain,"
				+ "type,discount,sells_count,succ_buyers,surplus,gdistance,favorite,time_remain,is_countdown"
				+ "&city="+getCityCode(); 
		// Caller pairs come after the fixed city parameter, so they cannot reorder or remove it.
		return appendParams(params, url);
	}
	
	//广告页
	public String getAdPath() {
		return "/ad/d0"; 
	}
	
	public String getPaymentHelpUrl() {
		String url = "https://shop.example/api.php?r=/payment/help&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getRebatePercentPath () {
		return "/rebate/getpercent";
	}
	
	public String getRebateSumListPath () {
		return "/rebate/getsumlist";
	}
	
	public String getRebateAnybodyListPath () {
		return "/rebate/getanybodylist";
	}

	public String getCatalogMixedUrl() {
		String url = "https://shop.example/api.php?r=/catalog/mixed&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getCatalogHotPath() {
		return "/catalog/hot";
	}
	
	public String getFeedbackPath() {
		return "/feedback/dofeedback";
	}
	
	public String getAccountVfsendPath() {
		return "/account/vfsend";
	}
	
	public String getSpecialAllPath() {
		return "/special/all";
	}
	
	public String getSpecialOnePath() {
		return "/special/one";
	}
	
	public String getExpressAllPath() {
		return "/express/all";
	}

	public String getProductHotPath() {
		return "/product/hot";
	}

	public String getProductRecommendPath() {
		return "/product/recommend";
	}
	

	public String getSellerAllPath() {
		return "/seller/all";
	}

	public String getSellerInfoPath() {
		return "/seller/info";
	}

	public String getProductInfoPath() {
		return "/product/info";
	}

	//快钱支付；
	public String getPaymentKuaibillPath() {
		return "/payment/kuaibillmobile";
	}
	
	public String getPaymentGatewayUrl(List<NameValuePair> params) {
		String url = "https://shop.example/api.php?r=/payment/gateway&appcode=YOUR_APP_CODE&token={token}";
		// The token is filled in before appendParams runs, so the caller's pairs follow the fixed
		// query and are encoded like any other value.
		return appendParams(params, url.replace("{token}", String.valueOf(getToken())));
	}
	
	 //钱包支付；
	public String getWalletPaymentUrl(String token) {
		String url = "https://shop.example/api.php?r=/payment/wallet&appcode=YOUR_APP_CODE&token={token}&order={order}";
		// The session token fills {token}, while the argument named token fills {order}. Both
		// values are inserted without URL encoding.
		return url.replace("{token}", String.valueOf(getToken())).replace("{order}", String.valueOf(token));
	}
	
	public String getOrderCreateUrl(List<NameValuePair> params) {
		String url = "https://shop.example/api.php?r=/order/create&appcode=YOUR_APP_CODE&token={token}";
		return appendParams(params, url.replace("{token}", String.valueOf(getToken())));
	}
	
	//获取联系信息
	public String getContactInfoUrl() {
		String url = "https://shop.example/api.php?r=/contact/info&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getOrderPutUrl(List<NameValuePair> params) {
		String url = "https://shop.example/api.php?r=/order/put&appcode=YOUR_APP_CODE&token={token}";
		return appendParams(params, url.replace("{token}", String.valueOf(getToken())));
	}

	public String getOrderMineUrl(List<NameValuePair> params) {
		// The rps-join value is already percent-encoded by hand. It never passes through
		// Uri.encode, so any edit to it must keep that encoding.
		String url = "https://shop.example/api.php?r=/order/mine&appcode=YOUR_APP_CODE&token={token}" +
				"&rps-join=(/product/info)map(productid%3Eid%7E%3Eproduct)" +
				"in[flag,name,img,favorite,price,nowprice,type,intro,weight," +
				"weightunit,time_remain,gdistance,surplus,is_countdown]";
		// Caller pairs are appended after the rps-join clause.
		return appendParams(params, url.replace("{token}", String.valueOf(getToken())));
	}

	public String getOrderInfoPath() {
		return "/order/info";
	}

	//获取所有的支付渠道
	public String getPaymentAllPath() {
		return "/payment/all";
	}
	
	public String getCouponMinePath() {
		return "/coupon/mine";
	}

	public String getCouponInfoPath() {
		return "/coupon/info";
	}
	
	public String getCouponCheckUrl() {
		String url = "https://shop.example/api.php?r=/coupon/ckcoupon&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getPrizeVcodeUrl() {
		String url = "https://shop.example/api.php?r=/prize/getvcode&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getPrizeCheckVcodeUrl() {
		String url = "https://shop.example/api.php?r=/prize/checkvcode&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getPrizeInitUrl() {
		String url = "https://shop.example/api.php?r=/prize/iniz&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	public String getPrizeResultUrl() {
		String url = "https://shop.example/api.php?r=/prize/presult&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}
	
	//抽奖记录;
	public String getPrizeListUrl() {
		String url = "https://shop.example/api.php?r=/prize/plist&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getPaymentCodPath() {
		return "/payment/cod";
	}

	//易宝支付
	public String getPaymentYeepayPath() {
		return "/payment/yeepay";
	}

	public String getPaymentVerifyUrl() {
		String url = "https://shop.example/api.php?r=/payment/verify&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getFavoriteListPath() {
		return "/member/favoritelist";
	}

	public String getCommentAllPath() {
		return "/comment/all";
	}

	public String getCommentSavePath() {
		return "/comment/save";
	}

	public String getAddFavoritePath() {
		return "/member/addfavorite";
	}

	public String getDelFavoritePath() {
		return "/member/delfavorite";
	}

	//版本更新查询
	public String getVersionQueryUrl() {
		// The build value is a constant in the template, not read at run time.
		String url = "https://shop.example/api.php?r=/version/query&appcode=YOUR_APP_CODE&token={token}&build=20150428";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getSigninPath() {
		return "/signin/signin";
	}

	public String getMemberInfoUrl() {
		String url = "https://shop.example/api.php?r=/member/info&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getAddressListPath() {
		return "/address/mine";
	}
	
	public String getAddressInfoPath() {
		return "/address/info";
	}

	public String getAddressSavePath() {
		return "/address/save";
	}
	
	public String getAddressDeletePath() {
		return "/address/delete";
	}

	public String getCitysUrl() {
		String url = "http://shop.example/api.php?r=/place/citys&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getGeoUrl() {
		String url = "https://shop.example/api.php?r=/place/geo&appcode=YOUR_APP_CODE&token={token}&city={city}";
		// Both token and city are read from SessionStore at call time. A missing city becomes
		// "null", as a missing token does.
		return url.replace("{token}", String.valueOf(getToken())).replace("{city}", String.valueOf(getCityCode()));
	}

	public String getSortKeysUrl() {
		String url = "http://shop.example/api.php?r=/sort/keys&appcode=YOUR_APP_CODE&token={token}";
		return url.replace("{token}", String.valueOf(getToken()));
	}

	public String getLargeImageUrl(String img) {
		String url = "http://shop.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token={token}&width=450&height=268&view=image&id={id}";
		// Fixed 450x268 size. The image id is inserted without Uri.encode, so it must contain no
		// reserved URL characters.
		return url.replace("{token}", String.valueOf(getToken())).replace("{id}", String.valueOf(img));
	}

	public String getSmallImageUrl(String img) {
		String url = "http://shop.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token={token}&width=265&height=160&view=image&id={id}";
		// Same request as getLargeImageUrl, differing only in the fixed 265x160 size.
		return url.replace("{token}", String.valueOf(getToken())).replace("{id}", String.valueOf(img));
	}
}

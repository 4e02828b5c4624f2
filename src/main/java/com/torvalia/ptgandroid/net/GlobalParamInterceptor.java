/*
 * Application-wide OkHttp interceptor that adds common headers to GET, POST, PUT, DELETE and PATCH
 * requests and watches responses for codes that end the login session. intercept rebuilds the
 * request with an APP_VERSION header, a Content-Type of application/json and, when UserInfoManager
 * holds a token, a token header. It then proceeds and, for uncompressed plain-text bodies, reads a
 * clone of the buffered body as JSON. When its code is ErrCodeMessage.LOGIN or one of two other
 * fixed values, it deletes the stored token and user info and calls
 * NavigationHelper.LoginTypeActivity. parseParams and its helpers turn query or form fields into a
 * name-to-value map, while bodyEncoded and isPlaintext decide whether the body may be read as
 * text.
 */
package com.torvalia.ptgandroid.net;


import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.util.StringUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalParamInterceptor implements Interceptor {


    /**
     * Default charset used when the response Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The response handed back is the one from chain.proceed itself; the code check reads only a
     * copy of the buffered bytes, so callers still receive the whole body.
     */
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // parseParams returns null for other methods, for a missing or non-form body and for an
        // empty form. The rebuild steps below take the request's own query and form fields, so a
        // name given several values keeps them all.
        Map<String,String> queryParam=parseParams(request);
        if (queryParam == null) {
            queryParam = new HashMap<>();
        }
        String method=request.method();
        Request newRequest=null;
        if("GET".equals(method)){
            String url = request.url().toString();
            // The query string is taken as the request encoded it, in its original order.
            if(url.contains("?")){
                // Cutting at the first '?' keeps scheme, host and path, e.g.
                // ".../list?a=1&b=x%20y" rebuilds to the same URL.
                String url2=url.substring(0,url.indexOf("?"));
                StringBuilder newUrl=new StringBuilder(url2);
                newUrl.append("?");
                newUrl.append(request.url().encodedQuery());
                // addHeader appends rather than replaces, so any headers the caller already set
                // stay alongside these.
                if(UserInfoManager.getUserToken()!=null){
                    newRequest = request.newBuilder().url(newUrl.toString())
                            .addHeader("token", UserInfoManager.getUserToken().getData())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }else{
                    newRequest = request.newBuilder().url(newUrl.toString())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }
            }else{
                // Without a query the URL string is reused as it is and only the headers change.
                if(UserInfoManager.getUserToken()!=null) {
                    newRequest = request.newBuilder().url(url.toString())
                            .addHeader("token", UserInfoManager.getUserToken().getData())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }else{
                    newRequest = request.newBuilder().url(url.toString())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }
            }
        }else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            // Form fields are copied one by one, so a repeated field name keeps all its values.
            if (request.body() instanceof FormBody) {
                // A new builder is filled because the existing FormBody cannot be edited;
                // addEncoded keeps the pairs already encoded, so "x%26y" stays "x%26y" instead of
                // becoming "x%2526y".
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));

                }
                if(UserInfoManager.getUserToken()!=null){
                    newRequest = request.newBuilder().method(method, bodyBuilder.build())
                            .addHeader("token", UserInfoManager.getUserToken().getData())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }else{
                    newRequest = request.newBuilder().method(method, bodyBuilder.build())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }
            }
            else{
                // Non-form bodies, such as JSON, are passed on unchanged.
                if(UserInfoManager.getUserToken()!=null){
                    newRequest = request.newBuilder().method(method, request.body())
                            .addHeader("token", UserInfoManager.getUserToken().getData())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }else{
                    newRequest = request.newBuilder().method(method, request.body())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("APP_VERSION", StringUtil.getAppVersionName(App.getInstance())).build();
                }
            }

        }
        // newRequest is null only for methods outside GET, POST, PUT, DELETE and PATCH.
        if(newRequest!=null){
            Response response = chain.proceed(newRequest);
            ResponseBody responseBody = response.body();
            // contentLength is -1 when the length is unknown, so the later != 0 test lets chunked
            // bodies through and skips only bodies declared empty.
            long contentLength = responseBody.contentLength();
            // A Content-Encoding other than identity, e.g. gzip, means the buffered bytes are not
            // text, so the code check is skipped.
            if (!bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                // This is the source's own buffer; reading it directly would drain what the caller
                // later reads, which is why the parse step works on a clone.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if(contentType!=null){
                    try {
                        // charset() gives the Content-Type charset parameter or UTF8 when there is
                        // none; an unknown charset name throws, and the response is returned
                        // unparsed.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {

                        return response;
                    }
                }
                // A body whose first bytes contain control characters is treated as binary and
                // passed on unchecked.
                if (!isPlaintext(buffer)) {
                    return response;
                }
                if (contentLength != 0) {

                    // clone copies the buffered bytes, so readString leaves the original buffer
                    // intact for the caller.
                    String resultStr = buffer.clone().readString(charset);
                    try {
                        // A body that is not a JSON object, or has no int "code", throws
                        // JSONException and the response is returned unchanged.
                        JSONObject jsonObject = new JSONObject(resultStr);
                        int status = jsonObject.getInt("code");
                        // getString also throws when "message" is missing, so such a body skips
                        // the session check below.
                        jsonObject.getString("message");
                        // Because the token is deleted here, the next request through this
                        // interceptor goes out without a token header.
                        if(status==ErrCodeMessage.LOGIN){
                            UserInfoManager.delectUserToken();
                            UserInfoManager.delectUserInfo();
                            NavigationHelper.LoginTypeActivity(App.getContextObject());
                        } else if(status==6201003||status==6201004){
                            UserInfoManager.delectUserToken();
                            UserInfoManager.delectUserInfo();
                            NavigationHelper.LoginTypeActivity(App.getContextObject());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return response;
        }

        return null;
    }




    /**
     * Joins entries as URL-encoded key=value pairs separated by '&', e.g. {a=1, b=x&y} gives
     * "a=1&b=x%26y" in map order. A null or empty map gives "".
     */
    private String map2QueryStr(Map<String, String> params) {
        if (params == null || params.size() == 0) return "";
        Set<Map.Entry<String,String>> er = params.entrySet();
        StringBuffer sbf = new StringBuffer();
        for (Map.Entry<String, String> en : er) {
            // encodeQueryPart returns null for a null value and StringBuffer appends that as the
            // text "null", e.g. {k=null} gives "k=null".
            sbf.append(encodeQueryPart(en.getKey())).append("=").append(encodeQueryPart(en.getValue())).append("&");
        }
        String s = sbf.toString();

        // Drops the trailing '&' that the loop leaves after the last pair.
        return s.substring(0, sbf.length()-1);
    }

    private static String encodeQueryPart(String s) {
        if (s == null) return null;
        try {
            // URLEncoder uses form encoding, where a space becomes '+', so '+' is swapped for %20,
            // e.g. "a b" gives "a%20b"; a literal '+' was already turned into %2B and is not
            // affected.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this fallback of returning the text
            // unencoded is not expected to run.
            return s;
        }
    }
    //解析获取请求的参数
    public static Map<String, String> parseParams(Request request) {
        String method = request.method();
        Map<String, String> paramMap = null;
        if ("GET".equals(method)) {
            paramMap = doGet(request);
        }else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            RequestBody body = request.body();
            if (body == null) return paramMap;
            if (body instanceof FormBody) {
                paramMap = doForm(request);
            }
        }
        return paramMap;
    }
    //get方法解析参数
    private static Map<String, String> doGet(Request request) {
        Map<String, String> paramMap = null;
        HttpUrl url = request.url();
        // queryParameterNames lists each distinct name once.
        Set<String> parameterNames = url.queryParameterNames();
        if (parameterNames != null) {
            Iterator<String> keyIter = parameterNames.iterator();
            paramMap = new HashMap<>();
            while (keyIter.hasNext()) {
                String name = keyIter.next();
                // queryParameter returns the first value for a name, so "?a=1&a=2" maps a to "1";
                // a name with no '=' maps to null.
                String value = url.queryParameter(name);
                paramMap.put(name, value);
            }
        }
        return paramMap;
    }
    //解析FormBody类型参数
    private static Map<String, String> doForm(Request request) {
        FormBody formBody = null;
        Map<String, String> paramMap = null;
        try {
            formBody = (FormBody)request.body();
        }catch (ClassCastException e) {
            return paramMap;
        }

        if (formBody != null) {
            int n = formBody.size();
            // An empty form yields null rather than an empty map.
            if (n > 0) {
                paramMap = new HashMap<>();
                for (int i = 0; i <n; i++) {
                    // name and value return decoded text; a repeated name keeps its last value,
                    // e.g. a=1&a=2 gives a=2.
                    paramMap.put(formBody.name(i), formBody.value(i));
                }
            }
        }
        return paramMap;
    }



    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // An absent header or "identity" means the bytes arrive unencoded; "gzip" returns true.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
    static  boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Only the first 64 bytes and at most 16 code points are examined, so a long body
            // costs no more than a short one.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                // An empty body leaves the loop at once and counts as plain text.
                if (prefix.exhausted()) break;
                int codePoint = prefix.readUtf8CodePoint();
                // Whitespace controls such as '\n' and '\t' pass; any other control, e.g. a NUL
                // byte, marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}

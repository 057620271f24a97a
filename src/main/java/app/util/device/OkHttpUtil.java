/*
 * Sends GET requests and JSON POST requests through one shared OkHttp client and hands each result
 * back on the main thread. postJson and get forward to the lazily created singleton, which builds
 * a request carrying the UserAgent header and enqueues it. OkHttp's background callback reads the
 * body and either passes it through as a String or parses it with Gson into the type captured by
 * ResultCallback. It then posts onSuccess or onFailure through mainHandler. Cookies are kept in
 * memory per host in cookieStore, shared by every call made on the client.
 */
package app.util.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.util.network.UserAgent;

public class OkHttpUtil {
	public static final String TAG = "OkHttpUtil" ;

	/**
	 * Volatile so that the double-checked lock in getInstance hands other threads a fully
	 * constructed object.
	 */
	public static volatile OkHttpUtil instance;

	/**
	 * The unlocked null test skips the lock after the first call. The second test inside the lock
	 * stops two threads that both saw null from each building a client.
	 */
	public static OkHttpUtil getInstance() {
		if (instance == null) {
			synchronized (OkHttpUtil.class) {
				if (instance == null) {
					instance = new OkHttpUtil();
				}
			}
		}
		return instance;
	}

	public OkHttpClient okHttpClient;
	public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
	/**
	 * Keyed by host name only. A later response for the same host replaces that host's whole list
	 * rather than merging, so cookies absent from the newer response are no longer sent.
	 */
	public ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<String, List<Cookie>>();

	public Handler mainHandler;

	public Gson gson;

	public OkHttpUtil() {
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		// 按域名保存和读取Cookie
		clientBuilder.cookieJar(new CookieJar() {
			@Override
			public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
				cookieStore.put(httpUrl.host(), list);
			}

			@Override
			public List<Cookie> loadForRequest(HttpUrl httpUrl) {
				List<Cookie> cookies = cookieStore.get(httpUrl.host());
				// Hosts with nothing stored get an empty list, never null.
				return cookies != null ? cookies : new ArrayList<Cookie>();
			}
		});
		okHttpClient = clientBuilder.build();
		// Bound to the main looper, so deliverSuccess and deliverFailure run callbacks on the UI
		// thread even though OkHttp invokes its Callback on a worker thread.
		mainHandler = new Handler(Looper.getMainLooper());
		gson = new Gson();
	}

	/**
	 * Forwards to getInstance(), so the request always uses the singleton's client and cookie
	 * store, whichever instance this is called on.
	 */
	public void postJson(String url, ResultCallback callback, String jsonStr){
		getInstance().executePost(url, callback,  jsonStr);
	}

	public void get(String url, ResultCallback callback){
		getInstance().executeGet(url, callback);
	}

	private void executePost(String url, ResultCallback callback, String jsonStr) {
		Request request = buildPostRequest(url, jsonStr);
		enqueue(callback, request);
	}

	private void executeGet(String url, ResultCallback callback) {
		Request request = buildGetRequest(url);
		enqueue(callback, request);
	}

	private Request buildPostRequest(String url, String jsonStr) {
		RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
		// Removing before adding leaves exactly one User-Agent header on the builder.
		Request request = new Request.Builder()
				.url(url)
				.removeHeader("User-Agent")
				.addHeader("User-Agent", UserAgent.getUserAgent())
				.post(body)
				.build();
		return request;
	}

	private Request buildGetRequest(String url) {
		Log.i(TAG,"url:---"+url);

		Request request = new Request.Builder()
				.url(url)
				.removeHeader("User-Agent")
				.addHeader("User-Agent", UserAgent.getUserAgent())
				.build();
		return request;
	}

	private void enqueue(final ResultCallback callback, final Request request){
		okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliverFailure(request, e, callback);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					// string() reads the whole body into memory. A read error lands in the
					// IOException branch below and is delivered as a failure.
					String resultStr = response.body().string();
					// Reference comparison on the captured Type. Only a ResultCallback<String>
					// receives the raw text; every other type goes through Gson, and malformed
					// JSON surfaces as JsonParseException. For ResultCallback<StringBean>, a body
					// {"value":"x"} becomes a StringBean whose value is "x".
					if (callback.type == String.class) {
						deliverSuccess(resultStr, callback);
					} else {
						Object object = gson.fromJson(resultStr, callback.type);
						deliverSuccess(object, callback);
					}

				} catch (IOException e) {
					// The request is taken from the response, so after redirects the failure
					// reports the request that actually produced this response.
					deliverFailure(response.request(), e, callback);
				} catch (JsonParseException e) {
					deliverFailure(response.request(), e, callback);
				}
			}
		});
	}

	private void deliverSuccess(final Object object, final ResultCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(object);
				}
			}
		});
	}

	private void deliverFailure(final Request request, final Exception e, final ResultCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onFailure(request, e);
				}
			}
		});
	}

	/**
	 * Must be subclassed with a concrete type argument, typically as an anonymous class, so that
	 * the constructor can read the argument back from the generic superclass.
	 */
	static abstract public class ResultCallback<T> {
		public Type type;

		public ResultCallback() {
			// getClass() is the runtime subclass, not ResultCallback itself, which is why the type
			// argument is visible here.
			type = resolveType(getClass());
		}

		public abstract void onSuccess(T response);

		public abstract void onFailure(Request request, Exception e);

		// 取子类声明的泛型参数类型，用于Gson解析
		public static Type resolveType(Class<?> subclass) {
			Type superclass = subclass.getGenericSuperclass();

			// A raw subclass that extends ResultCallback without <T> has a plain Class as its
			// superclass, so construction fails here.
			if (superclass instanceof Class) {
				throw new RuntimeException("Missing type parameter.");
			}

			ParameterizedType parameterized = (ParameterizedType) superclass;
			// Only the first type argument is used. For a plain Class such as String, canonicalize
			// returns that same Class object, which makes the == String.class test in enqueue
			// match.
			return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
		}
	}

}

package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one HTTP client of the program. The setting {@link #SERVER_PROPERTY}, when set to a base
 * such as "http://127.0.0.1:8089", sends every request there, keeping its path and query; without
 * it requests go where the code names them.
 */
public class HttpClient {
    public static final String SERVER_PROPERTY = "player.server";

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl url = HttpUrl.get(redirect(request.url().toString()));
                            return chain.proceed(request.newBuilder().url(url).build());
                        }
                    })
                    .build();
        }
        return client;
    }

    /**
     * The URL that a request for the given one goes to under the setting.
     */
    public static String redirect(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url);
        if (StringUtils.isEmpty(server) || parsed == null) {
            return url;
        }
        HttpUrl base = HttpUrl.get(server);
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                .build().toString();
    }

    /**
     * A GET of the URL; null when it cannot be sent. The caller closes the response.
     */
    public static Response execute(String url) {
        try {
            return getClient().newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

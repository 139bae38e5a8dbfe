package unnamed;

import java.io.InputStream;

import okhttp3.Response;

public class HttpUtils {

    /**
     * The body of a successful GET of the URL, or null. The caller closes the stream.
     */
    public static InputStream openStream(String url) {
        Response response = HttpClient.execute(url);
        if (response == null) {
            return null;
        }
        if (!response.isSuccessful()) {
            response.close();
            return null;
        }
        return response.body().byteStream();
    }
}

package project.sirui.newsrapp.network.okhttputils.builder;

import okhttp3.Request;
import project.sirui.newsrapp.network.okhttputils.request.RequestCall;

/**
 * GET request: the url already holds its query ("?parameter=...").
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url).get();
        } catch (IllegalArgumentException | NullPointerException e) {
            // An empty or malformed address (e.g. no "IPadress" saved yet) fails at execute time,
            // through the callback's error path.
            return new RequestCall(e, id);
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return new RequestCall(builder.build(), id);
    }
}

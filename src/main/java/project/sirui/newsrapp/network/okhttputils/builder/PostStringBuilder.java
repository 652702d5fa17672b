package project.sirui.newsrapp.network.okhttputils.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import project.sirui.newsrapp.network.okhttputils.request.RequestCall;

/**
 * POST of a string body with the given media type (plain text when none is set).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(mediaType == null ? MEDIA_TYPE_PLAIN : mediaType,
                content == null ? "" : content);
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url).post(body);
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

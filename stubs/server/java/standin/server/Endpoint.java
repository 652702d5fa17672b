package standin.server;

/** One endpoint of the stand-in: computes the reply from the data and the request. */
@FunctionalInterface
public interface Endpoint {
    Reply handle(Call call) throws Exception;
}

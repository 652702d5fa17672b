package standin.server;

/**
 * The endpoints of one part of the app. Each part has its own class that registers its endpoints
 * (central ones under /api/M8Droid/, ERP ones under the "IPadress" base) and is named in Parts.
 */
public interface Part {
    void register(StandInServer server);
}

package standin.server;

/**
 * The parts whose endpoints the stand-in serves, one class each (see Part). A part adds its class
 * name here; a name whose class is absent is skipped.
 */
final class Parts {
    static final String[] NAMES = {
            "standin.server.CentralPart",
            "standin.server.CorePart",
            "standin.server.SearchAreaPart",
            "standin.server.InventoryPart",
            "standin.server.StockMovePart",
            "standin.server.RepairPart",
            "standin.server.CommercePart",
            "standin.server.LogisticsPart",
            "standin.server.StatementPart",
            "standin.server.MiscPart",
            "standin.server.ChatPart",
            "standin.server.MyPrintPart",
            "standin.server.VinPart",
            "standin.server.EpcPart",
    };

    private Parts() {
    }
}

package project.sirui.newsrapp.information.message;

/**
 * The list spacing of searchparts.adapter.SpaceItemDecoration, under the name the chat code and
 * InventoryRecyclerPartsAdapter import.
 */
public class SpaceItemDecoration extends project.sirui.newsrapp.searchparts.adapter.SpaceItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }
}

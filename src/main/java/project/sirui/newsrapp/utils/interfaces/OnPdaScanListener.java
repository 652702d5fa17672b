package project.sirui.newsrapp.utils.interfaces;

/**
 * Receives a PDA scanner's result: the broadcast action it came with and the scanned code.
 */
public interface OnPdaScanListener {
    void onPdaScan(String action, String code);
}

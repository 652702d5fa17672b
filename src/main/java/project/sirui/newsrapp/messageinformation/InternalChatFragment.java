/*
 * Inflates the message_list layout into its container without attaching it, since the fragment
 * manager adds the view. The fragment keeps no state.
 */
package project.sirui.newsrapp.messageinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import project.sirui.newsrapp.R;

public class InternalChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_list, container, false);
        return view;
    }
}

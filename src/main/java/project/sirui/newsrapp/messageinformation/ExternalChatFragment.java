/*
 * Shows the message_list layout and nothing else. It holds no state and uses the same layout as
 * InternalChatFragment.
 */
package project.sirui.newsrapp.messageinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import project.sirui.newsrapp.R;

public class ExternalChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.message_list , container,
                false);
        return view;
    }
}

/*
 * Shows a Page passed in the fragment arguments in a plain ListView through
 * DeparmentSecondraryAdapter, without any network request.
 */
package com.calbedor.fragment.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbedor.adapter.DeparmentSecondraryAdapter;
import com.calbedor.hz.R;
import com.calbedor.types.Page;

public class DepartmentSecondaryFragment extends Fragment {

    /**
     * Argument key under which the caller stores the Page that onCreateView reads.
     */
    public static String EXTRA_DATA = "DepartmentSecondaryData";
    private ListView mListview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_depatment_secondrary, null);
        mListview = (ListView) view.findViewById(R.id.list_view);
        Bundle bundle = getArguments();
        // Requires arguments to be set and to hold a Page under EXTRA_DATA; the value is cast
        // directly, so any other type fails here.
        Page data = (Page) bundle.get(EXTRA_DATA);

        DeparmentSecondraryAdapter secondraryAdapter = new DeparmentSecondraryAdapter(getActivity(), data);
        mListview.setAdapter(secondraryAdapter);
        return view;
    }


}

/*
 * Builds the channel list for TabFragment from a JSON array of channel objects, giving each one a
 * type code chosen from keywords in its title.
 */
package com.calbedor.fragment.msg;

import com.calbedor.fragment.TabFragment;
import com.calbedor.hz.R;
import com.calbedor.types.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageOpenFragment extends TabFragment {

    @Override
    protected List<Channel> createChannelList(String result) throws JSONException {
        // Malformed input throws JSONException to the TabFragment caller.
        JSONArray array = new JSONArray(result);
        List<Channel> channelList = new ArrayList<Channel>();

        for (int i = 0; i < array.length(); i++) {
            Channel c = new Channel(array.getJSONObject(i));
            // Every channel starts as "06". The checks below run in order and later matches
            // override earlier ones: a title containing both the department and leaders strings
            // ends as "11", and a purchase match sets it back to "06".
            c.setType("06");

            if (c.getTitle().contains(getString(R.string.department)) || c.getTitle().contains(getString(R.string.file))) {
                c.setType("10");
            }

            if (c.getTitle().contains(getString(R.string.leaders))) {
                c.setType("11");
            }

            if (c.getTitle().contains(getString(R.string.purchase))) {
                c.setType("06");
            }
            channelList.add(c);
        }
        return channelList;
    }
}

/*
 * Builds the tab channel list for TabFragment from a JSON array, replacing each channel's type
 * with one of two codes.
 */
package com.calbedor.fragment.news;

import android.util.Log;

import com.calbedor.fragment.TabFragment;
import com.calbedor.types.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsCenterFragment extends TabFragment {

    @Override
    protected List<Channel> createChannelList(String result) throws JSONException {
        JSONArray array = new JSONArray(result);
        List<Channel> channelList = new ArrayList<Channel>();

        for (int i = 0; i < array.length(); i++) {
            Channel c = new Channel(array.getJSONObject(i));
            // The mapping is binary: a type of "0" becomes "05", and any other value becomes "06".
            // For example, input types "0" and "3" become "05" and "06".
            if (c.getType().equals("0"))
                c.setType("05");
            else
                c.setType("06");
            // Logs the final type and URL of each channel.
            Log.e("NewsCenterFragment", "index:" + i + "  type:" + c.getType() + "  channel url:" + c.getUrl());
            channelList.add(c);
        }
        return channelList;
    }
}

/*
 * Maps a channel's type code to the fragment class that shows it. It then puts the channel's URL
 * under AbsUrlFragment.EXTRA_URL, where the fragment reads it through getUrl. TabFragment uses
 * this to make each pager page.
 */
package com.calbedor.app;

import android.content.Context;
import android.os.Bundle;

import com.calbedor.fragment.AbsUrlFragment;
import com.calbedor.fragment.WebFragment;
import com.calbedor.fragment.hz.HzInvestFragment;
import com.calbedor.fragment.hz.HzSurveyFragment;
import com.calbedor.fragment.hz.HzTravelFragment;
import com.calbedor.fragment.hz.WalkIntoHzFragment;
import com.calbedor.fragment.msg.DepartmentFragment;
import com.calbedor.fragment.msg.GovernLeadersFragment;
import com.calbedor.fragment.msg.MessageOpenFragment;
import com.calbedor.fragment.news.ListFragment;
import com.calbedor.fragment.news.NewsCenterFragment;
import com.calbedor.fragment.news.PicNewsFragment;
import com.calbedor.fragment.service.ServiceFragment;
import com.calbedor.types.Channel;

/**
 * Makes the fragment of a channel's type, with the channel's URL in its arguments.
 */
public class FragmentFactory {

	public static AbsUrlFragment createFragment(Context context, Channel channel) {
		AbsUrlFragment fragment;
		// Codes are compared as whole strings, so "7" does not match "07". A null type makes this
		// switch throw NullPointerException.
		switch (channel.getType()) {
		case "01":
			fragment = new NewsCenterFragment();
			break;
		case "02":
			fragment = new MessageOpenFragment();
			break;
		case "03":
			fragment = new ServiceFragment();
			break;
		case "04":
			fragment = new WalkIntoHzFragment();
			break;
		case "05":
			fragment = new PicNewsFragment();
			break;
		case "07":
			fragment = new HzSurveyFragment();
			break;
		case "08":
			fragment = new HzInvestFragment();
			break;
		case "09":
			fragment = new HzTravelFragment();
			break;
		case "10":
			fragment = new DepartmentFragment();
			break;
		case "11":
			fragment = new GovernLeadersFragment();
			break;
		case "21":
			fragment = new WebFragment();
			break;
		// Any code not listed above, including "06" and the empty string, gets a plain
		// ListFragment.
		default: // "06"
			fragment = new ListFragment();
			break;
		}
		// The arguments are set before the fragment is attached, and the fragment manager keeps
		// them when it re-creates the fragment.
		Bundle arguments = new Bundle();
		arguments.putString(AbsUrlFragment.EXTRA_URL, channel.getUrl());
		fragment.setArguments(arguments);
		return fragment;
	}
}

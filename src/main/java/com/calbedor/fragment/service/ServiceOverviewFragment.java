package com.calbedor.fragment.service;

/**
 * The overview that a service tile opens: the list of that tile's services at EXTRA_URL, shown and
 * opened as ServiceListFragment does.
 */
public class ServiceOverviewFragment extends ServiceListFragment {
}

package com.ixmenix.drivingguard.android.module.home.logger;

import com.ixmenix.drivingguard.android.module.home.ServiceHomeFragment;

/**
 * The service shortcuts under their other name; its binding is the same as ServiceHomeFragment's.
 */
public class HomeFragment extends ServiceHomeFragment {
}

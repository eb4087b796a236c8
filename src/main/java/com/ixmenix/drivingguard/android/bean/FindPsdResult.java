package com.ixmenix.drivingguard.android.bean;

import com.base.network.BaseResult;

/**
 * Backend reply of which only code and message are read.
 */
public class FindPsdResult extends BaseResult {
}

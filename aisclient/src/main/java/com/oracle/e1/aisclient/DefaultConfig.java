/*
 * Holds the parts of the AIS server's defaultconfig reply used here: the capability list that
 * capability checks search by name, and two switches saying whether basic and OAuth logins are
 * allowed.
 */
package com.oracle.e1.aisclient;

/**
 * Java representation of the AIS server's defaultconfig reply.
 */
public class DefaultConfig {

	private Capability[] capabilityList;
	private boolean allowBasicAuth;
	private boolean allowOAuth;

	public void setCapabilityList(Capability[] capabilityList) {
		this.capabilityList = capabilityList;
	}

	public Capability[] getCapabilityList() {
		return capabilityList;
	}

	public void setAllowBasicAuth(boolean allowBasicAuth) {
		this.allowBasicAuth = allowBasicAuth;
	}

	public boolean isAllowBasicAuth() {
		return allowBasicAuth;
	}

	public void setAllowOAuth(boolean allowOAuth) {
		this.allowOAuth = allowOAuth;
	}

	public boolean isAllowOAuth() {
		return allowOAuth;
	}
}

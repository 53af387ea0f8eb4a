package com.oracle.e1.aisclient;

/**
 * The user information part of the login response.
 */
public class UserInfo {

	private String token;
	private int addressNumber;
	private String alphaName;
	/**
	 * A SimpleDateFormat pattern of the user's date preference.
	 */
	private String simpleDateFormat;

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setAddressNumber(int addressNumber) {
		this.addressNumber = addressNumber;
	}

	public int getAddressNumber() {
		return addressNumber;
	}

	public void setAlphaName(String alphaName) {
		this.alphaName = alphaName;
	}

	public String getAlphaName() {
		return alphaName;
	}

	public void setSimpleDateFormat(String simpleDateFormat) {
		this.simpleDateFormat = simpleDateFormat;
	}

	public String getSimpleDateFormat() {
		return simpleDateFormat;
	}
}

package com.oracle.e1.aisclient;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Checks the capabilities a caller needs against the capabilities the AIS server reports.
 */
public class AISClientCapability {

	/**
	 * Throws when any of the environment's required capabilities is missing from the server's
	 * capability list; the message names the missing ones.
	 * @param loginEnvironment  - environment holding the required capabilities
	 * @param defaultConfig     - the server's default configuration
	 * @throws CapabilityException
	 */
	public static void capabilityDetectCheck(LoginEnvironment loginEnvironment, DefaultConfig defaultConfig) throws CapabilityException {
		List<String> missing = new ArrayList<String>();
		for (String capability : loginEnvironment.getRequiredCapabilities()) {
			if (!isOnServer(defaultConfig.getCapabilityList(), capability)) {
				missing.add(capability);
			}
		}
		if (!missing.isEmpty()) {
			Logger.getLogger("AISClient").finest("capabilityDetectCheck missing " + missing);
			throw new CapabilityException("Capabilities not available on the server: " + missing);
		}
	}

	/**
	 * True only when the caller named the capability, in its used or required capabilities, and
	 * the server's capability list holds it.
	 * @param loginEnvironment  - logged in environment
	 * @param capability        - capability name
	 * @return whether the capability may be used
	 */
	public static boolean isCapabilityAvailable(LoginEnvironment loginEnvironment, String capability) {
		if (loginEnvironment == null) {
			return false;
		}
		boolean named = (loginEnvironment.getUsedCapabilities() != null && loginEnvironment.getUsedCapabilities().contains(capability))
				|| (loginEnvironment.getRequiredCapabilities() != null && loginEnvironment.getRequiredCapabilities().contains(capability));
		return named && isOnServer(loginEnvironment.getCapabilityList(), capability);
	}

	private static boolean isOnServer(Capability[] capabilityList, String capability) {
		if (capabilityList != null) {
			for (Capability serverCapability : capabilityList) {
				if (capability.equals(serverCapability.getName())) {
					return true;
				}
			}
		}
		return false;
	}
}
